/* Stand-in for the material library's SnackbarManager.Callback: how the manager shows and hides a snackbar. */
package x0;

public interface i_2 {
    /** Shows the snackbar. */
    void a();

    /** Hides the snackbar for the given dismiss event. */
    void b(int event);
}
