package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

/**
 * Stand-in for the ad SDK's entry point. There is no ad network to join: init keeps the app's
 * context and reports success.
 */
public final class MimoSdk {
    private static volatile Context appContext;

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        appContext = context.getApplicationContext();
        listener.onSdkInitSuccess();
    }

    /** The context init was given; null before init. */
    public static Context getContext() {
        return appContext;
    }
}
