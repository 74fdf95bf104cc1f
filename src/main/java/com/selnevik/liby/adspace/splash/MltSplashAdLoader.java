/*
 * Waterfall loader for the splash slot that keeps the render container, an optional size hint and
 * the fetch timeout. Each time the waterfall asks for a delegate, it turns an AdBean into the
 * matching splash source and wires a RefreshingAdListener between that source and the caller's
 * listener. An unknown adv code yields no delegate.
 */
package com.selnevik.liby.adspace.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.adspace.base.AdWaterfall;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.adspace.base.RefreshingAdListener;
import com.selnevik.liby.adspace.splash.mimo.MimoSplashAd;
import com.selnevik.liby.adspace.splash.self.SelfSplashAd;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * 开屏
 */
public final class MltSplashAdLoader extends AdWaterfall<SelneVikListener> {
    private final int fetchDelay;
    private final SelneVikSize size;
    private ViewGroup container;

    /**
     * @param sid       广告位id
     * @param activity  上下文
     * @param container 广告渲染容器
     * @param listener  广告事件回调
     */
    public MltSplashAdLoader(int sid, Activity activity, ViewGroup container, SelneVikListener listener) {
        // Defaults to no size hint and a 5000 ms fetch timeout.
        this(sid, activity, null, container, listener, 5 * 1000);
    }

    /**
     * @param sid        广告位id
     * @param activity   上下文
     * @param container  广告渲染容器
     * @param listener   广告事件回调
     * @param fetchDelay 广告拉取超时时间
     */
    public MltSplashAdLoader(int sid, Activity activity, ViewGroup container, SelneVikListener listener, int fetchDelay) {
        this(sid, activity, null, container, listener, fetchDelay);
    }

    /**
     * @param sid        广告位id
     * @param activity   上下文
     * @param size       期望的广告大小, 并不是所有广告源都支持期望大小
     * @param container  广告渲染容器
     * @param listener   广告事件回调
     * @param fetchDelay 广告拉取超时时间
     */
    public MltSplashAdLoader(int sid, Activity activity, SelneVikSize size, ViewGroup container, SelneVikListener listener, int fetchDelay) {
        super(sid, activity, listener);
        this.container = container;
        // fetchDelay is stored unchanged; only SplashAdBase replaces zero or less with 5000.
        // getFetchDelay can therefore differ from the timeout a delegate actually uses.
        this.size = size;
        this.fetchDelay = fetchDelay;
    }

    /**
     * 获取广告拉取超时时间
     *
     * @return The fetch delay
     */
    public final int getFetchDelay() {
        return fetchDelay;
    }

    @Override
    protected AdSpaceType getAdSpaceType() {
        return AdSpaceType.SPLASH;
    }

    @Override
    protected AdDelegate createDelegate(final AdBean adBean) {
        if (adBean == null) return null;

        RefreshingAdListener adListener = new RefreshingAdListener(getAdSpaceType(), this
                , adBean, getCallback());
        // The listener is registered before the adv switch, so it is registered even when the code
        // matches no source and null is returned.
        registerListener(adListener);
        SplashAdBase delegate = null;

        switch (adBean.getAdv()) {
            // 100030 selects the SelfSplashAd source and 100060 the Mimo one. The two constructors
            // take size and container in opposite order.
            case 100030:
                delegate = new SelfSplashAd(adBean, this, activity
                        , size, container, adListener, fetchDelay);
                break;
            case 100060:
                delegate = new MimoSplashAd(adBean, this
                        , activity, container, size, adListener, fetchDelay);
                break;
            default:
                break;
        }
        return delegate;
    }
}
