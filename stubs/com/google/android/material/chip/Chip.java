/* Stand-in for the material library's Chip: a CheckBox with a close icon and an accessibility helper. */
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;

import chip.ChipTouchHelper;
import material.ChipItemTouchHelper;

public class Chip extends CheckBox {
    /** Listener of the close icon's clicks. */
    public OnClickListener onCloseIconClickListener;
    /** Whether its touch helper reports clicks. */
    public boolean accessibilityScreenReaderEnabled;
    public final ChipTouchHelper touchHelper;

    public Chip(Context context) {
        super(context);
        touchHelper = new ChipItemTouchHelper(this);
    }
}
