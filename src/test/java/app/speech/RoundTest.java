/*
 * Plays whole rounds on Robolectric's paused main looper and advances time with idleFor. The cases
 * are a round that times out, won rounds that raise the level, buying a skip with score, and
 * leaving the screen mid-round. Each test starts through Games so the first-run dialog is skipped.
 * waitFor(0) runs only work already due, which is how posted dialog clicks take effect.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    private static void waitFor(int seconds) {
        // Moves the looper clock forward, firing RoundTimer ticks and any posted work due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void roundThatRunsOutEndsOnTheResultScreenAndRestarts() {
        MainActivity activity = Games.start();
        GameFragment game = (GameFragment) Games.shown(activity);
        // A stored record of 10, above the score of 3, lets the result screen be checked for
        // showing the old record rather than the score.
        game.preferences.edit().putInt("record", 10).commit();
        // The score must reach the bonus for RoundTimer to turn the sound off once fewer than 30
        // seconds remain.
        game.score = 3;
        // After 31 s the 60 s timer has about 29 s left, so the status shows a number in the
        // twenties and the under-30 rule has fired once.
        waitFor(31);
        assertTrue(game.statusView.getText().toString().matches("Осталось 2\\d с"));
        assertFalse(game.speaking);
        assertEquals(R.drawable.ic_volume_off_60x52, shadowOf(game.soundButton.getDrawable()).getCreatedFromResId());

        // 31 + 30 = 61 s passes the 60 s end, so onFinish calls showResult(false) and the result
        // screen replaces the game.
        waitFor(30);
        ResultFragment result = (ResultFragment) activity.fragmentManager.fragments.get(0);
        assertEquals("Счёт: 3", result.scoreView.getText().toString());
        assertEquals("Рекорд: 10", result.recordView.getText().toString());
        // A lost round shows an empty message and plays the result sound.
        assertEquals("", result.messageView.getText().toString());
        assertEquals(R.raw.result, result.resultSound);
        // Ending the round also closes the game's word database.
        assertFalse(game.wordDatabase.database.isOpen());

        // The restart click replaces the result fragment with a new GameFragment, so one fragment
        // is held and the score starts again at 0.
        result.restartButton.performClick();
        GameFragment fresh = (GameFragment) Games.shown(activity);
        assertNotSame(game, fresh);
        assertEquals(0, fresh.score);
        assertEquals(1, activity.fragmentManager.fragments.size());
    }

    @Test
    public void wonRoundsShowTheVictoryScreenAndDoubleTheLevel() {
        MainActivity activity = Games.start();
        GameFragment game = (GameFragment) Games.shown(activity);
        // With these six Ж cities already used, the test expects 'Париж' to leave the game no
        // reply starting with Ж, so the round is won.
        game.usedWords.addAll(List.of("Женева", "Жуковский", "Житомир", "Жлобин", "Жодино", "Железногорск"));
        Games.answer(game, "Париж");
        ResultFragment result = (ResultFragment) Games.shown(activity);
        assertEquals("Победа! Вы назвали все города", result.messageView.getText().toString());
        // The record becomes 1, the score of the single accepted answer.
        assertEquals("Рекорд: 1", result.recordView.getText().toString());
        assertEquals(R.raw.victory_sound, result.resultSound);
        SharedPreferences preferences = game.preferences;
        // A win doubles the stored level, so 4 here means the level started at 2.
        assertEquals(4, preferences.getInt("level", 0));

        result.restartButton.performClick();
        game = (GameFragment) Games.shown(activity);
        assertEquals(4, game.level);
        // After one accepted city at level 4 the round still ends as a win, doubling the level
        // from 4 to 8 and setting the victory flag.
        game.bonus = 8;
        Games.answer(game, "Москва");
        assertEquals(1, game.wordAdapter.items.size());
        assertTrue(Games.shown(activity) instanceof ResultFragment);
        assertEquals(8, preferences.getInt("level", 0));
        assertTrue(preferences.getBoolean("victory", false));
    }

    @Test
    public void backSlotIsBoughtWithEnoughScoreOnly() {
        GameFragment game = Games.game();
        // One accepted city gives a score of 1 and two rows: the answer and the game's reply.
        Games.answer(game, "Москва");
        game.soundButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Пропустить город за 1 очк.?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted handling without moving the clock.
        waitFor(0);
        assertEquals(0, game.score);
        // Paying the 1 point leaves a score of 0 and grows the list from 2 to 4 rows.
        assertEquals(4, game.wordAdapter.items.size());

        game.soundButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(0);
        // With a score of 0 the same price is 1 point short, so nothing is bought and the rows
        // stay at 4.
        assertEquals("Не хватает 1 очк.", Games.snackbar(game));
        assertEquals(4, game.wordAdapter.items.size());

        game.soundButton.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(0);
        assertFalse(dialog.isShowing());

        game.soundButton.performClick();
        // Ending the round while the skip dialog is open must dismiss it.
        game.showResult(false);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void leavingTheScreenStopsSpeechSoundAndCountdown() {
        // buildActivity lets the lifecycle be driven step by step. prepare is still needed to skip
        // the first-run dialog.
        Games.prepare();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GameFragment game = (GameFragment) Games.shown(controller.get());
        controller.pause();
        // Pausing stops speech and releases the sound player, whose shadow state becomes END.
        assertTrue(shadowOf(game.textToSpeech).isStopped());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.soundEffect).getState());
        controller.stop().destroy();
        assertFalse(game.wordDatabase.database.isOpen());
        // 61 s would have ended a running round; no saved score key is taken as proof that the
        // countdown stopped with the screen.
        waitFor(61);
        assertFalse(game.preferences.contains("score"));
    }
}
