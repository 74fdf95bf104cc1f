/*
 * Plain holder for a video ad's two addresses as VideoAdLoader resolved them; the nested
 * CachedVideoBean carries only the click address on to the player.
 */
package com.selnevik.liby.video.model;

import java.io.Serializable;

/**
 * A video ad as the ad server gives it: the video's address and the click address.
 */
public class VideoAdBean {
    /**
     * Null when the response had no video.
     */
    private final String videoUrl;
    private final String clickUrl;

    public VideoAdBean(String videoUrl, String clickUrl) {
        this.videoUrl = videoUrl;
        this.clickUrl = clickUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * What the player needs of the ad besides the cached file.
     */
    public static class CachedVideoBean implements Serializable {
        /**
         * Serializable with a fixed id, so the bean can travel in the "video_bean" intent extra
         * that VideoPlayerActivity reads back.
         */
        private static final long serialVersionUID = 1L;
        private final String clickUrl;

        public CachedVideoBean(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public String getClickUrl() {
            return clickUrl;
        }
    }
}
