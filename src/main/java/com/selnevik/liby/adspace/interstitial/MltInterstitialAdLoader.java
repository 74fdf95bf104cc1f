/*
 * Waterfall loader for the interstitial ad space. For each AdBean the AdWaterfall base offers,
 * createDelegate wraps the caller's callback in a RefreshingAdListener, registers it with this
 * loader, and chooses the delegate class from the bean's adv code. Unknown codes or a null bean
 * yield null.
 */
package com.selnevik.liby.adspace.interstitial;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.adspace.base.AdWaterfall;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.base.MltVideoOption;
import com.selnevik.liby.adspace.base.RefreshingAdListener;
import com.selnevik.liby.adspace.interstitial.mimo.InterstitialMimoAd;
import com.selnevik.liby.adspace.interstitial.self.InterstitialAd;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

public final class MltInterstitialAdLoader extends AdWaterfall<SelneVikListener> {
    private MltVideoOption videoOption;

    public MltInterstitialAdLoader(
        int sid,
        Activity activity, SelneVikListener callback) {
        // Delegates with a null video option.
        this(sid, activity, callback, null);
    }

    public MltInterstitialAdLoader(
        int sid,
        Activity activity,
        SelneVikListener callback,
        MltVideoOption videoOption
    ) {
        super(sid, activity, callback);
        this.videoOption = videoOption;
    }

    @Override
    protected AdSpaceType getAdSpaceType() {
        return AdSpaceType.INTERSTITIAL;
    }

    @Override
    protected AdDelegate createDelegate(AdBean ad) {
        // A null bean returns early, before any listener is created or registered.
        if (ad == null) return null;
        RefreshingAdListener listener = new RefreshingAdListener(getAdSpaceType(), this, ad, getCallback());
        // Registration happens before the switch, so a listener is registered even for adv codes
        // that end up with no delegate.
        registerListener(listener);
        switch (ad.getAdv()) {
            // These three adv codes use the self-served InterstitialAd.
            case 100010:
            case 100020:
            case 100030:
                return new InterstitialAd(ad, this, activity, listener);
            // These two adv codes use the Mimo SDK delegate.
            case 100050:
            case 100060:
                return new InterstitialMimoAd(ad, this, activity, listener);
            default:
                return null;
        }
    }
}
