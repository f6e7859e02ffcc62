/* Stand-in for the appcompat library's AlertController.AlertParams: what the dialog shows. */
package e;

import android.content.DialogInterface;

public final class e_2 {
    /** Title and message. */
    public CharSequence e, f;
    /** Positive button's text and listener. */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    /** Negative button's text and listener. */
    public CharSequence i;
    public DialogInterface.OnClickListener j;
}
