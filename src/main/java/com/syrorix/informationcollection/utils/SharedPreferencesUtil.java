/*
 * Writes and reads values in one private preferences file, choosing the typed setter or getter
 * from the runtime class of the object passed in. Integer, Boolean, Long and Float keep their own
 * types; any other value goes through toString and is stored as a string.
 */
package com.syrorix.informationcollection.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (the token among them), typed by the value saved or the default read.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "xilin_property";

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; every call opens the same named
        // file.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            // A Double or any other object is saved as its toString text; null stores a null
            // string, which SharedPreferences treats as removing the key.
            editor.putString(key, data == null ? null : data.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getData right after sees the new value.
        editor.apply();
    }

    /**
     * The caller must pass a default of the stored type: reading an int key with a String default
     * calls getString, which throws ClassCastException.
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = preferences(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Every default other than the four boxed types reads as a string; a null default returns
        // null when the key is missing.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
