/*
 * Stand-in for the material library's Snackbar: a view at the bottom of its parent holding the
 * content, shown and hidden by the SnackbarManager through its managerCallback.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    public static final int DISMISS_EVENT_TIMEOUT = 2;
    public static final int DISMISS_EVENT_CONSECUTIVE = 4;
    /** Stand-ins for the library's two snackbar style attributes; a platform theme sets neither. */
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {android.R.attr.layout_width, android.R.attr.layout_height};
    public final ViewGroup targetParent;
    /** Its own view, holding the content as child 0. */
    public final FrameLayout view;
    /** LENGTH_INDEFINITE, LENGTH_SHORT, LENGTH_LONG or milliseconds. */
    public int duration;
    /** Keeps it above the anchor view. */
    public Anchor anchor;
    public final AccessibilityManager accessibilityManager;
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            // Unlike the library, the view is added at once, with no slide-in animation.
            targetParent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (anchor != null) anchor.onGlobalLayout();
        }

        @Override
        public void dismiss(int event) {
            // The view is removed at once, with no animation and no dismissal callbacks, unlike
            // the library.
            targetParent.removeView(view);
            if (anchor != null) anchor.unanchor();
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    /**
     * The contentViewCallback argument is ignored in this stub.
     */
    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.targetParent = parent;
        view = new FrameLayout(context);
        view.addView(content);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Keeps the snackbar above the anchor view. */
    public static final class Anchor implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
        public final Snackbar snackbar;
        public final View anchor;

        public Anchor(Snackbar snackbar, View anchor) {
            this.snackbar = snackbar;
            this.anchor = anchor;
        }

        @Override
        public void onGlobalLayout() {
            int[] anchorAt = new int[2];
            int[] parentAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            snackbar.targetParent.getLocationInWindow(parentAt);
            snackbar.view.setTranslationY(Math.min(0, anchorAt[1] - parentAt[1] - snackbar.targetParent.getHeight()));
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        public void unanchor() {
            anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            anchor.removeOnAttachStateChangeListener(this);
        }
    }
}
