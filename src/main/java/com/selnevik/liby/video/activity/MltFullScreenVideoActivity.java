/*
 * Fullscreen ad player built on VideoPlayerActivity; it forwards each event to the fullscreen
 * listener held in RewardVideoManager.
 */
package com.selnevik.liby.video.activity;

import android.os.Bundle;

import com.selnevik.liby.adspace.fullscreen.MltFullscreenVideoListener;
import com.selnevik.liby.video.manager.RewardVideoManager;

/**
 * Fullscreen video player, with a Skip button beside Close.
 */
public class MltFullScreenVideoActivity extends VideoPlayerActivity {

    private MltFullscreenVideoListener listener() {
        // Looked up on every call, so whichever listener was set most recently hears each event,
        // and every use checks for null.
        return RewardVideoManager.getInstance().getFullscreenListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate has built the button row, and index 0 places Skip before
        // Close. A tap reports onSkippedVideo first, then close reports onAdClose.
        addButton("Skip", () -> {
            if (listener() != null) listener().onSkippedVideo();
            close();
        });
    }

    @Override
    protected void onShow() {
        if (listener() != null) listener().onAdShow();
    }

    @Override
    protected void onBarClick() {
        if (listener() != null) listener().onAdVideoBarClick();
    }

    @Override
    protected void onComplete() {
        if (listener() != null) listener().onVideoComplete();
    }

    @Override
    protected void onClose() {
        if (listener() != null) listener().onAdClose();
    }

    @Override
    protected void onPlayError(int code, String message) {
        if (listener() != null) listener().onError(code, message);
    }
}
