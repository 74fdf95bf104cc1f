/*
 * Holds constants: the SDK and protocol versions, and a session timeout of thirty
 * TimeUtils.ONE_SECOND units.
 */
package com.xiaomi.analytics.common;

import com.xiaomi.analytics.util.TimeUtils;

public final class SdkInfo {
    public static final Version SDK_VERSION = new Version("1.9.3");
    public static final Version PROTOCOL_VERSION = new Version("1.3.0");
    public static final int SESSION_TIMEOUT = 30 * TimeUtils.ONE_SECOND;
}
