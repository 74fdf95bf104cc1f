/*
 * Loads a self-served reward video in three steps. It requests ad data from a URL built from the
 * reward orientation and slot id, caches the video with VideoCacheManager, then wraps the cached
 * file in an ActivityRewardVideo and reports it as loaded. A request error, an empty response, a
 * missing video URL and a cache error all reach the listener as the same code -1 with "100030:-1".
 * The cache callbacks post their listener calls through BackgroundRunner.
 */
package com.selnevik.liby.adspace.reward.self;

import android.app.Activity;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.reward.MltRewardOption;
import com.selnevik.liby.adspace.reward.MltRewardVideoAdListener;
import com.selnevik.liby.adspace.reward.RewardVideoBase;
import com.selnevik.liby.config.model.AdsData.AdBean;
import com.selnevik.liby.video.BackgroundRunner;
import com.selnevik.liby.video.manager.VideoCacheManager;
import com.selnevik.liby.video.model.VideoAdBean;
import com.selnevik.liby.video.model.VideoCallback;
import com.selnevik.liby.video.request.VideoAdLoader;
import com.selnevik.liby.video.request.VideoErrors;
import com.selnevik.liby.video.request.VideoUrlBuilder;

import java.io.File;

public final class SelfRewardVideoAd extends RewardVideoBase {
  public SelfRewardVideoAd(
      AdBean adBean,
      AdController adController,
      Activity activity,
      MltRewardVideoAdListener adListener,
      MltRewardOption rewardOption) {
    super(adBean, adController, activity, adListener, rewardOption);
  }

  @Override
  protected void load() {
    // Every outcome is reported only through the listener, so without one no request is made.
    if (adListener == null) {
      LogUtils.e(logTag, "start load RewardVideo, but OriginalAdListener is null");
      return;
    }
    // rewardOption must be non-null here, because its orientation is part of the request URL.
    String adUrl = VideoUrlBuilder.buildUrl(rewardOption.getOrientation(), getAdBean().getSlid());
    LogUtils.d(logTag, adUrl);
    VideoAdLoader.load(
        adUrl,
        new VideoCallback<VideoAdBean>() {
          @Override
          public void onError(Exception e) {
            // handleException is used only for the logged detail; the listener gets the fixed
            // error.
            LogUtils.d("mlttag","self reward error : "+VideoErrors.handleException(e).getMessage());
            adListener.onError(-1, "100030:-1");
          }

          @Override
          public void onSuccess(final VideoAdBean videoAd) {
            // A null bean or a bean with no video URL counts as no fill and is never cached.
            if (videoAd == null || VideoUrlBuilder.getVideoUrl(videoAd) == null) {
              LogUtils.d("mlttag","self reward error : no ads");
              adListener.onError(-1, "100030:-1");
              return;
            }
            VideoCacheManager.getInstance()
                .cacheVideo(
                    videoAd,
                    new VideoCacheManager.VideoCacheCallback() {
                      @Override
                      protected void onCached(File cacheFile, VideoAdBean.CachedVideoBean bean) {
                        // Creating the video already starts its listener registration, on a new
                        // thread when this runs on the main thread, before the load is announced.
                        ActivityRewardVideo video =
                            new ActivityRewardVideo(SelfRewardVideoAd.this, bean, adListener);
                        // The file is set before notifying, so a showAd made from onAdLoad already
                        // finds it.
                        video.setCacheFile(cacheFile);
                        BackgroundRunner.post(() -> notifyLoaded(video));
                      }

                      private void notifyLoaded(ActivityRewardVideo video) {
                        // The listener always gets onAdLoad first and onVideoCached second.
                        adListener.onAdLoad(video);
                        adListener.onVideoCached();
                      }

                      @Override
                      protected void onError(int code, String message) {
                        // The cache manager's code and message are dropped in favor of the fixed
                        // error.
                        BackgroundRunner.post(this::notifyError);
                      }

                      private void notifyError() {
                        adListener.onError(-1, "100030:-1");
                      }
                    });
          }
        });
  }
}
