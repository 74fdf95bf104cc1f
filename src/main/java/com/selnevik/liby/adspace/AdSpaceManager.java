/*
 * A single shared instance whose lookup yields no binder for any player type; the context passed
 * to getInstance is ignored.
 */
package com.selnevik.liby.adspace;

import android.content.Context;
import android.os.IBinder;

/**
 * Hands out the listener managers of video players that run in another process (1 reward,
 * 2 fullscreen). The players of this build run in the app's own process, so there is none to
 * give.
 */
public final class AdSpaceManager {
    private static final AdSpaceManager INSTANCE = new AdSpaceManager();

    public static AdSpaceManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * @return the binder of the listener manager for the given player, or null when none runs
     */
    public IBinder getBinder(int type) {
        // Null for every type, so callers must handle null as the ordinary result.
        return null;
    }
}
