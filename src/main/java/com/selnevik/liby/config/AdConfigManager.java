/*
 * Process-wide singleton that holds the ad server's url prefix and the last loaded config. init
 * records the prefix and the callback, then starts AdsCfgLoader with this object as its callback.
 * onLoaded stores the config before passing it on, so getAdBeans and report work only after init.
 * The volatile fields let threads other than the one that called init see the newest values.
 */
package com.selnevik.liby.config;

import android.content.Context;

import app.url.UrlEncoder;

import com.selnevik.common.utils.HttpUtils;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.config.loader.AdsCfgLoader;
import com.selnevik.liby.config.model.AdsData;
import com.selnevik.liby.config.model.AdsData.AdBean;
import com.selnevik.liby.video.BackgroundRunner;

import java.util.Collections;
import java.util.List;

/**
 * Loads the ad config from the ad server and sends the ad event reports there.
 */
public final class AdConfigManager implements AdsCfgLoader.AdsCfgCallback {
    /**
     * The config's path under the server's url prefix.
     */
    private static final String CONFIG_PATH = "config.json";
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public enum AdSpaceType {
        SPLASH, INTERSTITIAL, FEEDS, BKBANNER, BKCHP, BKKP, REWARD, FULLSCREEN
    }

    /**
     * Read by report and VideoUrlBuilder to build every request address; null until init.
     */
    private volatile String urlPrefix;
    /**
     * Replaced whole on each load and never edited, so a reader needs to copy the reference only
     * once.
     */
    private volatile AdsData adsData;
    private volatile AdsCfgLoader.AdsCfgCallback callback;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the config of appKey from urlPrefix (which ends with '/'); the callback hears the
     * result on the main thread.
     */
    public void init(Context context, String urlPrefix, String appKey, AdsCfgLoader.AdsCfgCallback callback) {
        // Runs first, because later work depends on BackgroundRunner's context and thread.
        BackgroundRunner.init(context);
        this.urlPrefix = urlPrefix;
        this.callback = callback;
        // A second init starts another load, and the callback set last hears the results of both
        // loads.
        new AdsCfgLoader(this).execute(appKey, CONFIG_PATH);
    }

    @Override
    public void onLoaded(AdsData adsData) {
        // Stored before the callback runs, so the callback can already call getAdBeans.
        this.adsData = adsData;
        if (callback != null) {
            callback.onLoaded(adsData);
        }
    }

    @Override
    public void onLoadFailed(String message) {
        LogUtils.e("mlttag", "ads config: " + message);
        if (callback != null) {
            callback.onLoadFailed(message);
        }
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    /**
     * The sid's sources in waterfall order; empty before the config has loaded.
     */
    public List<AdBean> getAdBeans(int sid) {
        // Read once into a local, so a load that finishes midway cannot swap configs between the
        // null check and the call.
        AdsData data = adsData;
        return data == null ? Collections.<AdBean>emptyList() : data.getAdBeans(sid);
    }

    /**
     * Sends one report of an ad event to the ad server, off the main thread.
     */
    public void report(AdSpaceType type, int sid, AdBean bean, int eventType, boolean isStep) {
        final String url = urlPrefix + "report?space=" + type + "&sid=" + sid + "&adv=" + bean.getAdv()
                + "&slid=" + UrlEncoder.encode(bean.getSlid()) + "&event=" + eventType + "&step=" + isStep;
        // Runs on BackgroundRunner's single thread, so reports go out one at a time in call order.
        // A failure is only logged and is never retried or passed back.
        BackgroundRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.get(url);
                } catch (Exception e) {
                    LogUtils.e("mlttag", "report failed: " + e);
                }
            }
        });
    }
}
