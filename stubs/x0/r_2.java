/*
 * Stand-in for the material library's SnackbarManager: one snackbar on screen at a time, the next
 * one waiting, each hidden when its time is up.
 */
package x0;

import android.os.Handler;
import android.os.Looper;

public final class r_2 {
    private static r_2 instance;
    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper(), message -> {
        timeOut((q_2) message.obj);
        return true;
    });
    /** The snackbar on screen and the one to show next. */
    public q_2 c, d;

    public static r_2 b() {
        if (instance == null) instance = new r_2();
        return instance;
    }

    /** Whether the callback is the current snackbar's. */
    public boolean c(i_2 callback) {
        return c != null && c.a.get() == callback;
    }

    /** Schedules the record's timeout. */
    public void f(q_2 record) {
        if (record.b == -2) return;
        int millis = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.sendMessageDelayed(b.obtainMessage(0, record), millis);
    }

    /** Dismisses the record's snackbar; false when it is gone already. */
    public boolean a(q_2 record, int event) {
        i_2 callback = record.a.get();
        if (callback == null) return false;
        b.removeCallbacksAndMessages(record);
        callback.b(event);
        return true;
    }

    /** Shows the next snackbar, if any. */
    public void g() {
        if (d == null) return;
        c = d;
        d = null;
        i_2 callback = c.a.get();
        if (callback == null) {
            c = null;
            return;
        }
        callback.a();
        f(c);
    }

    /** A snackbar has left the screen: the next one follows. */
    public void e(i_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                g();
            }
        }
    }

    private void timeOut(q_2 record) {
        synchronized (a) {
            if (c == record || d == record) a(record, 2);
        }
    }
}
