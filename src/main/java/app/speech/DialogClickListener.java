package app.speech;

import android.content.DialogInterface;

import e.e_2;
import n0.b_2;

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
        // The cast of target depends on kind, so a mismatched target throws ClassCastException.
        switch (kind) {
            case 0:
                final GameFragment pee = (GameFragment) target;
                final b_2 builder = new b_2(pee.context);
                builder.b(pee.o(R.string.permissionRationale_title));
                ((e_2) builder.b).f = pee.o(R.string.permissionRationale_description);
                ((e_2) builder.b).g = pee.o(R.string.permissionRationale_prompt);
                ((e_2) builder.b).h = null;
                builder.a().show();
                break;
            default:
                final GameFragment activity2 = ((ButtonClickListener) target).activity;
                // Buying needs score at least bonus; equal is allowed, e.g. score 50, bonus 30
                // leaves 20.
                if (activity2.score >= activity2.bonus) {
                    activity2.score -= activity2.bonus;
                    // The score view is refreshed right after the subtraction so it matches the
                    // field.
                    activity2.scoreView.setText(String.valueOf(activity2.score));
                    activity2.currentWord.leftAligned = false;
                    // nextWord runs twice; the second call reads currentWord again after the first
                    // has run.
                    activity2.nextWord(activity2.currentWord);
                    activity2.nextWord(activity2.currentWord);
                } else {
                    // The shortfall is shown, e.g. score 10, bonus 30 reports 20.
                    activity2.showSnackbar(activity2.p(R.string.lessScore_description, activity2.bonus - activity2.score));
                }
        }
    }
}
