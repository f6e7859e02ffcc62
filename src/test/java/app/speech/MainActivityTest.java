/*
 * Checks the first start of MainActivity. The game fragment and its views appear, and the
 * first-run dialog is shown. Accepting that dialog leads to the microphone permission rationale. A
 * later start shows no dialog at all.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void sounds() {
        // Before each test, media sources report a 200 ms duration so the game's sounds can be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void startShowsGameScreenAndFirstRunDialogOnce() {
        // No preferences are written first, so this is a first run and the first-run dialog must
        // appear.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.fragmentManager.fragments.get(0) instanceof GameFragment);
        assertNotNull(activity.findViewById(R.id.checkButton));
        ImageView background = activity.findViewById(R.id.background);
        assertNotNull(background.getDrawable());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.firstRun_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains posted work so that the rationale dialog started by the positive click is on
        // screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permissionRationale_title), shadowOf(rationale).getTitle().toString());

        // Forgets the dialogs seen so far. A null latest dialog after the next start then proves
        // that the second start, sharing the same preferences, opened none.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
