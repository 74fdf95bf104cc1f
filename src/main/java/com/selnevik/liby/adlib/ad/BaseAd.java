/*
 * Fetches an ad description and then its image on a background runner, and hands the decoded image
 * and click address back through BackgroundRunner.post to be shown. Both the success path and the
 * error path end in finish(), which lets only the first of them report. A result that comes after
 * a failure, or a failure that comes after a result, is therefore dropped. Subclasses hook in
 * through onShown and by calling fail themselves.
 */
package com.selnevik.liby.adlib.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.url.UrlEncoder;

import com.selnevik.common.utils.HttpUtils;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adlib.AdlibManager;
import com.selnevik.liby.adlib.listener.BannerAdListener;
import com.selnevik.liby.config.AdConfigManager;
import com.selnevik.liby.video.BackgroundRunner;

import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * An adlib ad: asks the ad server for the slot's ad ({"image": ..., "click": ...}, addresses
 * relative to the ad's own), shows its image in the container and opens the click address on a
 * click. Loaded or failed is reported once.
 */
public class BaseAd {
    private static final String TAG = "adlib";
    protected final Activity activity;
    protected final ViewGroup container;
    protected final String slid;
    protected final BannerAdListener listener;
    /**
     * Set once by finish and never cleared, so one BaseAd reports at most one outcome; if load is
     * called again, the later outcome is dropped.
     */
    private boolean done;

    public BaseAd(Activity activity, ViewGroup container, String slid, BannerAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.slid = slid;
        this.listener = listener;
    }

    public void load() {
        final String appId = AdlibManager.getInstance().getAppId();
        // Built on the calling thread before the task starts, from the config's prefix, the
        // encoded slot id and the encoded app id: prefix + "ads/" + slot + ".json?app=" + app id.
        final String url = AdConfigManager.getInstance().getUrlPrefix() + "ads/" + UrlEncoder.encode(slid)
                + ".json?app=" + UrlEncoder.encode(appId);
        BackgroundRunner.execute(() -> {
            try {
                // Checked inside the try, so a missing app id takes the same fail path as a
                // network error.
                if (appId == null) {
                    throw new IllegalStateException("adlib is not initialised");
                }
                JSONObject ad = new JSONObject(new String(HttpUtils.get(url), StandardCharsets.UTF_8));
                // Both addresses in the ad are resolved against the request URL: with a base of
                // .../ads/s1.json?app=a, an image value of img/1.png becomes .../ads/img/1.png.
                URL base = new URL(url);
                byte[] image = HttpUtils.get(new URL(base, ad.getString("image")).toString());
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                String click = new URL(base, ad.getString("click")).toString();
                BackgroundRunner.post(() -> show(bitmap, click));
            } catch (Exception e) {
                LogUtils.e(TAG, "ad " + slid + " failed: " + e);
                BackgroundRunner.post(this::fail);
            }
        });
    }

    private void show(Bitmap bitmap, final String click) {
        // finish() is tested first, so even when the activity is finishing the ad is marked done,
        // and nothing is reported: neither loaded nor failed.
        if (!finish() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the address is opened, so the listener hears it
                // even when no activity can open the address.
                listener.onClicked();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(click)));
                } catch (Exception e) {
                    LogUtils.e(TAG, "can not open " + click + ": " + e);
                }
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The order of reports is: subclass hook, then loaded, then exposure, all after the image
        // is in the container.
        onShown();
        listener.onLoaded();
        listener.onExposure();
    }

    /**
     * Reports a failure, unless the ad has already loaded or failed.
     */
    protected void fail() {
        if (finish()) {
            listener.onFailed();
        }
    }

    /**
     * Called once the ad's image is in the container, before it is reported.
     */
    protected void onShown() {
    }

    /**
     * Marks the ad as loaded or failed; false when it already was.
     */
    private synchronized boolean finish() {
        // Synchronized because fail and show may be reached from different threads, for example a
        // splash timeout racing the fetch.
        if (done) {
            return false;
        }
        done = true;
        return true;
    }
}
