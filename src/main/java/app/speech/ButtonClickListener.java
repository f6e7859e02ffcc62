package app.speech;

import android.Manifest;
import android.content.pm.PackageManager;
import android.speech.SpeechRecognizer;
import android.view.View;

import e.e_2;
import n0.b_2;

/**
 * A {@link View.OnClickListener} that starts or cancels speech recognition (kind 0)
 * or offers to buy the back slot (any other kind).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final GameFragment activity;

    public ButtonClickListener(final GameFragment activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                // Without RECORD_AUDIO, speechLauncher.a() is called and no recognition starts
                // here.
                if (activity.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) activity.speechLauncher.a();
                else {
                    final SpeechRecognizer speechRecognizer = activity.speechRecognizer;
                    // The recognizer is created lazily on the first granted click.
                    if (speechRecognizer == null) {
                        activity.initRecognizer();
                        activity.startListening();
                    } else if (activity.listening) speechRecognizer.cancel();
                    else activity.startListening();
                }
                break;
            default:
                final b_2 builder = new b_2(activity.context);
                builder.b(activity.o(R.string.backSlot_title));
                ((e_2) builder.b).f = activity.p(R.string.backSlot_description, activity.bonus);
                ((e_2) builder.b).g = activity.o(R.string.backSlot_prompt);
                ((e_2) builder.b).h = new DialogClickListener(1, this);
                ((e_2) builder.b).i = activity.o(R.string.cancelDialog_prompt);
                ((e_2) builder.b).j = null;
                // The dialog is kept in resultCallback before it is shown.
                activity.resultCallback = builder.a();
                activity.resultCallback.show();
        }
    }
}
