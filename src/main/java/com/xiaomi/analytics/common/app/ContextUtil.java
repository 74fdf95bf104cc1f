/*
 * Context helper: getAppContext prefers the application context and falls back to the context it
 * was given.
 */
package com.xiaomi.analytics.common.app;

import android.content.Context;

public final class ContextUtil {

    /**
     * The application context of the given context, or the context itself when it has none.
     */
    public static Context getAppContext(Context context) {
        Context appContext = context.getApplicationContext();
        // The fallback covers contexts whose getApplicationContext returns null.
        return appContext != null ? appContext : context;
    }
}
