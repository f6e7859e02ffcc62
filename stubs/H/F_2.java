/* Stand-in for the core library's ViewCompat check: is the view attached to a window. */
package H;

import android.view.View;

public final class F_2 {
    public static boolean b(View view) {
        return view.isAttachedToWindow();
    }
}
