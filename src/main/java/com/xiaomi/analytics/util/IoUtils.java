package com.xiaomi.analytics.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * IO 辅助工具类
 */
public final class IoUtils {

  /**
   * 安全地关闭一个{@link Closeable}
   * @param closeable closeable
   */
  public static void closeSafely(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (Exception e) {
      // Logged through android.util.Log directly, so close failures print even when Logger.enabled
      // is false.
      Log.e(Logger.tag("IOUtil"), "closeSafely e", e);
    }
  }

  /**
   * Reads to the end of the stream in 1024-byte chunks, then closes input, also when a read fails. A null stream returns
   * null, not an empty array.
   */
  public static byte[] toByteArray(InputStream input) throws IOException {
    if (input == null) {
      return null;
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int count;
    try {
      while ((count = input.read(buffer)) != -1) {
        output.write(buffer, 0, count);
      }
    } finally {
      input.close();
    }
    output.close();
    return output.toByteArray();
  }
}
