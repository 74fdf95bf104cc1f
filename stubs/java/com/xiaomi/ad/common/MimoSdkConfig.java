package com.xiaomi.ad.common;

/**
 * Stand-in for the ad SDK's build settings: it runs as an SDK whose code comes from a plug-in.
 */
public final class MimoSdkConfig {
    public static final boolean IS_SDK = true;

    /** What the plug-in manager is asked to load. */
    public static String getPlugUpdateInfo() {
        return "mimo-plugin";
    }
}
