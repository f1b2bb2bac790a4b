package network.capture;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.config2.RemoteConfig;
import app.events.EventBus;
import app.events.EventPayload;
import app.rules.UrlRule;
import app.scheduler.Scheduler;
import logging.Logger;
import logging.LoggerFactory;

/**
 * What the URL hooks share: the capture rules, and the bus that captured requests are published
 * on as network events.
 */
public final class HookContext {
    public static final Logger LOG = LoggerFactory.getLogger(HookContext.class);

    public final EventBus eventBus;
    public final RemoteConfig config;
    public final Scheduler scheduler;
    public final PayloadFilter settings = new PayloadFilter();

    public HookContext(EventBus eventBus, RemoteConfig config, Scheduler scheduler) {
        this.eventBus = eventBus;
        this.config = config;
        this.scheduler = scheduler;
    }

    /** The first capture rule that takes the connection's URL, or null. */
    public UrlRule findRule(ConnectionMetrics connection) throws IOException {
        URL url = connection.getConnectionUrl();
        for (Object rule : settings.filterRules) {
            if (PayloadFilter.shouldReport((UrlRule) rule, url)) {
                return (UrlRule) rule;
            }
        }
        return null;
    }

    public static InputStream wrapInputStream(InputStream stream, CompletionListener listener, int maxPayloadSize) {
        if (stream == null) {
            return null;
        }
        CapturingInputStream capturing = new CapturingInputStream(stream, maxPayloadSize);
        capturing.listeners.add(listener);
        return capturing;
    }

    /** Publishes a finished request, with the captured response body when there is one. */
    public void onRequest(ConnectionMetrics connection, byte[] responseBody, long responseLength,
                          boolean truncated, int statusCode) throws IOException {
        int status = statusCode != 0 ? statusCode : connection.getStatusCode();
        CapturingOutputStream output = connection.getCapturedOutput();
        HttpMessage request = new HttpMessage((Map<String, List<String>>) connection.getRequestPropertiesMap(),
                output == null ? null : output.buffer.toByteArray(), connection.getRequestContentLength(), false, 0);
        HttpMessage response = new HttpMessage((Map<String, List<String>>) connection.getHeaderFieldsCopy(),
                responseBody, responseLength, false, status);
        response.truncated = truncated;
        String method = connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getRequestMethod() : "GET";
        long end = connection.getCompletionTime() > 0 ? connection.getCompletionTime() : System.currentTimeMillis();
        HttpTransaction transaction = new HttpTransaction(String.valueOf(connection.getConnectionUrl()), method, status,
                request, response, end - connection.getRequestStartTime(), connection.getRequestStartTime(), 1);
        EventPayload payload = new EventPayload("PayLoad");
        payload.properties.put("transaction", transaction);
        eventBus.publish(EventBus.EventType.PayLoad, payload);
    }

    /** A request whose body was not read is published without it. */
    public void onCompleted(ConnectionMetrics connection) {
        try {
            onRequest(connection, null, connection.getHeaderContentLength(), false, 0);
        } catch (IOException e) {
            LOG.log('w', "Failed reporting request to %s: %s", connection.getConnectionUrl(), e.getMessage());
        }
    }
}
