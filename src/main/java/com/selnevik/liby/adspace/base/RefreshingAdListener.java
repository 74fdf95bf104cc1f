/*
 * Each event is reported through AdEventReporter with the waterfall, space and bean, and then
 * passed on. The report happens even when the caller's listener is null. A source's error never
 * reaches the caller directly: it goes to AdEventReporter.onError with the waterfall, and the
 * waterfall's final error arrives through onOriginalError.
 */
package com.selnevik.liby.adspace.base;

import com.selnevik.liby.adspace.countdown.AdEventReporter;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * Sits between one source and the caller: reports each event (3 loaded, 4 exposure, 5 click,
 * 17 closed) before passing it on. A source's error moves the waterfall on; the caller hears an
 * error only when the waterfall has run out.
 */
public class RefreshingAdListener implements AdEventListener, SelneVikListener {
    private final AdSpaceType adSpace;
    private final AdWaterfall<?> loader;
    private final AdBean adBean;
    private final SelneVikListener listener;
    /**
     * True only until the first exposure is reported, so only that report carries the flag.
     */
    private boolean firstExposure = true;

    public RefreshingAdListener(AdSpaceType adSpace, AdWaterfall<?> loader, AdBean adBean, SelneVikListener listener) {
        this.adSpace = adSpace;
        this.loader = loader;
        this.adBean = adBean;
        this.listener = listener;
    }

    @Override
    public void onOriginalError(int adv, String errorMsg) {
        // The caller's error code is the adv the waterfall passes, such as 100060, not a source's
        // own error code.
        if (listener != null) {
            listener.onError(adv, errorMsg);
        }
    }

    @Override
    public void onLoaded(MltNativeAd ad) {
        AdEventReporter.report(loader, adSpace, adBean, 3, false);
        if (listener != null) {
            listener.onLoaded(ad);
        }
    }

    @Override
    public void onAdExposure() {
        AdEventReporter.report(loader, adSpace, adBean, 4, firstExposure);
        // Cleared after the report, so the second and later exposures carry false.
        firstExposure = false;
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onAdClicked() {
        AdEventReporter.report(loader, adSpace, adBean, 5, false);
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        AdEventReporter.report(loader, adSpace, adBean, 17, false);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        AdEventReporter.onError(loader, errorCode, errorMsg);
    }
}
