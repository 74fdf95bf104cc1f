/*
 * Common base for feed ad delegates: it stores the feed listener events are sent to and fixes the
 * ad space to FEEDS for every subclass.
 */
package com.selnevik.liby.adspace.feeds;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.BaseAdDelegate;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

public abstract class FeedAdBase extends BaseAdDelegate {

	/**
	 * Subclasses such as MimoNewsFeedAd send load, error and interaction events through this field
	 * and check it for null before each call.
	 */
	protected final MltFeedAdListener listener;

	public FeedAdBase(AdBean adBean, AdController loader, Activity activity, MltFeedAdListener listener) {
		super(adBean, loader, activity);
		this.listener = listener;
	}

	@Override
	public final AdSpaceType getAdSpace() {
		return AdSpaceType.FEEDS;
	}

}
