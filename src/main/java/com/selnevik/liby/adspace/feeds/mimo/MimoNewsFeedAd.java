/*
 * Feed delegate that loads a Mimo SDK NewsFeedAd for the entry's slot id and frees it on destroy.
 * The constructor makes the SDK object with a MimoFeedListener, and load then asks it to fetch.
 * Any failure in making or loading the ad is turned into onError with code 10013. In the loader,
 * that listener's onError moves the waterfall on. destroy hands the recycle to a background
 * runner, which clears the SDK reference.
 */
package com.selnevik.liby.adspace.feeds.mimo;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.feeds.FeedAdBase;
import com.selnevik.liby.adspace.feeds.MltFeedAdListener;
import com.selnevik.liby.config.model.AdsData;
import com.selnevik.liby.video.BackgroundRunner;

public class MimoNewsFeedAd extends FeedAdBase {

	private NewsFeedAd newsFeedAd;

	public MimoNewsFeedAd(AdsData.AdBean adBean, AdController loader, Activity activity, MltFeedAdListener listener) {
		super(adBean, loader, activity, listener);
		try {
			// If construction throws, newsFeedAd stays null and the error is reported right away.
			// A later load then reports again.
			newsFeedAd = new NewsFeedAd(new MimoFeedListener(this, listener));
		} catch (Exception e) {
			reportError(e);
		}
	}

	@Override
	protected void load() {
		if (newsFeedAd == null) {
			reportError(new IllegalAccessException("adWorker is null"));
		} else {
			try {
				newsFeedAd.load(adBean.getSlid());
			} catch (Exception e) {
				reportError(e);
			}
		}
	}

	@Override
	public void destroy() {
		// The base teardown runs first, even when there is no SDK object to recycle.
		super.destroy();
		if (this.newsFeedAd == null) {
			return;
		}
		// Recycling runs off the caller's thread, so newsFeedAd stays non-null until the posted
		// task has run.
		BackgroundRunner.post(this::recycleAd);
	}

	private void recycleAd() {
		try {
			newsFeedAd.recycle();
		} catch (Exception ignored) {
		} finally {
			// Cleared in finally, so the reference is dropped even if recycle throws. After that,
			// getNewsFeedAd returns null.
			newsFeedAd = null;
		}
	}

	public NewsFeedAd getNewsFeedAd() {
		return newsFeedAd;
	}

	/**
	 * Every failure maps to the same code, 10013, and the same text, "100060:10013". The exception
	 * message is only logged, and nothing happens at all when the listener is null.
	 */
	private void reportError(Exception e) {
		if (listener != null) {
			LogUtils.d("mlttag", "mimo feed error : " + e.getMessage());
			String error = "100060:10013";
			listener.onError(10013, error);
		}
	}
}
