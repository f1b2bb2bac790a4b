/*
 * Carries out one background request described by a map of intent extras and reports the outcome
 * through a ResultReceiver. handleRequest pulls the receiver and SessionSettings from the map,
 * buildWorkRequest turns the Request type into a ServiceRequest with its events, and the
 * ServiceHelper executes it. sendResult then packs the ServiceResult and the helper's tokens into
 * a Bundle. init has to run first: it sets the initialized flag that handleRequest checks,
 * publishes the context to ActivityContext.currentContext when needed and loads the stored JSON
 * configuration.
 */
package app.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.analytics.batch.SettingsStore;
import app.analytics.batch.ServiceHelper;
import analytics.SessionSettings;
import app.analytics.batch.ServiceRequest;
import app.config2.ConfigManager;
import app.config2.Configuration2;
import app.config2.EncryptionManager;
import app.config2.RemoteConfig;
import app.event.BatchSizeLimiter;
import app.event.EventBase;
import app.event.ParcelableEvent;
import app.activity.ActivityContext;
import app.report2.DatabaseHelper;
import app.report2.EventDatabase;
import app.report2.EventStore;
import app.result.ServiceResult;
import app.util2.CollectionUtils;
import app.util2.ContextUtils;
import logging.Logger;
import logging.LoggerFactory;

public final class WorkHandler {
    public static final Logger LOG = LoggerFactory.getLogger(WorkHandler.class);
    /**
     * Held weakly so this handler does not keep the context alive; callers read it through get and
     * check for null.
     */
    public WeakReference<Context> contextRef;
    public ServiceHelper requestParams;
    public EventDatabase eventStore;
    public boolean initialized = false;
    /**
     * Set by init from the settings store's active state. AgentIntentService.onDestroy reads it to
     * decide whether to clear the shared activity context.
     */
    public boolean configLoaded = false;

    public Class contextClass;

    public WorkHandler(Context context) {
        // With a null context none of these fields is set, so init later fails on the null
        // reference and leaves initialized false.
        if (context != null) {
            contextRef = new WeakReference<>(context);
            requestParams = new ServiceHelper(context);
            contextClass = context.getClass();
        }
    }

    /**
     * Every entry is stored with putString, so the map's keys and values must be Strings; any
     * other value type fails the implicit cast.
     */
    public static Bundle toBundle(HashMap map) {
        Bundle bundle = new Bundle();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static void sendResult(ResultReceiver resultReceiver, ServiceResult result, HashMap sessionToken, HashMap additionalToken, String clientId, int requestType) {
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", result.success);
            // securityBreach is written only when true, so a missing key means false.
            if (result.securityBreach)
                bundle.putBoolean("securityBreach", true);
            bundle.putInt("completedEvents", result.completedEvents);
            bundle.putInt("duration",result.duration);
            bundle.putInt("size",result.size);
            bundle.putInt("Request",requestType);
            // Token bundles, the client id and custom data are added only when present and
            // non-empty, so the receiver sees absent keys rather than empty values.
            if(sessionToken != null && !sessionToken.isEmpty())
                bundle.putBundle("token", toBundle(sessionToken));
            if(additionalToken != null && !additionalToken.isEmpty())
                bundle.putBundle("additionalToken", toBundle(additionalToken));
            if(!TextUtils.isEmpty(clientId)) {
                bundle.putString("clse", clientId);
            }
            String customData = result.customData;
            if(!TextUtils.isEmpty(customData)) {
                bundle.putString("customData", customData);
            }
            resultReceiver.send(85492, bundle);

        } else {
            LOG.log('e', "Can't send result response resultReceiver is NULL ");
        }
    }

    public final EventStore getEventStore() {
        Context context= contextRef.get();
        // The database is built at most once and then cached. If the context has been collected
        // before that, null is returned, and the type 1 path below then skips the query.
        if (eventStore == null && context != null) {
            Configuration2 config = ConfigManager.createDefaultConfig();
            EncryptionManager encryptionManager = EncryptionManager.create(config);
            // The backup limit comes from the default configuration's maxBackupEvents entry, with
            // 500 supplied alongside the key, and is handed to EventDatabase.
            int maxLocalEvents = (Integer) config.resolve(500, "maxBackupEvents", false);
            DatabaseHelper databaseHelper = new DatabaseHelper(context, "GB.db", null, 68);
            eventStore = new EventDatabase(databaseHelper, encryptionManager, maxLocalEvents);
        }
        return eventStore;
    }

