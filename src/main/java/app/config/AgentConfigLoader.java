package app.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.DatabaseException;
import app.text.StringUtils;
import telemetry.report.AppInfo;
import logging.Logger;
import logging.LoggerFactory;
import analytics.SessionSettings;
import app.analytics.batch.ReportClient;
import app.analytics.batch.ReporterFactory;
import app.analytics.batch.RequestDispatcher;
import app.analytics.batch.SettingsStore;
import app.config2.ConfigManager;
import app.config2.EmptyConfig;
import app.config2.RemoteConfig;
import app.scheduler.Scheduler;
import app.scheduler.Scheduler.TaskType;
import app.snapshot.view.ServiceLocator;
import app.util2.ConfigPreferences;
import app.util2.JsonMap;
import app.util2.JsonUtils;

/**
 * Base for the startup and update loaders. It owns the shared fetch guard, the stored
 * configuration string and the error listeners, and it leaves doStart and the response handling to
 * subclasses.
 */
public abstract class AgentConfigLoader implements ConditionCheck, RequestDispatcher.ConfigCallback {
    public static final Logger log = LoggerFactory.getLogger(AgentConfigLoader.class);

    public final ConfigManager configValidator;

    public final RequestDispatcher requestDispatcher;

    public final Context context;

    public final ConfigPreferences storage;

    public final Scheduler scheduler;

    public final CopyOnWriteArrayList<MaskingErrorListener> listeners;

    public final ServiceLocator serviceRegistry;

    public final boolean offlineAllowed;

    public final AppInfo sessionData;

    public final boolean fetchFromServer;



    /**
     * Keys named here are passed to the device query as ignored keys, so the device rule does not
     * take them into account.
     */
    public static final HashSet ignoredKeys = new HashSet<>(Collections.singletonList("performanceGrade"));


    /**
     * The guard is static, so it is shared by every loader instance and subclass: a startup fetch
     * and an update fetch can never run at the same time. Every completion path, whether error,
     * response or failed start, must set it back to false, or all later calls to check() return
     * false.
     */
    public static final AtomicBoolean fetchInProgress = new AtomicBoolean(false);

    public AgentConfigLoader(ConfigManager configValidator, RequestDispatcher requestDispatcher, Application application,
                             ConfigPreferences storage, Scheduler scheduler, AppInfo sessionData, ServiceLocator registry, boolean offlineAllowed, boolean fetchFromServer) {

        this.configValidator = configValidator;
        this.requestDispatcher = requestDispatcher;
        this.context = application;
        this.storage = storage;
        this.scheduler = scheduler;
        this.listeners = new CopyOnWriteArrayList<>();
        this.serviceRegistry = registry;
        this.offlineAllowed = offlineAllowed;
        this.sessionData = sessionData;
        this.fetchFromServer = fetchFromServer;

    }

    /**
     * The base version only releases the guard. Subclasses that override this must release it too.
     */
    @Override
    public void onConfigError(DatabaseException error) {
        // Ensure that flag is put back to false.
        fetchInProgress.set(false);
    }

    /**
     * Received a configuration response from service.
     *
     * @param success     true if configuration request was successful.
     * @param jsonObjectString configuration json represented as possible fields or nulls.
     */
    @Override
    public void onConfigReceived(boolean success, String jsonObjectString) {
        // Ensure that flag is put back to false.
        fetchInProgress.set(false);

    }

    /**
     * Fetch configuration from server, or reuse the stored configuration
     * when fetching from server is disabled.
     *
     * @param configCallback registered callback.
     */
    public static void fetchConfiguration(AgentConfigLoader configCallback) {
        // When fetchFromServer is false, no request is made and the stored string is treated as a
        // successful response. If nothing was stored, that string is null, and applyConfiguration
        // then reports "No application configuration".
        if (configCallback.fetchFromServer) {
            log.log('d', "Attempting to fetch new configuration from server");

            final ServiceLocator serviceLocator = configCallback.serviceRegistry;
            // Service 26 is cast to AppSettings to build the reporter. The dispatcher then calls
            // back into this loader's onConfigReceived or onConfigError.
            final ReportClient client = ReporterFactory.createReporter(
                    (SessionSettings) serviceLocator.getService(26), serviceLocator);
            // register for callback for the current call.
            configCallback.requestDispatcher.dispatch(configCallback, client);
        } else {
            // Reuse the configuration stored by a previous session.
            final String configData = configCallback.storage.prefs.getString("clarisite_configuration", null);

            log.log('d', "Using current existing configuration");
            // Handle the stored configuration as a successful response.
            configCallback.onConfigReceived(true, configData);
        }

    }

