/*
 * Stand-in for the RecyclerView library's list: a scrolling column that creates and binds a row
 * for each item of its adapter.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import recycler.Adapter;
import recycler.ViewHolder;

public class RecyclerView extends ScrollView {
    public final LinearLayout rows;
    public Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rows.removeAllViews();
        onItemsAdded(adapter.getItemCount());
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    /** Items were added: creates and binds the rows up to itemCount. */
    public void onItemsAdded(int itemCount) {
        for (int position = rows.getChildCount(); position < itemCount; position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            rows.addView(holder.itemView);
        }
    }

    /** Scrolls to the row at the position. */
    public void scrollToPosition(int position) {
        View row = rows.getChildAt(position);
        post(() -> scrollTo(0, row.getTop()));
    }
}
