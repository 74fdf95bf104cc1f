/*
 * Adds a fetch deadline and a display time to the adlib ad. load arms a timeout that calls fail
 * after fetchDelay ms. onShown disarms it and starts a 5000 ms countdown that reports the ad as
 * closed. Because BaseAd reports only its first outcome, a fetch that finishes after the timeout
 * shows nothing.
 */
package com.selnevik.liby.adlib.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.selnevik.liby.adlib.listener.BannerAdListener;
import com.selnevik.liby.adspace.countdown.CountdownTimer;
import com.selnevik.liby.video.BackgroundRunner;

/**
 * A splash ad: fails when nothing showed within fetchDelay ms, and closes after a countdown once
 * shown.
 */
public class SplashAd extends BaseAd {
    /**
     * How long a shown splash ad stays, in ms.
     */
    private static final int SHOW_TIME = 5 * 1000;
    private final int fetchDelay;
    /**
     * Kept in a field so that removeCallbacks gets the very instance that was posted.
     */
    private final Runnable timeout = this::fail;

    public SplashAd(Activity activity, ViewGroup container, String slid, int fetchDelay, BannerAdListener listener) {
        super(activity, container, slid, listener);
        this.fetchDelay = fetchDelay;
    }

    @Override
    public void load() {
        // Armed before the fetch starts: with fetchDelay 3000 the ad fails 3 s after load unless
        // it has shown by then.
        BackgroundRunner.postDelayed(timeout, fetchDelay);
        super.load();
    }

    @Override
    protected void onShown() {
        BackgroundRunner.removeCallbacks(timeout);
        // The ticks are ignored; only the end of the countdown matters.
        new CountdownTimer(activity, SHOW_TIME).setCallback(new CountdownTimer.TickCallback() {
            @Override
            public void onTick(long tick) {
            }

            @Override
            public void onFinish() {
                listener.onClosed();
            }
        }).start();
    }
}
