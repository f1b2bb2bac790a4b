package app.config;

import android.app.Application;

import java.util.Collections;

import app.error.DatabaseException;
import telemetry.report.AppInfo;
import logging.Logger;
import logging.LoggerFactory;
import analytics.SessionSettings;
import app.analytics.batch.ReportClient;
import app.analytics.batch.ReporterFactory;
import app.analytics.batch.RequestDispatcher;
import app.snapshot.view.ServiceLocator;
import app.agent.SessionCallbackHolder;
import app.config2.ConfigManager;
import app.scheduler.TaskScheduler;
import app.util2.ConfigPreferences;

/**
 * Fetches the configuration again and notifies the update sink
 * with the configuration values once it has been applied.
 */
public final class UpdateConfigLoader extends AgentConfigLoader {

    /**
     * Update loader. It always fetches from the server and passes the current configuration values
     * to the update sink once a new configuration has been applied.
     */
    public static final Logger log = LoggerFactory.getLogger(UpdateConfigLoader.class);

    public final SessionCallbackHolder updateSink;

    public UpdateConfigLoader(ConfigManager configValidator, RequestDispatcher requestDispatcher, Application application,
                              TaskScheduler scheduler, AppInfo sessionData, ServiceLocator registry, boolean offlineAllowed, SessionCallbackHolder updateSink) {
        // fetchFromServer is fixed to true here, and a new ConfigPreferences is built from the
        // application rather than passed in.
        super(configValidator, requestDispatcher, application, new ConfigPreferences(application), scheduler, sessionData, registry, offlineAllowed, true);
        this.updateSink = updateSink;

    }

    @Override
    public final void onConfigError(DatabaseException error) {

        // Ensure that flag is put back to false.
        fetchInProgress.set(false);
        // Unlike the startup loader, it does not notify listeners. The error is only logged.
        log.log('s', "Fetching configuration for update could not start error %s", error.getMessage());
    }

    /**
     * Received an UPDATED configuration response from service and run the followings:
     * 1. Combine the local and remote configurations
     * 2. If the configuration valid, notify the updateSink with the updated configuration
     *
     * @param success     true if configuration request was successful.
     * @param jsonObjectString configuration json represented as possible fields or nulls.
     */
    @Override
    public final void onConfigReceived(boolean success, String jsonObjectString) {
        try {
            // Ensure that flag is put back to false.
            fetchInProgress.set(false);
            log.log('d', "Received update configuration response %b from service app configuration value %s", success, jsonObjectString);
            // We only save configurations with success response.
            if (applyConfiguration(jsonObjectString, success)) {
                // The sink gets a read-only view of the shared values map, not a copy, so later
                // changes to the map show through it.
                updateSink.setUserProperties(Collections.unmodifiableMap(ConfigManager.configMap));
            }
        } catch (Exception e) {
            log.log('s', "Exception %s after receiving update on configuration call back from server", e.getMessage());
        }
    }

    @Override
    public final boolean doStart() {
        // Fetch the configuration from the service.
        try {
            final ServiceLocator serviceLocator = this.serviceRegistry;
            final ReportClient client = ReporterFactory.createReporter(
                    (SessionSettings) serviceLocator.getService(26), serviceLocator);

            // It dispatches directly without loading the stored configuration first. The guard is
            // released by onConfigReceived or onConfigError.
            requestDispatcher.dispatch(this, client);
            return true;

        } catch (Exception e) {
            log.log('e', "Agent startup failed with exception %s", e.getMessage());

            // Release the flag as init failed. So restarting agent wont fail due to stale state.
            fetchInProgress.set(false);
            return false;
        }
    }
}
