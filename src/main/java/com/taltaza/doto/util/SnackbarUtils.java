/*
 * Shows a short Snackbar with the given text, attached to the given view.
 */
package com.taltaza.doto.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

}
