/*
 * Handle the caller gets in onAdLoad to show, pause, resume, expire and dismiss one loaded reward
 * video.
 */
package com.selnevik.liby.adspace.reward;

/**
 * A loaded reward video.
 */
public interface MltRewardVideo {
  void showAd();

  void onResume();

  void onPause();

  long getExpireTimestamp();

  boolean onBackPressed();

  boolean hasShown();
}
