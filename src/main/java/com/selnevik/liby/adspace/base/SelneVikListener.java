/*
 * Carries a loaded ad's view, its exposure, click and close, and errors as a code with text.
 */
package com.selnevik.liby.adspace.base;

/**
 * The caller's listener for splash, banner and interstitial ads.
 */
public interface SelneVikListener {
    void onLoaded(MltNativeAd ad);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onError(int errorCode, String errorMsg);
}
