package com.selnevik.liby.adspace.reward.self;

// Player events of a reward video, from a player in another process.
interface IMltRewardVideoAdListener {
    void onAdShow();
    void onAdExpose();
    void onReward(boolean valid, int amount, String name);
    void onVideoComplete();
    void onAdClosed();
    void onError(int code, String message);
    void onAdClick();
}
