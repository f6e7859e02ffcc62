package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * A {@link TextToSpeech.OnInitListener} that listens for the initialization of TTS engine after
 * the latter's object has been created to set language {@code Locale} to Russian.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final GameFragment fragment;

    public TtsInitListener(final GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInit(final int status) {
        // The language is set only after a successful init; on failure nothing is changed here.
        if (status == TextToSpeech.SUCCESS) fragment.textToSpeech.setLanguage(new Locale("ru"));
    }
}
