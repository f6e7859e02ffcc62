/*
 * Test helpers shared by the game tests. prepare stubs media and marks the first run done, and
 * start then launches MainActivity. shown drains the main looper before it reads the front
 * fragment. answer and snackbar type an answer and read back the message. Call prepare, or start,
 * before an activity is created, so that it sees the flag.
 */
package app.speech;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.SnackbarContentLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app past its first-run dialog and reads what it shows. */
final class Games {

    static void prepare() {
        // Gives every media source a 200 ms duration with no preparation delay, so the fragment's
        // sound player can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // commit writes synchronously, unlike apply, so the activity created next already reads
        // firstRun as false and opens no first-run dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("firstRun", false).commit();
    }

    static MainActivity start() {
        prepare();
        return Robolectric.setupActivity(MainActivity.class);
    }

    static Fragment shown(MainActivity activity) {
        // Runs posted work, such as a pending fragment replace, so that fragments.get(0) is the
        // screen actually shown.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.fragmentManager.fragments.get(0);
    }

    static GameFragment game() {
        return (GameFragment) shown(start());
    }

    static void answer(GameFragment game, String text) {
        game.answerInput.setText(text);
        // Clicks the real check button rather than calling the check, so the answer takes the same
        // path as a user's tap.
        game.answerLayout.findViewById(R.id.checkButton).performClick();
    }

    /** The message of the snackbar on screen, or null. */
    static String snackbar(GameFragment game) {
        ViewGroup content = game.requireView().getRootView().findViewById(android.R.id.content);
        // A shown snackbar is expected as the content view's last child, with its
        // SnackbarContentLayout first inside it; any other last child gives null.
        ViewGroup last = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return last.getChildAt(0) instanceof SnackbarContentLayout
                ? ((SnackbarContentLayout) last.getChildAt(0)).getMessageView().getText().toString() : null;
    }
}
