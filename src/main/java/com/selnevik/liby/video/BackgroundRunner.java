/*
 * Static thread helper: a Handler on the main looper for callbacks and delays, a single-threaded
 * executor for blocking work, and the application context set by init.
 */
package com.selnevik.liby.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the ad sources run their work: callbacks and views on the main thread, network and file
 * work on one background thread. Holds the application context that AdConfigManager.init hands in.
 */
public final class BackgroundRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * There is only one thread, so background tasks run one at a time in submission order, and a
     * slow download delays every report queued after it.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    /**
     * Null until init runs, and getContext callers such as VideoCacheManager rely on that having
     * happened.
     */
    private static volatile Context context;

    public static void init(Context appContext) {
        // Keeping the application context rather than the one passed in means no activity is held
        // here.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /**
     * Cancels only pending posts of this same Runnable instance; tasks that have already run are
     * unaffected.
     */
    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /**
     * Runs network or file work off the main thread.
     */
    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static String createListenerKey() {
        // Each call returns a fresh random UUID.
        return UUID.randomUUID().toString();
    }
}
