/*
 * Base for interstitial ad delegates: it keeps the SelneVikListener that subclasses report to and
 * fixes the ad space as INTERSTITIAL, declared final so no subclass can change it.
 */
package com.selnevik.liby.adspace.interstitial;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.BaseAdDelegate;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

public abstract class InterstitialAdBase extends BaseAdDelegate {
    /**
     * Subclasses receive this listener at construction and null-check it before reporting.
     */
    protected final SelneVikListener listener;

    public InterstitialAdBase(AdBean ad, AdController controller, Activity activity, SelneVikListener listener) {
        super(ad, controller, activity);
        this.listener = listener;
    }

    @Override
    public final AdSpaceType getAdSpace() {
        return AdSpaceType.INTERSTITIAL;
    }
}
