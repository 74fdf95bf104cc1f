/*
 * Turns a list into a typed array and computes MD5 digests as 32-character lowercase hex strings;
 * the string overload encodes with the default charset and delegates to the byte overload.
 */
package com.xiaomi.analytics.util;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/**
 * 辅助消息摘要操作
 */
public final class DigestUtils {

  public static <T> T[] toArray(List<T> tList, Class<T> type) {
    T[] array = null;
    // An empty list yields null, not a zero-length array.
    if (tList.size() > 0) {
      array = (T[]) Array.newInstance(type, tList.size());
      for (int i = 0; i < tList.size(); i++) {
        array[i] = tList.get(i);
      }
    }
    return array;
  }

  /**
   * 求给定{@code bytes} 的MD5摘要.
   * @param bytes 待MD5化的数据
   * @return MD5化之后的小写字符串
   */
  public static String md5(byte[] bytes) {
    String result = "";
    if (bytes != null) {
      try {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(bytes);
        // BigInteger(1, ...) reads the digest as positive, and %032X zero-pads to 32 hex digits so
        // leading zero bytes are not lost.
        result = String.format("%1$032X", new BigInteger(1, digest.digest()));
      } catch (Exception e) {
        result = "";
      }
    }
    return result.toLowerCase();
  }

  /**
   * 求给定 {@code s} 的MD5摘要. 相当于先按照默认字符集将s转化成字节数组，然后再调用 {@link #md5(byte[])}
   * @param s 待MD5化的文本
   * @return MD5化之后的小写字符串
   */
  public static String md5(String s) {
    if (TextUtils.isEmpty(s)) {
      return "";
    }
    return md5(s.getBytes());
  }
}
