/*
 * Callbacks a reward video sends to the caller, from loading and caching through display, clicks,
 * the reward and completion to closing, or an error code and message.
 */
package com.selnevik.liby.adspace.reward;

/**
 * The caller's listener for reward videos.
 */
public interface MltRewardVideoAdListener {
  void onAdLoad(MltRewardVideo video);

  void onVideoCached();

  void onAdShow();

  void onAdExpose();

  void onAdClick();

  void onReward(boolean valid, int amount, String name);

  void onVideoComplete();

  void onAdClosed();

  void onError(int code, String message);
}
