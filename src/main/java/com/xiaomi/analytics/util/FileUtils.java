/*
 * Empties a directory recursively, deleting files and then each emptied subdirectory, leaves the
 * given directory itself in place and ignores every failure.
 */
package com.xiaomi.analytics.util;

import java.io.File;

/**
 * 文件操作工具类
 */
public final class FileUtils {
  public static void delete(File path) {
    try {
      if (path.isDirectory()) {
        File[] child = path.listFiles();
        for (File f : child) {
          if (f.isDirectory()) {
            try {
              delete(f);
              f.delete();
            } catch (Exception e) {
            }
          } else {
            try {
              f.delete();
            } catch (Exception e) {
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }
}
