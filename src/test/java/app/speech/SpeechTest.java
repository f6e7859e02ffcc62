/*
 * Drives the microphone path through Robolectric's shadows of TextToSpeech and SpeechRecognizer.
 * It covers Russian speech setup, the listening state and icon, and permission answers routed
 * through MainActivity. It also covers checks on recognized text, which speak feeds in as results
 * with the heard text first.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quiz.Country;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    private static int endIcon(GameFragment game) {
        // The end icon's resource id shows whether the mic is idle, with ic_mic_125x75, or
        // recording, with ic_mic_recording.
        return shadowOf(game.answerLayout.endIcon.getDrawable()).getCreatedFromResId();
    }

    private static void speak(GameFragment game, String heard) {
        Bundle results = new Bundle();
        // The result list holds two candidates, and the outcomes these tests assert follow the
        // first.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard, "Ялта")));
        shadowOf(game.speechRecognizer).triggerOnResults(results);
    }

    @Test
    public void spokenCityIsCheckedAndTheReplyReadInRussian() {
        // Granting RECORD_AUDIO up front lets a tap on the end icon listen at once, with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GameFragment game = Games.game();
        // A failed init must set no language; only SUCCESS sets Russian.
        shadowOf(game.textToSpeech).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(shadowOf(game.textToSpeech).getCurrentLanguage());
        shadowOf(game.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("ru"), shadowOf(game.textToSpeech).getCurrentLanguage());

        // A tap sets listening, switches to the recording icon and starts recognition with the
        // ru-RU language extra.
        game.answerLayout.endIcon.performClick();
        assertTrue(game.listening);
        assertEquals(R.drawable.ic_mic_recording, endIcon(game));
        assertEquals("ru-RU", shadowOf(game.speechRecognizer).getLastRecognizerIntent()
                .getStringExtra("android.speech.extra.LANGUAGE"));
        // The end of speech returns the game to idle with the plain mic icon.
        shadowOf(game.speechRecognizer).triggerOnEndOfSpeech();
        assertFalse(game.listening);
        assertEquals(R.drawable.ic_mic_125x75, endIcon(game));

        // Lower-case 'москва' is accepted as 'Москва', and the reply city, second in the list, is
        // the text spoken.
        speak(game, "москва");
        assertEquals("Москва", ((Country) game.wordAdapter.items.get(0)).name);
        assertEquals(((Country) game.wordAdapter.items.get(1)).name, shadowOf(game.textToSpeech).getLastSpokenText());
    }

    @Test
    public void permissionAnswerComesBackToTheGame() {
        // Without a grant, the tap asks the activity for RECORD_AUDIO instead of listening.
        MainActivity activity = Games.start();
        GameFragment game = (GameFragment) Games.shown(activity);
        game.answerLayout.endIcon.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;

        // The answer enters through MainActivity, which hands it to the fragment manager's
        // registrations, as the system would deliver it.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows a snackbar and creates no recognizer.
        assertEquals("Нет доступа к микрофону", Games.snackbar(game));
        assertNull(game.speechRecognizer);

        // A grant for the same request code starts listening at once.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(game.listening);
        assertEquals(R.drawable.ic_mic_recording, endIcon(game));
    }

    @Test
    public void longResultIsRefusedAndASecondTapCancels() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GameFragment game = Games.game();
        game.answerLayout.endIcon.performClick();
        // 25 letters pass the length check and fail only as an unknown city, while 26 letters are
        // refused as too long, so the limit is 25.
        speak(game, "Абвгдеёжзийклмнопрстуфхцч");
        assertEquals("Такого города нет", Games.snackbar(game));
        speak(game, "Абвгдеёжзийклмнопрстуфхцчш");
        assertEquals("Слишком длинный ответ", Games.snackbar(game));

        // A tap that cancels leaves the icon as it is; one that listened again would set it.
        game.answerLayout.setEndIconDrawable(R.drawable.ic_mic_125x75);
        // A tap while listening cancels, leaving the icon reset just above unchanged.
        game.answerLayout.endIcon.performClick();
        assertEquals(R.drawable.ic_mic_125x75, endIcon(game));
        // A client error ends listening, so the next tap listens again and shows the recording
        // icon.
        shadowOf(game.speechRecognizer).triggerOnError(SpeechRecognizer.ERROR_CLIENT);
        assertFalse(game.listening);
        game.answerLayout.endIcon.performClick();
        assertEquals(R.drawable.ic_mic_recording, endIcon(game));
    }
}
