package com.xiaomi.ad.common;

import android.content.Context;

/**
 * Stand-in for the ad SDK's tracker interface.
 */
public interface ITracker {
    void trackMessage(Context context, String tag, String message);

    void trackException(Context context, String tag, String message, Throwable throwable);
}
