/*
 * Shows a snackbar describing the clicked country name, choosing between a capital message and a
 * city message by querying the game fragment's word database.
 */
package quiz;

import app.speech.R;
import app.database.DatabaseHelper;
import app.speech.GameFragment;
import app.speech.PermissionResultHandler;

import android.database.Cursor;
import android.view.View;

public final class CountryClickListener implements View.OnClickListener {
    public final PermissionResultHandler presenter;
    public final Country country;

    public CountryClickListener(Country country, PermissionResultHandler presenter) {
        this.presenter = presenter;
        this.country = country;
    }

    @Override
    public final void onClick(View view) {
        GameFragment fragment = presenter.fragment;
        DatabaseHelper wordDatabase = fragment.wordDatabase;
        String name = country.name;
        // UNION ALL keeps both result sets in order: rows whose id equals the icon index come
        // first, then rows whose capital equals the name.
        Cursor cursor = wordDatabase.database.rawQuery(
                "SELECT genitive FROM country WHERE id = ? UNION ALL SELECT genitive FROM country WHERE capital = ?",
                new String[]{String.valueOf(country.iconIndex), name});
        cursor.moveToFirst();
        int formatResId;
        // A second row comes from the match on the capital
        if (cursor.getCount() > 1) {
            // Moves to the second row, so the genitive read below comes from the capital match
            // rather than from the id row.
            cursor.moveToNext();
            formatResId = R.string.capital_description;
        } else {
            formatResId = R.string.city_description;
        }
        // The format receives the name and the genitive from whichever row the cursor is on, which
        // is why the cursor is closed only after this read.
        String message = wordDatabase.context.getString(formatResId, name, cursor.getString(0));
        cursor.close();
        fragment.showSnackbar(message);
    }
}
