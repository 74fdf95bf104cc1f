/*
 * Events one adlib ad reports to its owner: loaded, failed, exposed, clicked and closed.
 */
package com.selnevik.liby.adlib.listener;

/**
 * Events of one adlib ad.
 */
public interface BannerAdListener {
    void onLoaded();

    void onFailed();

    void onExposure();

    void onClicked();

    void onClosed();
}
