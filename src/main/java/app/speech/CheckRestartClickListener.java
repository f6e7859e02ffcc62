package app.speech;

import android.view.View;

import androidx.fragment.app.a_2;

/**
 * A {@link View.OnClickListener} for the game's buttons: kind 4 checks the typed answer, kind 5
 * replaces the result screen by a new game.
 */
public final class CheckRestartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CheckRestartClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 4:
                ((GameFragment) target).checkAnswer();
                break;
            default:
                final a_2 transaction = new a_2(((ResultFragment) target).k());
                transaction.f(R.id.fragmentContainer, transaction.e(GameFragment.class), null, 2);
                transaction.d(true);
        }
    }
}
