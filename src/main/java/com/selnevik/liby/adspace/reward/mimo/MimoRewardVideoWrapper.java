package com.selnevik.liby.adspace.reward.mimo;

import com.selnevik.liby.adspace.reward.MltRewardVideo;

/**
 * Adapts MimoRewardVideoAd to MltRewardVideo. Only showAd does work; the other hooks return fixed
 * values.
 */
public class MimoRewardVideoWrapper implements MltRewardVideo {
  private final MimoRewardVideoAd ad;

  public MimoRewardVideoWrapper(MimoRewardVideoAd ad) {
    this.ad = ad;
  }

  @Override
  public void onResume() {}

  @Override
  public void onPause() {}

  @Override
  public long getExpireTimestamp() {
    return 0;
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public boolean hasShown() {
    return false;
  }

  @Override
  public void showAd() {
    // After destroy recycles the worker, getAdWorker returns null; the exception is caught and
    // reported to the listener as an error.
    try {
      ad.getAdWorker().show();
    } catch (Exception e) {
      ad.reportError(e);
    }
  }
}
