/*
 * Checks CountdownTimer against Robolectric's main looper: ticks are stored in a list and finishes
 * are counted. Time passes only through advance. The timer is bound to an Activity, so pausing
 * that Activity's controller is expected to hold the countdown until resume.
 */
package com.selnevik.liby.adspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selnevik.liby.adspace.countdown.CountdownTimer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    private final List<Long> ticks = new ArrayList<>();
    private int finished;

    private CountdownTimer timer(Activity activity) {
        // 1000 is the countdown length in milliseconds, as the ticks show: the first tick is 1000
        // and the last is 0.
        return new CountdownTimer(activity, 1000).setCallback(new CountdownTimer.TickCallback() {
            @Override
            public void onTick(long tick) {
                ticks.add(tick);
            }

            @Override
            public void onFinish() {
                finished++;
            }
        });
    }

    private static void advance(long ms) {
        // Robolectric's paused main looper runs posted tasks only when it is idled, so this is the
        // only way time moves for the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void countsDownPausesWithTheActivityAndFinishes() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        CountdownTimer timer = timer(controller.get());
        timer.start();
        controller.pause();
        // 3000 ms is far past the 1000 ms length, so a finish here would mean the pause was
        // ignored.
        advance(3000);
        assertEquals(0, finished);
        controller.resume();
        advance(3000);
        assertEquals(1, finished);
        assertEquals(1000L, (long) ticks.get(0));
        assertEquals(0L, (long) ticks.get(ticks.size() - 1));
        // A middle tick below 1000 shows the ticks count down rather than repeat the start value.
        assertTrue(ticks.size() > 2 && ticks.get(ticks.size() / 2) < 1000);
    }

    @Test
    public void releaseEndsTheCountdownWithoutFurtherTicks() {
        CountdownTimer timer = timer(Robolectric.buildActivity(Activity.class).setup().get());
        timer.start();
        advance(200);
        int seen = ticks.size();
        // release ends the countdown: finished becomes 1 and no further ticks arrive, and a start
        // after release does not finish again.
        timer.release();
        advance(2000);
        assertEquals(seen, ticks.size());
        assertEquals(1, finished);
        timer.start();
        assertEquals(1, finished);
    }
}
