/*
 * Checks typed answers against the game's word database. It covers an accepted city with its
 * spoken reply and history rows, each reason a typed answer is refused, near-miss correction and
 * repeats, and bonus growth. It also checks that every city table leads on to another table. Tests
 * set currentWord to fix the letter an answer must start with.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quiz.Country;

@RunWith(RobolectricTestRunner.class)
public class TypedAnswerTest {

    @Test
    public void typedCityIsAcceptedAndAnswered() {
        GameFragment game = Games.game();
        // Surrounding spaces and lower case are allowed, and the keyboard's send action checks the
        // answer like the button does.
        game.answerInput.setText("  москва ");
        game.answerInput.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // The answer and the game's reply make two rows, and the reply starts with А, the last
        // letter of Москва.
        assertEquals(2, game.wordAdapter.items.size());
        Country reply = (Country) game.wordAdapter.items.get(1);
        assertEquals('А', reply.name.charAt(0));
        // One answer scores 1, plays the sound effect and speaks the reply.
        assertEquals("1", game.scoreView.getText().toString());
        assertTrue(game.soundEffect.isPlaying());
        assertEquals(reply.name, shadowOf(game.textToSpeech).getLastSpokenText());
        View row = game.historyList.rows.getChildAt(1);
        TextView right = row.findViewById(R.id.textSecond);
        assertEquals(reply.name, right.getText().toString());
        // The reply's row shows only its second text view and hides the first.
        assertEquals(View.GONE, row.findViewById(R.id.textFirst).getVisibility());

        // Tapping the answer in the first row shows its description, and after 3 s the snackbar is
        // gone.
        game.historyList.rows.getChildAt(0).findViewById(R.id.textFirst).performClick();
        assertEquals("Москва — столица России", Games.snackbar(game));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Games.snackbar(game));
    }

    @Test
    public void answersThatAreRefusedShowWhy() {
        GameFragment game = Games.game();
        // Latin letters are refused as not a city name, as are the blank and non-word answers
        // below.
        Games.answer(game, "Paris");
        assertEquals("Введите название города", Games.snackbar(game));
        // Дели ends in и, so the next answer must start with И.
        game.currentWord = new Country("Дели", 9);
        Games.answer(game, " ");
        assertEquals("Введите название города", Games.snackbar(game));
        Games.answer(game, "ыбы");
        assertEquals("Введите название города", Games.snackbar(game));
        Games.answer(game, "Берлин");
        assertEquals("Город должен начинаться на букву И", Games.snackbar(game));
        Games.answer(game, "индия");
        // A country name is refused with its description, not as an unknown city.
        assertEquals("Индия — это страна. Страна в Южной Азии на полуострове Индостан.", Games.snackbar(game));
        Games.answer(game, "Икстлан");
        assertEquals("Такого города нет", Games.snackbar(game));
        // No refused answer changes the score.
        assertEquals(0, game.score);
    }

    @Test
    public void nearMissIsTakenAsItsCityAndCannotBeNamedTwice() {
        GameFragment game = Games.game();
        game.currentWord = new Country("Дели", 9);
        // 'Ижавск' is one letter off and is taken as 'Ижевск', scoring 1.
        Games.answer(game, "Ижавск");
        assertEquals("Ижевск", ((Country) game.wordAdapter.items.get(0)).name);
        assertEquals(1, game.score);

        game.historyList.rows.getChildAt(0).findViewById(R.id.textFirst).performClick();
        assertEquals("Ижевск — город России", Games.snackbar(game));

        game.currentWord = new Country("Дели", 9);
        Games.answer(game, "Ижевск");
        // The same city named again is refused, and the score stays at 1.
        assertEquals("Город Ижевск уже был назван", Games.snackbar(game));
        assertEquals(1, game.score);
    }

    @Test
    public void bonusDoublesOnceTheStreakPassesIt() {
        GameFragment game = Games.game();
        for (String city : new String[]{"Москва", "Берлин", "Токио", "Минск", "Рим", "Париж"}) {
            // acceptWord skips the checks. Six cities total 12 points, 2 each on average, and the
            // bonus ends at 4.
            game.acceptWord(new Country(city, 0));
        }
        assertEquals(12, game.score);
        assertEquals(4, game.bonus);
    }

    @Test
    public void everyCityLeadsToATableWithCities() {
        GameFragment game = Games.game();
        // Lists every table except country; each of them holds cities under one initial.
        Cursor tables = game.wordDatabase.database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name != 'country'", null);
        while (tables.moveToNext()) {
            Cursor cities = game.wordDatabase.database.rawQuery("SELECT * FROM " + tables.getString(0), null);
            // Each table must hold at least 5 cities.
            assertTrue(cities.getCount() >= 5);
            while (cities.moveToNext()) {
                Country city = new Country(cities.getString(1), cities.getInt(0));
                // getInitial names the table for the letter a city leads to. That table must also
                // hold at least 5 rows, so no city leaves the game without replies.
                Cursor next = game.wordDatabase.database.rawQuery("SELECT * FROM " + city.getInitial(), null);
                assertTrue(city.name, next.getCount() >= 5);
                next.close();
                // The city's iconIndex, read from column 0, must match a country id, so each city
                // has a country row to describe it with.
                Cursor country = game.wordDatabase.database.rawQuery("SELECT genitive FROM country WHERE id = ?",
                        new String[]{String.valueOf(city.iconIndex)});
                assertFalse(city.name, country.getCount() == 0);
                country.close();
            }
            cities.close();
        }
    }
}
