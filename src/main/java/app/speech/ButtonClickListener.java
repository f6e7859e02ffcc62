/*
 * Handles taps on the game's buttons according to kind. Kind 0 turns speech recognition on or off
 * for the fragment. Any other kind opens a dialog offering the back slot for the fragment's bonus.
 * The dialog's confirm button passes this listener to a DialogClickListener, which reaches the
 * fragment through it to make the purchase.
 */
package app.speech;

import android.Manifest;
import android.content.pm.PackageManager;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A {@link View.OnClickListener} that starts or cancels speech recognition (kind 0)
 * or offers to buy the back slot (any other kind).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final GameFragment fragment;

    public ButtonClickListener(final GameFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                // Without RECORD_AUDIO, permissionLauncher.launch() is called and no recognition starts
                // here.
                if (fragment.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) fragment.permissionLauncher.launch();
                else {
                    final SpeechRecognizer speechRecognizer = fragment.speechRecognizer;
                    // A missing recognizer is created just before listening, so the first tap with
                    // permission both builds and starts it; later taps cancel while listening and
                    // start otherwise.
                    if (speechRecognizer == null) {
                        fragment.initRecognizer();
                        fragment.startListening();
                    } else if (fragment.listening) speechRecognizer.cancel();
                    else fragment.startListening();
                }
                break;
            default:
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.context);
                builder.setTitle(fragment.getString(R.string.backSlot_title));
                // The message is formatted with the bonus, which is the price the purchase later
                // takes from the score.
                builder.P.mMessage = fragment.getString(R.string.backSlot_description, fragment.bonus);
                builder.P.mPositiveButtonText = fragment.getString(R.string.backSlot_prompt);
                // Kind 1 selects the purchase branch of DialogClickListener, which gets the
                // fragment back from this listener.
                builder.P.mPositiveButtonListener = new DialogClickListener(1, this);
                builder.P.mNegativeButtonText = fragment.getString(R.string.cancelDialog_prompt);
                builder.P.mNegativeButtonListener = null;
                // The dialog is kept in backSlotDialog before it is shown.
                fragment.backSlotDialog = builder.create();
                fragment.backSlotDialog.show();
        }
    }
}
