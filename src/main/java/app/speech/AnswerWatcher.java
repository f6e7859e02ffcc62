package app.speech;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} of the answer field (kind 2). No caller asks more of it, so its callbacks
 * do nothing.
 */
public final class AnswerWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public AnswerWatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // no-op
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // no-op
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // no-op
    }
}
