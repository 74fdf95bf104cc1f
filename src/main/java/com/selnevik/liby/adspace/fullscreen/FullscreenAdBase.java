/*
 * Gives every fullscreen video source the caller's listener, the display option and the FULLSCREEN
 * space, on top of the bean and activity. Subclasses read the listener directly and must check it
 * for null.
 */
package com.selnevik.liby.adspace.fullscreen;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.BaseAdDelegate;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * Base for fullscreen video sources: the caller's listener, which may be null, and the option.
 */
public abstract class FullscreenAdBase extends BaseAdDelegate {
    protected final MltFullscreenVideoListener listener;
    protected final MltFullscreenOption fullscreenOption;

    public FullscreenAdBase(AdBean adBean, AdController controller, Activity activity,
            MltFullscreenVideoListener listener, MltFullscreenOption fullscreenOption) {
        super(adBean, controller, activity);
        this.listener = listener;
        this.fullscreenOption = fullscreenOption;
    }

    public MltFullscreenOption getFullscreenOption() {
        return fullscreenOption;
    }

    @Override
    public AdSpaceType getAdSpace() {
        return AdSpaceType.FULLSCREEN;
    }
}
