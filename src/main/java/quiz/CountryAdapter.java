/*
 * Binds a list of Country items into rows of the history_row layout, showing each country in one
 * of two text views chosen by its alignment. The item list is a raw public ArrayList that the
 * adapter only reads, and getItemCount follows its size.
 */
package quiz;

import app.speech.R;
import app.speech.PermissionResultHandler;
import recycler.Adapter;
import recycler.ViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * An adapter for RecyclerView of countries
 */
public final class CountryAdapter extends Adapter {

    public final ArrayList items = new ArrayList();
    public final PermissionResultHandler presenter;

    public CountryAdapter(PermissionResultHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int pos) {
        // Both casts assume that every holder comes from onCreateViewHolder and that every element
        // of items is a Country.
        CountryViewHolder countryHolder = (CountryViewHolder) holder;
        Country country = (Country) items.get(pos);
        TextView activeText = country.leftAligned ? countryHolder.textFirst : countryHolder.textSecond;
        TextView inactiveText = country.leftAligned ? countryHolder.textSecond : countryHolder.textFirst;
        // Both views are set on each bind because holders are recycled; a row that last showed a
        // left-aligned country must hide textFirst again when it is reused for a right-aligned
        // one.
        inactiveText.setVisibility(View.GONE);
        activeText.setVisibility(View.VISIBLE);
        activeText.setText(country.name);
        // iconIndex indexes the static icon table, and the drawable goes on the left, with 0
        // meaning no drawable on the other sides.
        activeText.setCompoundDrawablesWithIntrinsicBounds(Country.iconResIds[country.iconIndex], 0, 0, 0);
        // A fresh listener is created on each bind, so a recycled row never reports the country it
        // showed before.
        activeText.setOnClickListener(new CountryClickListener(country, presenter));
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.history_row, viewGroup, false);
        return new CountryViewHolder(view);
    }
}
