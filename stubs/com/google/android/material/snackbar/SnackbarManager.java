/*
 * Stand-in for the material library's SnackbarManager: one snackbar on screen at a time, the next
 * one waiting, each hidden when its time is up.
 */
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class SnackbarManager {
    private static SnackbarManager snackbarManager;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        handleTimeout((SnackbarRecord) message.obj);
        return true;
    });
    public SnackbarRecord currentSnackbar, nextSnackbar;

    /** How the manager shows and hides a snackbar. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    /** A snackbar's callback and its duration. */
    public static final class SnackbarRecord {
        public final WeakReference<Callback> callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }
    }

    public static SnackbarManager getInstance() {
        if (snackbarManager == null) snackbarManager = new SnackbarManager();
        return snackbarManager;
    }

    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && currentSnackbar.callback.get() == callback;
    }

    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == Snackbar.LENGTH_INDEFINITE) return;
        int millis = record.duration > 0 ? record.duration : record.duration == Snackbar.LENGTH_SHORT ? 1500 : 2750;
        handler.sendMessageDelayed(handler.obtainMessage(0, record), millis);
    }

    /** Dismisses the record's snackbar; false when it is gone already. */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) return false;
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNextSnackbarLocked() {
        if (nextSnackbar == null) return;
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        Callback callback = currentSnackbar.callback.get();
        if (callback == null) {
            currentSnackbar = null;
            return;
        }
        callback.show();
        scheduleTimeoutLocked(currentSnackbar);
    }

    /** A snackbar has left the screen: the next one follows. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            }
        }
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            if (currentSnackbar == record || nextSnackbar == record) cancelSnackbarLocked(record, Snackbar.DISMISS_EVENT_TIMEOUT);
        }
    }
}
