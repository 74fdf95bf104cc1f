/*
 * Null-safe MltNativeAd view of a SelfSplashAd. getAdView returns null once the splash has removed
 * its container, because removal clears the field it reads.
 */
package com.selnevik.liby.adspace.splash.self;

import android.view.View;

import com.selnevik.liby.adspace.base.MltNativeAd;
import com.selnevik.liby.config.model.AdsData.AdBean;

final class SelfNativeAd implements MltNativeAd {
    private SelfSplashAd splashAd;

    public SelfNativeAd(SelfSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public View getAdView() {
        return splashAd != null ? splashAd.getContainer() : null;
    }

    public AdBean getAdBean() {
        return splashAd != null ? splashAd.getAdBean() : null;
    }

}
