package app.speech;

import android.os.CountDownTimer;

/**
 * A one-minute countdown that shows the remaining seconds and ends the round when it finishes.
 */
public final class RecognitionTimer extends CountDownTimer {
    public final GameFragment activity;

    public RecognitionTimer(final GameFragment activity) {
        // Runs 60000 ms in all, ticking every 1000 ms.
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(final long l) {
        // Milliseconds are truncated to seconds, e.g. 29999 gives 29.
        final long timeRemaining = l / 1000;
        activity.statusView.setText(activity.p(R.string.spokenWordTime_description, timeRemaining));
        // Fires only while speaking is true and then sets it false, so sound is turned off at most
        // once unless speaking is set again.
        if (timeRemaining < 30 && activity.score >= activity.bonus && activity.speaking) {
            if (activity.speaking) activity.soundButton.setImageResource(R.drawable.ic_volume_off_60x52);
            else activity.soundButton.setImageResource(R.drawable.ic_volume_up_60x52);
            activity.speaking = !activity.speaking;
        }
    }

    @Override
    public final void onFinish() {
        // The round ends when time runs out.
        activity.showResult(false);
    }
}
