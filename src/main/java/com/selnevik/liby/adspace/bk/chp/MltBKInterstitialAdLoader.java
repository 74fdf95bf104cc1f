/*
 * Builds the ad delegate for the BKCHP interstitial slot of a waterfall. For every non-null entry,
 * createDelegate wraps the caller's callback in a RefreshingAdListener, registers it, and then
 * chooses InterstitialAd or InterstitialMimoAd by adv code. Unlike the banner loader, it carries
 * no size.
 */
package com.selnevik.liby.adspace.bk.chp;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.adspace.base.AdWaterfall;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.RefreshingAdListener;
import com.selnevik.liby.adspace.interstitial.mimo.InterstitialMimoAd;
import com.selnevik.liby.adspace.interstitial.self.InterstitialAd;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

public final class MltBKInterstitialAdLoader extends AdWaterfall<SelneVikListener> {
	
	public MltBKInterstitialAdLoader(int sid, Activity activity, SelneVikListener listener) {
		super(sid, activity, listener);
	}

	@Override
	protected AdSpaceType getAdSpaceType() {
		return AdSpaceType.BKCHP;
	}

	@Override
	protected AdDelegate createDelegate(AdBean bean) {
		if (bean == null) {
			return null;
		}
		RefreshingAdListener listener = new RefreshingAdListener(getAdSpaceType(), this, bean, getCallback());
		// The listener is registered even when the adv code matches no case and null is returned.
		registerListener(listener);
		AdDelegate delegate = null;
		// Codes 100010, 100020 and 100030 share one branch, and 100050 and 100060 share the other.
		switch (bean.getAdv()) {
			case 100010:
			case 100020:
			case 100030:
				delegate = new InterstitialAd(bean, this, activity, listener);
				break;
			case 100050:
			case 100060:
				delegate = new InterstitialMimoAd(bean, this, activity, listener);
				break;
			default:
				break;
		}
		return delegate;
	}
}
