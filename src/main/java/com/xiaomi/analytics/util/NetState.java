/*
 * Plain int constants running from 0 for no network to 4 for 4G, with no methods.
 */
package com.xiaomi.analytics.util;

/**
 * Network states that NetworkUtils maps to its numeric network types.
 */
public final class NetState {
  public static final int NONE = 0;
  public static final int WIFI = 1;
  public static final int MOBILE_2G = 2;
  public static final int MOBILE_3G = 3;
  public static final int MOBILE_4G = 4;
}
