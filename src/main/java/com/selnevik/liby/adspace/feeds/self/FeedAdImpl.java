/*
 * One object plays three parts: the waterfall source, the feed ad handed to the caller, and the
 * adlib ad's own listener. The adlib ad draws into the container, and its events are translated
 * for the feed listener with this object as the loaded ad. As a result, getAdView returns the very
 * container the image went into.
 */
package com.selnevik.liby.adspace.feeds.self;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adlib.ad.BaseAd;
import com.selnevik.liby.adlib.listener.BannerAdListener;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.adspace.feeds.FeedAdBase;
import com.selnevik.liby.adspace.feeds.MltFeedAd;
import com.selnevik.liby.adspace.feeds.MltFeedAdListener;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * 自有广告--信息流: an adlib ad in a container of the asked size, handed to the caller as the feed
 * ad. Its ads are images, so starting and stopping do nothing.
 */
public class FeedAdImpl extends FeedAdBase implements MltFeedAd, BannerAdListener {
	private final FrameLayout container;
	private final BaseAd ad;

	public FeedAdImpl(AdBean adBean, AdController loader, Activity activity, MltFeedAdListener listener, SelneVikSize size) {
		super(adBean, loader, activity, listener);
		container = new FrameLayout(activity);
		container.setLayoutParams(SelneVikSize.toLayoutParams(size));
		// Passing this object as the listener routes the adlib ad's events into the methods below.
		ad = new BaseAd(activity, container, adBean.getSlid(), this);
	}

	@Override
	protected void load() {
		ad.load();
	}

	@Override
	public View getAdView() {
		return container;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public int getInteractionType() {
		// Always -1, since this source gives no click type.
		return -1;
	}

	@Override
	public void onLoaded() {
		// The loaded ad is this object, whose view is the container the image was just added to.
		if (listener != null) listener.onFeedAdLoad(this);
	}

	@Override
	public void onFailed() {
		LogUtils.d("mlttag", "self feed onFailed");
		// The same code and text as the banner and interstitial adlib sources report.
		if (listener != null) listener.onError(10011, "100030:10011");
	}

	@Override
	public void onExposure() {
		if (listener != null) listener.onAdExposure();
	}

	@Override
	public void onClicked() {
		if (listener != null) listener.onAdClicked();
	}

	@Override
	public void onClosed() {
		if (listener != null) listener.onAdClosed();
	}
}
