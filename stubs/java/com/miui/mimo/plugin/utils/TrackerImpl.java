package com.miui.mimo.plugin.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad plug-in's tracker: it keeps and logs what it is told and sends nothing.
 */
public final class TrackerImpl {
    private static final TrackerImpl INSTANCE = new TrackerImpl();
    private final List<String> tracked = Collections.synchronizedList(new ArrayList<String>());

    public static TrackerImpl getInstance() {
        return INSTANCE;
    }

    public void trackMessage(Context context, String tag, String message) {
        keep(tag + ": " + message);
    }

    public void trackException(Context context, String tag, String message, Throwable throwable) {
        keep(tag + ": " + message + " (" + throwable + ")");
    }

    private void keep(String line) {
        tracked.add(line);
        Log.i("PluginTrackerImpl", line);
    }

    /** What has been tracked so far, one line each. */
    public List<String> getTracked() {
        return new ArrayList<String>(tracked);
    }
}
