/*
 * Exposes a loaded mimo splash as an MltNativeAd by reading the container and AdBean from its
 * MimoSplashAd on each call, so splashAd must be non-null.
 */
package com.selnevik.liby.adspace.splash.mimo;

import android.view.View;

import com.selnevik.liby.adspace.base.MltNativeAd;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * mimo sdk 开屏广告
 */
public class MimoNativeAd implements MltNativeAd {
    private final MimoSplashAd splashAd;

    public MimoNativeAd(MimoSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public View getAdView() {
        return splashAd.getAdRoot();
    }

    public AdBean getAdBean() {
        return splashAd.getAdBean();
    }
}
