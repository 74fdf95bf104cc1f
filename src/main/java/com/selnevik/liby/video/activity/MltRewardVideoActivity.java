/*
 * Reward ad player built on VideoPlayerActivity; it reports to the reward listener held in
 * RewardVideoManager.
 */
package com.selnevik.liby.video.activity;

import com.selnevik.liby.adspace.reward.MltRewardVideoAdListener;
import com.selnevik.liby.video.manager.RewardVideoManager;

/**
 * Reward video player: watching to the end earns the extras' reward ("rewardName",
 * "rewardAmount").
 */
public class MltRewardVideoActivity extends VideoPlayerActivity {
    /**
     * Makes sure the reward is paid at most once per activity, even if completion fires again.
     */
    private boolean rewarded;

    private MltRewardVideoAdListener listener() {
        return RewardVideoManager.getInstance().getRewardListener();
    }

    @Override
    protected void onShow() {
        if (listener() != null) {
            listener().onAdShow();
            // Show and expose are reported together when the video is first prepared.
            listener().onAdExpose();
        }
    }

    @Override
    protected void onBarClick() {
        if (listener() != null) listener().onAdClick();
    }

    @Override
    protected void onComplete() {
        // If there is no listener at completion the flag stays false. A missing amount extra
        // defaults to 0 and a missing name to null, and onReward always comes before
        // onVideoComplete.
        if (listener() != null && !rewarded) {
            rewarded = true;
            listener().onReward(true, getIntent().getIntExtra("rewardAmount", 0), getIntent().getStringExtra("rewardName"));
            listener().onVideoComplete();
        }
    }

    @Override
    protected void onClose() {
        if (listener() != null) listener().onAdClosed();
    }

    @Override
    protected void onPlayError(int code, String message) {
        if (listener() != null) listener().onError(code, message);
    }
}
