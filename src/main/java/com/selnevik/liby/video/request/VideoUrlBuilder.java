/*
 * Builds video ad request addresses from AdConfigManager's url prefix, so it depends on init
 * having run.
 */
package com.selnevik.liby.video.request;

import app.url.UrlEncoder;

import com.selnevik.liby.config.AdConfigManager;
import com.selnevik.liby.video.model.VideoAdBean;

/**
 * Addresses of the video ad requests, under the ad server's url prefix.
 */
public final class VideoUrlBuilder {

    public static String buildUrl(int orientation, String slid) {
        return AdConfigManager.getInstance().getUrlPrefix() + "video/" + UrlEncoder.encode(slid)
                + ".json?orientation=" + orientation;
    }

    /**
     * The ad's video address; null when it has none.
     */
    public static String getVideoUrl(VideoAdBean bean) {
        return bean.getVideoUrl();
    }
}
