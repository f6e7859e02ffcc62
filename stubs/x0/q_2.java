/* Stand-in for the material library's SnackbarManager.SnackbarRecord: a callback and its duration. */
package x0;

import java.lang.ref.WeakReference;

public final class q_2 {
    public final WeakReference<i_2> a;
    /** Duration: -2 indefinite, -1 short, 0 long, else milliseconds. */
    public int b;

    public q_2(int duration, i_2 callback) {
        a = new WeakReference<>(callback);
        b = duration;
    }
}
