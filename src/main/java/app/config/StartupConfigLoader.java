package app.config;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Map;

import app.error.DatabaseException;
import telemetry.report.AppInfo;
import logging.Logger;
import logging.LoggerFactory;
import app.analytics.batch.RequestDispatcher;
import app.config2.ConfigManager;
import app.config2.FeatureRegistry;
import app.config2.FilterBuilder;
import app.config2.Filter2;
import app.config2.LogicalOperator;
import app.config2.NestedQuery;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.event.EventImpl;
import app.events.EventBus;
import app.scheduler.Scheduler;
import lifecycle.PermissionChecker;
import app.snapshot.view.ServiceLocator;
import app.util2.CollectionUtils;
import app.util2.ConfigPreferences;
import app.util2.EnumUtils;
import app.util2.JsonUtils;
import app.util2.LocationFetcher;
import device.DeviceInfoCollector;

/**
 * Initial configuration callback. Only when the configuration is successfully
 * applied, the monitoring rules will be applied.
 */
public final class StartupConfigLoader extends AgentConfigLoader {

    /**
     * Startup loader. After a configuration is applied successfully, it evaluates the device rule,
     * notifies the listeners, and, for monitored sessions, records launches, installs the crash
     * handler and may capture a location.
     */
    public final EventBus cacheStore;

    public final FeatureRegistry eventFilter;

    public final CrashHandler sessionRecorder;

    public final PermissionChecker componentRegistry;

    public final DeviceInfoCollector appInfo;

    public final static Logger log = LoggerFactory.getLogger(StartupConfigLoader.class);

    public StartupConfigLoader(ConfigManager configValidator, RequestDispatcher requestDispatcher,
                               Scheduler scheduler, EventBus cacheStore, Application application, ConfigPreferences storage,
                               AppInfo appInfo, DeviceInfoCollector deviceInfoCollector, FeatureRegistry eventFilter, CrashHandler sessionRecorder, PermissionChecker componentRegistry, ServiceLocator registry, boolean offlineAllowed, boolean fetchFromServer) {
        super(configValidator, requestDispatcher, application, storage, scheduler, appInfo, registry, offlineAllowed, fetchFromServer);
        this.cacheStore = cacheStore;
        this.eventFilter = eventFilter;
        this.sessionRecorder = sessionRecorder;
        this.componentRegistry = componentRegistry;
        this.appInfo = deviceInfoCollector;
    }

    @Override
    public final void onConfigError(DatabaseException error) {
        // Ensure that flag is put back to false.
        fetchInProgress.set(false);
        // After releasing the guard, the error is forwarded to the listeners, unlike in the base
        // class.
        log.log('e', "Fetching configuration could not start error %s", error.getMessage());
        notifyError(error);

    }

    /**
     * Received a configuration response from service and run the followings:
     * 1. Combine the local and remote configurations and save the configuration to disk
     * 2. If the configuration was applied, apply the monitoring rules.
     *
     * @param success     true if configuration request was successful.
     * @param jsonObjectString configuration json represented as possible fields or nulls.
     */
    @Override
    public final void onConfigReceived(boolean success, String jsonObjectString) {

        // Everything is caught, so no exception escapes into the dispatcher. Any failure,
        // including a JSONException from saving, reaches the listeners instead.
        try {
            // Ensure that flag is put back to false.
            fetchInProgress.set(false);
            log.log('d', "Received response %b from service app configuration value %s", success, jsonObjectString);

            storage.prefs.getString("clarisite_configuration", null);

            if (applyConfiguration(jsonObjectString, success)) {
                // Monitoring rules are applied only after a configuration has been loaded
                // successfully. A failed or empty response leaves them untouched.
                applyMonitoringRules();
            }
        } catch (Throwable throwable) {
            // make sure that we catch any exception and report it upstream.
            log.log('e', "Exception %s after receiving on configuration call back from server", throwable.getMessage());
            notifyError(throwable);

        }
    }

    @Override
    public final boolean doStart() {
        try {

            // Load the local configuration. If it cannot be loaded, the stored configuration is cleared.
            loadLocalConfiguration();

            // The event and payload counters are reset to 1 on every successful start, even though
            // the configuration load is still pending.
            EventImpl.nextEventNumber = 1;
            EventImpl.lastPayloadNumber = 1;

            return true;

        } catch (Exception e) {
            log.log('e', "Agent startup failed with exception %s", e.getMessage());
            notifyError(e);
        }

        // Release the flag as init failed. So restarting agent wont fail due to stale state.
        fetchInProgress.set(false);
        return false;

    }

