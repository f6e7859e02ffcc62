/*
 * Shows the end of a round from the values GameFragment.showResult() saved in "preferences":
 * score, best record, and whether the round was a win. A win swaps in the victory message, image
 * and sound. onStart() plays the chosen sound once, and the restart button gets its own click
 * listener.
 */
package app.speech;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


public class ResultFragment extends Fragment {

    /**
     * onViewCreated() switches this to the victory sound, so onStart() plays that sound only if
     * onViewCreated() has already run.
     */
    public int resultSound = R.raw.result;
    public TextView scoreView;
    public TextView recordView;
    public TextView messageView;
    public ImageView resultImage;
    public Button restartButton;

    public ResultFragment() {
        super(R.layout.fragment_result);
    }

    @Override
    public final void onStart() {
        this.mCalled = true;
        // A new player is created on each start, and it releases itself when playback completes.
        MediaPlayer player = MediaPlayer.create(this.requireContext(), this.resultSound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    @Override
    public final void onViewCreated() {
        View v = this.mView;
        scoreView = v.findViewById(R.id.scoreText);
        recordView = v.findViewById(R.id.recordText);
        messageView = v.findViewById(R.id.messageText);
        resultImage = v.findViewById(R.id.resultImage);
        restartButton = v.findViewById(R.id.restartButton);
        SharedPreferences prefs = this.requireContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        scoreView.setText(this.getString(R.string.score_description, prefs.getInt("score", 0)));
        recordView.setText(this.getString(R.string.record_description, prefs.getInt("record", 0)));
        restartButton.setOnClickListener(new CheckRestartClickListener(5, this));
        // Without a saved victory flag the layout's default message and image stay, along with the
        // default result sound.
        if (prefs.getBoolean("victory", false)) {
            resultSound = R.raw.victory_sound;
            messageView.setText(this.getString(R.string.victory_description));
            resultImage.setImageResource(R.drawable.victory);
        }
    }
}
