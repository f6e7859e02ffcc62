/*
 * Launches MainActivity and walks the view tree from the content root. Each view prints as one
 * line, indented two spaces per depth level, with its id name, text and image resource where
 * present. The first-run dialog's title, message and positive button follow. Nothing is asserted;
 * the output goes only to standard output.
 */
package app.speech;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host and prints what the game screen holds: run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Media sources get a 200 ms duration so the sound player can prepare while the activity
        // starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Starting at android.R.id.content prints only the app's own views, not the window decor.
        print(activity.findViewById(android.R.id.content), "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Views without an id get no name, and ids print by their resource entry name, e.g.
        // #checkButton.
        if (view.getId() != View.NO_ID) line += " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
        // Only drawables with a shadow and a positive source resource id are named; drawables not
        // built from a resource report 0 or less and are skipped.
        if (view instanceof ImageView && shadowOf(((ImageView) view).getDrawable()) != null) {
            int resId = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (resId > 0) line += " image " + view.getResources().getResourceEntryName(resId);
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            // Recurses depth-first, so each child prints right under its parent, one level deeper.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
