/*
 * Exercises the analytics helpers under Robolectric, one concern per test: URL encoding, MD5 hex
 * output and list-to-array conversion, recursive deletion and stream reading, mapping of the
 * active network to a number, signature rejection, background execution with timestamp expiry, and
 * broadcast-driven logging. The tests share no fields. The debug test does change the static
 * Logger.enabled flag and registers the DebugReceiver instance, and both outlast that test.
 */
package com.xiaomi.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.url.UrlEncoder;
import com.xiaomi.analytics.common.DebugReceiver;
import com.xiaomi.analytics.util.DigestUtils;
import com.xiaomi.analytics.util.FileUtils;
import com.xiaomi.analytics.util.IoUtils;
import com.xiaomi.analytics.util.Logger;
import com.xiaomi.analytics.util.NetworkUtils;
import com.xiaomi.analytics.util.SignatureChecker;
import com.xiaomi.analytics.util.TaskRunner;
import com.xiaomi.analytics.util.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilsTest {

    @Test
    public void urlEncoderKeepsUnreservedAndEscapesTheRest() {
        // Worked case: space becomes %20 rather than '+'; '-', '.', '_' and '~' stay literal; '/'
        // and '=' are escaped; 'é' becomes its two UTF-8 bytes, %C3%A9.
        assertEquals("a%20b-._~%2F%3D%C3%A9", UrlEncoder.encode("a b-._~/=é"));
        // A null input is expected to give an empty string, not an exception.
        assertEquals("", UrlEncoder.encode(null));
    }

    @Test
    public void md5KeepsLeadingZeroAndRejectsEmptyInput() {
        // This digest begins with the byte 0x02, so a formatter that drops leading zeros would
        // give 31 characters instead of the expected 32.
        assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", DigestUtils.md5("27"));
        // Empty text and a null byte array both give "", not the digest of zero bytes.
        assertEquals("", DigestUtils.md5(""));
        assertEquals("", DigestUtils.md5((byte[]) null));
        // An empty list gives null, not a zero-length array.
        assertNull(DigestUtils.toArray(Collections.<String>emptyList(), String.class));
        assertEquals(2, DigestUtils.toArray(java.util.Arrays.asList("a", "b"), String.class).length);
    }

    @Test
    public void fileAndStreamHelpers() throws Exception {
        File dir = Files.createTempDirectory("fu").toFile();
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        // The nested folder with a file inside checks that deletion recurses, since a non-empty
        // folder can't be removed in one step.
        assertTrue(new File(sub, "f").createNewFile());
        FileUtils.delete(dir);
        // Together with the next check, this expects delete on a folder to empty it but keep the
        // folder itself.
        assertTrue(dir.exists());
        assertEquals(0, dir.list().length);
        // Encoding and decoding both use the platform charset; the text is ASCII, so the round
        // trip is exact.
        assertEquals("abc", new String(IoUtils.toByteArray(new ByteArrayInputStream("abc".getBytes()))));
        // A null stream is expected to give null rather than throw.
        assertNull(IoUtils.toByteArray(null));
    }

    @Test
    public void networkTypeMapsRadioAndMeteredState() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null means there is no active network, which is expected to map to 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getNetworkType(context));
        // Each call replaces the shadow's active network, so every case below sees only the
        // network set just before it.
        shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI));
        assertEquals(10, NetworkUtils.getNetworkType(context));
        shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE));
        // For the mobile cases the expected number follows the radio type on the telephony shadow:
        // EDGE 1, HSPA 2, LTE 3.
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals(1, NetworkUtils.getNetworkType(context));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals(2, NetworkUtils.getNetworkType(context));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(3, NetworkUtils.getNetworkType(context));
        // NR is expected to give 0, the same value as having no network.
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(0, NetworkUtils.getNetworkType(context));
    }

    /**
     * Both the detailed state and the state are CONNECTED, and the network is marked available, so
     * it reads as a live connection of the given type. The subtype is left at 0.
     */
    private static NetworkInfo connected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void signatureMismatchOrMissingIsRejected() {
        // A two-byte signature that can't match the expected one must be rejected, and so must a
        // null array.
        assertFalse(SignatureChecker.verify(new Signature[]{new Signature("0102")}));
        assertFalse(SignatureChecker.verify(null));
    }

    @Test
    public void taskRunnerRunsOffTheCallerAndTimesExpireBothWays() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // await returns false after 5 seconds without a countdown, and the test then fails instead
        // of hanging.
        TaskRunner.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        long now = System.currentTimeMillis();
        // With a one-minute window, a time 1 second old has not expired but one 2 minutes old has.
        assertFalse(TimeUtils.hasExpired(now - 1000, TimeUtils.ONE_MINUTE));
        assertTrue(TimeUtils.hasExpired(now - 2 * TimeUtils.ONE_MINUTE, TimeUtils.ONE_MINUTE));
        // A time 2 minutes ahead of the clock also counts as expired, so stored times later than
        // now are not trusted.
        assertTrue(TimeUtils.hasExpired(now + 2 * TimeUtils.ONE_MINUTE, TimeUtils.ONE_MINUTE));
    }

    @Test
    public void debugBroadcastsSwitchLogging() {
        Context context = RuntimeEnvironment.getApplication();
        // The receiver must be registered before the broadcasts, or they reach nobody.
        DebugReceiver.getInstance(context).register();
        context.sendBroadcast(new Intent("com.xiaomi.analytics.intent.DEBUG_ON"));
        // Robolectric delivers broadcasts through the main looper, so it must be idled before the
        // flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Logger.enabled);
        context.sendBroadcast(new Intent("com.xiaomi.analytics.intent.DEBUG_OFF"));
        shadowOf(Looper.getMainLooper()).idle();
        // The test ends with logging off again, which leaves the static flag as later tests expect
        // to find it.
        assertFalse(Logger.enabled);
    }
}
