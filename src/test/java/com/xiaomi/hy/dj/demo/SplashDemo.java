/*
 * Runs the app end to end with Robolectric. It starts the local ad server and loads the ad config
 * from it, waiting on the done flag. Then it initialises both SDKs and loads a splash ad into a
 * container in a test activity. The listener clicks the ad once it is exposed, and the test waits
 * for the ad to close or fail. Finally it prints the report queries the server logged.
 */
package com.xiaomi.hy.dj.demo;

import static com.selnevik.liby.AdTestSupport.advance;
import static com.selnevik.liby.AdTestSupport.waitFor;

import android.app.Activity;
import android.widget.FrameLayout;

import adserver.AdServer;
import com.selnevik.liby.AdTestSupport;
import com.selnevik.liby.adspace.base.MltNativeAd;
import com.selnevik.liby.adspace.base.SelneVikListener;
import com.selnevik.liby.adspace.splash.MltSplashAdLoader;
import com.selnevik.liby.config.AdConfigManager;
import com.selnevik.liby.config.SdkInitializer;
import com.selnevik.liby.config.loader.AdsCfgLoader;
import com.selnevik.liby.config.model.AdsData;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The example: the demo app starts (Robolectric creates HyApplication from the manifest), loads
 * the ad config from the ad server stand-in, starts both ad SDKs and shows one splash ad.
 * Run it with: mvn -B -ntp -q test -Dtest=SplashDemo -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SplashDemo {
    /**
     * Set by callbacks and polled by waitFor. It serves two waits in turn, so it is cleared
     * between them.
     */
    private boolean done;

    @Test
    public void run() throws Exception {
        // With the choreographer paused, frame callbacks run only when the test clock is advanced,
        // which keeps the splash timing under the test's control.
        ShadowChoreographer.setPaused(true);
        // Port 0 lets the system pick a free port, so getUrlPrefix must be read from the server
        // rather than assumed.
        AdServer server = AdServer.start(new File("stubs/adserver"), 0);
        HyApplication app = (HyApplication) RuntimeEnvironment.getApplication();
        System.out.println("app started: " + app.getClass().getName() + ", ad server at " + server.getUrlPrefix());
        AdConfigManager.getInstance().init(app, server.getUrlPrefix(), "demo-key", new AdsCfgLoader.AdsCfgCallback() {
            @Override
            public void onLoaded(AdsData adsData) {
                System.out.println("config loaded: sid 1001 has " + adsData.getAdBeans(1001).size() + " sources");
                // Both outcomes set done, so the wait below also ends when loading fails.
                done = true;
            }

            @Override
            public void onLoadFailed(String message) {
                System.out.println("config failed: " + message);
                done = true;
            }
        });
        waitFor(() -> done);
        SdkInitializer.init(app, 100030, "demo-app");
        SdkInitializer.init(app, 100060, "a_b_c");

        // Cleared again so the second wait waits for the splash outcome, not the config one.
        done = false;
        Activity activity = AdTestSupport.activityWithContainer();
        FrameLayout container = new FrameLayout(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(container);
        new MltSplashAdLoader(1001, activity, container, new SelneVikListener() {
            @Override
            public void onLoaded(MltNativeAd ad) {
                System.out.println("splash onLoaded: view " + ad.getAdView().getClass().getSimpleName()
                        + " holding " + container.getChildAt(0).getClass().getSimpleName());
            }

            @Override
            public void onAdExposure() {
                System.out.println("splash onAdExposure");
                // Taps the ad's view to drive the click callback without user input.
                container.getChildAt(0).performClick();
            }

            @Override
            public void onAdClicked() {
                System.out.println("splash onAdClicked");
            }

            @Override
            public void onAdClosed() {
                System.out.println("splash onAdClosed");
                done = true;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                System.out.println("splash onError: " + errorCode + " " + errorMsg);
                done = true;
            }
        }).loadAd();
        // The ad's view must be in the container before the clock moves, because the exposure
        // handler reads the first child.
        waitFor(() -> container.getChildCount() > 0);
        // Moves the test clock 6000 ms ahead, so work scheduled within that span, such as closing
        // the splash, can run.
        advance(6000);
        waitFor(() -> done);
        // Gives report requests sent from other threads real time to reach the server before its
        // log is copied.
        Thread.sleep(300);
        System.out.println("reports the ad server got: " + server.getReports());
        // Frees the port so other tests don't collide with it.
        server.stop();
    }
}