    public final ServiceRequest<EventBase> buildWorkRequest(Map<String, Object> dataMap ) {
        Integer requestType = (Integer) dataMap.get("Request");

        // A missing Request entry becomes -1, which matches no case below and yields a request of
        // that type with no events.
        int request = requestType != null ? requestType: -1;

        // Type 2 returns a ServiceRequest built with no type or events.
        if (request == 2) {
            return new ServiceRequest<>();
        }

        List<EventBase> events = new ArrayList<>();
        List<EventBase> eventBases = null;

        switch (request) {
            case 0: {
                Object objEvents = dataMap.get("events");
                if (objEvents instanceof List) {
                    List<Parcelable> parcels = (List<Parcelable>) objEvents;
                    for (Parcelable parcel : parcels) {
                        // Each parcel becomes an EventBase either directly or through a
                        // ParcelableEvent's event field. Anything else still adds a null entry, so
                        // the list length always matches the parcel count.
                        events.add(parcel instanceof EventBase ? (EventBase) parcel : (parcel instanceof ParcelableEvent ? ((ParcelableEvent) parcel).event : null));
                    }
                }
                break;
            }
            case 1: {
                Object ids = dataMap.get("event_ids");
                if (ids instanceof List) {
                    List eventIds = (List) ids;
                    // Type 1 needs a non-empty id list and a String session; if either is missing
                    // the method returns null, which handleRequest reports as type 1.
                    if (!eventIds.isEmpty()) {
                        Object session = dataMap.get("session");
                        if (session instanceof String) {
                            String sessionId = (String)session;
                            if (getEventStore() != null) {
                                EventDatabase eventDatabase = (EventDatabase) getEventStore();
                                Logger databaseLog = EventDatabase.LOG;
                                databaseLog.log('d', "On getBySession for session %s", sessionId);
                                if (eventIds.isEmpty()) {
                                    throw new IllegalArgumentException("Expecting ids");
                                }
                                try {
                                    // Reads distinct rows of the reports table for this session
                                    // whose counter is one of the ids, ordered by counter. For ids
                                    // [4, 7], only rows of that session with counter 4 or 7 match.
                                    eventBases = EventDatabase.readEvents(eventDatabase.databaseHelper.getReadableDatabase()
                                            .query(true, "reports",
                                            new String[]{"session", "counter", "metadata", "attrs", "snapshot"},
                                            "session=? AND counter IN (" + EventDatabase.placeholders(eventIds) + ")",
                                            EventDatabase.selectionArgs(eventIds, sessionId), null, null,
                                            "counter", null));
                                } catch (SQLException e) {
                                    // A query error is logged and leaves eventBases null, so the
                                    // request goes out with an empty event list; the database is
                                    // closed either way.
                                    databaseLog.log('e', "Exception %s when trying to query db using session %s", e.getMessage(), sessionId);
                                } finally {
                                    eventDatabase.close();
                                }
                            }

                        } else {
                            LOG.log('w', "can't work with empty sessionId");
                            return null;
                        }
                    } else {
                        LOG.log('w', "can't work with empty eventIds");
                        return null;
                    }
                } else {
                    LOG.log('w', "can't work with empty eventIds");
                    return null;
                }
                break;
            }
            case 5:
                try {
                    // defaultItems is a one-shot hand-off. The finally block clears the static
                    // list even if copying throws, so a second type 5 request gets no events
                    // unless the list is filled again.
                    if (ServiceRequest.defaultItems != null) {
                        events.addAll(ServiceRequest.defaultItems);
                    }
                } finally {
                    ServiceRequest.defaultItems = null;
                }
                break;
        }

        if (eventBases != null) {
            events.addAll(eventBases);
        }

        // Types with no case above, 3 or 4 for example, reach this point with an empty list.
        return new ServiceRequest<>(request, events);
    }

    public final void init() {
        try {
            Context context = contextRef.get();
            if (context != null) {
                LOG.log('d', "%s Init", WorkHandler.class.getSimpleName());
                SettingsStore serviceConfig = new SettingsStore(context, contextClass, new HashMap(), null);
                // configLoaded reflects whether the stored settings are active. The shared context
                // is replaced when they are, or when no live context is stored, and only then is
                // the configuration reloaded from preferences.
                configLoaded = serviceConfig.isActive();
                Reference<Context> appContext = ActivityContext.currentContext;
                if (configLoaded || appContext == null || appContext.get() == null) {
                    ActivityContext.currentContext = new WeakReference<>(context);
                    loadConfiguration();
                }
                LOG.log('d', "%s init successfully", WorkHandler.class.getSimpleName());
                // initialized becomes true whenever a context exists and nothing threw, even if
                // the configuration was not reloaded.
                initialized = true;
            } else {
                LOG.log('d', "Failed init %s, context is null", WorkHandler.class.getSimpleName());
                initialized = false;
            }
        } catch (Exception e) {
            LOG.logException('e', "Failed init %s", e, WorkHandler.class.getSimpleName());
            initialized = false;
        }
    }

