/*
 * Holds, in one process-wide instance, the app id that every adlib ad request carries; it stays
 * null until init is called.
 */
package com.selnevik.liby.adlib;

import android.content.Context;

/**
 * The self ad library (adv 100030): keeps the app id its ads are asked for under.
 */
public final class AdlibManager {
    private static final AdlibManager INSTANCE = new AdlibManager();
    /**
     * Volatile, so a value set by init on one thread is seen by loads started on another.
     */
    private volatile String appId;

    public static AdlibManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param adCfg   the app id at the ad server
     * @param extra   not used; its one caller passes null
     * @param context the app's context; the ads are asked for over the network alone
     */
    public void init(String adCfg, Object extra, Context context) {
        this.appId = adCfg;
    }

    public String getAppId() {
        return appId;
    }
}
