/*
 * Builds one AppInfo record describing the device and the app: display resolution and physical
 * size, app and OS versions, make and model, RAM, CPU ABI, density, connectivity, orientation,
 * root status, dark mode and launch flags read from shared preferences. getDeviceInfo is the
 * synchronized entry point: its first call creates cachedInfo and runs collectDeviceInfo, which
 * fills that same object in place. Later calls refresh only the values that can change while the
 * app runs (resolution, connection, screen size). The root check either reuses the RootDetector's
 * stored result or waits up to 200 ms for a scheduled detection task.
 */
package device;

import logging.LoggerFactory;

import logging.Logger;

import app.config2.Version;

import app.util2.DispatchCallable;
import app.util2.ConnectionUtils;
import app.util2.JsonUtils;
import app.util2.RootDetector;



import telemetry.report.AppInfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class DeviceInfoCollector {

    public static final Logger logger = LoggerFactory.getLogger(DeviceInfoCollector.class);
    public final Context context;
    public final RootDetector rootChecker;
    /**
     * Built from the US currency instance so the decimal separator is always a dot, which keeps
     * Double.parseDouble able to read the formatted text back. The pattern is replaced in the
     * static block, leaving at most two fraction digits and no currency symbol.
     */
    public static final DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);

    static {
        decimalFormat.applyPattern("##.##");
    }

    public AppInfo cachedInfo;

    public DeviceInfoCollector(Context context, RootDetector rootChecker) {
        this.context = context;
        this.rootChecker = rootChecker;
    }

    /**
     * Converts pixels to inches per axis using that axis's dpi and rounds each result to two
     * decimals. For example, 1080 px at 420 xdpi gives 2.57 and 2340 px at 420 ydpi gives 5.57.
     * The diagonal is computed from the unrounded values, about 6.14 here. If no metrics are
     * available, it only logs and no screen keys are written.
     */
    public static void putScreenSize(AppInfo info, Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        if (null == metrics) {
            logger.log('e', "failed to retrieve Display metrics");
            return;
        }
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;
        double widthInches = widthPixels / xdpi;
        double heightInches = heightPixels / ydpi;//Rounding screen to specific number format

        info.putValue("screenHeight", info.json, Double.parseDouble(decimalFormat.format(heightInches)));
        info.putValue("screenWidth", info.json, Double.parseDouble(decimalFormat.format(widthInches)));

        // diagonal in inches: sqrt(w^2 + h^2)
        double screenSize = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        info.putValue("screenSize", info.json, Double.parseDouble(decimalFormat.format(screenSize)));
    }

    /**
     * Display id 0 is the default display. Returns null when it is absent, so callers must check
     * for null.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayManager displayManager =
                (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager.getDisplay(0);
        if (null == display) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Synchronized so that concurrent first calls cannot both create and fill cachedInfo.
     */
    public final synchronized AppInfo getDeviceInfo() {
        if (null == cachedInfo) {
            // cachedInfo must be assigned before collectDeviceInfo runs, because that method reads
            // this.cachedInfo and writes every value into it.
            cachedInfo = new AppInfo();
            return collectDeviceInfo();
        } else {
            // Refresh path: only resolution, connection and physical screen size are rewritten;
            // every other key keeps the value from the first collection.
            Context context = this.context;
            DisplayManager displayManager =
                    (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(0);
            Point point = null;
            if (null == display) {
                logger.log('e', "failed to retrieve Display");
            } else {
                point = new Point();
                display.getRealSize(point);
            }
            if (point != null) {
                JSONObject resolution = JsonUtils.pointToJson(point);
                cachedInfo.putValue("screenResolution", cachedInfo.json, resolution);
            }
            int connectionType = ConnectionUtils.getConnectionType(context);
            cachedInfo.putValue("connection", cachedInfo.json, ConnectionUtils.connectionTypeToString(connectionType));
            // The connection is kept twice: as a string in the JSON and as the raw int field on
            // AppInfo.
            cachedInfo.connectionType = connectionType;
            cachedInfo.putValue("connectionSubType", cachedInfo.json, ConnectionUtils.getConnectionSubType(context));
            putScreenSize(cachedInfo, context);
            return cachedInfo;
        }
    }

    /**
     * Fills this.cachedInfo and returns that same object rather than a new one. A null context
     * fails immediately with a NullPointerException.
     */
    public final AppInfo collectDeviceInfo() {
        Context context = this.context;
        if (context == null) {
            throw new NullPointerException("Context can't be null");
        }
        AppInfo info = this.cachedInfo;
        // screen resolution
        {

            DisplayManager displayManager =
                    (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(0);
            Point point = null;
            if (null == display) {
                logger.log('e', "failed to retrieve Display");
            } else {
                point = new Point();
                // getRealSize reports the full panel size in pixels. When the display is missing,
                // the screenResolution key is simply left unset.
                display.getRealSize(point);
            }
            if (point != null) {
                JSONObject resolution = JsonUtils.pointToJson(point);
                info.putValue("screenResolution", info.json, resolution);
            }
        }
        // screen size
        {
            putScreenSize(cachedInfo, context);
        }
        // app name and version
        {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo pkg = manager.getPackageInfo(context.getPackageName(), 0);
                // If the package lookup throws, none of the app version or name keys are written;
                // the catches below only log.
                info.addFullAppVersion(pkg.versionCode, pkg.versionName);
                Object appVersion = pkg.versionName;
                try {
                    // appVersion holds a Version when the name parses; otherwise any
                    // RuntimeException leaves it as the raw versionName string, so readers must
                    // accept either type.
                    appVersion = new Version(pkg.versionName);
                } catch (RuntimeException e) {
                    AppInfo.LOG.log('w',
                            "Device os version %s is unexpected as legit version for device %s, filtering based osVersion is not supported",
                            appVersion, info);
                }
                info.putValue("appVersion", info.json, appVersion);
                info.putValue("appVersionCode", info.json, pkg.versionCode);
                CharSequence label;
                // Falls back to "unknown" when the package has no applicationInfo.
                if (pkg.applicationInfo != null) {
                    label = manager.getApplicationLabel(pkg.applicationInfo);
                } else {
                    label = "unknown";
                }
                if (label != null) {
                    info.putValue("appName", info.json, label.toString());
                }
            } catch (PackageManager.NameNotFoundException e) {
                logger.log('e', "could not retrieve PackageInfo for package %s",
                        context.getPackageName());
            } catch (Resources.NotFoundException e) {
                logger.log('e', "could not found resource string for app label");
            }
        }
        // put os version
        {
            String release = Build.VERSION.RELEASE;
            Object osVersion = release;
            try {
                // Same fallback as appVersion: a Version object when the release parses, otherwise
                // the raw Build.VERSION.RELEASE string.
                osVersion = new Version(release);
            } catch (RuntimeException e) {
                AppInfo.LOG.log('w',
                        "Device os version %s is unexpected as legit version for device %s, filtering based osVersion is not supported",
                        osVersion, info);
            }
            info.putValue("osVersion", info.json, osVersion);
        }
        // put manufacturer
        {
            info.putValue("manufacturer", info.json, Build.MANUFACTURER);
        }
        // put model
        {
            info.putValue("model", info.json, Build.MODEL);
        }
        // put ram
        {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // -1 is written when memory info cannot be read; any exception keeps this value.
            int ram = -1;
            try {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                // Example: totalMem of 3,900,000,000 bytes divided by 1048576 gives 3719 MB (long
                // division). log2(3719) is about 11.86, which rounds to 12, so 4096 is stored.
                activityManager.getMemoryInfo(memoryInfo);
                // total memory in MB, rounded to the nearest power of two
                ram = (int) (Math.pow(2, (Math.round((Math.log(memoryInfo.totalMem / 1048576))
                        / (Math.log(2))))));
            } catch (Exception e) {
                logger.logException('e', "failed to get device RAM", e);
            }
            info.putValue("ram", info.json, ram);
        }

        // put cpu core
        {
            String cores = null;
            Properties properties = new Properties();
            // lines of getprop look like "[key]: [value]"
            Pattern mainPattern = Pattern.compile("^\\[(.+)\\]:.*\\[(.+?)\\]$");
            Process p = null;
            BufferedReader reader = null;
            try {
                // Runs the getprop command and parses its stdout line by line. A line such as
                // "[ro.product.cpu.abi2]: [armeabi]" yields key ro.product.cpu.abi2 and value
                // armeabi. Lines that do not match are skipped, including properties whose value
                // is empty, because each group needs at least one character.
                p = Runtime.getRuntime().exec("getprop");
                reader = new BufferedReader(new InputStreamReader(p.getInputStream()));

                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = mainPattern.matcher(line);
                    if (m.matches()) {
                        properties.put(m.group(1), m.group(2));
                    }
                }

            } catch (Exception e) {
                logger.logException('e', "getDeviceProperties", e);

            } finally {
                // Closing the reader and destroying the process in finally releases the child
                // process even when reading fails partway.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        logger.logException('e', "Failed closing stream", e);
                    }
                }
                if (p != null) {
                    p.destroy();
                }
            }

            // Only one property is used. When it is absent, the first supported ABI is used
            // instead; if both are unavailable, null is written under "core".
            cores = properties.getProperty("ro.product.cpu.abi2");
            if (cores == null) {
                if (Build.SUPPORTED_ABIS.length > 0) {
                    cores = Build.SUPPORTED_ABIS[0];
                }
            }
            info.putValue("core", info.json, cores);
        }
        // put density
        {
            DisplayMetrics metrics = null;
            // Defaults to DENSITY_XHIGH when resources or metrics are null. Density goes to the
            // density field, not into the JSON.
            int density = DisplayMetrics.DENSITY_XHIGH;
            Resources resources = context.getResources();
            if (resources != null) {
                metrics = resources.getDisplayMetrics();
            }
            if (null != metrics) {
                density = metrics.densityDpi;
            }
            info.density = density;
        }

        // put connection
        {
            int connectionType = ConnectionUtils.getConnectionType(context);
            info.putValue("connection", info.json, ConnectionUtils.connectionTypeToString(connectionType));
            info.connectionType = connectionType;
            info.putValue("connectionSubType", info.json, ConnectionUtils.getConnectionSubType(context));
        }
        //put orientation
        {
            // With no display, the rotation stays ROTATION_0 and the orientation is reported as
            // Portrait. Rotations of 90 and 270 degrees map to Landscape.
            int rotation = Surface.ROTATION_0;
            DisplayManager displayManager =
                    (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(0);
            if (display != null) {
                rotation = display.getRotation();
            }
            String orientation;
            if (Surface.ROTATION_0 != rotation && Surface.ROTATION_180 != rotation) {
                orientation = "Landscape";
            } else {
                orientation = "Portrait";
            }
            info.putValue("orientation", info.json, orientation);
        }
        //put rooted
        {
            boolean isEmulator = false;
            try {
                String model = Build.MODEL;
                String manufacturer = Build.MANUFACTURER;
                // Heuristic emulator check on build strings. Any exception, for example a null
                // build field, leaves isEmulator false.
                isEmulator =
                        model.contains("google_sdk")
                                || model.contains("Emulator")
                                || model.contains("Android SDK built for x86")
                                || manufacturer.contains("Genymotion")
                                || (Build.BRAND.startsWith("generic")
                                && Build.DEVICE.startsWith("generic"))
                                || "google_sdk".equals(Build.PRODUCT);
            } catch (Exception e) {
                logger.logException('e', "Failed checking if device is emulator", e);
            }
            boolean rooted = false;
            // Emulators are always reported as not rooted without consulting the detector.
            if (!isEmulator) {
                // use the cached result, otherwise wait briefly for the detector
                Boolean cachedResult = rootChecker.rooted;
                // A null value on the detector means no result is stored yet; a non-null value is
                // reused with no waiting.
                if (cachedResult != null) {
                    rooted = cachedResult;
                } else {
                    Future future = null;
                    try {
                        // Waits at most 200 ms for the detection task. On success, the result is
                        // stored back on the detector so later calls skip the wait. On timeout,
                        // the task is cancelled with an interrupt, rooted stays false and the
                        // detector's field stays null, so the next collection tries again.
                        future = rootChecker.config.scheduleCustom(new DispatchCallable(0, rootChecker));
                        rooted = rootChecker.rooted = (Boolean) future.get(200L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException e) {
                        future.cancel(true);
                    } catch (Exception e) {
                        // treated as not rooted
                    }
                }
            }
            info.putValue("rooted", info.json, rooted);
        }
        // put dark mode
        {
            // Masking uiMode isolates the night-mode bits; only UI_MODE_NIGHT_YES counts as dark
            // mode.
            final int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            final boolean isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
            info.putValue("darkMode", info.json, isNightMode);
        }

        SharedPreferences preferences =
                context.getSharedPreferences("ClarisiteConfiguration.xml",
                        Context.MODE_PRIVATE);

        //put first launch
        boolean isFirstTimeRun = false;
        boolean configMissing;
        {
            // configMissing is true when no stored configuration string exists in these
            // preferences.
            configMissing =
                    preferences.getString("clarisite_configuration", null) == null;
            boolean appCfgAndHasAppName =
                    preferences.getString("appReportLaunched", null)
                            != null;
            // First launch is evaluated only when the configuration is missing or the report
            // marker written below is present; it is then true when no "appLaunched" entry exists.
            // This class reads "appLaunched" but never writes it.
            if (configMissing || appCfgAndHasAppName) {
                isFirstTimeRun =
                        preferences.getString("appLaunched", null) == null;
            }
            info.putValue("firstLaunch", info.json, isFirstTimeRun);
        }
        //put firstLaunchAfterUpgrade
        {
            // The key combines "appLaunchedVersion" with the appVersion just stored in the JSON,
            // e.g. "appLaunchedVersion2.3.1". No entry for the current version means first launch
            // after an upgrade, so this key depends on the app version block having run first.
            String previousAppVersion =
                    preferences.getString("appLaunchedVersion"
                            + JsonUtils.getValue("appVersion", info.json), null);
            info.putValue("firstLaunchAfterUpgrade", info.json, previousAppVersion == null);
        }
        // Marks that a launch report was produced while the configuration was missing, so the
        // first-launch check above still runs after a configuration is saved. apply() writes
        // asynchronously and does not block the caller.
        if (configMissing) {
            preferences
                    .edit()
                    .putString("appReportLaunched", Boolean.TRUE
                            .toString()).apply();
        }
        return info;
    }
}
