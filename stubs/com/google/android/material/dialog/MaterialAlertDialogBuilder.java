/* Stand-in for the material library's dialog builder: a platform AlertDialog does the work. */
package com.google.android.material.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

public final class MaterialAlertDialogBuilder {
    public final Context context;
    public final AlertController.AlertParams P = new AlertController.AlertParams();

    public MaterialAlertDialogBuilder(Context context) {
        this.context = context;
    }

    public MaterialAlertDialogBuilder setTitle(CharSequence title) {
        P.mTitle = title;
        return this;
    }

    public AlertDialog create() {
        // Builds a plain platform AlertDialog with no Material theming, unlike the library
        // builder.
        return new AlertDialog(new android.app.AlertDialog.Builder(context).setTitle(P.mTitle).setMessage(P.mMessage)
                .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener).create());
    }
}
