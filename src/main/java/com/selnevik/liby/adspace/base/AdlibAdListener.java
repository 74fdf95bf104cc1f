/*
 * Adapts the adlib ad's five events one to one to the caller's listener, each behind a null check.
 */
package com.selnevik.liby.adspace.base;

import android.view.View;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adlib.listener.BannerAdListener;

/**
 * Passes an adlib ad's events (adv 100030) on to the caller's listener; the ad's view is the one
 * given. A failure is reported as 10011. Every forward is skipped when the listener is null.
 */
public class AdlibAdListener implements BannerAdListener {
    private final SelneVikListener listener;
    private final View adView;

    public AdlibAdListener(SelneVikListener listener, View adView) {
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public void onLoaded() {
        if (listener != null) {
            // MltNativeAd has one method, so this lambda serves as the loaded ad and returns the
            // view given at construction.
            listener.onLoaded(() -> adView);
        }
    }

    @Override
    public void onFailed() {
        // Logged whether or not a listener exists; the listener always gets the same code and
        // text.
        LogUtils.d("mlttag", "self ad onFailed");
        if (listener != null) {
            listener.onError(10011, "100030:10011");
        }
    }

    @Override
    public void onExposure() {
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
