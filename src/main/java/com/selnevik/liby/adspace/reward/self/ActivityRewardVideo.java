/*
 * Shows a self-served reward video that is already cached to a file by launching
 * MltRewardVideoActivity with the reward option, the file path and the video bean as extras.
 * Playback events come back one of two ways, chosen by VideoFeatureFlag. With the flag off, the
 * listener is added to RewardVideoManager. With it on, an AdListenerStub is registered under a
 * unique key with a listener manager built from AdSpaceManager's binder 1, always off the main
 * thread. setCacheFile must be called before showAd, or showAd does nothing. The remaining
 * MltRewardVideo methods return fixed values or do nothing.
 */
package com.selnevik.liby.adspace.reward.self;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.AdSpaceManager;
import com.selnevik.liby.adspace.reward.MltRewardOption;
import com.selnevik.liby.adspace.reward.MltRewardVideo;
import com.selnevik.liby.adspace.reward.MltRewardVideoAdListener;
import com.selnevik.liby.video.BackgroundRunner;
import com.selnevik.liby.video.activity.MltRewardVideoActivity;
import com.selnevik.liby.video.feature.VideoFeatureFlag;
import com.selnevik.liby.video.manager.RewardVideoManager;
import com.selnevik.liby.video.model.VideoAdBean;

import java.io.File;

final class ActivityRewardVideo implements MltRewardVideo {
  private final SelfRewardVideoAd ad;
  private final VideoAdBean.CachedVideoBean videoBean;
  private final MltRewardVideoAdListener adListener;
  /**
   * Identifies this instance's stub when it is registered with the listener manager.
   */
  private final String listenerKey;

  private volatile File cacheFile;
  private volatile boolean cacheSet;
  /**
   * Proxy built lazily by getListenerManager and reused after that.
   */
  private volatile IMltRewardVideoListenerManager listenerManager;
  /**
   * Non-null once a stub has been created for registration, and reset to null when registration
   * throws.
   */
  private volatile AdListenerStub listenerStub;

  public ActivityRewardVideo(
      SelfRewardVideoAd ad,
      VideoAdBean.CachedVideoBean videoBean,
      MltRewardVideoAdListener adListener) {
    this.ad = ad;
    this.videoBean = videoBean;
    this.adListener = adListener;
    listenerKey = BackgroundRunner.createListenerKey();
    // The flag decides between binder registration and adding the listener straight to
    // RewardVideoManager.
    if (VideoFeatureFlag.isEnabled()) {
      if (Looper.myLooper() != Looper.getMainLooper()) {
        registerListener();
      } else {
        // registerListener refuses to run on the main thread
        new Thread(this::initAsync).start();
      }
    } else {
      RewardVideoManager.getInstance().addListener(adListener);
    }
  }

  private void initAsync() {
    registerListener();
  }

