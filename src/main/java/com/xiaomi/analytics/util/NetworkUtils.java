/*
 * Classifies the active connection as a small integer code. getNetworkType calls getNetworkState,
 * which asks the connectivity service about the active network and, for a metered or non-WIFI
 * network, the telephony service for the radio generation. getNetworkType then maps that state to
 * 0, 1, 2, 3 or 10, and any exception along the way yields the no-network state.
 */
package com.xiaomi.analytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class NetworkUtils {

  private static String TAG = "NetworkUtils";

  /**
   * @return 0 无网络或异常, 1 2G, 2 3G, 3 4G, 10 非计费网络（如 WIFI）
   */
  public static int getNetworkType(Context context) {
    int netState = getNetworkState(context);
    // Unrecognised states fall to default and give 0, the same as no network.
    switch (netState) {
      case NetState.NONE:
        return 0;
      case NetState.WIFI:
        return 10;
      case NetState.MOBILE_2G:
        return 1;
      case NetState.MOBILE_3G:
        return 2;
      case NetState.MOBILE_4G:
        return 3;
      default:
        return 0;
    }
  }

  /**
   * 获取网络信息
   * @return 网络信息
   */
  private static int getNetworkState(Context context) {
    int networkType = NetState.NONE;
    try {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = cm.getActiveNetworkInfo();
      // A null or disconnected active network keeps the initial NONE state.
      if (info != null && info.isConnectedOrConnecting()) {
        // 判断是否计费
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          // On API 16 and up any unmetered network counts as WIFI, so a metered WIFI falls through
          // to the radio check below; older releases test the transport type instead.
          boolean metered = cm.isActiveNetworkMetered();
          if (!metered) {
            return NetState.WIFI;
          }
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
          return NetState.WIFI;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm.getNetworkType()) {
          case TelephonyManager.NETWORK_TYPE_IDEN:
          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_1xRTT:
          case TelephonyManager.NETWORK_TYPE_GSM:
            networkType = NetState.MOBILE_2G;
            break;
          case TelephonyManager.NETWORK_TYPE_UMTS:
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_HSPA:
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
          case TelephonyManager.NETWORK_TYPE_EHRPD:
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
          case TelephonyManager.NETWORK_TYPE_HSPAP:
          case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            networkType = NetState.MOBILE_3G;
            break;
          case TelephonyManager.NETWORK_TYPE_LTE:
          case TelephonyManager.NETWORK_TYPE_IWLAN:
          // 19: LTE 载波聚合，SDK 中无公开常量
          case 19:
            networkType = NetState.MOBILE_4G;
            break;
          // Radio types not listed report NONE even though a connection exists.
          default:
            networkType = NetState.NONE;
            break;
        }
      }
    } catch (Exception ex) {
      // This is printed only when Logger.enabled is set, and the result falls back to NONE.
      Logger.error(TAG, "getNetState", ex);
      networkType = NetState.NONE;
    }
    return networkType;
  }
}
