/* Stand-in for the material library's accessibility helper: the timeout that accessibility settings recommend. */
package o0;

import android.view.accessibility.AccessibilityManager;

public final class a_2 {
    public static int b(AccessibilityManager accessibilityManager, int duration) {
        return accessibilityManager.getRecommendedTimeoutMillis(duration, AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
