/*
 * Receives the microphone permission result. If it is granted, the recognizer is created and
 * listening starts at once; if it is refused, only a snackbar is shown.
 */
package app.speech;

import androidx.activity.result.ActivityResultCallback;

/**
 * An {@code ActivityResultCallback} for the result of the microphone permission request.
 */
public final class PermissionResultHandler implements ActivityResultCallback {
    public final GameFragment fragment;

    public PermissionResultHandler(final GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Object granted) {
        // The result arrives untyped and is unboxed as a Boolean.
        if ((Boolean) granted) {
            fragment.initRecognizer();
            fragment.startListening();
        } else {
            fragment.showSnackbar(fragment.getString(R.string.noMicrophone_description));
        }
    }
}
