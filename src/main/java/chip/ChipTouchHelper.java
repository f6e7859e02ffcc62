package chip;

import accessibility.AccessibilityNodeInfoCompat;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Keeps the accessibility and input focus of a view's virtual children and reports their events.
 * Integer.MIN_VALUE stands for no virtual view, -1 for the host view.
 */
public class ChipTouchHelper {
    public final View view;
    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
    public int inputFocusedVirtualViewId = Integer.MIN_VALUE;

    public ChipTouchHelper(View view) {
        this.view = view;
        accessibilityManager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * The node of a virtual view, with its focus states, or of the host view for -1.
     */
    public AccessibilityNodeInfoCompat getNodeInfo(int virtualViewId) {
        AccessibilityNodeInfo node;
        if (virtualViewId == -1) {
            node = AccessibilityNodeInfo.obtain(view);
            view.onInitializeAccessibilityNodeInfo(node);
        } else {
            node = AccessibilityNodeInfo.obtain(view, virtualViewId);
            node.setPackageName(view.getContext().getPackageName());
            node.setParent(view);
            node.setEnabled(view.isEnabled());
            node.setFocusable(true);
            node.setFocused(inputFocusedVirtualViewId == virtualViewId);
            node.setAccessibilityFocused(accessibilityFocusedVirtualViewId == virtualViewId);
        }
        return new AccessibilityNodeInfoCompat(node);
    }

    /**
     * Sends an event of the virtual view to the accessibility services, while they are on.
     */
    public boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        ViewParent parent = view.getParent();
        if (virtualViewId == Integer.MIN_VALUE || parent == null || !accessibilityManager.isEnabled()) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(view, virtualViewId);
        event.setPackageName(view.getContext().getPackageName());
        return parent.requestSendAccessibilityEvent(view, event);
    }

    /**
     * Takes input focus from the virtual view; false when it does not hold it.
     */
    public boolean clearInputFocus(int virtualViewId) {
        if (inputFocusedVirtualViewId != virtualViewId) {
            return false;
        }
        inputFocusedVirtualViewId = Integer.MIN_VALUE;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /**
     * Gives input focus to the virtual view; false when the host can't take focus or the view
     * holds it already.
     */
    public boolean setInputFocus(int virtualViewId) {
        if ((!view.isFocused() && !view.requestFocus()) || inputFocusedVirtualViewId == virtualViewId) {
            return false;
        }
        clearInputFocus(inputFocusedVirtualViewId);
        inputFocusedVirtualViewId = virtualViewId;
        sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }
}
