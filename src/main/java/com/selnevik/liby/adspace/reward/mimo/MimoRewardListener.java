/*
 * Turns the Mimo SDK's reward-video callbacks into calls on the library's
 * MltRewardVideoAdListener. Each call is skipped when that listener is null. A load hands the
 * listener a wrapper around the owning MimoRewardVideoAd, and a present reports both show and
 * expose. Completion pays the reward once, from the ad's reward option. Failures are logged and
 * forwarded with a fixed code.
 */
package com.selnevik.liby.adspace.reward.mimo;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.reward.MltRewardOption;
import com.selnevik.liby.adspace.reward.MltRewardVideoAdListener;

public class MimoRewardListener implements MimoRewardVideoListener {
  private final MltRewardVideoAdListener adListener;
  private final MimoRewardVideoAd ad;
  /**
   * Set after the first completion so repeated onVideoComplete callbacks never pay out twice.
   */
  private volatile boolean rewarded;

  public MimoRewardListener(MimoRewardVideoAd ad, MltRewardVideoAdListener adListener) {
    this.ad = ad;
    this.adListener = adListener;
  }

  @Override
  public void onAdLoaded(int loaded) {
    if (adListener != null) {
      adListener.onAdLoad(new MimoRewardVideoWrapper(ad));
    }
  }

  @Override
  public void onAdPresent() {
    if (adListener != null) {
      adListener.onAdShow();
      adListener.onAdExpose();
    }
  }

  @Override
  public void onAdClick() {
    if (adListener != null) {
      adListener.onAdClick();
    }
  }

  @Override
  public void onAdDismissed() {
    if (adListener != null) {
      adListener.onAdClosed();
    }
  }

  @Override
  public void onAdFailed(String error) {
    LogUtils.d("mlttag","mimo red error : "+error);
    if (adListener != null) {
      // The SDK text is kept after a fixed prefix, e.g. error "x" reaches the listener as code
      // 10011 with "100060:x".
      adListener.onError(10011, "100060:" + error);
    }
  }

  @Override
  public void onVideoStart() {
    if (adListener != null) {
      // The SDK's video start is reported to the listener as onVideoCached.
      adListener.onVideoCached();
    }
  }

  @Override
  public void onVideoPause() {}

  @Override
  public void onVideoComplete() {
    if (adListener != null && !rewarded) {
      MltRewardOption option = ad.getRewardOption();
      // The reward is always reported as valid, and ad.getRewardOption() must not be null here.
      adListener.onReward(true, option.getRewardAmount(), option.getRewardName());
      adListener.onVideoComplete();
      rewarded = true;
    }
  }

  @Override
  public void onStimulateSuccess() {}
}
