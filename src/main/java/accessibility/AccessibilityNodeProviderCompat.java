package accessibility;

import android.os.Bundle;

/**
 * Gives the accessibility nodes of a view's virtual children and performs their actions.
 */
public abstract class AccessibilityNodeProviderCompat {
    public abstract AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId);

    public abstract AccessibilityNodeInfoCompat findFocus(int focus);

    public abstract boolean performAction(int virtualViewId, int action, Bundle arguments);
}
