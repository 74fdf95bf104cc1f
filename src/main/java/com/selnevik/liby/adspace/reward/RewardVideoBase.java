/*
 * Common ground of the reward video sources: on top of BaseAdDelegate it keeps the caller's
 * listener and the reward option passed in by the loader, and it always reports the REWARD ad
 * space.
 */
package com.selnevik.liby.adspace.reward;

import android.app.Activity;

import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.base.BaseAdDelegate;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

/**
 * Base for reward video sources: the caller's listener, which may be null, and the option.
 */
public abstract class RewardVideoBase extends BaseAdDelegate {
  /**
   * May be null, so subclasses must check it before each call.
   */
  protected final MltRewardVideoAdListener adListener;
  protected final MltRewardOption rewardOption;

  public RewardVideoBase(AdBean adBean, AdController controller, Activity activity,
      MltRewardVideoAdListener adListener, MltRewardOption rewardOption) {
    super(adBean, controller, activity);
    this.adListener = adListener;
    this.rewardOption = rewardOption;
  }

  public MltRewardOption getRewardOption() {
    return rewardOption;
  }

  @Override
  public AdSpaceType getAdSpace() {
    // Fixed, and matches MltRewardVideoAdLoader.getAdSpaceType.
    return AdSpaceType.REWARD;
  }
}
