/*
 * Feeds speech recognition back into the game. End of speech and any error both clear the
 * fragment's listening flag and restore the microphone icon, while final results are typed into
 * the answer field and checked. Every other callback is ignored.
 */
package app.speech;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * A {@link RecognitionListener} for when the recognizer sends results to the application
 */
public final class SpeechResultsListener implements RecognitionListener {
    public final GameFragment fragment;

    public SpeechResultsListener(final GameFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onReadyForSpeech(final Bundle bundle) {
        // no-op
    }

    @Override
    public final void onBeginningOfSpeech() {
        // no-op
    }

    @Override
    public final void onRmsChanged(float v) {
        // no-op
    }

    @Override
    public final void onBufferReceived(final byte[] bytes) {
        // no-op
    }

    @Override
    public final void onEndOfSpeech() {
        // Clearing listening here makes the next tap on the speech button start a new session
        // instead of cancelling.
        fragment.listening = false;
        fragment.answerLayout.setEndIconDrawable(R.drawable.ic_mic_125x75);
    }

    @Override
    public final void onError(int i) {
        fragment.listening = false;
        fragment.answerLayout.setEndIconDrawable(R.drawable.ic_mic_125x75);
    }

    @Override
    public final void onResults(final Bundle bundle) {
        final ArrayList<String> result;
        final String text;
        if ((result = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)) == null) return;
        // Only the first hypothesis is used, and only if it has at most 25 characters. A
        // 5-character word goes into the field with the cursor after it and is checked, while
        // longer text only gets a snackbar.
        if ((text = result.get(0)).length() < 26) {
            fragment.answerInput.setText(text);
            fragment.answerInput.setSelection(text.length());
            fragment.checkAnswer();
        } else fragment.showSnackbar(fragment.getString(R.string.longAnswer_description));
    }

    @Override
    public final void onPartialResults(final Bundle bundle) {
        // no-op
    }

    @Override
    public final void onEvent(final int i, final Bundle bundle) {
        // no-op
    }
}
