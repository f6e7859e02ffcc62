/*
 * Counts down one minute in one-second ticks, writing the remaining whole seconds into the
 * fragment's status view, and ends the round through showResult(false).
 */
package app.speech;

import android.os.CountDownTimer;

/**
 * A one-minute countdown that shows the remaining seconds and ends the round when it finishes.
 */
public final class RoundTimer extends CountDownTimer {
    public final GameFragment fragment;

    public RoundTimer(final GameFragment fragment) {
        super(60000, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(final long l) {
        final long timeRemaining = l / 1000;
        fragment.statusView.setText(fragment.getString(R.string.spokenWordTime_description, timeRemaining));
        // With 29999 ms left, the division gives 29. Once the value is below 30, the score covers
        // the bonus and speaking is on, the icon changes to volume off and speaking becomes false.
        if (timeRemaining < 30 && fragment.score >= fragment.bonus && fragment.speaking) {
            if (fragment.speaking) fragment.soundButton.setImageResource(R.drawable.ic_volume_off_60x52);
            else fragment.soundButton.setImageResource(R.drawable.ic_volume_up_60x52);
            fragment.speaking = !fragment.speaking;
        }
    }

    @Override
    public final void onFinish() {
        fragment.showResult(false);
    }
}
