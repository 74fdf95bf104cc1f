/*
 * Tests the host-side plug-in glue. RemoteActivityWrapper calls public lifecycle methods on a
 * wrapped activity by reflection, and PluginTracker forwards messages and exceptions to what
 * TrackerImpl records. The manifest's application class runs the game SDK init at start.
 */
package com.xiaomi.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.miui.mimo.plugin.utils.TrackerImpl;
import com.xiaomi.ad.remote.RemoteActivityWrapper;
import com.xiaomi.ad.tracker.PluginTracker;
import com.xiaomi.hy.dj.demo.HyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {
    /**
     * It declares no methods, so its test shows that the wrapper finds lifecycle methods declared
     * on a superclass.
     */
    public static class NestedPluginActivity extends PluginActivity {
    }

    @Test
    public void wrapperForwardsToThePluginClassAndRethrowsItsFailures() {
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).get();
        // The wrapper is given the test's class loader, which can load PluginActivity.
        RemoteActivityWrapper wrapper = new RemoteActivityWrapper(activity, getClass().getClassLoader());
        wrapper.onStart();
        wrapper.onWindowFocusChanged(true);
        assertEquals(List.of("start", "focus true"), activity.calls);
        try {
            wrapper.onResume();
            fail();
        } catch (Throwable t) {
            // The plug-in's exception arrives wrapped in InvocationTargetException, not unwrapped.
            assertTrue(t instanceof java.lang.reflect.InvocationTargetException);
        }
        try {
            wrapper.setProxy(activity);
            fail();
        } catch (Throwable t) {
            // The plug-in class has no setProxy method, so the lookup failure surfaces as
            // NoSuchMethodException.
            assertTrue(t instanceof NoSuchMethodException);
        }
        NestedPluginActivity nested = Robolectric.buildActivity(NestedPluginActivity.class).get();
        new RemoteActivityWrapper(nested, getClass().getClassLoader()).onStart();
        // nested has its own calls list, so "start" alone shows the inherited onStart ran on it.
        assertEquals(List.of("start"), nested.calls);
    }

    @Test
    public void pluginTrackerReachesThePluginsTracker() {
        Context context = RuntimeEnvironment.getApplication();
        PluginTracker.getInstance().trackMessage(context, "t", "hello");
        PluginTracker.getInstance().trackException(context, "t", "boom", new RuntimeException("x"));
        List<String> tracked = TrackerImpl.getInstance().getTracked();
        assertTrue(tracked.contains("t: hello"));
        // An exception entry appends the throwable's toString in parentheses after the tag and
        // message.
        assertTrue(tracked.contains("t: boom (java.lang.RuntimeException: x)"));
    }

    @Test
    public void manifestApplicationInitialisesTheGameSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HyApplication);
        // The init is checked through its log line under tag OfflineSDKDemo, and the leading space
        // is part of the expected text.
        assertTrue(ShadowLog.getLogsForTag("OfflineSDKDemo").stream()
                .anyMatch(l -> l.msg.equals(" init completed.")));
    }
}
