/*
 * Builds the ad delegate for the BKKP splash slot of a waterfall. It holds the container the
 * splash is shown in, an optional size and a fetch delay, and passes all three to SelfSplashAd or
 * MimoSplashAd. Only adv codes 100030 and 100060 produce a delegate. Each call wraps the caller's
 * callback in a registered RefreshingAdListener first.
 */
package com.selnevik.liby.adspace.bk.kp;

import android.app.Activity;
import android.view.ViewGroup;

import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.adspace.base.AdWaterfall;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.adspace.base.RefreshingAdListener;
import com.selnevik.liby.adspace.splash.mimo.MimoSplashAd;
import com.selnevik.liby.adspace.splash.self.SelfSplashAd;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

public final class MltBKSplashAdLoader extends AdWaterfall<SelneVikListener> {
	
	private final int fetchDelay;
	
	private final SelneVikSize size;
	
	private ViewGroup container;
	
	public MltBKSplashAdLoader(int sid, Activity activity, ViewGroup container, SelneVikListener listener) {
		// With no delay given, 5000 is used and size is null.
		this(sid, activity, null, container, listener, 5000);
	}
	
	public MltBKSplashAdLoader(int sid, Activity activity, ViewGroup container, SelneVikListener listener, int fetchDelay) {
		this(sid, activity, null, container, listener, fetchDelay);
	}
	
	public MltBKSplashAdLoader(int sid, Activity activity, SelneVikSize size, ViewGroup container, SelneVikListener listener, int fetchDelay) {
		super(sid, activity, listener);
		this.container = container;
		this.size = size;
		// The delay is stored as passed, with no range check, and reaches both delegates
		// unchanged.
		this.fetchDelay = fetchDelay;
	}
	
	public final int getFetchDelay() {
		return fetchDelay;
	}

	@Override
	protected AdSpaceType getAdSpaceType() {
		return AdSpaceType.BKKP;
	}

	@Override
	protected AdDelegate createDelegate(AdBean bean) {
		if (bean == null) {
			return null;
		}
		RefreshingAdListener listener = new RefreshingAdListener(getAdSpaceType(), this, bean, getCallback());
		// The listener is registered before the switch, so it stays registered even when the code
		// is unmatched and null is returned.
		registerListener(listener);
		AdDelegate delegate = null;
		switch (bean.getAdv()) {
			case 100030:
				// SelfSplashAd takes size before container.
				delegate = new SelfSplashAd(bean, this, activity, size, container, listener, fetchDelay);
				break;
			case 100060:
				// MimoSplashAd takes container before size, the reverse of SelfSplashAd, so these
				// two argument lists must not be swapped.
				delegate = new MimoSplashAd(bean, this, activity, container, size, listener, fetchDelay);
				break;
			default:
				break;
		}
		return delegate;
	}
}
