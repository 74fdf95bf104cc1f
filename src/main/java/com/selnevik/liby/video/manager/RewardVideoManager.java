/*
 * Process-wide singleton with one fullscreen listener slot and one reward listener slot; loaders
 * write them, and the player activities read them back whenever they report an event.
 */
package com.selnevik.liby.video.manager;

import com.selnevik.liby.adspace.fullscreen.MltFullscreenVideoListener;
import com.selnevik.liby.adspace.reward.MltRewardVideoAdListener;

/**
 * Hands the callers' listeners to the video players, which run in the app's own process.
 */
public final class RewardVideoManager {
    private static final RewardVideoManager INSTANCE = new RewardVideoManager();
    /**
     * volatile because the thread that writes a listener and the activity that reads it may
     * differ.
     */
    private volatile MltFullscreenVideoListener fullscreenListener;
    private volatile MltRewardVideoAdListener rewardListener;

    public static RewardVideoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The listener of the fullscreen video loaded last.
     */
    public void setListener(MltFullscreenVideoListener listener) {
        fullscreenListener = listener;
    }

    /**
     * Adds the listener of a reward video that has loaded; the player reports to the one added
     * last.
     */
    public void addListener(MltRewardVideoAdListener listener) {
        // Replaces any earlier listener instead of keeping several, so with two reward videos
        // loaded only the later one's listener hears events.
        rewardListener = listener;
    }

    public MltFullscreenVideoListener getFullscreenListener() {
        return fullscreenListener;
    }

    public MltRewardVideoAdListener getRewardListener() {
        return rewardListener;
    }
}
