package com.xiaomi.hy.dj;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the game SDK: init checks the app id and key and completes; nothing else runs.
 */
public final class HyDJ {
    private static final HyDJ INSTANCE = new HyDJ();

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appId, String appKey, InitCallback callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFail("app id and app key must not be empty");
            return;
        }
        callback.onInitCompleted();
    }

    public void onTerminate(Context context) {
    }
}
