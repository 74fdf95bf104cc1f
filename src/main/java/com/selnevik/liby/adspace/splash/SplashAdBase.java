/*
 * Common base for splash sources, holding the size hint, fetch timeout and event listener that
 * each source passes to its SDK, and reporting the SPLASH ad space.
 */
package com.selnevik.liby.adspace.splash;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.BaseAdDelegate;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

public abstract class SplashAdBase extends BaseAdDelegate {
    protected final SelneVikSize size;
    protected final int fetchDelay;
    protected final SelneVikListener listener;

    public SplashAdBase(AdBean adBean, AdController controller, Activity activity, SelneVikListener listener) {
        // Short form with no size hint and the 5000 ms default timeout.
        this(adBean, controller, activity, null, listener, 5 * 1000);
    }

    public SplashAdBase(AdBean adBean, AdController controller, Activity activity
            , SelneVikSize size, SelneVikListener listener, int fetchDelay) {
        super(adBean, controller, activity);
        this.size = size;
        // A non-positive timeout falls back to 5000 ms: 0 or -1 become 5000, while 3000 stays
        // 3000.
        this.fetchDelay = fetchDelay <= 0 ? 5 * 1000 : fetchDelay;
        this.listener = listener;
    }

    public final int getFetchDelay() {
        return fetchDelay;
    }

    @Override
    public AdSpaceType getAdSpace() {
        return AdSpaceType.SPLASH;
    }
}
