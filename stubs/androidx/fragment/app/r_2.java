/*
 * Stand-in for the fragment library's Fragment, with the members the app's fragments use. J_2,
 * the activity's fragment manager, drives its callbacks.
 */
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class r_2 {
    /** State: -1 until attached, 0 attached, 1 view created, 2 started, 3 resumed. */
    public int a = -1;
    /** Set by a lifecycle callback to show that it ran. */
    public boolean C;
    /** The fragment's view, inflated from its layout before E(). */
    public View E;
    /** Result registrations deferred until the fragment is attached. */
    public final ArrayList<o_2> S = new ArrayList<>();
    public final int layoutId;
    J_2 manager;
    Context host;

    public r_2(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Attached to its activity: the deferred registrations run now. */
    public void s(Context context) {
        host = context;
        a = 0;
        for (o_2 registration : S) registration.a();
        S.clear();
    }

    /** Its view was created. */
    public void E() {
    }

    /** Started. */
    public void C() {
        C = true;
    }

    /** Resumed. */
    public void A() {
        C = true;
    }

    /** Paused. */
    public void z() {
        C = true;
    }

    /** Destroyed. */
    public void v() {
        C = true;
    }

    public final J_2 k() {
        return manager;
    }

    public final String o(int resId) {
        return host.getString(resId);
    }

    public final String p(int resId, Object... formatArgs) {
        return host.getString(resId, formatArgs);
    }

    public final View K() {
        return E;
    }

    public final Context I() {
        return host;
    }
}
