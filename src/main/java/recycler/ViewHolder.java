package recycler;

import android.view.View;

/**
 * The view of one row.
 */
public class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
