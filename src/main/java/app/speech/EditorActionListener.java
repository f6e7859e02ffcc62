package app.speech;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * A {@link android.widget.TextView.OnEditorActionListener} for the {@code answerEditor}.
 * On the send action it simulates a click event to {@code checkButton}.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final GameFragment fragment;

    public EditorActionListener(final GameFragment fragment) { this.fragment = fragment; }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent ke) {
        // Only the send action is consumed; returning false leaves other actions to the editor's
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Clicking the check button sends typed answers down the same path as tapped ones.
            fragment.answerLayout.findViewById(R.id.checkButton).performClick();
            return true;
        }
        return false;
    }
}
