/*
 * Acts on a dialog button press according to kind. Kind 0 shows a permission rationale dialog for
 * the GameFragment held as target. Any other kind buys the back slot for the fragment of the
 * ButtonClickListener held as target. The expected type of the target follows from kind, so a
 * mismatched pair fails at the cast.
 */
package app.speech;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A {@link DialogInterface.OnClickListener} for the game's dialogs: kind 0 shows the
 * permission rationale, any other kind buys the back slot.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * @param kind   which dialog action to perform
     * @param target the {@code GameFragment} for kind 0, else the {@code ButtonClickListener}
     */
    public DialogClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int whichDialogButton) {
        switch (kind) {
            case 0:
                final GameFragment fragment = (GameFragment) target;
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.context);
                builder.setTitle(fragment.getString(R.string.permissionRationale_title));
                builder.P.mMessage = fragment.getString(R.string.permissionRationale_description);
                builder.P.mPositiveButtonText = fragment.getString(R.string.permissionRationale_prompt);
                // The rationale dialog's only button has no listener, so pressing it just closes
                // the dialog.
                builder.P.mPositiveButtonListener = null;
                builder.create().show();
                break;
            default:
                final GameFragment game = ((ButtonClickListener) target).fragment;
                // The purchase needs a score of at least the bonus. For example, score 7 and bonus
                // 5 leave a score of 2, and then two words are advanced with leftAligned cleared.
                // With score 3, the snackbar reports the shortfall of 2.
                if (game.score >= game.bonus) {
                    game.score -= game.bonus;
                    game.scoreView.setText(String.valueOf(game.score));
                    game.currentWord.leftAligned = false;
                    game.nextWord(game.currentWord);
                    game.nextWord(game.currentWord);
                } else {
                    game.showSnackbar(game.getString(R.string.lessScore_description, game.bonus - game.score));
                }
        }
    }
}
