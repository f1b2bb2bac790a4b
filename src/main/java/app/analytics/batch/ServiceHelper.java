package app.analytics.batch;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.SessionSettings;
import app.config2.ConfigManager;
import app.event.EventBase;
import app.result.ServiceResult;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Carries out the job service's requests: sends their events to the report server.
 */
public final class ServiceHelper {
    public static final Logger LOG = LoggerFactory.getLogger(ServiceHelper.class);

    public final Context context;
    public final HashMap sessionTokens = new HashMap();
    public final HashMap additionalTokens = new HashMap();
    public String clientId;

    public ServiceHelper(Context context) {
        this.context = context;
    }

    /** Service 11 is the configuration the job service loaded. */
    public <T> T getService(int serviceId) {
        return serviceId == 11 ? (T) ConfigManager.createDefaultConfig() : null;
    }

    public ServiceResult executeRequest(ServiceRequest<EventBase> request, SessionSettings settings) throws IOException {
        if (request.events.isEmpty()) {
            return ServiceResult.EMPTY;
        }
        List<JSONObject> events = new ArrayList<>();
        for (EventBase event : request.events) {
            if (event == null) {
                continue;
            }
            try {
                events.add(new JSONObject(event.json));
            } catch (JSONException e) {
                LOG.log('w', "Dropping unreadable event %d of session %s", event.counter, event.session);
            }
        }
        return new ReportClient(settings.getUrl(), settings.getAppId(), settings.getSessionId(),
                settings.userProperties, null).sendReport(events);
    }
}
