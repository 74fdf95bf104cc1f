/*
 * Exposes a loaded Mimo news feed ad to callers as an MltFeedAd. It reads the SDK ad object
 * through MimoNewsFeedAd on each call and drives its video controller for start and stop.
 */
package com.selnevik.liby.adspace.feeds.mimo;

import android.view.View;

import com.selnevik.liby.adspace.feeds.MltFeedAd;
import com.selnevik.liby.config.model.AdsData;

public class MimoFeedAd implements MltFeedAd {

	private final MimoNewsFeedAd newsAd;

	public MimoFeedAd(MimoNewsFeedAd newsAd) {
		this.newsAd = newsAd;
	}

	@Override
	public View getAdView() {
		// The view is taken fresh from the SDK on each call, with no view to reuse and position 0.
		return newsAd.getNewsFeedAd().updateAdView(null, 0);
	}

	public AdsData.AdBean getAdBean() {
		return newsAd.getAdBean();
	}

	@Override
	public void onStart() {
		// Ads without video have no controller, so start and stop do nothing for them.
		if (newsAd.getNewsFeedAd().getVideoController() != null) {
			newsAd.getNewsFeedAd().getVideoController().start();
		}
	}

	@Override
	public void onStop() {
		if (newsAd.getNewsFeedAd().getVideoController() != null) {
			newsAd.getNewsFeedAd().getVideoController().pause();
		}
	}

	@Override
	public int getInteractionType() {
		// Always -1, whatever the ad is.
		return -1;
	}

}
