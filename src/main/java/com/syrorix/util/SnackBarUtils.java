/*
 * Shows a short Snackbar anchored at the given view, with its background set to the fixed error
 * colour. A null message is shown as empty text.
 */
package com.syrorix.util;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short Snackbars in the error colour.
 */
public class SnackBarUtils {
    public static void errorShort(View anchor, String msg) {
        Snackbar snackbar = Snackbar.make(anchor, msg == null ? "" : msg, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(Color.parseColor("#E53935"));
        snackbar.show();
    }
}
