/*
 * Parses a JSON configuration string into a static map and a Configuration2 view, rewrites that
 * map in place, and then hands the configuration to registered UploadPolicy listeners whose flags
 * include its version. loadConfiguration runs parseConfiguration and normalization, then does
 * several things in turn. It decides session monitoring and rolls takeSnapshot. It expands
 * whitelisted screens and per-view overrides into sensitiveData.android.screens. It moves legacy
 * rawCapture header keys into a masking rule. Because configMap and configVersion are static,
 * every instance and createDefaultConfig share the most recently parsed configuration.
 * mergeRemoteConfig separately combines a local configuration with a remote JSON string,
 * optionally keeping the stricter masking mode.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activity.ActivityContext;
import app.agent.ApplicationProvider;
import app.functions.ThrowingFunction;
import app.text.StringUtils;
import app.util2.JsonUtils;
import app.util2.MaskingConfig;

import logging.Logger;
import logging.LoggerFactory;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigManager {

    // region static fields

    public static final Logger logger = LoggerFactory.getLogger(ConfigManager.class);
    /**
     * Shared source for the percentage draws in randomPercent and for the device-ratio adjustment
     * in decideSessionMonitor.
     */
    public static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Replaced on each parse and then mutated in place by loadConfiguration and
     * decideSessionMonitor.
     */
    @NonNull
    public static HashMap configMap = new HashMap();
    public static int configVersion;

    // endregion

    // region fields

    @NonNull
    public final LinkedHashSet listeners = new LinkedHashSet<>();

    public final MaskingConfig utils = MaskingConfig.instance;

    /**
     * Assigned by parseConfiguration; the constructor falls back to the empty configuration if
     * even the empty JSON fails, so it is set once construction returns.
     */
    @NonNull
    public RemoteConfig config;

    // endregion

    // region constructor

    public ConfigManager() {
        // Loading an empty JSON object still runs the whole pipeline, so monitorSession is decided
        // at construction; no listener is registered yet, so notification reaches no one.
        try {
            loadConfiguration(1, new JSONObject().toString());
        } catch (JSONException e) {
            logger.log('e', "Failed to init with empty configuration");
            config = EmptyConfig.EMPTY;
        }
    }


    // endregion

    // region methods

    public String mergeRemoteConfig(RemoteConfig newConfig, @Nullable String remoteConfig, boolean mergeMask) throws JSONException {
        // An empty local configuration returns the remote string unchanged, including null.
        if (!newConfig.isEmpty()) {
            Configuration2 remote = null;

            // With no remote string, remote stays null and the local configuration is merged with
            // null below.
            if (!TextUtils.isEmpty(remoteConfig)) {
                HashMap remoteMap = JsonUtils.toMap(new JSONObject(remoteConfig));
                remote = new Configuration2(remoteMap, 2, MaskingConfig.instance);

                // The remote Android masking section is edited in place. Each remote screen mask
                // is raised to at least the mode its screen has locally. A screen that is unknown
                // locally is raised to at least the larger of the two global modes.
                if (mergeMask) {
                    RemoteConfig currentMasks = newConfig.getSection("sensitiveData").getSection("android");
                    RemoteConfig remoteMasks = remote.getSection("sensitiveData").getSection("android");

                    // Use the higher masking mode of both configurations.
                    int currentMode = utils.getMaskingModeOrDefault(currentMasks, 2);
                    int remoteMode = utils.getMaskingModeOrDefault(remoteMasks, 2);
                    // E.g. a local mode of 3 and a remote mode of 1 select 3; 2 is passed as the
                    // default when either side gives none.
                    int selectedMode = Math.max(currentMode, remoteMode);
                    remoteMasks.asMap().put("mode", MaskingConfig.getModeName(selectedMode));

                    remoteMasks.getSection("global").asMap().remove("unmask_views"); // Ignore global unmasked views.

                    // Index current masks.
                    Collection<Map> currentScreens = currentMasks.getCollection(Collections.EMPTY_LIST, "screens");
                    HashMap<String, Map<String, Object>> currentLookup = new HashMap<>();

                    // Local screens are keyed by normalized name so remote entries can be matched;
                    // if two local entries share a name, the later one's mode wins, and an
                    // unparsable mode falls back to selectedMode.
                    for (Map mask : currentScreens) {
                        String name = ActivityContext.normalizeScreenName(String.valueOf(mask.get("name")));
                        Integer mode = utils.parseMaskingMode(String.valueOf(mask.get("mode")), selectedMode);
                        HashMap<String, Object> existingEntry = new HashMap<>();
                        existingEntry.put("mode", mode);
                        currentLookup.put(name, existingEntry);
                    }

                    // Merge screen masks.
                    Collection<Map<String, Object>> remoteScreens = remoteMasks.getCollection(Collections.EMPTY_LIST, "screens");
                    for (Map<String, Object> mask : remoteScreens) {
                        mask.remove("unmask_views"); // Ignore per-screen unmasked views of the remote configuration.

                        String name = ActivityContext.normalizeScreenName(String.valueOf(mask.get("name")));
                        int maskingMode = utils.parseMaskingMode(String.valueOf(mask.get("mode")), selectedMode);

                        int modeToApply;
                        // E.g. local screen mode 4 with remote 2 gives 4; a screen absent locally,
                        // with selectedMode 3 and remote 1, gives 3.
                        if (currentLookup.containsKey(name)) {
                            Map<String, Object> existingEntry = currentLookup.get(name);
                            int existingMode = (Integer) existingEntry.get("mode");
                            modeToApply = Math.max(existingMode, maskingMode);
                        } else {
                            modeToApply = Math.max(selectedMode, maskingMode);
                        }
                        mask.put("mode", MaskingConfig.getModeName(modeToApply));
                    }

                    // Merge newConfig into the remote configuration.
                    remote = (Configuration2) remote.merge(newConfig);
                    return new JSONObject(remote.values).toString();
                }
            }

            return new JSONObject(newConfig.merge(remote).asMap()).toString();
        }

        return remoteConfig;
    }

    /**
     * Null is ignored; the insertion-ordered set drops duplicates by equals, so notification
     * follows first registration order.
     */
    public void addListener(@Nullable UploadPolicy listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Parses first, so configMap and config are replaced before any rewrite; a JSONException
     * propagates before any listener runs. The result is notifyListeners' result: false if a
     * listener fails with ClassCastException.
     */
    public boolean loadConfiguration(int version, String data) throws JSONException {
        parseConfiguration(version, data);
        JsonUtils.normalize(configMap);
        HashMap rawConfiguration = configMap;
        Logger logger = this.logger;
        // Failures while deciding monitoring, such as a ratio that is not an Integer, are logged
        // so the remaining steps still run.
        try {
            Context context = ApplicationProvider.getCurrentApplication();
            Integer deviceMonitorSessionRatio = (Integer) rawConfiguration.get("deviceMonitorSessionRatio");
            Integer monitorSessionRatio = (Integer) rawConfiguration.get("monitorSessionRatio");

            // The session ratio, when present, takes precedence over the device ratio inside
            // decideSessionMonitor.
            ConfigManager.decideSessionMonitor(context, deviceMonitorSessionRatio, monitorSessionRatio, null);
        } catch (Exception e) {
            logger.log('e', "this crash shouldn't happen.. rawConfiguration=%s", rawConfiguration);
        }

        if (rawConfiguration.containsKey("takeSnapshotRatio")) {
            // Re-rolled on each load: with takeSnapshotRatio 30, the draw of 1 to 100 passes for
            // 30 of the 100 values. A non-Integer ratio throws ClassCastException out of this
            // method.
            rawConfiguration.put("takeSnapshot", ((Integer) rawConfiguration.get("takeSnapshotRatio") >= ConfigManager.randomPercent()));
        }

        // Each whitelisted screen is added with mode input, followed by a defaultScreen entry with
        // mode 5; an empty or null list leaves the screens untouched.
        if (rawConfiguration.containsKey("whiteListScreens")) {
            Collection<String> allowed = (Collection) rawConfiguration.get("whiteListScreens");
            if (allowed != null && !allowed.isEmpty()) {
                Collection<Map> screens = getScreensList(rawConfiguration);
                if (!allowed.isEmpty()) {
                    for (String screen : allowed) {
                        HashMap<String, Object> allow = new HashMap<>();
                        allow.put("name", ActivityContext.normalizeScreenName(screen));
                        allow.put("mode", "input");
                        screens.add(allow);
                    }
                    HashMap<String, Object> defaultRestrict = StringUtils.mapOf("name", "defaultScreen");
                    defaultRestrict.put("mode", 5);
                    screens.add(defaultRestrict);
                }
            }
        }

        // Each views entry with a non-empty id and parent screen is added as a mask_views item on
        // that screen.
        Map sd = (Map) rawConfiguration.get("sensitiveData");
        Map android = sd != null ? (Map) sd.get("android") : null;
        Collection<Map<String, String>> views = android != null ? (Collection) android.get("views") : null;

        if (views != null && !views.isEmpty()) {
            Collection<Map> screens = getScreensList(rawConfiguration);

            for (Map<String, String> viewOverride : views) {
                String viewId = viewOverride.get("");
                String screenName = viewOverride.get("parent");

                if (!TextUtils.isEmpty(viewId) && !TextUtils.isEmpty(screenName)) {
                    String normalized = ActivityContext.normalizeScreenName(screenName);
                    Map matchedScreen = null;

                    // The normalized parent is matched case-insensitively, and the first match
                    // wins; if none matches, a new screen entry with that name is appended.
                    for (Map screen : screens) {
                        if (normalized.equalsIgnoreCase(String.valueOf(screen.get("name")))) {
                            matchedScreen = screen;
                            break;
                        }
                    }

                    if (matchedScreen == null) {
                        matchedScreen = new HashMap();
                        screens.add(matchedScreen);
                        matchedScreen.put("name", normalized);
                    }

                    // Created on first use, so several overridden views on one screen collect in
                    // one list.
                    if (!matchedScreen.containsKey("mask_views")) {
                        matchedScreen.put("mask_views", new ArrayList());
                    }

                    ((ArrayList) matchedScreen.get("mask_views"))
                            .add(Collections.singletonMap("", viewId));
                } // else: Invalid override.
            }
        }

        logger.log('d', "rawConfiguration=%s", rawConfiguration);

// 1) Check if 'rawCapture' is non-null and is a Map
        Object rawCaptureObj = rawConfiguration.get("rawCapture");
        if (!(rawCaptureObj instanceof Map)) {
            logger.log('d', "No 'rawCapture' map => skip old-keys migration");
        } else {
            Map rawCaptureMap = (Map) rawCaptureObj;

            // 2) Pull out any top-level 'headersToExclude' or 'headersToMask'
            Object oldExclude = rawCaptureMap.get("headersToExclude");
            Object oldMask = rawCaptureMap.get("headersToMask");

            boolean hasExclude = (oldExclude instanceof Collection)
                    && !((Collection<?>) oldExclude).isEmpty();
            boolean hasMask = (oldMask instanceof Collection)
                    && !((Collection<?>) oldMask).isEmpty();

            // Empty or non-collection header values count as absent; with both absent the map is
            // left unchanged.
            if (!hasExclude && !hasMask) {
                logger.log('d',
                        "No top-level 'headersToExclude'/'headersToMask' => skipping migration");
            } else {

                // 3) Grab or create the "masking" array
                Object existingMasking = rawCaptureMap.get(
                        "masking");
                ArrayList<Object> maskingList;
                // An existing ArrayList is appended to in place; another collection is copied, and
                // the copy replaces it under masking.
                if (existingMasking instanceof ArrayList) {
                    maskingList = (ArrayList<Object>) existingMasking;
                } else if (existingMasking instanceof Collection) {
                    maskingList =
                            new ArrayList<>((Collection<?>) existingMasking);
                } else {
                    // If "masking" isn't present or isn't a Collection => create new
                    maskingList = new ArrayList<>();
                }

                // 4) Build a new mapping object with urlRegex = "https:\\/\\/"
                HashMap<String, Object> migratedRule =
                        StringUtils.mapOf("urlRegex", "https:\\/\\/");
                if (hasExclude) {
                    migratedRule.put(
                            "headersToExclude", oldExclude);
                }
                if (hasMask) {
                    migratedRule.put(
                            "headersToMask", oldMask);
                }

                // 5) Append it to the list
                maskingList.add(migratedRule);
                rawCaptureMap.put("masking", maskingList);

                // 6) Remove the old top-level keys
                rawCaptureMap.remove("headersToExclude");
                // With the old keys removed, running the migration again on the same map finds
                // nothing to move.
                rawCaptureMap.remove("headersToMask");

                logger.log('i',
                        "Moved old 'headersToExclude'/'headersToMask' into 'masking' "
                                + "with urlRegex='https:\\/\\/'");
            }
        }

        // Listeners receive the Configuration2 built during parsing, not the raw map.
        return notifyListeners(this.config);
    }

    /**
     * Iterates a snapshot, so a callback that adds or removes listeners does not disturb the loop.
     * Only listeners whose flags contain the configuration's version are called. A
     * ClassCastException returns false and skips the remaining listeners; any other throwable is
     * logged and the loop continues.
     */
    public synchronized boolean notifyListeners(@NonNull RemoteConfig configuration) {
        int netFlag = configuration.getVersion();
        for (UploadPolicy it : new LinkedHashSet<UploadPolicy>(listeners)) {
            if (it.getFlags().contains(netFlag)) {
                try {
                    it.apply2(configuration);
                } catch (ClassCastException e) {
                    logger.log('s', "Configuration loading error on %s "
                            + "with exception %s", it, e);
                    return false;
                } catch (Throwable t) {
                    logger.logException('e', "exception when calling onConfig for listener %s", t, it);
                }
            }
        }
        return true;
    }

    public void parseConfiguration(
            int version,
            String string) throws JSONException {
        // Null input throws NullPointerException, and malformed JSON throws JSONException before
        // any static state changes.
        if (string == null) {
            logger.log('e', "Configuration string can't be null!");
            throw new NullPointerException("Configuration can't be null!");
        } else {
            configMap = JsonUtils.toMap(new JSONObject(string));
            configVersion = version;
            this.config = new Configuration2(configMap, version, MaskingConfig.instance);
        }
    }

    public void removeListener(@Nullable UploadPolicy listener) {
        listeners.remove(listener);
    }

    /**
     * A uniform integer from 1 to 100, so a ratio r passes r >= draw with probability r/100: 0
     * never passes and 100 always does.
     */
    public static int randomPercent() {
        return RANDOM.nextInt(100) + 1;
    }

    /**
     * Creates sensitiveData, android and screens as needed and returns the live list, so additions
     * land in the raw configuration.
     */
    public static Collection<Map> getScreensList(HashMap rawConfiguration) {
        if (!rawConfiguration.containsKey("sensitiveData")) {
            rawConfiguration.put("sensitiveData", new HashMap());
        }

        Map sensitiveData = (Map) rawConfiguration.get("sensitiveData");
        if (!sensitiveData.containsKey("android")) {
            sensitiveData.put("android", new HashMap());
        }

        Map android = (Map) sensitiveData.get("android");
        if (!android.containsKey("screens")) {
            android.put("screens", new ArrayList());
        }

        return (Collection<Map>) android.get("screens");
    }

    /**
     * Wraps the current static map and version without reparsing.
     */
    public static Configuration2 createDefaultConfig() {
        return new Configuration2(configMap, ConfigManager.configVersion, MaskingConfig.instance);
    }

    /**
     * A session ratio, when given, decides alone; out of range, it logs and leaves monitoring off.
     * Otherwise a device ratio with a context gives a decision that sticks per device through
     * shared preferences. With neither, the session is monitored. The result is stored in
     * configMap and passed to the optional callback.
     */
    public static void decideSessionMonitor(Context ctx, @Nullable Integer monitorDeviceRatio, @Nullable Integer monitorSessionRatio, ThrowingFunction callback) throws Exception {
        boolean monitorSession = false;

        if (monitorSessionRatio != null) {
            if (monitorSessionRatio < 0 || monitorSessionRatio > 100) {
                logger.log('w', "Invalid ratio value for session %d", monitorSessionRatio);
            } else {
                monitorSession = monitorSessionRatio >= ConfigManager.randomPercent();
            }
        } else if (monitorDeviceRatio != null && ctx != null) {
            SharedPreferences prefs = ctx.getSharedPreferences("ClarisiteConfiguration.xml", Context.MODE_PRIVATE);

            int lastDeviceMonitorRatio = prefs.getInt("deviceMonitorSessionRatio", -1);
            monitorSession = prefs.getBoolean("isDeviceMonitorSession", false);

            if (monitorDeviceRatio >= 0 && monitorDeviceRatio <= 100) {
                // Lowering the ratio keeps a monitored device with probability new/old. E.g. last
                // 50, now 20: diff 30 against a draw of 1 to 50 keeps monitoring for draws 31 to
                // 50, 20 of 50.
                if (monitorSession && lastDeviceMonitorRatio > monitorDeviceRatio) {
                    int diff = lastDeviceMonitorRatio - monitorDeviceRatio;
                    int max = lastDeviceMonitorRatio;
                    monitorSession = diff < RANDOM.nextInt(max) + 1;
                }

                // Raising the ratio turns on an unmonitored device with probability (new minus
                // old)/(100 minus old); e.g. last 20, now 50 gives 30 of 80. On first run, the
                // stored -1 with ratio 40 gives 41 of 101.
                if (!monitorSession && lastDeviceMonitorRatio < monitorDeviceRatio) {
                    int diff = monitorDeviceRatio - lastDeviceMonitorRatio;
                    int max = 100 - lastDeviceMonitorRatio;
                    monitorSession = diff >= RANDOM.nextInt(max) + 1;
                }

                // Both values are saved, so a later load with the same ratio skips both
                // adjustments and keeps the stored decision.
                prefs.edit().putInt("deviceMonitorSessionRatio", monitorDeviceRatio).apply();
                prefs.edit().putBoolean("isDeviceMonitorSession", monitorSession).apply();
            } else {
                logger.log('w', "Invalid device monitor ratio value for session %d", monitorDeviceRatio);
                monitorSession = false;
            }
        } else {
            monitorSession = true;
        }

        // Store whether this session is monitored.
        configMap.put("monitorSession", monitorSession);

        if (callback != null) callback.apply(monitorSession);
    }

    // endregion
}
