/*
 * Reads typed flag values and manifest metadata. Each getter that takes a Flag and returns a
 * number or boolean follows one path: an empty app key, an empty looked-up string or, for numbers,
 * a parse failure passes null to Flag.resolve; otherwise the parsed value is passed, so resolve
 * always supplies the result. Manifest readers go through getMetadataBundle, which logs and
 * returns null on failure, and the lite setting is cached in cachedLiteFlag after the first read.
 */
package app.measurement;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import app.validation.Validators;
import app.pm.PackageManagerWrapper;
import com.google.android.gms.internal.measurement.h5_2;
import com.google.android.gms.internal.measurement.k5_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads measurement flag values and manifest metadata.
 */
public final class FlagReader extends com.google.android.gms.internal.measurement.e2_2 {
    public Boolean cachedLiteFlag;
    public String cachedAppName;
    /**
     * Must be set before any lookup: getters call it directly whenever their key is non-empty, and
     * isEventSamplingEnabled always does.
     */
    public FlagLookup flagResolver;
    public Boolean cachedFlag;

    public static long getLongFlagDefault() {
        return (Long) EventProcessor.longFlagDefault.resolve(null);
    }

    /**
     * Returns the app's manifest metadata, or null after logging when the PackageManager, the
     * ApplicationInfo or the package name lookup fails; callers treat a null bundle as missing
     * metadata.
     */
    public final Bundle getMetadataBundle() {
        try {
            if (zza().getPackageManager() == null) {
                f().error.log("Failed to load metadata: PackageManager is null");
                return null;
            }

            ApplicationInfo appInfo = PackageManagerWrapper.from(zza())
                    .getApplicationInfo(128, zza().getPackageName());
            if (appInfo == null) {
                f().error.log("Failed to load metadata: ApplicationInfo is null");
                return null;
            }

            return appInfo.metaData;
        } catch (PackageManager.NameNotFoundException exception) {
            f().error.logWithValue(exception, "Failed to load metadata: Package name not found");
            return null;
        }
    }

    /**
     * Example: a looked-up "0.25" is passed to resolve as 0.25, while "abc" or an empty string
     * passes null.
     */
    public final double getDoubleFlag(String measurementAppId, Flag<Double> flag) {
        if (TextUtils.isEmpty(measurementAppId)) {
            return (Double) flag.resolve(null);
        }

        String value = flagResolver.getFlagValue(measurementAppId, flag.name);
        if (TextUtils.isEmpty(value)) {
            return (Double) flag.resolve(null);
        }

        try {
            double numericValue = Double.parseDouble(value);
            return (Double) flag.resolve(numericValue);
        } catch (NumberFormatException exception) {
            return (Double) flag.resolve(null);
        }
    }

    /**
     * Without batchSizeEnabled the size is 100; with it, callers that are not high-consented get
     * 500, and high-consented ones get the flag clamped to 100..500. For example, 800 gives 500,
     * 40 gives 100, and 250 stays 250.
     */
    public final int getBatchSize(String remoteConfig, boolean highConsented) {
        ((k5_2) h5_2.b.get()).getClass();

        if (c().resolveBooleanFlag(null, EventProcessor.batchSizeEnabled)) {
            if (highConsented) {
                return Math.max(
                        Math.min(getIntFlag(remoteConfig, EventProcessor.batchSizeFlag), 500),
                        100
                );
            }
            return 500;
        }
        return 100;
    }