    /**
     * This api saves the response configuration to storage, leaving out the keys.
     * The encryption public key is kept only if resolvePublicKeyPersistency is set.
     *
     * @param jsonObjectString configuration response string.
     */
    public final void saveConfiguration(String jsonObjectString) throws JSONException {
        // Malformed JSON throws JSONException here, before anything is written, so a bad string
        // never replaces the stored configuration.
        final Map<String, Object> objectMap = JsonUtils.toMap(new JSONObject(jsonObjectString));
        final Boolean resolveEncryptionPublicKey = (Boolean) objectMap.get("resolvePublicKeyPersistency");

        // These keys are always left out of the stored copy. The list is mutable because
        // encryptionPublicKey may be added to it below.
        final List<String> omittedFromPersistence = new ArrayList<String>(
                Arrays.asList("key",          // public key
                        "challengeKey", // challenge key
                        "encryptedKey"));
        // A missing flag counts as false, so the public key is persisted only when the response
        // explicitly sets resolvePublicKeyPersistency to true.
        if (resolveEncryptionPublicKey == null || !resolveEncryptionPublicKey) {
            omittedFromPersistence.add("encryptionPublicKey");
        }

        // When encryptionPublicKey is kept, it is renamed to sdkId in the stored JSON.
        final Map<String, String> configRenameMap =
                StringUtils.mapOf("encryptionPublicKey", "sdkId");

        final String configString = new JsonMap(objectMap, Collections.<String, Object>emptyMap(), configRenameMap, omittedFromPersistence).toString();
        // apply() writes asynchronously. A read made straight afterwards in the same process still
        // sees the new value through the in-memory preferences.
        storage.prefs.edit().putString("clarisite_configuration", configString).apply();
    }

    /*
     * Response for configuration request. Stores the response to shared preference.
     * @param success response result.
     * @param jsonString content.
     */
    public final boolean applyConfiguration(final String jsonString, final boolean success) throws JSONException {
        String jsonObjectString = jsonString;
        // The unreachable case is detected only by an exact, case-insensitive match on the error
        // text passed in place of the JSON.
        final boolean isUnReachable = !success && "Network is unreachable".equalsIgnoreCase(jsonString);
        // A failed fetch is only tolerated when offline execution is allowed and the network is unreachable.
        if (!success) {
            if (offlineAllowed && isUnReachable) {
                log.log('i', "Fetch config failed but offline execution is permitted and the error is recoverable");
                // In the offline-unreachable case the string is cleared, so it falls through to
                // the empty check below. That check still reports "No application configuration"
                // and returns false.
                jsonObjectString = null;
            } else {
                log.log('e', "Application configuration does not exist on server and there is no local configuration on the device storage. aborting...");
                notifyError(new ConnectException(jsonString));
                return false;
            }
        }

        if (TextUtils.isEmpty(jsonObjectString)) {
            notifyError(new IllegalArgumentException("No application configuration"));
            return false;
        } else {
            final ServiceLocator serviceRegistry = this.serviceRegistry;
            // Configuration given locally, merged with the remote one when present.
            final RemoteConfig localConfig = (RemoteConfig) ((SettingsStore) serviceRegistry.getService(3))
                    .getOption(EmptyConfig.EMPTY, "localConfig");

            boolean loadResult;
            // With no local configuration, the remote JSON is loaded as-is. Otherwise the local
            // configuration is merged in first. In both cases only the raw remote string is saved,
            // never the merged result, and it is saved only after a successful load.
            if (localConfig.isEmpty()) {
                loadResult  = configValidator.loadConfiguration(0, jsonObjectString);
                if (loadResult) {
                    saveConfiguration(jsonObjectString);
                }
           }  else {
                final Boolean configHardening = (Boolean) ((SettingsStore) serviceRegistry.getService(3))
                        .getOption(Boolean.FALSE, "sensitiveDataHardeningConfiguration");
                loadResult = configValidator.loadConfiguration(0, configValidator.mergeRemoteConfig(localConfig, jsonObjectString, configHardening));
                if (loadResult) {
                    saveConfiguration(jsonObjectString);
                }
            }

            if (!loadResult) {
                notifyError(new IllegalArgumentException("Bad application configuration"));
                return false;
            }
        }
        return true;
    }

