package app.events;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.agent.ParameterListener;
import app.agent.SessionCallbackHolder;
import app.config2.RemoteConfig;
import app.event.EventBatchFactory;
import app.event.EventInfo;
import app.event.SessionMonitor;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import logging.Logger;
import logging.LoggerFactory;
import telemetry.report.AppInfo;

/**
 * The recorder: keeps processed events as report JSON until the dispatch task sends them, in
 * batches of the configured size. Named values it is handed (such as parameter errors of custom
 * events) go with the next event recorded.
 */
public final class ReportProcessor implements EventSource, ParameterListener {
    public static final Logger LOG = LoggerFactory.getLogger(ReportProcessor.class);

    public final Context context;
    public final AppInfo deviceInfo;
    public final SessionMonitor sessionMonitor;
    public final SessionCallbackHolder callbacks;
    public final AppState appState;
    public final EventBatchFactory batches;
    public final ServiceLocator serviceLocator;
    public final ConcurrentLinkedQueue<JSONObject> queue = new ConcurrentLinkedQueue<>();
    public final Map<String, Object> pendingAttributes = new ConcurrentHashMap<>();
    public volatile Runnable dispatcher;

    public ReportProcessor(Context context, AppInfo deviceInfo, SessionMonitor sessionMonitor,
                           SessionCallbackHolder callbacks, AppState appState, EventBatchFactory batches,
                           ServiceLocator serviceLocator) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.sessionMonitor = sessionMonitor;
        this.callbacks = callbacks;
        this.appState = appState;
        this.batches = batches;
        this.serviceLocator = serviceLocator;
    }

    @Override
    public void record(EventInfo eventInfo) {
        sessionMonitor.lastActivityTime = System.currentTimeMillis();
        try {
            JSONObject json = eventInfo.toJson();
            if (!pendingAttributes.isEmpty()) {
                json.put("errors", new JSONObject(pendingAttributes));
                pendingAttributes.clear();
            }
            queue.add(json);
        } catch (JSONException e) {
            LOG.logException('e', "Failed recording event %s", e, eventInfo);
        }
    }

    @Override
    public List<JSONObject> drain() {
        ArrayList<JSONObject> batch = new ArrayList<>();
        JSONObject json;
        while (batch.size() < batches.maxBatchEvents && (json = queue.poll()) != null) {
            batch.add(json);
        }
        return batch;
    }

    @Override
    public void flush() {
        Runnable task = dispatcher;
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void setDispatcher(Runnable dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(String name, Object value) {
        pendingAttributes.put(name, value);
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
