/*
 * Reads, writes and removes string values in one private preferences file. Every call opens the
 * file by name through the given context, so any context of the app reaches the same values.
 * Writes are applied asynchronously.
 */
package com.selnevik.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one SharedPreferences file.
 */
public final class SpHelper {
    private static final String FILE_NAME = "selnevik_sp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * defaultValue must be a String or null, since it is cast before use; the stored value always
     * comes back as a String.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return prefs(context).getString(key, (String) defaultValue);
    }

    /**
     * A null value is stored as a null string, which removes the key.
     */
    public static void put(Context context, String key, Object value) {
        // Any non-null value is stored as its toString(), so an Integer 5 is read back as "5".
        prefs(context).edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
