/*
 * Self-served splash source. The constructor builds a SplashAd bound to the container and applies
 * the size hint, and load starts that ad. destroy detaches and empties the container later on
 * BackgroundRunner, and SelfAdListener calls destroy when the ad closes.
 */
package com.selnevik.liby.adspace.splash.self;

import android.app.Activity;
import android.view.ViewGroup;

import com.selnevik.liby.adlib.ad.BaseAd;
import com.selnevik.liby.adlib.ad.SplashAd;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.adspace.splash.SplashAdBase;
import com.selnevik.liby.config.model.AdsData.AdBean;
import com.selnevik.liby.video.BackgroundRunner;

/**
 * 自有广告--开屏
 */
public class SelfSplashAd extends SplashAdBase {
    private BaseAd ad;
    private ViewGroup container;

    public SelfSplashAd(AdBean adBean, AdController controller, Activity activity
            , SelneVikSize size, ViewGroup container, SelneVikListener listener, int fetchDelay) {
        super(adBean, controller, activity, size, listener, fetchDelay);
        this.container = container;
        // The ad is built here and load only calls the ad's load. The timeout passed is the
        // constructor argument, not the clamped field.
        ad = new SplashAd(activity, container, adBean.getSlid(), fetchDelay, new SelfAdListener(this, listener));
        // The size hint is applied only when both sides are positive, and it replaces the
        // container's layout params. A zero or negative side leaves the params as they are.
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            container.setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
        }
    }

    @Override
    protected void load() {
        ad.load();
    }

    @Override
    public void destroy() {
        super.destroy();
        // A null container means removal has already run, so there is nothing to detach.
        if (container == null) {
            return;
        }
        BackgroundRunner.post(this::removeContainer);
    }

    private void removeContainer() {
        if (container != null) {

            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }

            container.removeAllViews();
        }
        // Clearing the field makes getContainer, and so SelfNativeAd.getAdView, return null
        // afterwards.
        container = null;
    }


    final ViewGroup getContainer() {
        return container;
    }

}
