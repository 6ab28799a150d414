/*
 * Reads and writes single strings in the private preferences file named by NAME. put uses apply,
 * so the disk write happens later, but a following get in this process already sees the value.
 */
package com.syrorix.util;

import android.content.Context;

/**
 * String values in the app's default preferences file.
 */
public class SharedPreferenceUtils {
    private static final String NAME = "syrorix_util";

    public static String get(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
