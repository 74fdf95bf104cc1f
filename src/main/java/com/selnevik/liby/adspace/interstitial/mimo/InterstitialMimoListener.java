/*
 * Translates Mimo SDK callbacks into SelneVikListener calls: present becomes exposure, click
 * becomes clicked, and dismissed becomes closed. A failure becomes code 10011 with the SDK error
 * text prefixed by "100060:". A loaded ad is reported and then shown at once through the wrapped
 * ad's worker.
 */
package com.selnevik.liby.adspace.interstitial.mimo;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.SelneVikListener;

public class InterstitialMimoListener implements MimoAdListener {
    private final InterstitialMimoAd mimoAd;
    private final SelneVikListener listener;

    public InterstitialMimoListener(InterstitialMimoAd mimoAd, SelneVikListener listener) {
        this.mimoAd = mimoAd;
        this.listener = listener;
    }

    @Override
    public void onAdPresent() {
        if (listener != null) listener.onAdExposure();
    }

    @Override
    public void onAdClick() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdFailed(String error) {
        LogUtils.d("mlttag", "mimo ins error : " + error);
        if (listener != null) listener.onError(10011, "100060:" + error);
    }

    @Override
    public void onAdLoaded(int i) {
        // The listener hears about the load before show runs; an exception from show is only
        // printed, so the caller is not told.
        if (listener != null) listener.onLoaded(new InterstitialNativeAd(mimoAd));
        try {
            mimoAd.getAdWorker().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This SDK callback has no counterpart here and is ignored.
     */
    @Override
    public void onStimulateSuccess() {

    }
}