    /**
     * Call the set of registered listeners for notification on errors.
     *
     * @param error occurred error.
     */
    public final void notifyError(Throwable error) {
        // The listener list is copy-on-write, so listeners can be added or removed while an error
        // is being delivered without causing a ConcurrentModificationException.
        for (MaskingErrorListener listener : listeners) {
            listener.onError(error);
        }
    }

    /**
     * This method reads the stored configuration value from the shared preferences
     * and schedules loading it before a new configuration is fetched.
     */
    public final void loadLocalConfiguration() {
        final String configString = storage.prefs.getString("clarisite_configuration", null);
        // Both a null and an empty stored string count as no stored configuration.
        final boolean configDataAvailable = !TextUtils.isEmpty(configString);

        if (configDataAvailable) {
            log.log('d', "loaded configuration from disk from past session. config %s", configString);
        }

        final RemoteConfig localConfig = (RemoteConfig) ((SettingsStore) serviceRegistry.getService(3))
                .getOption(EmptyConfig.EMPTY, "localConfig");

        // Load the configuration asynchronously and only then fetch a new one.
        try {
            // The cast means this method only works on a StartupConfigLoader. On any other
            // subclass it throws ClassCastException.
            Runnable runnable = new ConfigLoadTask((StartupConfigLoader) this, localConfig, configDataAvailable, configString);
            // The load is scheduled with a zero delay on the scheduler, not run inline, so doStart
            // returns before the stored configuration has been applied.
            scheduler.scheduleDelayed(0, TaskType.LoadConfig, runnable, false);
        } catch (DatabaseException e) {
            log.log('e', "Failed building configuration from %s, using default configuration", configString, e);
        }
    }

    @Override
    public final boolean check() {
        // Only the caller that flips the guard from false to true runs doStart. Concurrent callers
        // get false straight away. The guard stays set until a callback or a failed start releases
        // it.
        if (fetchInProgress.compareAndSet(false, true)) {
            // Only one start may run at a time.
            return doStart();
        }
        return false;
    }

    /**
     * Runs while holding the fetch guard. An implementation must release the guard itself on every
     * path that will not lead to a callback.
     */
    public abstract boolean doStart();

    /**
     * Runnable that loads the stored configuration and then fetches
     * a new configuration.
     */
   public static final class ConfigLoadTask implements Runnable {
        public final String cachedJson;

        public final boolean fromCache;

        public final RemoteConfig localConfig;

        public final AgentConfigLoader owner;

        public ConfigLoadTask(StartupConfigLoader owner, RemoteConfig localConfig, boolean fromCache, String cachedJson) {
            this.owner = owner;
            this.localConfig = localConfig;
            this.fromCache = fromCache;
            this.cachedJson = cachedJson;
        }

        @Override
        public final void run() {
            // Runs when there is either a local configuration or a stored string. With a local
            // configuration but no stored string, the merge receives a null remote JSON.
            boolean useCached = !localConfig.isEmpty() || fromCache;
            if (useCached) {
                try {
                    final String jsonObject = cachedJson;
                    final ConfigManager configHolder = owner.configValidator;

                    final String config = owner.configValidator.mergeRemoteConfig(localConfig, jsonObject,
                                            (Boolean) ((SettingsStore) owner.serviceRegistry.getService(3)).getOption(Boolean.FALSE, "sensitiveDataHardeningConfiguration"));
                    // On success, domRecordingEnabled is set from takeSnapshot, which defaults to
                    // true. On failure, the stored string is cleared so the next start does not
                    // retry the same bad data.
                    if (configHolder.loadConfiguration(1, config)) {
                        ((SettingsStore) owner.serviceRegistry.getService(3)).setValue("domRecordingEnabled", (Boolean) configHolder.config.getValue(Boolean.TRUE, "takeSnapshot"));
                    } else {
                        String KEY_CONFIGURATION = "clarisite_configuration";
                        owner.storage.prefs.edit().putString(KEY_CONFIGURATION, null).apply();
                    }

                } catch (JSONException e) {
                    // The stored configuration could not be read.
                    log.log('w', "Failed building configuration from %s, using default configuration", cachedJson);
                }
            }

            // then after configuration is loaded, start fetching new configuration.
            try {
                // A RejectedExecutionException from the fetch is logged, and the guard is set back
                // to false because no callback will follow.
                fetchConfiguration(owner);
            } catch (RejectedExecutionException e) {
                log.log('w', "Fetching configuration is already underway.");
                fetchInProgress.set(false);
            }

        }
    }
}