    /**
     * This method performs the following on the loaded configuration:
     * - checks whether the device is configured for session monitoring. If not, set the monitorSession and isDeviceMonitored values to false
     * - passes the configuration to the listeners that support its schema version
     * - when the session is monitored, records app launches, installs the crash handler and fetches the location if enabled
     */
    public final void applyMonitoringRules() {

        boolean deviceRuleFailed;
        final RemoteConfig config = configValidator.config;
        final Boolean monitor = (Boolean) config.getValue(Boolean.FALSE, "monitorSession");
        final AppInfo sessionData = this.sessionData;

        // If monitorSession is missing, it counts as false, and the device rule is then skipped
        // entirely. An empty device section means every device matches.
        if (monitor) {
            // Fire session only if device rule applies.
            final RemoteConfig deviceFilter = config.getSection("device");
            if (!deviceFilter.isEmpty()) {
                final Map<String, Object> deviceRule = deviceFilter.asMap();
                final Map<String, Object> rule = (Map<String, Object>) deviceRule.get("filter");
                // The default operator is "and". When the filter map is null, every device
                // matches, as with an empty device section.
                Object logicalOperator = "and";
                if (!CollectionUtils.isMapNullOrEmpty(rule)) {
                    final Object configuredOperator = rule.get("logicalOperator");
                    if (configuredOperator != null) {
                        logicalOperator = configuredOperator;
                    }
                }
                final LogicalOperator queryOperator = EnumUtils.parse(LogicalOperator.class, (String) logicalOperator);
                boolean shouldCapture = true;
                if (rule != null) {
                    final List<Filter2> queryFilters = FilterBuilder.buildFilters((List<Map<String, List>>) rule.get("operands"));
                    final NestedQuery deviceQuery = new NestedQuery(queryOperator, queryFilters);
                    shouldCapture = deviceQuery.matches(sessionData, ignoredKeys);
                }
                if (!shouldCapture) {
                    // A device that fails the rule is marked unmonitored in the loaded
                    // configuration itself, so the listeners below see both flags as false.
                    config.put(Boolean.FALSE, "isDeviceMonitored");
                    config.put(Boolean.FALSE, "monitorSession");
                    deviceRuleFailed = true;
                } else {
                    deviceRuleFailed = false;
                }
            } else {
                deviceRuleFailed = false;
            }
        } else {
            deviceRuleFailed = true;
        }

        // Listeners run whether or not the device rule passed. Each listener receives the
        // configuration only if its flags include the configuration's schema version.
        for (UploadPolicy context : listeners) {
            if (context.getFlags().contains(config.getVersion())) {
                context.apply2(config);
            }
        }

        if (!deviceRuleFailed) {
            // Record the first app launch and the first launch of this app version.
            final DeviceInfoCollector collector = appInfo;
            // Both launch markers are written only once. Each key's presence records that the
            // event has happened, and the version marker is keyed by the app version.
            if (collector.cachedInfo != null) {
                final boolean appLaunched = storage.prefs.getString("appLaunched", null) != null;
                if (!appLaunched) {
                    storage.prefs.edit().putString("appLaunched", Boolean.TRUE.toString()).apply();
                }
                final String key = "appLaunchedVersion" + JsonUtils.getString("appVersion", collector.cachedInfo.json);
                final boolean appLaunchedVersion = storage.prefs.getString(key, null) != null;
                if (!appLaunchedVersion) {
                    storage.prefs.edit().putString(key, Boolean.TRUE.toString()).apply();
                }
            }
            sessionRecorder.installHandler();

            // Fetch the location after applying monitoring rules.
            if (eventFilter.isEnabled(Feature.locationReporting)) {
                final LocationFetcher locationFetcher = new LocationFetcher();
                final Logger fetchLog = locationFetcher.log;
                Location location = null;
                if (!componentRegistry.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
                    fetchLog.log('i', "Application doesn't have %S permission", "android.permission.ACCESS_FINE_LOCATION");
                } else {
                    fetchLog.log('i', "Application has %s permission, fetching location info.",
                            "android.permission.ACCESS_FINE_LOCATION");
                    final LocationManager locationManager = (LocationManager) context.getSystemService("location");
                    final List<String> providers = locationManager.getProviders(true);
                    if (providers != null && providers.size() != 0) {
                        for (String provider : providers) {
                            // The passive provider is skipped. The first non-null last-known
                            // location from the remaining enabled providers is used.
                            if ("passive".equals(provider)) {
                                continue;
                            }
                            final Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                            if (lastKnownLocation != null) {
                                fetchLog.log('i', "Fetched location object %s using provider %s", lastKnownLocation, provider);
                                location = lastKnownLocation;
                                break;
                            }
                        }
                        if (location == null) {
                            fetchLog.log('w', "Failed to fetched location object");
                        }
                    } else {
                        fetchLog.log('w', "No enabled providers, location info won't be fetched");
                    }
                }
                // Put Latitude and longitude to session if found.
                if (location != null) {
                    final AppInfo info = sessionData;
                    // Coordinates are added to the session data only when a location was found.
                    // Otherwise the session is left without them.
                    info.putValue("longitude", info.json, (double) location.getLongitude());
                    info.putValue("latitude", info.json, (double) location.getLatitude());
                }
            }

        }

    }
}
