/* Stand-in for the appcompat library's AlertDialog: wraps a platform AlertDialog. */
package e;

import android.app.AlertDialog;

public final class j_2 {
    public final AlertDialog dialog;

    public j_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /** Dismisses. */
    public void f() {
        dialog.dismiss();
    }
}
