package com.elmedor.mpsrv;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Guesses whether the device is rooted: a test-keys build, an su binary on the usual paths, or an
 * installed superuser app.
 */
public final class RootDetectionUtils {
  private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
      "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su"};
  private static final String[] SU_APPS = {"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
      "com.noshufou.android.su"};

  private RootDetectionUtils() {
  }

  public static boolean isProbablyRooted(Context context) {
    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
    for (String path : SU_PATHS) {
      if (new File(path).exists()) return true;
    }
    PackageManager pm = context.getPackageManager();
    for (String app : SU_APPS) {
      try {
        pm.getPackageInfo(app, 0);
        return true;
      } catch (PackageManager.NameNotFoundException e) {
        // not installed
      }
    }
    return false;
  }
}
