package com.selnevik.liby.adspace.reward.self;

import com.selnevik.liby.adspace.reward.self.IMltRewardVideoAdListener;

// Where a reward video registers its listener with the player's process.
interface IMltRewardVideoListenerManager {
    void registerRewardVideoListener(String key, IMltRewardVideoAdListener listener);
}
