/*
 * Builds feed ad delegates for a waterfall and tracks their events. For every non-null entry,
 * createDelegate wraps the caller's listener in a TrackingListener, registers it and hands it to
 * FeedAdImpl or MimoNewsFeedAd by adv code. The delegate then calls the TrackingListener. It
 * reports load, exposure, click and close through AdEventReporter and forwards each one to the
 * caller. Errors take a split path: onError moves the waterfall on, and onOriginalError tells the
 * caller.
 */
package com.selnevik.liby.adspace.feeds;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdEventListener;
import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.adspace.base.AdWaterfall;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.adspace.base.MltVideoOption;
import com.selnevik.liby.adspace.countdown.AdEventReporter;
import com.selnevik.liby.adspace.feeds.mimo.MimoNewsFeedAd;
import com.selnevik.liby.adspace.feeds.self.FeedAdImpl;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

public class MltFeedAdLoader extends AdWaterfall<MltFeedAdListener> {
	
	private final SelneVikSize size;
	
	private final MltVideoOption videoOption;

	public MltFeedAdLoader(int sid, Activity activity, MltFeedAdListener listener) {
		// This is the only public constructor, so size and video option are always null when built
		// from outside.
		this(sid, activity, listener, null);
	}

	private MltFeedAdLoader(int sid, Activity activity, MltFeedAdListener listener, SelneVikSize size) {
		this(sid, activity, listener, size, null);
	}
	
	private MltFeedAdLoader(int sid, Activity activity, MltFeedAdListener listener, SelneVikSize size, MltVideoOption video) {
		super(sid, activity, listener);
		this.size = size;
		this.videoOption = video;
	}

	@Override
	protected AdSpaceType getAdSpaceType() {
		return AdSpaceType.FEEDS;
	}

	@Override
	protected AdDelegate createDelegate(AdBean bean) {
		if (bean == null) {
			return null;
		}
		// A new TrackingListener is made per entry, so exposure tracking starts over for each
		// delegate.
		TrackingListener listener = new TrackingListener(this, bean, getCallback());
		registerListener(listener);
		AdDelegate delegate = null;
		switch (bean.getAdv()) {
			case 100010:
			case 100020:
			case 100030:
				delegate = new FeedAdImpl(bean, this, activity, listener, size);
				break;
			// Feeds map 100040 and 100060 to the Mimo delegate, unlike the bk loaders, which use
			// 100050 and 100060.
			case 100040:
			case 100060:
				delegate = new MimoNewsFeedAd(bean, this, activity, listener);
				break;
			default:
				break;
		}
		return delegate;
	}
	
	// Reported event codes: 3 loaded, 4 exposure, 5 click, 17 closed
	private static final class TrackingListener implements AdEventListener, MltFeedAdListener {
		private final AdSpaceType adSpace;
		private final AdBean adBean;
		private final MltFeedAdLoader loader;
		private final MltFeedAdListener listener;
		/**
		 * True until the first exposure has been reported, then false for the rest of this
		 * listener's life.
		 */
		private boolean firstExposure = true;

		/**
		 * callback is the caller's listener and may be null.
		 */
		public TrackingListener(MltFeedAdLoader loader, AdBean adBean, MltFeedAdListener callback) {
			this.loader = loader;
			this.listener = callback;
			// The ad space is read once here, so every report from this listener carries FEEDS.
			this.adSpace = loader.getAdSpaceType();
			this.adBean = adBean;
		}

		@Override
		public void onOriginalError(int adv, String errorMsg) {
			if (listener != null) {
				listener.onError(adv, errorMsg);
			}
		}

		@Override
		public void onFeedAdLoad(MltFeedAd ad) {
			// The report is sent before the caller is notified, so it goes out even when the
			// caller's listener is null.
			AdEventReporter.report(loader, adSpace, adBean, 3, false);
			if (listener != null) {
				listener.onFeedAdLoad(ad);
			}
		}

		@Override
		public void onError(int errorCode, String errorMsg) {
			// Moves the waterfall on; the caller's listener learns of failures through
			// onOriginalError.
			AdEventReporter.onError(loader, errorCode, errorMsg);
		}

		@Override
		public void onAdClicked() {
			AdEventReporter.report(loader, adSpace, adBean, 5, false);
			if (listener != null) {
				listener.onAdClicked();
			}
		}

		@Override
		public void onAdExposure() {
			// Only the first call passes true. With three exposures, the reports carry true, false
			// and false.
			AdEventReporter.report(loader, adSpace, adBean, 4, firstExposure);
			firstExposure = false;
			if (listener != null) {
				listener.onAdExposure();
			}
		}

		@Override
		public void onAdClosed() {
			AdEventReporter.report(loader, adSpace, adBean, 17, false);
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
