/*
 * Loads a self-served fullscreen video ad. It builds a request URL from the configured orientation
 * and the ad's slid, fetches a VideoAdBean, and passes it to the VideoCacheManager singleton. Once
 * the video file is cached, it wraps the file in a FullscreenVideoImpl and hands that to the
 * listener. Each failure, whether in the request, an empty result or caching, ends in
 * listener.onError with code -1. Cache outcomes are passed through BackgroundRunner.post before
 * the listener is called, while request outcomes call the listener directly.
 */
package com.selnevik.liby.adspace.fullscreen.self;

import android.app.Activity;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.MltErrorCode;
import com.selnevik.liby.adspace.fullscreen.FullscreenAdBase;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenOption;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenVideoListener;
import com.selnevik.liby.config.model.AdsData.AdBean;
import com.selnevik.liby.video.BackgroundRunner;
import com.selnevik.liby.video.model.VideoAdBean;
import com.selnevik.liby.video.model.VideoAdBean.CachedVideoBean;
import com.selnevik.liby.video.model.VideoCallback;
import com.selnevik.liby.video.manager.VideoCacheManager;
import com.selnevik.liby.video.request.VideoAdLoader;
import com.selnevik.liby.video.request.VideoErrors;
import com.selnevik.liby.video.request.VideoUrlBuilder;

import java.io.File;

public class FullscreenVideoAd extends FullscreenAdBase {
    public FullscreenVideoAd(
            AdBean ad,
            AdController controller,
            Activity activity,
            MltFullscreenVideoListener listener,
            MltFullscreenOption option
    ) {
        super(ad, controller, activity, listener, option);
    }

    @Override
    protected void load() {
        // Without a listener no result could be delivered, so no request is made at all.
        if (listener == null) {
            LogUtils.e(logTag, "start load FullScreenVideo, but OriginalAdListener is null");
            return;
        }
        String url = VideoUrlBuilder.buildUrl(fullscreenOption.getOrientation(), getAdBean().getSlid());
        LogUtils.d(logTag, url);
        VideoAdLoader.load(url, new VideoCallback<VideoAdBean>() {
            @Override
            public void onError(Exception e) {
                // VideoErrors.handleException maps the raw exception, and only its message reaches
                // the listener; the code is always -1.
                String message = VideoErrors.handleException(e).getMessage();
                LogUtils.d("mlttag", "self flv error : " + message);
                listener.onError(-1, message);
            }

            @Override
            public void onSuccess(VideoAdBean result) {
                // A null result counts as no fill and is reported like any other error, with code
                // -1.
                if (result != null) {
                    VideoCacheManager.getInstance()
                            .cacheVideo(result, new VideoCacheManager.VideoCacheCallback() {
                                @Override
                                protected void onCached(File cacheFile, CachedVideoBean videoInfo) {
                                    final FullscreenVideoImpl video =
                                            new FullscreenVideoImpl(FullscreenVideoAd.this, videoInfo, listener);
                                    // The cache file is set before the handle reaches the
                                    // listener, because showFullscreenVideo does nothing while the
                                    // file is null.
                                    video.setCacheFile(cacheFile);
                                    BackgroundRunner.post(() -> notifyLoaded(video));
                                }

                                private void notifyLoaded(FullscreenVideoImpl video) {
                                    // The load callback comes first, then onVideoCached, so the
                                    // caller already holds the handle when told the video is
                                    // cached.
                                    listener.onFullScreenVideoAdLoad(video);
                                    listener.onVideoCached();
                                }

                                @Override
                                protected void onError(int code, String message) {
                                    // The cache error's own code and message are dropped, and the
                                    // listener gets the generic -1 error instead.
                                    BackgroundRunner.post(() -> notifyError());
                                }

                                private void notifyError() {
                                    listener.onError(-1, MltErrorCode.getErrorMessage(-1));
                                }
                            });
                } else {
                    LogUtils.d("mlttag", "self flv error : no ads");
                    listener.onError(-1, MltErrorCode.getErrorMessage(-1));
                }
            }
        });
    }
}
