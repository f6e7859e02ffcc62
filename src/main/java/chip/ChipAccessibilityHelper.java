/*
 * Exposes a chip's virtual child views to accessibility services by building node info and
 * dispatching actions through a shared host touch helper. The host holds the accessibility-focused
 * and input-focused virtual view ids, with Integer.MIN_VALUE meaning none, and this provider reads
 * and updates those fields directly. Focus changes invalidate the host view and send focus events
 * for the affected ids. Id -1 routes an action to the host view itself, and clicks cast the host
 * to ChipItemTouchHelper to reach the chip.
 */
package chip;

import accessibility.AccessibilityNodeInfoCompat;
import accessibility.AccessibilityNodeProviderCompat;
import material.ChipItemTouchHelper;
import view.ViewCompat;

import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

/**
 * Accessibility helper class for {@link Chip}
 */
public final class ChipAccessibilityHelper extends AccessibilityNodeProviderCompat {
    public final ChipTouchHelper host;

    public ChipAccessibilityHelper(ChipTouchHelper host) {
        super();
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // AccessibilityNodeInfo.obtain copies the platform node from host.getNodeInfo, so the
        // returned wrapper holds its own instance.
        AccessibilityNodeInfo platformNodeInfo = AccessibilityNodeInfo.obtain(host.getNodeInfo(virtualViewId).nodeInfo);
        return new AccessibilityNodeInfoCompat(platformNodeInfo);
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focus) {
        // Any focus type other than FOCUS_ACCESSIBILITY, such as FOCUS_INPUT, reads the
        // input-focused id.
        int focusedChildId = focus == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY ? host.accessibilityFocusedVirtualViewId : host.inputFocusedVirtualViewId;
        // MIN_VALUE is the sentinel for no focused virtual view, so null tells the framework that
        // no child has that focus.
        if (focusedChildId == Integer.MIN_VALUE) {
            return null;
        }
        return createAccessibilityNodeInfo(focusedChildId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        boolean handled = false;
        // -1 denotes the host view itself, so the action goes to the view's own accessibility
        // handling rather than to a virtual child.
        if (virtualViewId == -1) {
            handled = ViewCompat.performAccessibilityAction(host.view, action, arguments);
        } else {
            switch (action) {
                case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                    AccessibilityManager accessibilityManager = host.accessibilityManager;
                    // Focus moves only while touch exploration is on, and asking again for the id
                    // that already has focus leaves handled false and sends no events.
                    if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()
                            && host.accessibilityFocusedVirtualViewId != virtualViewId) {
                        int previousVirtualViewId = host.accessibilityFocusedVirtualViewId;
                        // The previous holder is cleared first, so a FOCUS_CLEARED event precedes
                        // the new FOCUSED one; for example, moving from id 0 to id 1 sends cleared
                        // for 0 and then focused for 1.
                        if (previousVirtualViewId != Integer.MIN_VALUE) {
                            host.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                            host.view.invalidate();
                            host.sendEventForVirtualView(previousVirtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                        }
                        host.accessibilityFocusedVirtualViewId = virtualViewId;
                        // Redraws the host view so that its drawing reflects the new focus id
                        // before the event goes out.
                        host.view.invalidate();
                        host.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                        handled = true;
                    }
                    break;
                case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                    // Only the id that currently has focus can be cleared; a request for any other
                    // id returns false.
                    if (host.accessibilityFocusedVirtualViewId == virtualViewId) {
                        host.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                        host.view.invalidate();
                        host.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                        handled = true;
                    }
                    break;
                case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS:
                        // Input focus changes are delegated to the host, which reports whether it
                        // handled them.
                        handled = host.clearInputFocus(virtualViewId);
                        break;
                case AccessibilityNodeInfo.ACTION_FOCUS:
                        handled = host.setInputFocus(virtualViewId);
                        break;
                default:
                    // Any action not handled above requires the host to be a ChipItemTouchHelper
                    // to reach the chip; a host of another type would throw ClassCastException
                    // here.
                    ChipItemTouchHelper chipHelper = (ChipItemTouchHelper) host;
                    if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                        Chip chip = chipHelper.chip;
                        // Virtual view 0 is the chip itself, 1 its secondary icon
                        if (virtualViewId == 0) {
                            // Returns the chip's own click result directly, bypassing the handled
                            // flag.
                            return chip.performClick();
                        }
                        if (virtualViewId == 1) {
                            // The click sound plays even when no close listener is set, but in
                            // that case handled stays false.
                            chip.playSoundEffect(SoundEffectConstants.CLICK);
                            View.OnClickListener listener = chip.onCloseIconClickListener;
                            if (listener != null) {
                                listener.onClick(chip);
                                handled = true;
                            }
                            if (chip.accessibilityScreenReaderEnabled) {
                                // The click on virtual view 1 is announced only while a screen
                                // reader is active, using the chip's own touch helper.
                                chip.touchHelper.sendEventForVirtualView(1, AccessibilityEvent.TYPE_VIEW_CLICKED);
                            }
                        }
                    }
                    break;
            }
        }
        // Any other action, or a virtual id other than 0 or 1, falls through to false.
        return handled;
    }
}
