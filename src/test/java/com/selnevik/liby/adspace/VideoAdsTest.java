/*
 * Covers the reward and full-screen video loaders. Each loads by slot id and reports "cached" once
 * a video file exists. showAd or showFullscreenVideo then starts a player activity that carries
 * the cache path and the options as extras. The tests build that player with Robolectric, call the
 * VideoView shadow's prepared, completion and error listeners by hand, and click the player's
 * views by position. Both listener classes write into one shared list, so each test asserts the
 * full order across callbacks.
 */
package com.selnevik.liby.adspace;

import static com.selnevik.liby.AdTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.selnevik.liby.AdTestSupport;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenOption;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenVideo;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenVideoAdLoader;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenVideoListener;
import com.selnevik.liby.adspace.reward.MltRewardOption;
import com.selnevik.liby.adspace.reward.MltRewardVideo;
import com.selnevik.liby.adspace.reward.MltRewardVideoAdListener;
import com.selnevik.liby.adspace.reward.MltRewardVideoAdLoader;
import com.selnevik.liby.video.activity.MltFullScreenVideoActivity;
import com.selnevik.liby.video.activity.MltRewardVideoActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsTest {
    /**
     * Reward and Fullscreen share this list; it is a concurrent list because a callback may come
     * from another thread, which onError marks explicitly.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Reward reward = new Reward();
    private final Fullscreen fullscreen = new Fullscreen();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.setUpAds();
        activity = AdTestSupport.activityWithContainer();
    }

    /** Opens the player the last showAd asked for and returns it. */
    private Activity openPlayer(Class<? extends Activity> type, Intent expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The cache path extra must name an existing file at show time, so showing before "cached"
        // would fail here.
        assertTrue(new File(intent.getStringExtra("video_cache_url")).isFile());
        // Only the keys in expected are compared, so the real intent may carry further extras.
        expected.getExtras().keySet().forEach(k -> assertEquals(expected.getExtras().get(k), intent.getExtras().get(k)));
        // setup runs create, start and resume, so the player has built its views before the test
        // looks them up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ShadowVideoView video(Activity player) {
        // The player's root is the content view's first child; its child 0 is the VideoView, child
        // 1 the button row and child 2 the bar.
        ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf((VideoView) root.getChildAt(0));
    }

    /** The player's bar, and its top buttons (Close last). */
    private static void click(Activity player, String text) {
        ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // "Learn more" is matched to the bar at index 2 rather than to a button by its text.
        if (text.equals("Learn more")) {
            root.getChildAt(2).performClick();
            return;
        }
        LinearLayout buttons = (LinearLayout) root.getChildAt(1);
        // Every button whose text matches is clicked. An unmatched text clicks nothing, and the
        // test then relies on the event list assertion to fail.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((android.widget.Button) buttons.getChildAt(i)).getText().toString().equals(text)) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void selfRewardVideoIsCachedThenPlayedForTheReward() {
        // MltRewardOption(2, "coin", 10) must arrive as the extras orientation 2, rewardName coin
        // and rewardAmount 10, and orientation 2 must give a landscape player.
        new MltRewardVideoAdLoader(5001, activity, reward, new MltRewardOption(2, "coin", 10)).loadAd();
        waitFor(() -> events.contains("cached"));
        reward.video.showAd();
        Activity player = openPlayer(MltRewardVideoActivity.class, new Intent()
                .putExtra("orientation", 2).putExtra("rewardName", "coin").putExtra("rewardAmount", 10));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // Robolectric's VideoView does not play media, so the test calls the listeners the player
        // registered directly.
        video(player).getOnPreparedListener().onPrepared(null);
        click(player, "Learn more");
        assertEquals("https://example.com/reward", shadowOf(player).getNextStartedActivity().getDataString());
        // Completion yields the reward, valid and with the option's amount and name, before
        // "complete".
        video(player).getOnCompletionListener().onCompletion(null);
        click(player, "Close");
        assertTrue(player.isFinishing());
        assertEquals(List.of("load", "cached", "show", "expose", "click", "reward true 10 coin", "complete", "closed"), events);
    }

    @Test
    public void sdkRewardVideoPlaysThroughTheSdk() {
        new MltRewardVideoAdLoader(5002, activity, reward, new MltRewardOption(1, "gem", 3)).loadAd();
        waitFor(() -> events.contains("load"));
        reward.video.showAd();
        waitFor(() -> events.contains("closed"));
        // On the SDK path "cached" arrives after show and expose, and the test starts no player
        // itself.
        assertEquals(List.of("load", "show", "expose", "cached", "reward true 3 gem", "complete", "closed"), events);
    }

    @Test
    public void noAdOrNoVideoFileEndsInTheFixedError() {
        new MltRewardVideoAdLoader(5003, activity, reward, new MltRewardOption(1, "gem", 3)).loadAd();
        waitFor(() -> !events.isEmpty());
        new MltRewardVideoAdLoader(5004, activity, reward, new MltRewardOption(1, "gem", 3)).loadAd();
        // Each of slots 5003 and 5004 must end in exactly one error, so the second wait ends at
        // two entries.
        waitFor(() -> events.size() == 2);
        AdTestSupport.advance(50);
        // Both failures give the same code -1 and message, and the 50 ms advance shows that
        // nothing follows them.
        assertEquals(List.of("error -1 100030:-1", "error -1 100030:-1"), events);
    }

    @Test
    public void fullscreenVideoReportsPlayerEventsAndSkip() {
        new MltFullscreenVideoAdLoader(6001, activity, fullscreen, new MltFullscreenOption(1)).loadAd();
        waitFor(() -> events.contains("cached"));
        fullscreen.video.showFullscreenVideo();
        Activity player = openPlayer(MltFullScreenVideoActivity.class, new Intent().putExtra("orientation", 1));
        video(player).getOnPreparedListener().onPrepared(null);
        click(player, "Learn more");
        video(player).getOnCompletionListener().onCompletion(null);
        // Skip still yields "skipped" after completion, and Close then gives "close".
        click(player, "Skip");
        click(player, "Close");
        // The full-screen listener has no expose or reward callbacks, so the bar click is the only
        // user event before completion.
        assertEquals(List.of("load", "cached", "show", "bar click", "complete", "skipped", "close"), events);
    }

    @Test
    public void cachedVideoIsUsedAgainAndPlayErrorsReachTheCaller() throws Exception {
        new MltFullscreenVideoAdLoader(6001, activity, fullscreen, new MltFullscreenOption(1)).loadAd();
        waitFor(() -> events.contains("cached"));
        fullscreen.video.showFullscreenVideo();
        // The first show's intent gives the cache path. Overwriting that file with three bytes
        // lets the second load for the same slot show whether it reuses the file.
        File cached = new File(shadowOf(activity).getNextStartedActivity().getStringExtra("video_cache_url"));
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        events.clear();
        new MltFullscreenVideoAdLoader(6001, activity, fullscreen, new MltFullscreenOption(1)).loadAd();
        waitFor(() -> events.contains("cached"));
        fullscreen.video.showFullscreenVideo();
        Activity player = openPlayer(MltFullScreenVideoActivity.class, new Intent().putExtra("orientation", 1));
        // The length stays 3, so the second load used the file already on disk instead of writing
        // a new one.
        assertEquals(3, cached.length());
        // The what and extra arguments of onError, 1 and -1004, reappear in the message as
        // "1/-1004".
        video(player).getOnErrorListener().onError(null, 1, -1004);
        // A play error finishes the player and reaches the caller on the main looper, since the
        // entry has no " off main" suffix.
        assertTrue(player.isFinishing());
        assertEquals(List.of("load", "cached", "error 1 video can not play: 1/-1004"), events);
    }

    @Test
    public void fullscreenWithoutAnAdEndsInError() {
        new MltFullscreenVideoAdLoader(6002, activity, fullscreen, new MltFullscreenOption(1)).loadAd();
        waitFor(() -> !events.isEmpty());
        // The full-screen loader uses its own message for a slot with no ad, not the reward
        // loader's.
        assertEquals(List.of("error -1 no ad for this slot"), events);
    }

    private final class Reward implements MltRewardVideoAdListener {
        MltRewardVideo video;

        @Override
        public void onAdLoad(MltRewardVideo video) {
            this.video = video;
            events.add("load");
        }

        @Override
        public void onVideoCached() {
            events.add("cached");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdExpose() {
            events.add("expose");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onReward(boolean valid, int amount, String name) {
            events.add("reward " + valid + " " + amount + " " + name);
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onError(int code, String message) {
            // The suffix is added only off the main looper, so exact-text assertions catch an
            // error delivered on a background thread.
            events.add("error " + code + " " + message + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }
    }

    private final class Fullscreen implements MltFullscreenVideoListener {
        MltFullscreenVideo video;

        @Override
        public void onFullScreenVideoAdLoad(MltFullscreenVideo video) {
            this.video = video;
            events.add("load");
        }

        @Override
        public void onVideoCached() {
            events.add("cached");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdVideoBarClick() {
            events.add("bar click");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onSkippedVideo() {
            events.add("skipped");
        }

        @Override
        public void onError(int code, String message) {
            events.add("error " + code + " " + message + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }
    }
}
