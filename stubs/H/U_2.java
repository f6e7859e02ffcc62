/* Stand-in for the core library's ViewCompat map of views. */
package H;

import java.util.WeakHashMap;

public final class U_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
