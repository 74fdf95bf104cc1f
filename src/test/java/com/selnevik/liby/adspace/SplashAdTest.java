/*
 * Exercises the splash loaders, which draw into a FrameLayout container placed inside the
 * Activity's content view. Tests load by slot id and wait for the recorded events. They then check
 * what the container holds, what activity a click starts, and which report fragments follow.
 * advance moves the main looper clock so that countdowns, timeouts and delayed view changes run.
 */
package com.selnevik.liby.adspace;

import static com.selnevik.liby.AdTestSupport.advance;
import static com.selnevik.liby.AdTestSupport.waitFor;
import static com.selnevik.liby.AdTestSupport.waitForReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnevik.liby.AdTestSupport;
import com.selnevik.liby.AdTestSupport.Events;
import com.selnevik.liby.adspace.bk.kp.MltBKSplashAdLoader;
import com.selnevik.liby.adspace.splash.MltSplashAdLoader;
import com.selnevik.liby.video.BackgroundRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final Events events = new Events();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.setUpAds();
        activity = AdTestSupport.activityWithContainer();
        // The container is a fresh child of the content view for each test, so the checks of its
        // parent and children start from an empty state.
        container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
    }

    @Test
    public void selfSplashShowsReportsAndClosesAfterTheCountdown() {
        // This is a precondition for the splash tests: setUpAds must already have set this flag.
        assertTrue(AdTestSupport.mimoStarted);
        new MltSplashAdLoader(1001, activity, container, events).loadAd();
        waitFor(() -> events.list.contains("exposure"));
        assertSame(container, events.ad.getAdView());
        ImageView image = (ImageView) container.getChildAt(0);
        image.performClick();
        // A click on the self splash image is expected to start an activity whose data is the ad's
        // link.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/splash", opened.getDataString());
        // 6000 ms lets the splash countdown run out, which gives "closed" without any user close.
        advance(6000);
        assertEquals(List.of("loaded", "exposure", "clicked", "closed"), events.list);
        waitForReport("space=SPLASH&sid=1001&adv=100030&slid=splash_self&event=3&step=false");
        waitForReport("event=4&step=true");
        waitForReport("event=5&step=false");
        waitForReport("event=17&step=false");
    }

    @Test
    public void failingSourcesStepToTheNextBean() {
        // Slot 1002's config (see AdConfigTest) holds beans 100099, 100030 with slid no_such_ad,
        // then 100060 twice, so exposure must come from a 100060 bean after the earlier failures.
        new MltSplashAdLoader(1002, activity, container, events).loadAd();
        waitFor(() -> events.list.contains("exposure"));
        assertEquals(List.of("loaded", "exposure"), events.list);
        waitForReport("sid=1002&adv=100060&slid=splash_mimo&event=3");
        // The short advance lets the posted view change run, after which the placeholder must be
        // in the container and the container must still sit in the content view.
        advance(10);
        assertTrue(container.getChildAt(0) instanceof LinearLayout);
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
    }

    @Test
    public void callerHearsOneErrorWhenNoSourceIsLeft() {
        new MltSplashAdLoader(1003, activity, container, events).loadAd();
        waitFor(() -> !events.list.isEmpty());
        // Advancing 6000 ms after the first event shows whether a second error or a late callback
        // follows; only one error may be heard.
        advance(6000);
        assertEquals(List.of("error 100060 100060:empty slot id"), events.list);
    }

    @Test
    public void slowSelfAdTimesOutAndItsLateResultIsDropped() throws Exception {
        // Occupies BackgroundRunner with a task that blocks until hold is counted down. The test
        // relies on this to keep the self ad's load from finishing before the 1000 ms timeout
        // given as the last constructor argument.
        CountDownLatch hold = new CountDownLatch(1);
        BackgroundRunner.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        new MltSplashAdLoader(1001, activity, container, events, 1000).loadAd();
        advance(1000);
        waitFor(() -> events.list.contains("exposure"));
        // Releasing the latch lets the stalled self load finish late. Its result must be dropped:
        // the list still reads loaded, exposure, and the container keeps the placeholder.
        hold.countDown();
        waitForReport("sid=1001&adv=100060&slid=splash_mimo&event=3");
        advance(100);
        assertEquals(List.of("loaded", "exposure"), events.list);
        assertTrue(container.getChildAt(0) instanceof LinearLayout);
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
    }

    @Test
    public void destroyEmptiesTheContainer() {
        MltSplashAdLoader loader = new MltSplashAdLoader(1001, activity, container, events);
        loader.loadAd();
        waitFor(() -> events.list.contains("exposure"));
        // destroy must leave the container empty; the 10 ms advance lets any posted removal run
        // first.
        loader.destroy();
        advance(10);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bkSplashReportsItsOwnSpace() {
        // The BK splash reports under space BKKP, and its placeholder uses child 1 as the close
        // control.
        new MltBKSplashAdLoader(1004, activity, container, events).loadAd();
        waitFor(() -> events.list.contains("exposure"));
        LinearLayout placeholder = (LinearLayout) container.getChildAt(0);
        placeholder.performClick();
        placeholder.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "exposure", "clicked", "closed"), events.list);
        waitForReport("space=BKKP&sid=1004&adv=100060&slid=bk_splash_mimo&event=17");
    }
}
