package com.miui.zeus.mimo.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

/**
 * Stand-in for the ad SDK's feed ad: once the SDK is initialised, a slot loads unless its id is
 * empty, and its view is a plain
 * placeholder with a Close button. The ad is present each time its view is attached to a window;
 * a tap is a click, Close dismisses it. It has no video, so it has no video controller.
 */
public class NewsFeedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MimoAdListener listener;
    private String slotId;
    private View adView;

    public NewsFeedAd(MimoAdListener listener) {
        this.listener = listener;
    }

    public void load(final String slotId) {
        main.post(() -> {
            if (MimoSdk.getContext() == null || TextUtils.isEmpty(slotId)) {
                listener.onAdFailed(MimoSdk.getContext() == null ? "sdk not initialised" : "empty slot id");
                return;
            }
            this.slotId = slotId;
            listener.onAdLoaded(1);
        });
    }

    /**
     * The ad's view; the arguments (a view to reuse and a position) are not needed here.
     */
    public View updateAdView(View convertView, int position) {
        if (adView == null && slotId != null) {
            adView = PlaceholderAdWorker.placeholder(MimoSdk.getContext(), "feed " + slotId, listener::onAdClick, () -> {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                listener.onAdDismissed();
            });
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdPresent();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return adView;
    }

    public VideoController getVideoController() {
        return null;
    }

    public void recycle() {
        adView = null;
    }
}
