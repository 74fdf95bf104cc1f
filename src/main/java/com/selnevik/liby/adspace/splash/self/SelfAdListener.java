/*
 * Turns SplashAd callbacks into SelneVikListener events for the self source. On load it wraps the
 * owning SelfSplashAd in a SelfNativeAd, and once the ad closes it destroys that SelfSplashAd.
 */
package com.selnevik.liby.adspace.splash.self;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adlib.listener.BannerAdListener;
import com.selnevik.liby.adspace.base.SelneVikListener;

/**
 * Adapts the BannerAdListener events of SplashAd to SelneVikListener. Every forward is skipped when
 * the listener is null.
 */
final class SelfAdListener implements BannerAdListener {
    private final SelneVikListener listener;
    private final SelfSplashAd splashAd;
    public SelfAdListener(SelfSplashAd splashAd, SelneVikListener listener) {
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onFailed() {
        LogUtils.d("mlttag", "self sp onAdFailed");

        if (listener != null) {
            // Reports error 10011 with the fixed message 100030:10011, since onFailed carries no
            // detail.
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
    public void onLoaded() {
        if (listener != null) {
            listener.onLoaded(new SelfNativeAd(splashAd));
        }
    }

    @Override
    public void onClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
        // Close is forwarded before destroy, and destroy only posts the container removal to
        // BackgroundRunner. The listener therefore still sees the container during onAdClosed.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

}
