package app.speech;

import android.view.View;

import androidx.fragment.app.BackStackRecord;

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
                final BackStackRecord transaction = new BackStackRecord(((ResultFragment) target).getParentFragmentManager());
                transaction.doAddOp(R.id.fragmentContainer, transaction.createFragment(GameFragment.class), null, BackStackRecord.OP_REPLACE);
                transaction.commitInternal(true);
        }
    }
}
