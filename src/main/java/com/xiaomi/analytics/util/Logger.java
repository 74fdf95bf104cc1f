package com.xiaomi.analytics.util;

import android.util.Log;

/**
 * 辅助日志记录的工具类
 */
public final class Logger {

  /**
   * Master switch for this class only. While false, every method here prints nothing, errors
   * included.
   */
  public static boolean enabled = false;

  /**
   * 打印调试日志
   * @param tag 标签
   * @param msg 内容
   */
  public static void debug(String tag, String msg) {
    if (enabled) {
      Log.d(tag(tag), msg);
    }
  }

  /**
   * 打印调试日志
   * @param tag 标签
   * @param msg 内容
   * @param tr throwable
   */
  public static void debug(String tag, String msg, Throwable tr) {
    if (enabled) {
      Log.d(tag(tag), msg, tr);
    }
  }

  /**
   * 打印错误日志
   * @param tag 标签
   * @param msg 内容
   * @param tr throwable
   */
  public static void error(String tag, String msg, Throwable tr) {
    if (enabled) {
      Log.e(tag(tag), msg, tr);
    }
  }

  /**
   * 打印警告日志
   * @param tag 标签
   * @param msg 内容
   */
  public static void warn(String tag, String msg) {
    if (enabled) {
      Log.w(tag(tag), msg);
    }
  }

  /**
   * 打印警告日志
   * @param tag 标签
   * @param msg 内容
   * @param tr throwable
   */
  public static void warn(String tag, String msg, Throwable tr) {
    if (enabled) {
      Log.w(tag(tag), msg, tr);
    }
  }

  /**
   * 打印信息日志
   * @param tag 标签
   * @param msg 内容
   */
  public static void info(String tag, String msg) {
    if (enabled) {
      Log.i(tag(tag), msg);
    }
  }

  /**
   * Prefixes the tag, so "Net" becomes "Analytics-Api-Net". IoUtils and TaskRunner call this
   * directly with android.util.Log, so their messages print whatever enabled is.
   */
  public static String tag(String tag) {
    return "Analytics-Api-" + tag;
  }

}
