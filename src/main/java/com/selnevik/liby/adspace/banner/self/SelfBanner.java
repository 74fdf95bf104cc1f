/*
 * Serves one waterfall bean by running an adlib ad into a container of the asked size.
 * AdlibAdListener turns the ad's events into the caller's events, with the container as the loaded
 * ad's view. There is no destroy override, so nothing is released when the waterfall drops or
 * destroys this source.
 */
package com.selnevik.liby.adspace.banner.self;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selnevik.liby.adlib.ad.BaseAd;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.AdlibAdListener;
import com.selnevik.liby.adspace.base.BaseAdDelegate;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * 自有广告--横幅: an adlib ad in a container of the asked size, which the caller places.
 */
public class SelfBanner extends BaseAdDelegate {
    private final FrameLayout container;
    private final BaseAd ad;

    public SelfBanner(AdBean adBean, AdController controller, Activity activity, SelneVikSize size, SelneVikListener listener) {
        super(adBean, controller, activity);
        container = new FrameLayout(activity);
        container.setLayoutParams(SelneVikSize.toLayoutParams(size));
        // The container is created first because both the ad and its listener keep it; the bean's
        // slot id selects the ad.
        ad = new BaseAd(activity, container, adBean.getSlid(), new AdlibAdListener(listener, container));
    }

    @Override
    protected void load() {
        // Each call starts a new fetch, but the same BaseAd reports at most once.
        ad.load();
    }

    @Override
    public AdSpaceType getAdSpace() {
        return AdSpaceType.BKBANNER;
    }
}
