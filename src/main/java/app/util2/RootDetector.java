/*
 * Static probes for signs of a rooted device: known superuser packages, su binaries in common
 * directories, a which su lookup, a busybox run, the ro.debuggable property and writable system
 * directories. Each probe returns true on its first hit and false when it hits an exception. An
 * instance holds the context used by the package check, plus a rooted field that DispatchCallable
 * returns directly when it is set.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import app.text.StringUtils;
import app.scheduler.Scheduler;
import logging.Logger;
import logging.LoggerFactory;

public final class RootDetector {
  public static final Logger log =
          LoggerFactory.getLogger(RootDetector.class);
  public final Scheduler config;
  public final Context context;

  /**
   * Null means no answer is cached; once it is set, DispatchCallable returns it without probing.
   */
  public Boolean rooted;

  public RootDetector(Scheduler config, Context context) {
    this.config = config;
    this.context = context;
  }

  public static boolean hasSuperuserApp(final Context context) {
    if (context == null) {
      return false;
    }

    String[] paths = new String[]{
            "com.noshufou.android.su",
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.zachspong.temprootremovejb",
            "com.ramdroid.appquarantine",
            "com.topjohnwu.magisk"};
    final PackageManager pm = context.getPackageManager();
    for (final String path : paths) {
      try {
        // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
        // return means the package is installed.
        pm.getPackageInfo(path, 0);
        return true;
      } catch (PackageManager.NameNotFoundException ignored) {}
    }

    return false;
  }

  public static boolean hasBusybox() {
    Process process = null;

    try {
      process = Runtime.getRuntime().exec("busybox");

      BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
      // Any line of output counts as present; if the command cannot be started, exec throws and
      // the result is false.
      return in.readLine() != null;
    } catch (Exception e) {
      return false;
    } finally {
      if (process != null) {
        // The child process is destroyed on every path so it is not left running.
        process.destroy();
      }
    }
  }

  public static boolean isDebuggableProp() {
    String value = "";

    try {
      // SystemProperties is a hidden platform class, so it is reached by reflection; any failure
      // leaves the value empty, which reads as not debuggable.
      final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
      final Method getMethod = systemPropertiesClass.getMethod("get", String.class);
      value = (String)getMethod.invoke(systemPropertiesClass, "ro.debuggable");
    } catch (Exception ignored) {}

    return "1".equals(value);
  }

  public static boolean hasWritableSystemDir() {
    final String[] paths = {"/system", "/system/bin", "/system/sbin", "/system/xbin"};

    for (final String toCheck : paths) {
      final File directory = new File(toCheck);
      // Any single existing, writable system directory is enough to report root.
      if (directory.exists() && directory.canWrite()) {
        return true;
      }
    }

    return false;
  }

  public static boolean hasSuBinary() {
    String[] paths = new String[]{
            "/system/bin/",
            "/system/xbin/",
            "/sbin/",
            "/system/sd/xbin/",
            "/system/bin/failsafe/",
            "/data/local/xbin/",
            "/data/local/bin/",
            "/data/local/"};
    for (final String path : paths) {
      // Appends su to each directory, e.g. /system/xbin/ becomes /system/xbin/su.
      if (new File(StringUtils.concat(path, "su")).exists()) {
        return true;
      }
    }
    return false;
  }

  public static boolean hasWhichSu() {
    Process process = null;

    try {
      process = Runtime.getRuntime().exec(new String[]{"which", "su"});

      BufferedReader in =
          new BufferedReader(new InputStreamReader(process.getInputStream()));
      return in.readLine() != null;
    } catch (Exception e) {
      return false;
    } finally {
      if (process != null) {
        process.destroy();
      }
    }
  }
}
