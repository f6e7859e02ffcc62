package app.speech;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.r_2;

import com.google.android.material.datepicker.n_2;

/**
 * Shows the score and record stored by GameFragment.showResult(), and a victory message when the
 * stored flag is set.
 */
public class ResultFragment extends r_2 {

    public static final int FLAG_NONE = 0;
    /**
     * E() switches this to the victory sound, so C() plays that sound only if E() has already run.
     */
    public int victorySound = 2131689472;
    public TextView scoreView;
    public TextView recordView;
    public TextView messageView;
    public ImageView resultImage;
    public Button restartButton;

    public ResultFragment() {
        super(2131427432);
    }

    @Override
    public final void C() {
        this.C = true;
        MediaPlayer player = MediaPlayer.create(this.I(), this.victorySound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    @Override
    public final void E() {
        View v = this.E;
        scoreView = v.findViewById(2131231202);
        recordView = v.findViewById(2131231201);
        messageView = v.findViewById(2131231204);
        resultImage = v.findViewById(2131230950);
        restartButton = v.findViewById(2131230818);
        SharedPreferences prefs = this.I().getSharedPreferences("preferences", FLAG_NONE);
        scoreView.setText(this.p(2131755183, prefs.getInt("score", 0)));
        recordView.setText(this.p(2131755178, prefs.getInt("record", 0)));
        restartButton.setOnClickListener(new n_2(5, this));
        // A missing flag reads as false, so the default is the non-victory screen.
        if (prefs.getBoolean("victory", false)) {
            victorySound = 2131689474;
            messageView.setText(this.o(2131755198));
            resultImage.setImageResource(2131165539);
        }
    }
}
