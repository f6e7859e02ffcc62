/*
 * Stand-in for the material library's Snackbar: a view at the bottom of its parent holding the
 * content, shown and hidden by the manager r_2 through its callback v.
 */
package x0;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class o_2 {
    /** Stand-ins for the library's two snackbar style attributes; a platform theme sets neither. */
    public static final int[] D = {android.R.attr.layout_width, android.R.attr.layout_height};
    public final ViewGroup parent;
    /** Its own view, holding the content as child 0. */
    public final FrameLayout i;
    /** Duration: -2 indefinite, -1 short, 0 long, else milliseconds. */
    public int k;
    /** Keeps it above the anchor view. */
    public j_2 l;
    public final AccessibilityManager C;
    public final i_2 v = new i_2() {
        @Override
        public void a() {
            parent.addView(i, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (l != null) l.onGlobalLayout();
        }

        @Override
        public void b(int event) {
            parent.removeView(i);
            if (l != null) l.a();
            r_2.b().e(this);
        }
    };

    public o_2(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        i = new FrameLayout(context);
        i.addView(content);
        C = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
