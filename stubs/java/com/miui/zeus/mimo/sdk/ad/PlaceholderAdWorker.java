package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Stand-in for the ad SDK's worker: a slot loads unless its id is empty, and showing puts a plain
 * placeholder (the slot's name, and a Close button) in the container. A tap on the placeholder is
 * a click, Close dismisses it. Callbacks come on the main thread.
 */
final class PlaceholderAdWorker implements IAdWorker {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ViewGroup container;
    private final MimoAdListener listener;
    private final AdType type;
    private String slotId;
    private View adView;

    PlaceholderAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void load(final String slotId) {
        main.post(() -> loaded(slotId));
    }

    @Override
    public void loadAndShow(final String slotId) {
        main.post(() -> {
            if (loaded(slotId)) {
                show();
            }
        });
    }

    private boolean loaded(String slotId) {
        if (TextUtils.isEmpty(slotId)) {
            listener.onAdFailed("empty slot id");
            return false;
        }
        this.slotId = slotId;
        listener.onAdLoaded(1);
        return true;
    }

    @Override
    public void show() {
        if (slotId == null || adView != null) {
            return;
        }
        adView = placeholder(context, type + " " + slotId, listener::onAdClick, this::dismiss);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
    }

    private void dismiss() {
        recycle();
        listener.onAdDismissed();
    }

    @Override
    public void recycle() {
        if (adView != null) {
            container.removeView(adView);
            adView = null;
        }
    }

    /**
     * A solid amber panel with the ad's name in dark text and, when onClose is given, a Close
     * button.
     */
    static View placeholder(Context context, String name, Runnable onClick, Runnable onClose) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
        TextView label = new TextView(context);
        label.setText("Ad: " + name);
        label.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        label.setGravity(Gravity.CENTER);
        layout.addView(label);
        layout.setOnClickListener(v -> onClick.run());
        if (onClose != null) {
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> onClose.run());
            layout.addView(close);
        }
        return layout;
    }
}
