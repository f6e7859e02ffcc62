/* Stand-in for the appcompat library's AlertDialog: wraps a platform AlertDialog. */
package androidx.appcompat.app;

public final class AlertDialog {
    public final android.app.AlertDialog dialog;

    public AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
