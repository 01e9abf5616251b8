/*
 * Holds one reference to a progress dialog that cannot be cancelled, and closedialog only closes
 * the one opened last.
 */
package com.elredor.ballgame.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A loading dialog: showdialog opens it, closedialog closes it.
 */
public class Showbuffer {
    private Dialog dialog;

    /**
     * Returns this so calls can be chained. Each call makes a new Dialog and overwrites the field.
     */
    public Showbuffer showdialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        return this;
    }

    public void closedialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