  @Override
  public void showAd() {
    Activity activity = ad.getActivity();
    // With an unusable activity or no cache file, showAd returns without reporting anything to the
    // listener.
    if (isActivityValid(activity) && cacheFile != null) {
      Intent intent = new Intent(activity, MltRewardVideoActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      MltRewardOption option = ad.getRewardOption();
      // Without a reward option no reward extras are added, but the path and bean are still sent.
      if (option != null) {
        intent.putExtra("rewardName", option.getRewardName());
        intent.putExtra("rewardAmount", option.getRewardAmount());
        intent.putExtra("orientation", option.getOrientation());
      }
      intent.putExtra("video_cache_url", cacheFile.getAbsolutePath());
      // The bean travels as an Intent extra, so it must be a type that Intent extras accept.
      intent.putExtra("video_bean", videoBean);
      // A launch failure reaches adListener as the fixed error.
      try {
        activity.startActivity(intent);
      } catch (Exception e) {
        if (adListener != null) {
          adListener.onError(-1, "100030:-1");
        }
      }
    }
  }

  /**
   * Usable means non-null, neither destroyed nor finishing, and still attached to an application.
   */
  private boolean isActivityValid(Activity activity) {
    return activity != null
        && !activity.isDestroyed()
        && !activity.isFinishing()
        && activity.getApplication() != null;
  }

  /**
   * Only the first call takes effect, even if it passed null, so a later call cannot replace the
   * file.
   */
  final void setCacheFile(File file) {
    if (!cacheSet) {
      cacheFile = file;
      cacheSet = true;
    }
  }

  private void registerListener() {
    // Calls on the main thread are logged and dropped, which is why the constructor starts a new
    // thread there.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      Log.e("Mlt_RV", "init can not run on main thread!!!");
      return;
    }
    try {
      // A stub is registered at most once per instance, and only while the activity is usable;
      // otherwise nothing is registered.
      if (isActivityValid(ad.getActivity()) && listenerStub == null) {
        listenerStub = new AdListenerStub(adListener);
        // Uses BackgroundRunner's context rather than the ad's activity to reach AdSpaceManager.
        IMltRewardVideoListenerManager mgr = getListenerManager(BackgroundRunner.getContext());
        mgr.registerRewardVideoListener(listenerKey, listenerStub);
        LogUtils.d("Mlt_RV", "do registerRewardVideoListener");
      }
    } catch (Exception e) {
      LogUtils.d("Mlt_RV", "registerRewardVideoListener execute throw Exception : " + e);
      listenerStub = null;
    }
  }

  private IMltRewardVideoListenerManager getListenerManager(Context context) {
    if (listenerManager == null) {
      listenerManager =
          IMltRewardVideoListenerManager.Stub.asInterface(
              AdSpaceManager.getInstance(context).getBinder(1));
    }
    return listenerManager;
  }

  @Override
  public long getExpireTimestamp() {
    return 0;
  }

  @Override
  public boolean hasShown() {
    return false;
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void onPause() {}

  @Override
  public void onResume() {}

  /**
   * Static, so it keeps no reference to the outer ActivityRewardVideo. Each binder callback is
   * logged and then forwarded to the wrapped listener if it is still set.
   */
  private static class AdListenerStub extends IMltRewardVideoAdListener.Stub {
    private MltRewardVideoAdListener listener;

    AdListenerStub(MltRewardVideoAdListener listener) {
      this.listener = listener;
    }

    @Override
    public void onAdShow() {
      LogUtils.d("Mlt_RV", "VideoListenerImpl....onAdShow");
      if (listener != null) {
        listener.onAdShow();
      }
    }

    @Override
    public void onAdExpose() {
      LogUtils.d("Mlt_RV", "VideoListenerImpl....onAdExpose");
      if (listener != null) {
        listener.onAdExpose();
      }
    }

    @Override
    public void onReward(boolean valid, int amount, String name) {
      LogUtils.d("Mlt_RV", "VideoListenerImpl....onReward");
      if (listener != null) {
        listener.onReward(valid, amount, name);
      }
    }

    @Override
    public void onVideoComplete() {
      LogUtils.d("Mlt_RV", "VideoListenerImpl....onVideoComplete");
      if (listener != null) {
        listener.onVideoComplete();
      }
    }

    @Override
    public void onAdClosed() {
      LogUtils.d("Mlt_RV", "VideoListenerImpl....onAdClosed");
      if (listener != null) {
        listener.onAdClosed();
      }
    }

    @Override
    public void onError(int code, String message) {
      LogUtils.d("Mlt_RV", "VideoListenerImpl....onError");
      if (listener != null) {
        listener.onError(code, message);
        LogUtils.d("mlttag","self red error : "+message);
      }
    }

    @Override
    public void onAdClick() {
      LogUtils.d("Mlt_RV", "VideoListenerImpl....onAdClick");
      if (listener != null) {
        listener.onAdClick();
      }
    }

    @Override
    protected void finalize() throws Throwable {
      super.finalize();
      // Drops the listener reference when the stub is finalized.
      listener = null;
    }
  }
}
