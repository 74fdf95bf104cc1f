/*
 * Presents a loaded Mimo interstitial as an MltNativeAd, with the host activity's decor view as
 * its view and the wrapped delegate's AdBean as its bean.
 */
package com.selnevik.liby.adspace.interstitial.mimo;

import android.view.View;

import com.selnevik.liby.adspace.base.MltNativeAd;
import com.selnevik.liby.config.model.AdsData.AdBean;

public class InterstitialNativeAd implements MltNativeAd {
    private final InterstitialMimoAd mimoAd;

    public InterstitialNativeAd(InterstitialMimoAd mimoAd) {
        this.mimoAd = mimoAd;
    }

    @Override
    public View getAdView() {
        return mimoAd.getAdRoot();
    }

    public AdBean getAdBean() {
        return mimoAd.getAdBean();
    }
}
