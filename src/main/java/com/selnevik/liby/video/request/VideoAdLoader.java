/*
 * Fetches and parses one video ad JSON on the background thread, then posts the outcome to the
 * main thread.
 */
package com.selnevik.liby.video.request;

import com.selnevik.common.utils.HttpUtils;
import com.selnevik.liby.video.BackgroundRunner;
import com.selnevik.liby.video.model.VideoAdBean;
import com.selnevik.liby.video.model.VideoCallback;

import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the ad server for a video ad ({"video": ..., "click": ...}, addresses relative to the
 * ad's own), off the main thread; the callback is told on the main thread.
 */
public final class VideoAdLoader {

    public static void load(final String url, final VideoCallback<VideoAdBean> callback) {
        BackgroundRunner.execute(() -> {
            VideoAdBean bean;
            try {
                JSONObject ad = new JSONObject(new String(HttpUtils.get(url), StandardCharsets.UTF_8));
                URL base = new URL(url);
                // A missing "video" yields null, while "click" is required, and its absence fails
                // the request with a JSONException.
                String video = ad.optString("video", null);
                bean = new VideoAdBean(video == null ? null : new URL(base, video).toString(),
                        new URL(base, ad.getString("click")).toString());
            } catch (Exception e) {
                // The raw exception is passed on; VideoErrors.handleException can turn it into a
                // readable message.
                BackgroundRunner.post(() -> callback.onError(e));
                return;
            }
            // bean is assigned once and only on the success path, so the lambda can capture it.
            BackgroundRunner.post(() -> callback.onSuccess(bean));
        });
    }
}
