package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the device identifier library's loader. It has no native part to load.
 */
public final class JLibrary {
    public static void InitEntry(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
