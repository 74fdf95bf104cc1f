/*
 * Builds the ad delegate for the BKBANNER slot of a waterfall from each configured ad entry. For
 * every non-null entry, createDelegate wraps the caller's callback in a RefreshingAdListener,
 * registers it, and then picks a SelfBanner or MimoBanner by the entry's adv code. Both delegates
 * share this loader's activity and the optional size.
 */
package com.selnevik.liby.adspace.bk.b;

import android.app.Activity;

import com.selnevik.liby.adspace.banner.mimo.MimoBanner;
import com.selnevik.liby.adspace.banner.self.SelfBanner;
import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.adspace.base.AdWaterfall;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.adspace.base.RefreshingAdListener;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

public final class MltBKBannerAdLoader extends AdWaterfall<SelneVikListener> {
	
	private SelneVikSize size;
	
	public MltBKBannerAdLoader(int sid, Activity activity, SelneVikListener listener) {
		// Size is left null on this path and is passed as null to whichever banner is created.
		this(sid, activity, null, listener);
	}
	
	public MltBKBannerAdLoader(int sid, Activity activity, SelneVikSize size, SelneVikListener listener) {
		super(sid, activity, listener);
		this.size = size;
	}

	@Override
	protected AdSpaceType getAdSpaceType() {
		return AdSpaceType.BKBANNER;
	}

	@Override
	protected AdDelegate createDelegate(AdBean bean) {
		if (bean == null) {
			return null;
		}
		RefreshingAdListener listener = new RefreshingAdListener(getAdSpaceType(), this, bean, getCallback());
		// Registration happens before the switch, so an entry with an unlisted adv code still
		// leaves a registered listener even though null is returned.
		registerListener(listener);
		AdDelegate delegate = null;
		switch (bean.getAdv()) {
			case 100010:
			case 100020:
			case 100030:
				delegate = new SelfBanner(bean, this, activity, size, listener);
				break;
			case 100050:
			case 100060:
				delegate = new MimoBanner(bean, this, activity, size, listener);
				break;
			// Any other adv code yields a null delegate.
			default:
				break;
		}
		return delegate;
	}
}
