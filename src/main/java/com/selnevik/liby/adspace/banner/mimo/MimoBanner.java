/*
 * Wraps the SDK's banner worker as one waterfall source. The worker draws into a container made
 * here, and its callbacks are translated into the caller's listener events. The worker is created
 * in the constructor, started by load and recycled by destroy. The container itself is what the
 * caller gets on load.
 */
package com.selnevik.liby.adspace.banner.mimo;

import android.app.Activity;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.BaseAdDelegate;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * mimo sdk 横幅: the SDK's banner in a container of the asked size, which the caller places. As
 * in the other mimo sources, SDK failures report 10011 and worker errors 10013.
 */
public class MimoBanner extends BaseAdDelegate implements MimoAdListener {
    private final FrameLayout container;
    private final SelneVikListener listener;
    private IAdWorker adWorker;

    public MimoBanner(AdBean adBean, AdController controller, Activity activity, SelneVikSize size, SelneVikListener listener) {
        super(adBean, controller, activity);
        this.listener = listener;
        container = new FrameLayout(activity);
        // The layout params come from the asked size, or full width and content height when size
        // is null.
        container.setLayoutParams(SelneVikSize.toLayoutParams(size));
        try {
            adWorker = AdWorkerFactory.getAdWorker(activity, container, this, AdType.AD_BANNER);
        } catch (Exception e) {
            // When creation fails, adWorker stays null, so a later load reports 10013 a second
            // time.
            reportError(e);
        }
    }

    @Override
    protected void load() {
        if (adWorker == null) {
            reportError(new IllegalAccessException("adWorker is null"));
            return;
        }
        try {
            // The bean's slot id picks the ad, and loading and showing happen in one call.
            adWorker.loadAndShow(adBean.getSlid());
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulling the worker after recycling it makes a second destroy a no-op.
        if (adWorker != null) {
            adWorker.recycle();
            adWorker = null;
        }
    }

    @Override
    public AdSpaceType getAdSpace() {
        return AdSpaceType.BKBANNER;
    }

    private void reportError(Exception e) {
        if (listener != null) {
            // Nothing is logged or reported when the listener is null. The exception's message
            // reaches only the log; the listener always gets the fixed text.
            LogUtils.d("mlttag", "mimo banner error : " + e.getMessage());
            listener.onError(10013, "100060:10013");
        }
    }

    @Override
    public void onAdPresent() {
        if (listener != null) listener.onAdExposure();
    }

    @Override
    public void onAdClick() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdFailed(String error) {
        LogUtils.d("mlttag", "mimo banner error : " + error);
        // The SDK's error text is kept after the prefix, so "timeout" becomes "100060:timeout".
        if (listener != null) listener.onError(10011, "100060:" + error);
    }

    @Override
    public void onAdLoaded(int count) {
        // The count is not used; the ad handed over is always the container.
        if (listener != null) listener.onLoaded(() -> container);
    }

    @Override
    public void onStimulateSuccess() {
    }
}
