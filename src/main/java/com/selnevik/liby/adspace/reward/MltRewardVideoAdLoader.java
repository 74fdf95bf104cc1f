/*
 * Reward video waterfall: AdWaterfall walks the sid's configured sources, and createDelegate turns
 * each AdBean into a source object by its adv code. Each source gets the activity, the callback
 * from getCallback and the one reward option this loader holds.
 */
package com.selnevik.liby.adspace.reward;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdDelegate;
import com.selnevik.liby.adspace.base.AdWaterfall;
import com.selnevik.liby.adspace.reward.mimo.MimoRewardVideoAd;
import com.selnevik.liby.adspace.reward.self.SelfRewardVideoAd;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * 激励视频: the sources report straight to the caller's listener.
 */
public final class MltRewardVideoAdLoader extends AdWaterfall<MltRewardVideoAdListener> {
  /**
   * Shared by every source this loader creates, and held as given.
   */
  private final MltRewardOption option;

  public MltRewardVideoAdLoader(int sid, Activity activity, MltRewardVideoAdListener listener, MltRewardOption option) {
    super(sid, activity, listener);
    this.option = option;
  }

  @Override
  protected AdSpaceType getAdSpaceType() {
    return AdSpaceType.REWARD;
  }

  @Override
  protected AdDelegate createDelegate(AdBean bean) {
    if (bean == null) {
      return null;
    }
    // Only adv 100030 and 100060 map to a source; any other code yields null, just as a null bean
    // does.
    switch (bean.getAdv()) {
      case 100030:
        return new SelfRewardVideoAd(bean, this, activity, getCallback(), option);
      case 100060:
        return new MimoRewardVideoAd(bean, this, activity, getCallback(), option);
      default:
        return null;
    }
  }
}
