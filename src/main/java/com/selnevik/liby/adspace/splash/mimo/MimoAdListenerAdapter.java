/*
 * Bridges the mimo SDK's splash callbacks to SelneVikListener. Presentation becomes exposure, and
 * click and dismiss become click and close. A failure becomes error 10011, and a load wraps the
 * owning MimoSplashAd in a MimoNativeAd.
 */
package com.selnevik.liby.adspace.splash.mimo;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.SelneVikListener;

/**
 * Forwards mimo SDK callbacks to SelneVikListener. Every forward is skipped when the listener is
 * null.
 */
public class MimoAdListenerAdapter implements MimoAdListener {
    private final SelneVikListener listener;
    private final MimoSplashAd splashAd;

    public MimoAdListenerAdapter(MimoSplashAd splashAd, SelneVikListener listener) {
        this.listener = listener;
        this.splashAd = splashAd;
    }


    @Override
    public void onAdPresent() {
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailed(String error) {
        LogUtils.d("mlttag", "mimo sp error : " + error);
        if (listener != null) {
            // The message joins the mimo adv code 100060 and a colon to the SDK's own text.
            // Creation and load failures instead use the fixed message 100060:10013.
            listener.onError(10011, "100060:" + error);
        }
    }

    @Override
    public void onAdLoaded(int i) {
        if (listener != null) {
            // The int argument is not used; the native ad reads its view and bean from splashAd
            // when asked.
            listener.onLoaded(new MimoNativeAd(splashAd));
        }
    }

    @Override
    public void onStimulateSuccess() {
        LogUtils.d("mimo","onStimulateSuccess");
    }
}
