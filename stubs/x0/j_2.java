/* Stand-in for the material library's snackbar anchor: keeps the snackbar above the anchor view. */
package x0;

import android.view.View;
import android.view.ViewTreeObserver;

public final class j_2 implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    public final o_2 snackbar;
    public final View anchor;

    public j_2(o_2 snackbar, View anchor) {
        this.snackbar = snackbar;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        snackbar.parent.getLocationInWindow(parentAt);
        snackbar.i.setTranslationY(Math.min(0, anchorAt[1] - parentAt[1] - snackbar.parent.getHeight()));
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /** Detaches from the anchor. */
    public void a() {
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        anchor.removeOnAttachStateChangeListener(this);
    }
}
