/*
 * Runs background work on a shared pool sized to the processor count, plus a single-thread
 * executor that runs tasks one at a time in order.
 */
package com.xiaomi.analytics.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunner {

  private static int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
  /**
   * With an unbounded queue the pool never grows past the core size, and extra tasks wait in line.
   */
  private static ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
      CORE_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());

  public static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

  static {
    // Lets even core threads exit after one idle second.
    executor.allowCoreThreadTimeOut(true);
  }

  /**
   * @param runnable 待执行的异步任务
   */
  public static void execute(Runnable runnable) {
    try {
      executor.execute(runnable);
    } catch (Exception e) {
      Log.e(Logger.tag("TaskRunner"), "execute e", e);
    }
  }
}
