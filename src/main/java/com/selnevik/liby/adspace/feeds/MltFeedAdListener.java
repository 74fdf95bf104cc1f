/*
 * Events of a feed ad: the loaded ad itself, an error with code and text, and click, exposure and
 * close.
 */
package com.selnevik.liby.adspace.feeds;

/**
 * The caller's listener for feed ads.
 */
public interface MltFeedAdListener {
	void onFeedAdLoad(MltFeedAd ad);

	void onError(int errorCode, String errorMsg);

	void onAdClicked();

	void onAdExposure();

	void onAdClosed();
}
