package com.miui.zeus.mimo.sdk.ad;

/**
 * Stand-in for the ad SDK's feed video control.
 */
public interface VideoController {
    void start();

    void pause();
}
