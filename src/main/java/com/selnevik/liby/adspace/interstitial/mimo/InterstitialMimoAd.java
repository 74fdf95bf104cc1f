/*
 * Interstitial delegate backed by a Mimo SDK IAdWorker attached to the host activity's decor view.
 * The constructor creates the worker with an InterstitialMimoListener that forwards SDK events.
 * load requests the ad's slid, and destroy recycles the worker through BackgroundRunner.post.
 * Failures inside this class are reported as code 10013 with the fixed message "100060:10013".
 */
package com.selnevik.liby.adspace.interstitial.mimo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.interstitial.InterstitialAdBase;
import com.selnevik.liby.config.model.AdsData.AdBean;
import com.selnevik.liby.video.BackgroundRunner;
import com.xiaomi.ad.common.pojo.AdType;

public class InterstitialMimoAd extends InterstitialAdBase {
    private IAdWorker adWorker;

    public InterstitialMimoAd(AdBean ad, AdController controller, Activity activity, SelneVikListener listener) {
        super(ad, controller, activity, listener);
        try {
            // The decor view is the container the SDK worker is given for the interstitial.
            final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            adWorker = AdWorkerFactory.getAdWorker(
                activity, root,
                new InterstitialMimoListener(this, listener),
                AdType.AD_INTERSTITIAL
            );
        } catch (Exception e) {
            // If creation throws, adWorker stays null, and the later load reports the error a
            // second time.
            reportError(e);
        }
    }

    @Override
    protected void load() {
        // A local copy keeps the null check and the load call on the same worker, even if a posted
        // recycle clears the field in between.
        IAdWorker worker = adWorker;
        if (worker == null) {
            reportError(new IllegalAccessException("adWorker is null"));
            return;
        }
        try {
            worker.load(adBean.getSlid());
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adWorker == null) return;
        // Recycling is posted instead of run inline; recycleWorker clears the field in finally, so
        // it is null afterwards even if recycle throws.
        BackgroundRunner.post(this::recycleWorker);
    }

    private void recycleWorker() {
        try {
            adWorker.recycle();
        } catch (Exception ignored) {

        } finally {
            adWorker = null;
        }
    }

    /**
     * InterstitialNativeAd hands this view out as the ad view.
     */
    public View getAdRoot() {
        return activity.getWindow().getDecorView();
    }

    public IAdWorker getAdWorker() {
        return adWorker;
    }

    private void reportError(Exception e) {
        if (listener != null) {
            // The exception's message is only logged, the listener always gets the fixed code and
            // text, and nothing is reported when the listener is null.
            LogUtils.d("mlttag", "mimo interstitial error : " + e.getMessage());
            listener.onError(
                10013,
                "100060:10013"
            );
        }
    }
}
