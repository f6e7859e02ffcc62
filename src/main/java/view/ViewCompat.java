package view;

import android.os.Bundle;
import android.view.View;

public final class ViewCompat {
    /**
     * Performs an accessibility action on the view itself.
     */
    public static boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        return view.performAccessibilityAction(action, arguments);
    }
}
