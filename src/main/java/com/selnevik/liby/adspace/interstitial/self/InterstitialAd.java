/*
 * Loads an adlib ad into a dimmed overlay that is not yet on screen. Once the image has been
 * added, the overridden onLoaded adds a Close button and attaches the overlay over the whole
 * window, and only then reports the load. The button and destroy both remove the overlay, but only
 * the button reports the close.
 */
package com.selnevik.liby.adspace.interstitial.self;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.selnevik.liby.adlib.ad.BaseAd;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.AdlibAdListener;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.interstitial.InterstitialAdBase;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * 自有广告--插屏: an adlib ad shown over the whole activity once loaded, with a Close button.
 */
public class InterstitialAd extends InterstitialAdBase {
    private final FrameLayout overlay;
    private final BaseAd ad;

    public InterstitialAd(AdBean adBean, AdController controller, Activity activity, SelneVikListener listener) {
        super(adBean, controller, activity, listener);
        overlay = new FrameLayout(activity);
        // Black with alpha 0xB0, that is 176 of 255, so the activity stays faintly visible behind
        // the ad.
        overlay.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        ad = new BaseAd(activity, overlay, adBean.getSlid(), new AdlibAdListener(listener, overlay) {
            @Override
            public void onLoaded() {
                // show runs before the load is forwarded, so the caller is told only once the
                // overlay is on screen.
                show();
                super.onLoaded();
            }
        });
    }

    private void show() {
        Button close = new Button(activity);
        close.setText("Close");
        // The close goes straight to the listener, so it is reported even though the adlib ad
        // itself never reports one.
        close.setOnClickListener(v -> {
            removeOverlay();
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        // Added after the image, so the FrameLayout draws it on top, in the top-end corner.
        overlay.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeOverlay() {
        // The parent check makes every removal after the first a no-op, whether it comes from the
        // button or from destroy.
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    @Override
    protected void load() {
        ad.load();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Also takes the ad off screen when the waterfall is destroyed while the ad is showing.
        removeOverlay();
    }
}
