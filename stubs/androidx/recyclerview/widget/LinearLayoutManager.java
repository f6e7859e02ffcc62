/* Stand-in for the RecyclerView library's LinearLayoutManager: the orientation of the rows. */
package androidx.recyclerview.widget;

import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;
    /** 0 horizontal, 1 vertical, as in LinearLayout. */
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
