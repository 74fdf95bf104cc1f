package com.miui.zeus.mimo.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

/**
 * Stand-in for the ad SDK's reward video worker: a slot loads unless its id is empty; showing
 * plays nothing and reports, on the main thread, present, video start, video complete and dismiss.
 */
final class PlaceholderRewardVideoAdWorker implements IRewardVideoAdWorker {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String slotId;
    private MimoRewardVideoListener listener;
    private boolean loaded;

    PlaceholderRewardVideoAdWorker(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed("empty slot id");
                return;
            }
            loaded = true;
            listener.onAdLoaded(1);
        });
    }

    @Override
    public void show() {
        if (!loaded) {
            throw new IllegalStateException("no ad loaded");
        }
        main.post(() -> {
            listener.onAdPresent();
            listener.onVideoStart();
            listener.onVideoComplete();
            listener.onAdDismissed();
        });
    }

    @Override
    public void recycle() {
        loaded = false;
    }
}
