/*
 * Checks SdkInitializer.init for two source ids. For 100030 an empty cfg leaves the app id unset
 * and allows a later init, after which the first real id sticks. For 100060, none of null, "a_b_"
 * or "a_b_c" may produce a log line under tag mlttag starting with MIMO.
 */
package com.selnevik.liby.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selnevik.liby.adlib.AdlibManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    /** Runs alone in its process: each initialiser starts once per process. */
    @Test
    public void emptyCfgIsRetriedButMalformedOneIsNot() {
        Context context = RuntimeEnvironment.getApplication();
        SdkInitializer.init(context, 100030, "");
        // The empty cfg must not count as a finished init, or the "app1" call below would be
        // ignored.
        assertNull(AdlibManager.getInstance().getAppId());
        SdkInitializer.init(context, 100030, "app1");
        SdkInitializer.init(context, 100030, "app2");
        // "app2" is ignored because init has already succeeded with "app1".
        assertEquals("app1", AdlibManager.getInstance().getAppId());
        SdkInitializer.init(context, 100060, null);
        SdkInitializer.init(context, 100060, "a_b_");
        SdkInitializer.init(context, 100060, "a_b_c");
        assertTrue(ShadowLog.getLogsForTag("mlttag").stream().noneMatch(l -> l.msg.startsWith("MIMO")));
    }
}
