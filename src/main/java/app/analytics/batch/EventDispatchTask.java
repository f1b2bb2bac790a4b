package app.analytics.batch;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.agent.WorkHandler;
import app.config2.FeatureRegistry;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.error.DatabaseException;
import app.events.EventSource;
import app.result.ServiceResult;
import app.scheduler.Scheduler;
import app.scheduler.TaskScheduler;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Sends the recorded events to the report server every REPORT_INTERVAL_MS once a configuration
 * that monitors the session has been applied. After a stop it keeps sending until the recorder is
 * empty, then ends itself and tells its completion listeners, unless the agent has started again
 * meanwhile (its listeners then belong to the new session).
 */
public final class EventDispatchTask implements Runnable, UploadPolicy {
    public static final Logger LOG = LoggerFactory.getLogger(EventDispatchTask.class);
    public static final long REPORT_INTERVAL_MS = 1000;

    public interface DispatchListener {
        void onDispatched();
    }

    public final Scheduler executor;
    public final EventSource recorder;
    public final ServiceReceiver receiver;
    public final RequestDispatcher requestDispatcher;
    public final FeatureRegistry featureRegistry;
    public final CopyOnWriteArrayList<DispatchListener> completionListeners = new CopyOnWriteArrayList<>();

    public EventDispatchTask(TaskScheduler executor, EventSource recorder, ServiceReceiver receiver,
                             RequestDispatcher requestDispatcher, FeatureRegistry featureRegistry) {
        this.executor = executor;
        this.recorder = recorder;
        this.receiver = receiver;
        this.requestDispatcher = requestDispatcher;
        this.featureRegistry = featureRegistry;
        recorder.setDispatcher(this);
    }

    @Override
    public synchronized void run() {
        List<JSONObject> events = recorder.drain();
        if (!events.isEmpty()) {
            ServiceResult result = requestDispatcher.report(events);
            WorkHandler.sendResult(receiver, result, null, null, null, 0);
            return;
        }
        if (completionListeners.isEmpty()) {
            return;
        }
        executor.cancelTask(Scheduler.TaskType.Service);
        // Under the agent's lock, which start holds: a start running meanwhile would otherwise get
        // its new components detached and its scheduler's tasks cancelled.
        synchronized (requestDispatcher.agent) {
            boolean restarted = requestDispatcher.agent.eventDispatchTask != null;
            for (DispatchListener listener : completionListeners) {
                completionListeners.remove(listener);
                if (!restarted) {
                    listener.onDispatched();
                }
            }
        }
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
        if ((Boolean) remoteConfiguration.getValue(Boolean.FALSE, "monitorSession")) {
            try {
                executor.scheduleRepeating(this, Scheduler.TaskType.Service, REPORT_INTERVAL_MS, REPORT_INTERVAL_MS);
            } catch (DatabaseException e) {
                LOG.log('d', "Reports are already being sent");
            }
        }
    }
}
