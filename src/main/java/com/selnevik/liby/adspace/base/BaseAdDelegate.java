/*
 * Holds the bean and activity every source needs and turns the public loadAd into the subclass's
 * load. Each source therefore implements only load, its space and, if it holds resources, destroy.
 */
package com.selnevik.liby.adspace.base;

import android.app.Activity;

import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * Common part of the ad sources: the bean it serves and the host activity.
 */
public abstract class BaseAdDelegate implements AdDelegate {
    protected final AdBean adBean;
    protected final Activity activity;
    /**
     * The name of the runtime class, so a SelfBanner gets the tag "SelfBanner".
     */
    protected final String logTag;

    public BaseAdDelegate(AdBean adBean, AdController controller, Activity activity) {
        this.adBean = adBean;
        this.activity = activity;
        this.logTag = getClass().getSimpleName();
    }

    public AdBean getAdBean() {
        return adBean;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void loadAd() {
        // No state is checked, so each call starts the source's load again.
        load();
    }

    /**
     * Sources that hold resources release them here and call through.
     */
    @Override
    public void destroy() {
    }

    protected abstract void load();
}
