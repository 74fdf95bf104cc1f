/*
 * A constant switch: isEnabled always returns false, and nothing here reads any other setting.
 */
package com.selnevik.liby.video.feature;

/**
 * Whether the video players run in a process of their own, so that listeners cross it as
 * binders. Off: the players run in the app's own process and take the listeners from
 * RewardVideoManager.
 */
public final class VideoFeatureFlag {

    public static boolean isEnabled() {
        return false;
    }
}