    // Reads a system property through reflection; returns an empty string on failure.
    public final String getSystemProperty(String key) {
        String value;
        Object obj;
        String defaultValue = "";
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            // The empty default is passed to get, which returns it for an unset key, so an unset
            // property also yields the empty string.
            obj = method.invoke(null, key, defaultValue);
            Validators.checkNotNull(obj);
            value = (String) obj;
        } catch (ClassNotFoundException e) {
            // Class not found!
            f().error.logWithValue(e, "Could not find SystemProperties class");
            return defaultValue;

        } catch (NoSuchMethodException e) {
            // Method does not exist!
            f().error.logWithValue(e, "Could not find SystemProperties.get() method");
            return defaultValue;

        } catch (IllegalAccessException e) {
            // Illegal access !
            f().error.logWithValue(e, "Could not access SystemProperties.get()");
            return defaultValue;

        } catch (InvocationTargetException e) {
            // Invocation target exception !
            f().error.logWithValue(e, "SystemProperties.get() threw an exception");
            return defaultValue;

        }
        return value;
    }

    /**
     * A null key always takes the default path in resolveBooleanFlag, so no lookup is made.
     */
    public final boolean getBooleanFlagDefault(final Flag<Boolean> flag) {
        return resolveBooleanFlag(null, flag);
    }

    public final int getIntFlag(String flagRequest, Flag<Integer> flag) {
        if (TextUtils.isEmpty(flagRequest)) {
            return flag.resolve(null);
        }
        String value = flagResolver.getFlagValue(flagRequest, flag.name);
        if (TextUtils.isEmpty(value)) {
            return flag.resolve(null);
        }
        try {
            // Values outside int range, such as "3000000000", throw NumberFormatException and fall
            // back to resolve(null).
            return flag.resolve(Integer.parseInt(value));
        } catch (NumberFormatException exception) {
            return flag.resolve(null);
        }
    }

    /**
     * Long counterpart of {@link #getIntFlag}.
     */
    public final long getLongFlag(String flagRequest, Flag<Long> flag) {
        if (TextUtils.isEmpty(flagRequest)) {
            return flag.resolve(null);
        }
        String value = flagResolver.getFlagValue(flagRequest, flag.name);
        if (TextUtils.isEmpty(value)) {
            return flag.resolve(null);
        }
        try {
            // A decimal such as "12.5" fails Long.parseLong and also falls back to resolve(null).
            return flag.resolve(Long.parseLong(value));
        } catch (NumberFormatException exception) {
            return flag.resolve(null);
        }
    }

    /**
     * Only real Boolean values count: Boolean true gives GRANTED, false gives DENIED, and the
     * string "eu_consent_policy" gives POLICY only when z is true. An absent key gives
     * UNINITIALIZED, and any other value, including the string "true", is logged as invalid and
     * also gives UNINITIALIZED.
     */
    public final BaseCardBinding getManifestConsentState(String key, boolean z) {
        Validators.checkNotEmpty(key);
        Object obj;
        BaseBundle bundle = getMetadataBundle();
        if (bundle == null) {
            f().error.log("Failed to load metadata: Metadata bundle is null");
            obj = null;
        } else {
            obj = bundle.get(key);
        }
        BaseCardBinding uninitialized = BaseCardBinding.UNINITIALIZED;
        if (obj == null) {
            return uninitialized;
        } else if (Boolean.TRUE.equals(obj)) {
            return BaseCardBinding.GRANTED;
        } else if (Boolean.FALSE.equals(obj)) {
            return BaseCardBinding.DENIED;
        } else if (z && "eu_consent_policy".equals(obj)) {
            return BaseCardBinding.POLICY;
        } else {
            f().warning.logWithValue(key, "Invalid manifest metadata for");
            return uninitialized;
        }
    }

    public final String getStringFlag(String flagRequest, Flag<String> flag) {
        if (TextUtils.isEmpty(flagRequest)) {
            return (String) flag.resolve(null);
        }

        // Unlike the numeric getters, an empty or null lookup result is passed to resolve
        // unchanged.
        String value = flagResolver.getFlagValue(flagRequest, flag.name);
        return (String) flag.resolve(value);
    }

    /**
     * Three-state result: null when metadata is unavailable or the key is absent, otherwise the
     * bundle's boolean for the key (false if the stored value is not a boolean).
     */
    public final Boolean getManifestBoolean(String key) {
        Validators.checkNotEmpty(key);
        Bundle bundle = getMetadataBundle();
        if (bundle == null) {
            f().error.log("Failed to load metadata: Metadata bundle is null");
            return null;
        } else if (!bundle.containsKey(key)) {
            return null;
        } else {
            return bundle.getBoolean(key);
        }
    }

    public final boolean getBooleanFlag(String flagRequest, Flag<Boolean> flag) {
        return resolveBooleanFlag(flagRequest, flag);
    }

    public final boolean resolveBooleanFlag(String flagRequest, Flag<Boolean> flag) {
        if (TextUtils.isEmpty(flagRequest)) {
            return flag.resolve(null);
        }

        String value = flagResolver.getFlagValue(flagRequest, flag.name);

        if (TextUtils.isEmpty(value)) {
            return flag.resolve(null);
        }
        // Only the exact string "1" is true; "true" or "0" both pass false to resolve.
        boolean boolValue = "1".equals(value);
        return flag.resolve(boolValue);
    }

    public final boolean isEventSamplingEnabled(String remoteConfig) {
        // Bypasses Flag: the key is passed as is with no empty check, no default applies, and any
        // value except "1" is false.
        return "1".equals(flagResolver.getFlagValue(remoteConfig, "measurement.event_sampling_enabled"));
    }

    public final boolean isAutomaticScreenReportingEnabled() {
        Boolean optOutSetting = getManifestBoolean("google_analytics_automatic_screen_reporting_enabled");
        // Missing metadata or an absent key counts as enabled; only an explicit false disables it.
        return optOutSetting == null || optOutSetting;
    }

    public final boolean isLiteMeasurement() {
        // The manifest is read once; an absent key is stored as FALSE so later calls skip the
        // lookup.
        if (cachedLiteFlag == null) {
            cachedLiteFlag = getManifestBoolean("app_measurement_lite");
            if (cachedLiteFlag == null) {
                cachedLiteFlag = Boolean.FALSE;
            }
        }
        // True when the manifest flag is set or when liteMode is false; for example, no manifest
        // key and liteMode true gives false.
        return cachedLiteFlag || !((AppMeasurementImpl) a).liteMode;
    }

}
