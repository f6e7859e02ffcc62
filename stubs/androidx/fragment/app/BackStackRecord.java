/*
 * Stand-in for the fragment library's BackStackRecord, its transaction: a replacement committed
 * later on the main looper, as a commit is.
 */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

public final class BackStackRecord {
    public static final int OP_REPLACE = 2;
    public final FragmentManager manager;
    public int containerId;
    public Fragment fragment;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Instantiates a fragment class. */
    public Fragment createFragment(Class<? extends Fragment> fragmentClass) {
        try {
            return fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + fragmentClass.getName(), e);
        }
    }

    /** Replaces what the container shows by the fragment. */
    public BackStackRecord doAddOp(int containerId, Fragment fragment, String tag, int operation) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /** Commits: the replacement runs on the main looper after the caller's work. */
    public void commitInternal(boolean allowStateLoss) {
        new Handler(Looper.getMainLooper()).post(() -> manager.replace(containerId, fragment));
    }
}
