/*
 * A loaded fullscreen video, shown when the caller asks.
 */
package com.selnevik.liby.adspace.fullscreen;

/**
 * A loaded fullscreen video.
 */
public interface MltFullscreenVideo {
    void showFullscreenVideo();
}
