package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of a {@link RecyclerView}.
 */
public abstract class Adapter {
    /**
     * The list this adapter is attached to; its onItemsAdded(itemCount) tells it that items were
     * added.
     */
    public RecyclerView recyclerView;

    public abstract int getItemCount();

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public abstract ViewHolder onCreateViewHolder(RecyclerView parent);
}
