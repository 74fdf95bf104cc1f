package com.selnevik.liby.adspace.splash.mimo;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.adspace.splash.SplashAdBase;
import com.selnevik.liby.config.model.AdsData.AdBean;
import com.selnevik.liby.video.BackgroundRunner;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * mimo sdk 开屏广源
 */
public class MimoSplashAd extends SplashAdBase {
    /**
     * Null if creation threw or after recycleAdWorker ran.
     */
    private IAdWorker adWorker;
    private final ViewGroup container;

    /**
     * @param adBean     广告对应数据
     * @param controller 广告控制器
     * @param activity   上下文
     * @param container  广告渲染容器
     * @param listener   广告事件回调
     */
    public MimoSplashAd(AdBean adBean, AdController controller, Activity activity, ViewGroup container, SelneVikListener listener) {
        this(adBean, controller, activity, container, null, listener, 5 * 1000);

    }


    /**
     * @param adBean     广告对应数据
     * @param controller 广告控制器
     * @param activity   上下文
     * @param container  广告渲染容器
     * @param size       期望的广告大小, 并不是所有广告源都支持期望大小
     * @param listener   广告事件回调
     * @param fetchDelay 广告拉取超时时间
     */
    public MimoSplashAd(AdBean adBean, AdController controller, Activity activity
            , ViewGroup container, SelneVikSize size, SelneVikListener listener, int fetchDelay) {
        super(adBean, controller, activity, size, listener, fetchDelay);
        this.container = container;
        // A creation failure is reported through the listener, not thrown. adWorker stays null, so
        // a later load reports 10013 again.
        try {
            adWorker = AdWorkerFactory.getAdWorker(activity, container, new MimoAdListenerAdapter(this, listener), AdType.AD_SPLASH);
        } catch (Exception error) {
            reportError(error);
        }
    }


    public ViewGroup getAdRoot() {
        return container;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adWorker == null) return;
        // Recycling runs on BackgroundRunner, so adWorker is still set until that task runs.
        BackgroundRunner.post(this::recycleAdWorker);
    }


    private void recycleAdWorker() {
        try {
            adWorker.recycle();
        } catch (Exception ignored) {
        } finally {
            // Cleared even when recycle throws, so it is never recycled twice.
            adWorker = null;
        }
    }

    @Override
    protected void load() {
        // Without a worker, an error is reported instead of loading.
        if (adWorker == null) {
            reportError(new IllegalAccessException("adWorker is null"));
            return;
        }
        // Posted, so the activity may finish before this runs. loadAndShow checks for that.
        BackgroundRunner.post(this::loadAndShow);
    }

    private void loadAndShow() {
        // A finished or destroyed activity ends the request silently, with no error and no load.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        try {
            // The slot id comes from adBean.getSlid().
            adWorker.loadAndShow(adBean.getSlid());
        } catch (Exception error) {
            reportError(error);
        }
    }

    /**
     * Every error here uses code 10013 and the fixed text "100060:10013". The exception message is
     * only logged, and nothing is logged when the listener is null.
     */
    private void reportError(Exception error) {
        if (listener != null) {
            LogUtils.d("mlttag","mimo splash error : "+error.getMessage());
            listener.onError(10013, "100060:10013");
        }
    }
}
