package app.analytics.batch;

import android.app.Application;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.HashSet;

import analytics.SessionSettings;
import app.agent.SessionAgent;
import app.agent.SessionCallbackHolder;
import app.config.AgentListener;
import app.config.ContextHolder;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.scheduler.TaskScheduler;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Receives the outcome of each report sent (result code 85492): a failed one is logged, and one
 * the server flags as a security breach stops the agent.
 */
public final class ServiceReceiver extends ResultReceiver implements AgentListener, UploadPolicy {
    public static final Logger LOG = LoggerFactory.getLogger(ServiceReceiver.class);

    public final Application application;
    public final SessionSettings sessionSettings;
    public final SettingsStore settingsStore;
    public final ContextHolder configFactory;
    public final AppState appState;
    public final TaskScheduler scheduler;
    public final SessionCallbackHolder callbacks;
    public final SessionAgent agent;

    public ServiceReceiver(Application application, SessionSettings sessionSettings, SettingsStore settingsStore,
                           ContextHolder configFactory, AppState appState, TaskScheduler scheduler,
                           SessionCallbackHolder callbacks, SessionAgent agent) {
        super(null);
        this.application = application;
        this.sessionSettings = sessionSettings;
        this.settingsStore = settingsStore;
        this.configFactory = configFactory;
        this.appState = appState;
        this.scheduler = scheduler;
        this.callbacks = callbacks;
        this.agent = agent;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode != 85492 || resultData == null) {
            return;
        }
        if (resultData.getBoolean("securityBreach")) {
            LOG.log('e', "Report server flagged a security breach, stopping");
            agent.stop();
        } else if (!resultData.getBoolean("result")) {
            LOG.log('w', "Report of session %s was not accepted", sessionSettings.getSessionId());
        } else {
            LOG.log('d', "Report of %d events sent", resultData.getInt("completedEvents"));
        }
    }

    @Override
    public void onAgentStart(ServiceLocator serviceLocator) {
    }

    @Override
    public void onAgentStop() {
    }

    @Override
    public void onQueueDepleted() {
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
