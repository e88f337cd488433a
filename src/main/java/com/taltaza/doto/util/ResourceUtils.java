/*
 * Resolves a string resource through DotoApp's application context, so no Activity is needed.
 */
package com.taltaza.doto.util;

import com.taltaza.doto.app.DotoApp;

public class ResourceUtils {
    public static String getString(int resId) {
        return DotoApp.getAppContext().getResources().getString(resId);
    }

}
