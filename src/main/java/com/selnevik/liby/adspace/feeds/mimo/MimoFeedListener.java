/*
 * Turns Mimo SDK callbacks for one news feed ad into MltFeedAdListener calls. Present, click and
 * dismiss map to exposure, clicked and closed. Failures become onError with code 10011. A load
 * wraps the MimoNewsFeedAd in a MimoFeedAd for the caller and then starts its video if it has one.
 * When the listener is the loader's TrackingListener, onError moves the waterfall on.
 */
package com.selnevik.liby.adspace.feeds.mimo;

import com.miui.zeus.mimo.sdk.ad.VideoController;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.feeds.MltFeedAdListener;

public class MimoFeedListener implements MimoAdListener {

	private final MimoNewsFeedAd newsAd;

	private final MltFeedAdListener listener;

	public MimoFeedListener(MimoNewsFeedAd newsAd, MltFeedAdListener listener) {
		this.newsAd = newsAd;
		this.listener = listener;
	}

	@Override
	public void onAdPresent() {
		if (listener != null) {
			listener.onAdExposure();
		}
	}

	@Override
	public void onAdClick() {
		if (listener != null) {
			listener.onAdClicked();
		}
	}

	@Override
	public void onAdDismissed() {
		if (listener != null) {
			listener.onAdClosed();
		}
	}

	@Override
	public void onAdFailed(String error) {
		LogUtils.d("mlttag", "mimo feeds error : " + error);
		if (listener != null) {
			// The SDK's error text is prefixed with "100060:". For example, "timeout" becomes
			// "100060:timeout", sent with code 10011.
			String errorMsg = "100060:" + error;
			listener.onError(10011, errorMsg);
		}
	}

	@Override
	public void onAdLoaded(int i) {
		if (listener != null) {
			// A new MimoFeedAd wrapper is made on each load callback. The loaded int argument is
			// not used.
			listener.onFeedAdLoad(new MimoFeedAd(newsAd));
		}
		//原生自动播放
		VideoController videoController = newsAd.getNewsFeedAd().getVideoController();
		// Playback starts after the listener is notified and runs even when no listener is set.
		if (videoController != null) {
			videoController.start();
		}
	}

	@Override
	public void onStimulateSuccess() {
	}
}