    public final void handleRequest(Map<String, Object> dataMap) {
        ResultReceiver resultReceiver = null;
        ServiceRequest request = null;
        ServiceHelper helper= requestParams;
        try {
            // The receiver is taken only from a non-empty map. A wrong type there throws
            // ClassCastException, which is caught below along with any other parsing failure.
            resultReceiver = (ResultReceiver)(CollectionUtils.isMapNullOrEmpty(dataMap) ? null : dataMap.get("receiver"));
            request = buildWorkRequest(dataMap);
        } catch (Exception e) {
            LOG.logException('e', "Failed parsing work request using dataMap %s", e , ContextUtils.mapToString(dataMap));
            // A parse failure is logged with the map's contents and then reaches the caller as a
            // NullPointerException instead of the original exception.
            throw new NullPointerException();
        }
        // buildWorkRequest returns null only for a type 1 request.
        int requestType = request != null ? request.type : 1;
        SessionSettings appSettings = null;
        try {
            appSettings = (SessionSettings) (CollectionUtils.isMapNullOrEmpty(dataMap) ? null : dataMap.get("agentMetadata"));
        } catch (Exception e) {
            LOG.logException('e', "Exception when trying to parse dataMap %s", e, ContextUtils.mapToString(dataMap));
        }
        ServiceResult result = ServiceResult.EMPTY;
        // Missing metadata or a missing receiver ends the request with ServiceResult.EMPTY; with
        // no receiver, sendResult only logs.
        if (appSettings == null || resultReceiver == null) {
            LOG.log('e', "cant parse agent metadata and resultReceiver using dataMap %s", ContextUtils.mapToString(dataMap));
            // If buildWorkRequest returned null, the type 1 fallback is reported.
            sendResult(resultReceiver, result, helper.sessionTokens, helper.additionalTokens, helper.clientId, requestType);
        } else {
            try {
                // Requests are refused until init has succeeded, but they are still answered with
                // the empty result.
                if (!initialized) {
                    LOG.log('w', "Examplify Job initialization process failed aborting service request...");
                    sendResult(resultReceiver, result, helper.sessionTokens, helper.additionalTokens, helper.clientId, requestType);
                    return;
                }
                RemoteConfig config = (RemoteConfig) helper.getService(11);
                // The configured value is multiplied by 1024 before setLimit, so 200 becomes
                // 204800, and it is passed along with the SDK level.
                int maxStoreActionSizeKB = ((Integer)config.getValue(200, "maxStoreActionSizeKB")).intValue();
                BatchSizeLimiter.setLimit(maxStoreActionSizeKB * 1024, Build.VERSION.SDK_INT);
                result = helper.executeRequest(request, appSettings);
                sendResult(resultReceiver, result, helper.sessionTokens, helper.additionalTokens, helper.clientId, requestType);
            } catch (Exception e) {
                LOG.logException('e', "Exception when trying to perform action %s", e, requestType);
                sendResult(resultReceiver, ServiceResult.EMPTY, helper.sessionTokens, helper.additionalTokens, helper.clientId, requestType);
            }
        }
    }

    public final void loadConfiguration() {
        LOG.log('i', "Creating user configuration from storage", new Object[0]);
        try {
            Context context = contextRef.get();
            if (context != null) {
                // The configuration is a JSON string in a shared preferences file; a missing or
                // empty string leaves the default configuration in place.
                SharedPreferences prefs = context.getSharedPreferences("ClarisiteConfiguration.xml", 0);
                String jsonString = prefs.getString("clarisite_configuration", null);
                if (!TextUtils.isEmpty(jsonString)) {
                    new ConfigManager().loadConfiguration(1, jsonString);
                } else {
                    LOG.log('w', "No Configuration on preference storage, using default.");
                }
            } else {
                LOG.log('w', "context is null, using default config.");
            }
        } catch (Exception e) {
            // Only the exception message is logged, and the default configuration stays in use;
            // init carries on regardless.
            LOG.log('e', "Exception %s when building configuration, using default config" , e.getMessage());
        }
    }
}
