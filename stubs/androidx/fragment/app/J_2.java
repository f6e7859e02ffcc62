/*
 * Stand-in for the fragment library's FragmentManager and the activity's result registry: shows
 * fragments in a container and drives their callbacks from the activity's own lifecycle.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class J_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public final ArrayList<r_2> fragments = new ArrayList<>();
    /** Result registrations; a registration's request code is its index. */
    public final ArrayList<o_2> registrations = new ArrayList<>();
    /** The activity's state: 0 created, 1 started, 2 resumed. */
    public int state;

    public J_2(Activity activity) {
        this.activity = activity;
        activity.registerActivityLifecycleCallbacks(this);
    }

    /** Replaces the fragments in the container by this one, brought to the activity's state. */
    public void replace(int containerId, r_2 fragment) {
        ViewGroup container = activity.findViewById(containerId);
        for (r_2 old : new ArrayList<>(fragments)) {
            if (old.E.getParent() != container) continue;
            if (old.a == 3) old.z();
            old.v();
            container.removeView(old.E);
            fragments.remove(old);
        }
        fragment.manager = this;
        fragment.s(activity);
        fragment.E = LayoutInflater.from(activity).inflate(fragment.layoutId, container, false);
        container.addView(fragment.E);
        fragments.add(fragment);
        fragment.a = 1;
        fragment.E();
        bringUp(fragment);
    }

    /** Hands a permission answer to the callback registered under its request code. */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        o_2 registration = registrations.get(requestCode);
        registration.callback.onActivityResult(registration.contract.a(grantResults));
    }

    private void bringUp(r_2 fragment) {
        if (state >= 1 && fragment.a < 2) {
            fragment.C();
            fragment.a = 2;
        }
        if (state >= 2 && fragment.a < 3) {
            fragment.A();
            fragment.a = 3;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        state = 1;
        for (r_2 fragment : new ArrayList<>(fragments)) bringUp(fragment);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        state = 2;
        for (r_2 fragment : new ArrayList<>(fragments)) bringUp(fragment);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        state = 1;
        for (r_2 fragment : new ArrayList<>(fragments)) {
            if (fragment.a == 3) fragment.z();
            fragment.a = 2;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        state = 0;
        for (r_2 fragment : fragments) fragment.a = 1;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (r_2 fragment : fragments) fragment.v();
        fragments.clear();
    }
}
