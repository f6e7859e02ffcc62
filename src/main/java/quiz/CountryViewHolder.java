/*
 * Holds the two text views of a history row, so the adapter can show one and hide the other
 * without repeated lookups.
 */
package quiz;

import app.speech.R;
import recycler.ViewHolder;

import android.view.View;
import android.widget.TextView;

/**
 * The RecyclerView ViewHolder for {@link Country}
 */
public final class CountryViewHolder extends ViewHolder {
    public final TextView textFirst;
    public final TextView textSecond;

    public CountryViewHolder(View view) {
        super(view);
        textFirst = view.findViewById(R.id.textFirst);
        textSecond = view.findViewById(R.id.textSecond);
    }
}
