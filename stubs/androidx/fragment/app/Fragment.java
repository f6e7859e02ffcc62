/*
 * Stand-in for the fragment library's Fragment, with the members the app's fragments use.
 * FragmentManager, the activity's fragment manager, drives its callbacks.
 */
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class Fragment {
    /** State: -1 until attached, 0 attached, 1 view created, 2 started, 3 resumed. */
    public int mState = -1;
    /** Set by a lifecycle callback to show that it ran. */
    public boolean mCalled;
    /** The fragment's view, inflated from its layout before onViewCreated(). */
    public View mView;
    /** Result registrations deferred until the fragment is attached. */
    public final ArrayList<OnPreAttachedListener> mOnPreAttachedListeners = new ArrayList<>();
    public final int layoutId;
    FragmentManager manager;
    Context host;

    public Fragment(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Attached to its activity: the deferred registrations run now. */
    public void onAttach(Context context) {
        host = context;
        mState = 0;
        for (OnPreAttachedListener registration : mOnPreAttachedListeners) registration.onPreAttached();
        mOnPreAttachedListeners.clear();
    }

    /** Its view was created. */
    public void onViewCreated() {
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public final FragmentManager getParentFragmentManager() {
        return manager;
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return host.getString(resId, formatArgs);
    }

    public final View requireView() {
        return mView;
    }

    public final Context requireContext() {
        return host;
    }
}
