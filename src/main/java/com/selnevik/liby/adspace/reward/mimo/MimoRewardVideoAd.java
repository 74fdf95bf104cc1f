/*
 * A reward-video ad backed by a Mimo SDK worker, built in the constructor for the ad bean's slot
 * id, with a MimoRewardListener forwarding its callbacks. load and destroy run the worker's load
 * and recycle on BackgroundRunner. Showing goes through MimoRewardVideoWrapper, which reads the
 * worker via getAdWorker. Failures go through reportError, which logs the message and sends one
 * fixed error to the listener.
 */
package com.selnevik.liby.adspace.reward.mimo;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.base.AdController;
import com.selnevik.liby.adspace.reward.MltRewardOption;
import com.selnevik.liby.adspace.reward.MltRewardVideoAdListener;
import com.selnevik.liby.adspace.reward.RewardVideoBase;
import com.selnevik.liby.config.model.AdsData.AdBean;
import com.selnevik.liby.video.BackgroundRunner;
import com.xiaomi.ad.common.pojo.AdType;

public class MimoRewardVideoAd extends RewardVideoBase {
  /**
   * Null when creation failed in the constructor, and again once recycleAd has run.
   */
  private IRewardVideoAdWorker adWorker;

  public MimoRewardVideoAd(
      AdBean adBean,
      AdController adController,
      Activity activity,
      MltRewardVideoAdListener adListener,
      MltRewardOption rewardOption) {
    super(adBean, adController, activity, adListener, rewardOption);
    // If creation fails, adWorker stays null and the error is only logged here; load reports it.
    try {
      adWorker =
          AdWorkerFactory.getRewardVideoAdWorker(
              activity, adBean.getSlid(), AdType.AD_REWARDED_VIDEO);
      adWorker.setListener(new MimoRewardListener(this, adListener));
    } catch (Exception e) {
      LogUtils.d("mlttag","mimo reward error : "+e.getMessage());
    }
  }

  @Override
  protected void load() {
    // Without a worker the error is reported at once rather than posting a load that could only
    // fail.
    if (adWorker == null) {
      reportError(new IllegalAccessException("adWorker is null"));
      return;
    }
    BackgroundRunner.post(this::loadWorker);
  }

  private void loadWorker() {
    try {
      adWorker.load();
    } catch (Exception e) {
      reportError(e);
    }
  }

  @Override
  public void destroy() {
    super.destroy();
    // super.destroy has already run; only the recycle is skipped when there is no worker.
    if (adWorker == null) {
      return;
    }
    BackgroundRunner.post(this::recycleAd);
  }

  private void recycleAd() {
    try {
      adWorker.recycle();
    } catch (Exception ignored) {
    } finally {
      // Cleared in finally so the worker is dropped even when recycle throws.
      adWorker = null;
    }
  }

  public IRewardVideoAdWorker getAdWorker() {
    return adWorker;
  }

  /**
   * Package-private so the wrapper can report show failures. The exception text is only logged,
   * and the listener always gets 10013 with "100060:10013". With a null listener nothing is logged
   * either.
   */
  void reportError(Exception e) {
    if (adListener != null) {
      LogUtils.d("mlttag","mimo reward error : "+e.getMessage());
      adListener.onError(10013, "100060:10013");
    }
  }
}
