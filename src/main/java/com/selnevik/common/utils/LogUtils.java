/*
 * Forwards debug and error messages unchanged to android.util.Log, with the tag the caller gives.
 */
package com.selnevik.common.utils;

import android.util.Log;

public final class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
