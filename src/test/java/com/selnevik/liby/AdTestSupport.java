/*
 * Shared setup for the Robolectric ad tests: setUpAds starts the ad server from stubs/adserver,
 * loads its config through AdConfigManager and initializes both ad sources. The wait helpers step
 * the paused main looper in small slices while real time passes, so work on BackgroundRunner's
 * thread can finish and post back. Static fields carry the server and the init result across tests
 * in one process.
 */
package com.selnevik.liby;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import adserver.AdServer;
import com.selnevik.liby.adspace.base.MltNativeAd;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.config.AdConfigManager;
import com.selnevik.liby.config.SdkInitializer;
import com.selnevik.liby.config.loader.AdsCfgLoader;
import com.selnevik.liby.config.model.AdsData;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

/** Starts the ad server stand-in and loads its config, as an app does before asking for ads. */
public final class AdTestSupport {
    /**
     * Set by setUpAds; waitForReport reads its report log.
     */
    public static AdServer server;
    /** Whether the ad SDK reported a successful init when this process first set up the ads. */
    public static boolean mimoStarted;

    public static void setUpAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Animation frames (the splash countdown) follow the clock instead of running at once.
        ShadowChoreographer.setPaused(true);
        server = AdServer.start(new File("stubs/adserver"), 0);
        List<String> result = loadConfig(server.getUrlPrefix());
        // When the load fails, the assertion message shows what the callback heard, such as the
        // failure text.
        assertTrue(result.toString(), result.get(0).startsWith("loaded"));
        // Runs only after the config load has been asserted, with one init for each adv code,
        // 100030 and 100060.
        SdkInitializer.init(context, 100030, "app1");
        SdkInitializer.init(context, 100060, "a_b_c");
        // |= keeps the flag true once any call has seen the success log line, even if a later
        // setup finds none.
        mimoStarted |= ShadowLog.getLogsForTag("mlttag").stream().anyMatch(l -> l.msg.equals("MIMO onSdkInitSuccess"));
    }

    /** Loads the config from urlPrefix and returns what the callback heard. */
    public static List<String> loadConfig(String urlPrefix) {
        // Copy-on-write, so the callback can add entries while the waiting loop reads, possibly
        // from another thread.
        List<String> heard = new CopyOnWriteArrayList<>();
        AdConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), urlPrefix, "key1",
                new AdsCfgLoader.AdsCfgCallback() {
                    @Override
                    public void onLoaded(AdsData adsData) {
                        heard.add("loaded");
                    }

                    @Override
                    public void onLoadFailed(String message) {
                        heard.add(message);
                    }
                });
        // waitFor steps the main looper, so a result posted there can arrive; callers check only
        // the first entry.
        waitFor(() -> !heard.isEmpty());
        return heard;
    }

    public static Activity activityWithContainer() {
        // A fully set-up plain activity whose content is an empty FrameLayout, for ads that need a
        // container.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /**
     * Runs the main thread until the condition holds, while background work goes on. The clock
     * moves 1 ms a round, so view frames come but a countdown barely moves.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of real time, not looper time, before the assertion fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each round moves 1 ms of looper time, enough to run posted tasks and frames, while a
            // 5 s countdown would take 5000 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            try {
                // The real sleep gives the background thread time to run, which idling the looper
                // alone does not.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interruption fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the clock on frame by frame, so animations see each frame. */
    public static void advance(long ms) {
        // Steps of 16 ms, about one frame each, with the total rounded up: advance(40) takes steps
        // at 0, 16 and 32, so three steps and 48 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Waits until the server has had a report whose query contains each of the parts. */
    public static void waitForReport(String... parts) {
        // Every part must appear in the same report query, not spread across several, and the log
        // is checked afresh each round because reports arrive from the background.
        waitFor(() -> server.getReports().stream().anyMatch(q -> {
            for (String part : parts) {
                if (!q.contains(part)) {
                    return false;
                }
            }
            return true;
        }));
    }

    /** A caller's listener that writes down each callback. */
    public static final class Events implements SelneVikListener {
        /**
         * Copy-on-write, so the test thread can read while callbacks add entries.
         */
        public final List<String> list = new CopyOnWriteArrayList<>();
        public MltNativeAd ad;

        @Override
        public void onLoaded(MltNativeAd ad) {
            // Kept so tests can act on the loaded ad.
            this.ad = ad;
            list.add("loaded");
        }

        @Override
        public void onAdExposure() {
            list.add("exposure");
        }

        @Override
        public void onAdClicked() {
            list.add("clicked");
        }

        @Override
        public void onAdClosed() {
            list.add("closed");
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // Example: code 3 with message "no fill" is recorded as "error 3 no fill".
            list.add("error " + errorCode + " " + errorMsg);
        }
    }
}
