/*
 * Stand-in for the fragment library's FragmentManager and the activity's result registry: shows
 * fragments in a container and drives their callbacks from the activity's own lifecycle.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import java.util.ArrayList;

public final class FragmentManager implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /** Result registrations; a registration's request code is its index. */
    public final ArrayList<OnPreAttachedListener> registrations = new ArrayList<>();
    /** The activity's state: 0 created, 1 started, 2 resumed. */
    public int state;

    public FragmentManager(Activity activity) {
        this.activity = activity;
        activity.registerActivityLifecycleCallbacks(this);
    }

    /** Replaces the fragments in the container by this one, brought to the activity's state. */
    public void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old.mView.getParent() != container) continue;
            if (old.mState == 3) old.onPause();
            old.onDestroy();
            container.removeView(old.mView);
            fragments.remove(old);
        }
        fragment.manager = this;
        // Unlike the library, no onCreate or onCreateView runs here; the view is inflated straight
        // from layoutId.
        fragment.onAttach(activity);
        fragment.mView = LayoutInflater.from(activity).inflate(fragment.layoutId, container, false);
        container.addView(fragment.mView);
        fragments.add(fragment);
        fragment.mState = 1;
        fragment.onViewCreated();
        bringUp(fragment);
    }

    /** Hands a permission answer to the callback registered under its request code. */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Request codes are list indexes here, whereas the library's result registry picks random
        // ones.
        OnPreAttachedListener registration = registrations.get(requestCode);
        registration.callback.onActivityResult(registration.contract.parseResult(Activity.RESULT_OK,
                new Intent().putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)));
    }

    private void bringUp(Fragment fragment) {
        if (state >= 1 && fragment.mState < 2) {
            fragment.onStart();
            fragment.mState = 2;
        }
        if (state >= 2 && fragment.mState < 3) {
            fragment.onResume();
            fragment.mState = 3;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        state = 1;
        for (Fragment fragment : new ArrayList<>(fragments)) bringUp(fragment);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        state = 2;
        for (Fragment fragment : new ArrayList<>(fragments)) bringUp(fragment);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        state = 1;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.mState == 3) fragment.onPause();
            fragment.mState = 2;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        state = 0;
        // Unlike the library, fragments get no onStop call here; only their state drops.
        for (Fragment fragment : fragments) fragment.mState = 1;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only onDestroy runs here, while the library also calls onDestroyView and onDetach.
        for (Fragment fragment : fragments) fragment.onDestroy();
        fragments.clear();
    }
}
