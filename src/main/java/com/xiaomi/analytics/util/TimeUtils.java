/*
 * Holds durations in milliseconds and tests whether a timestamp is further than an interval from
 * now.
 */
package com.xiaomi.analytics.util;

public final class TimeUtils {
  public static int TWELVE_HOURS = 12 * 3600 * 1000;
  public static int ONE_HOUR = 3600 * 1000;
  public static int ONE_MINUTE = 1 * 60 * 1000;
  public static int ONE_SECOND = 1000;

  public static boolean hasExpired(long time, long timeInterval) {
    long currentTime = System.currentTimeMillis();
    // Absolute difference, so a future time also expires; a time 2 hours back against ONE_HOUR
    // gives 7200000 > 3600000, true.
    return Math.abs(currentTime - time) > timeInterval;
  }
}
