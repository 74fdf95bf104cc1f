/*
 * Drives the ad-space loaders for interstitial, BK interstitial, BK banner and feed against one
 * Activity from AdTestSupport. Each test checks the callbacks the caller hears and the report line
 * the load produces. setUp prepares the ads before every test and keeps the window's decor view,
 * so tests can see where overlays attach. A test loads by slot id, waits for an entry such as
 * "exposure" or "loaded" in the recorded list, then clicks views by child index, so reordering an
 * ad's view tree breaks these tests. The slot id decides which configured beans run.
 */
package com.selnevik.liby.adspace;

import static com.selnevik.liby.AdTestSupport.waitFor;
import static com.selnevik.liby.AdTestSupport.waitForReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnevik.liby.AdTestSupport;
import com.selnevik.liby.AdTestSupport.Events;
import com.selnevik.liby.adspace.base.SelneVikSize;
import com.selnevik.liby.adspace.bk.b.MltBKBannerAdLoader;
import com.selnevik.liby.adspace.bk.chp.MltBKInterstitialAdLoader;
import com.selnevik.liby.adspace.feeds.MltFeedAd;
import com.selnevik.liby.adspace.feeds.MltFeedAdListener;
import com.selnevik.liby.adspace.feeds.MltFeedAdLoader;
import com.selnevik.liby.adspace.interstitial.MltInterstitialAdLoader;
import com.selnevik.liby.adspace.interstitial.mimo.InterstitialNativeAd;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSpacesTest {
    /**
     * Records the callbacks of the interstitial and banner loaders; the feed tests use FeedEvents
     * instead because feed loaders take an MltFeedAdListener.
     */
    private final Events events = new Events();
    private Activity activity;
    private ViewGroup decor;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.setUpAds();
        activity = AdTestSupport.activityWithContainer();
        // The decor view sits above the content view and is where a full-screen interstitial
        // overlay is expected to attach.
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void selfInterstitialShowsOverTheActivityUntilClosed() {
        new MltInterstitialAdLoader(2001, activity, events).loadAd();
        waitFor(() -> events.list.contains("exposure"));
        FrameLayout overlay = (FrameLayout) events.ad.getAdView();
        // The self interstitial's overlay must be attached straight to the decor, not to the
        // content container.
        assertSame(decor, overlay.getParent());
        // Child 0 takes the click that yields "clicked", and child 1 the one that yields "closed".
        overlay.getChildAt(0).performClick();
        overlay.getChildAt(1).performClick();
        // Closing must detach the overlay from the decor, or it would stay over the Activity.
        assertNull(overlay.getParent());
        // The list is compared exactly, so a duplicate callback such as a second exposure fails
        // the test.
        assertEquals(List.of("loaded", "exposure", "clicked", "closed"), events.list);
        waitForReport("space=INTERSTITIAL&sid=2001&adv=100030&slid=inter_self&event=17");
    }

    @Test
    public void failedSelfInterstitialStepsToTheSdk() {
        // Slot 2002's self source fails, so the loader goes on to a later bean; the report's adv
        // 100060 and slid inter_mimo show which bean served it.
        new MltInterstitialAdLoader(2002, activity, events).loadAd();
        waitFor(() -> events.list.contains("exposure"));
        assertTrue(events.ad instanceof InterstitialNativeAd);
        // For this ad, getAdView returns the decor itself, so the placeholder is taken as the
        // decor's last child, the one added most recently.
        assertSame(decor, events.ad.getAdView());
        LinearLayout placeholder = (LinearLayout) decor.getChildAt(decor.getChildCount() - 1);
        placeholder.performClick();
        placeholder.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "exposure", "clicked", "closed"), events.list);
        waitForReport("space=INTERSTITIAL&sid=2002&adv=100060&slid=inter_mimo&event=5");
    }

    @Test
    public void bkInterstitialReportsItsOwnSpace() {
        new MltBKInterstitialAdLoader(2003, activity, events).loadAd();
        waitFor(() -> events.list.contains("exposure"));
        // The BK loader reports under space BKCHP rather than INTERSTITIAL, and the expected query
        // includes step=true.
        waitForReport("space=BKCHP&sid=2003&adv=100050&slid=bk_inter_mimo&event=4&step=true");
    }

    @Test
    public void bannersComeInTheAskedSize() {
        // The 320 by 50 size must reach the self banner's layout params unchanged, in the same
        // units that were passed to SelneVikSize.
        new MltBKBannerAdLoader(3001, activity, new SelneVikSize(320, 50), events).loadAd();
        waitFor(() -> events.list.contains("exposure"));
        ViewGroup self = (ViewGroup) events.ad.getAdView();
        assertEquals(320, self.getLayoutParams().width);
        assertEquals(50, self.getLayoutParams().height);
        assertTrue(self.getChildAt(0) instanceof ImageView);
        // A separate Events keeps the second banner's callbacks apart from the first; slot 3002
        // has no size and ends on a path whose first child is a LinearLayout.
        Events mimo = new Events();
        new MltBKBannerAdLoader(3002, activity, mimo).loadAd();
        waitFor(() -> mimo.list.contains("exposure"));
        assertTrue(((ViewGroup) mimo.ad.getAdView()).getChildAt(0) instanceof LinearLayout);
        waitForReport("space=BKBANNER&sid=3002&adv=100060&slid=banner_mimo&event=3");
    }

    /** A feed caller's listener that writes down each callback. */
    private static final class FeedEvents implements MltFeedAdListener {
        /**
         * A CopyOnWriteArrayList lets a callback append entries while a wait condition iterates
         * the list, without a ConcurrentModificationException.
         */
        final List<String> list = new java.util.concurrent.CopyOnWriteArrayList<>();
        MltFeedAd ad;

        @Override
        public void onFeedAdLoad(MltFeedAd ad) {
            // ad is set before "loaded" is appended, so a test that waits for "loaded" can then
            // use ad.
            this.ad = ad;
            list.add("loaded");
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            list.add("error " + errorCode + " " + errorMsg);
        }

        @Override
        public void onAdClicked() {
            list.add("clicked");
        }

        @Override
        public void onAdExposure() {
            list.add("exposure");
        }

        @Override
        public void onAdClosed() {
            list.add("closed");
        }
    }

    @Test
    public void selfFeedAdShowsItsImage() {
        FeedEvents feed = new FeedEvents();
        new MltFeedAdLoader(4001, activity, feed).loadAd();
        waitFor(() -> feed.list.contains("exposure"));
        // The self feed ad's view holds its image as child 0.
        assertTrue(((ViewGroup) feed.ad.getAdView()).getChildAt(0) instanceof ImageView);
        waitForReport("space=FEEDS&sid=4001&adv=100030&slid=feed_self&event=4&step=true");
    }

    @Test
    public void sdkFeedAdFlagsOnlyItsFirstExposure() {
        FeedEvents feed = new FeedEvents();
        new MltFeedAdLoader(4002, activity, feed).loadAd();
        // The test waits only for "loaded", because this ad's exposure follows from attaching its
        // view, which the test does next.
        waitFor(() -> feed.list.contains("loaded"));
        View view = feed.ad.getAdView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The view is attached, detached and attached again. Each attach yields an "exposure"
        // callback, but only the first report has step=true and the second has step=false.
        content.addView(view);
        content.removeView(view);
        content.addView(view);
        // A click on the root gives "clicked", and a click on child 1 gives "closed".
        view.performClick();
        ((ViewGroup) view).getChildAt(1).performClick();
        assertEquals(List.of("loaded", "exposure", "exposure", "clicked", "closed"), feed.list);
        waitForReport("space=FEEDS&sid=4002&adv=100060&slid=feed_mimo&event=4&step=true");
        waitForReport("space=FEEDS&sid=4002&adv=100060&slid=feed_mimo&event=4&step=false");
        waitForReport("space=FEEDS&sid=4002&adv=100060&slid=feed_mimo&event=17");
    }

    @Test
    public void feedCallerHearsOneErrorWhenNoSourceIsLeft() {
        FeedEvents feed = new FeedEvents();
        new MltFeedAdLoader(4003, activity, feed).loadAd();
        // After the first entry appears, advancing 100 ms gives any later or duplicate callback
        // time to land before the exact check.
        waitFor(() -> !feed.list.isEmpty());
        AdTestSupport.advance(100);
        // The code and message come from the last bean tried, 100060 with its empty slot id; the
        // failures of earlier beans never reach the caller.
        assertEquals(List.of("error 100060 100060:empty slot id"), feed.list);
    }
}
