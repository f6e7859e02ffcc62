/*
 * Holds one platform accessibility node in a final field that the constructor sets once, and adds
 * no behavior.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform {@link AccessibilityNodeInfo}.
 */
public class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo nodeInfo;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
