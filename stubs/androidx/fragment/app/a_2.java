/*
 * Stand-in for the fragment library's FragmentTransaction: a replacement committed later on the
 * main looper, as a commit is.
 */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    public final J_2 manager;
    public int containerId;
    public r_2 fragment;

    public a_2(J_2 manager) {
        this.manager = manager;
    }

    /** Instantiates a fragment class. */
    public r_2 e(Class<? extends r_2> fragmentClass) {
        try {
            return fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + fragmentClass.getName(), e);
        }
    }

    /** Replaces what the container shows by the fragment. */
    public a_2 f(int containerId, r_2 fragment, String tag, int operation) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /** Commits: the replacement runs on the main looper after the caller's work. */
    public void d(boolean allowStateLoss) {
        new Handler(Looper.getMainLooper()).post(() -> manager.replace(containerId, fragment));
    }
}
