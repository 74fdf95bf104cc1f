package com.selnevik.liby.adspace.fullscreen.self;

import com.selnevik.liby.adspace.fullscreen.self.IMltFullScreenVideoAdListener;

// Where a fullscreen video registers its listener with the player's process.
interface IMltFullScreenListenerManager {
    void registerListener(String key, IMltFullScreenVideoAdListener listener);
}
