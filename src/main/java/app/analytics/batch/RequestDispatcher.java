package app.analytics.batch;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import analytics.SessionSettings;
import app.agent.SessionAgent;
import app.error.DatabaseException;
import app.result.ServiceResult;
import app.scheduler.Scheduler;
import app.scheduler.TaskScheduler;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Carries the agent's requests to the report server: configuration fetches on the scheduler,
 * and report batches on the calling thread.
 */
public final class RequestDispatcher {
    public static final Logger LOG = LoggerFactory.getLogger(RequestDispatcher.class);

    public interface ConfigCallback {
        void onConfigError(DatabaseException error);

        void onConfigReceived(boolean success, String jsonObjectString);
    }

    public final TaskScheduler scheduler;
    public final SessionAgent agent;
    public final SessionSettings settings;

    public RequestDispatcher(TaskScheduler scheduler, SessionAgent agent, SessionSettings settings) {
        this.scheduler = scheduler;
        this.agent = agent;
        this.settings = settings;
    }

    /**
     * Fetches the configuration; the callback gets the answer, or the failure's message. The
     * callback runs inside the fetch task, after the loader has released its fetch guard, so a
     * fetch asked for by a restarted session replaces that finishing task instead of failing.
     */
    public void dispatch(ConfigCallback callback, ReportClient client) {
        try {
            scheduler.scheduleDelayed(0, Scheduler.TaskType.FetchConfig, () -> {
                String json;
                try {
                    json = client.fetchConfiguration();
                } catch (IOException e) {
                    LOG.log('w', "Failed fetching configuration: %s", e.getMessage());
                    callback.onConfigReceived(false, e.getMessage());
                    return;
                }
                callback.onConfigReceived(true, json);
            }, true);
        } catch (DatabaseException e) {
            callback.onConfigError(e);
        }
    }

    public ServiceResult report(List<JSONObject> events) {
        try {
            return ReporterFactory.createReporter(settings, agent.serviceLocator).sendReport(events);
        } catch (IOException e) {
            LOG.log('w', "Failed sending %d events: %s", events.size(), e.getMessage());
            return ServiceResult.EMPTY;
        }
    }
}
