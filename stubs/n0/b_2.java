/* Stand-in for the material library's dialog builder: a platform AlertDialog does the work. */
package n0;

import android.app.AlertDialog;
import android.content.Context;

import e.e_2;
import e.j_2;

public final class b_2 {
    public final Context context;
    public final e_2 b = new e_2();

    public b_2(Context context) {
        this.context = context;
    }

    /** Sets the title. */
    public b_2 b(CharSequence title) {
        b.e = title;
        return this;
    }

    /** Makes the dialog. */
    public j_2 a() {
        return new j_2(new AlertDialog.Builder(context).setTitle(b.e).setMessage(b.f)
                .setPositiveButton(b.g, b.h).setNegativeButton(b.i, b.j).create());
    }
}
