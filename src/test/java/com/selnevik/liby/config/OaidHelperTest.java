/*
 * Checks OaidHelper: init reads the identifier (here taken from ANDROID_ID under Robolectric),
 * stores it under "oaid" through SpHelper, and passes it to the callback. Once a value is stored,
 * later inits answer from it even if the device value changes, and a missing value clears what is
 * stored.
 */
package com.selnevik.liby.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.Settings;

import com.selnevik.common.utils.SpHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the callback values in call order and is shared by every helper created within one
     * test.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void oaidIsReadCachedAndAnsweredFromTheCache() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        new OaidHelper(heard::add).init(context);
        assertEquals("dev-1", SpHelper.get(context, "oaid", ""));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-2");
        // After the device value changes to dev-2, the second init still hears dev-1, because the
        // stored value wins.
        new OaidHelper(heard::add).init(context);
        assertEquals(List.of("dev-1", "dev-1"), heard);
    }

    @Test
    public void unsupportedDeviceClearsTheCacheAndReportsNull() {
        // A null ANDROID_ID is the unsupported case: the callback hears null once and the stored
        // value becomes empty.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        new OaidHelper(heard::add).init(context);
        assertEquals(1, heard.size());
        assertNull(heard.get(0));
        assertEquals("", SpHelper.get(context, "oaid", ""));
    }
}
