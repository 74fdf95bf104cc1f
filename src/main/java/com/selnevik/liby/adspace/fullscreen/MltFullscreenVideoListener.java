/*
 * Events of a fullscreen video, from load and caching through show, bar click, close, completion
 * and skip, plus errors as a code with a message.
 */
package com.selnevik.liby.adspace.fullscreen;

/**
 * The caller's listener for fullscreen videos.
 */
public interface MltFullscreenVideoListener {
    void onFullScreenVideoAdLoad(MltFullscreenVideo video);

    void onVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();

    void onError(int code, String message);
}
