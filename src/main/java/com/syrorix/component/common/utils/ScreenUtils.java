/*
 * Reads the pixel size of the default display through the activity's window manager.
 */
package com.syrorix.component.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Activity activity) {
        // A new DisplayMetrics is made on each call, so width and height are read in separate
        // queries.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getWindowWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }
}
