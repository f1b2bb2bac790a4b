package telemetry.report;

import location.LocationClient;
import location.LocationService;
import location.SettingsResultCallback;

import settings.LocationSettingsRequest;

import task.TaskCompletionSource;

import transport.Priority;

import scheduling.DefaultSchedulerConfig;
import scheduling.SchedulerConfig;
import scheduling.SchedulingConfigEntry;

import app.measurement.AppMeasurementContext;
import app.measurement.AppMeasurementService;
import app.measurement.EventRunnable;
import app.measurement.ServiceConnectionHandler;
import app.measurement.ServiceLogger;

import app.tasks.ConnectionStatus;
import app.tasks.ProviderHolder;
import app.tasks.RemoteCallback;

import app.util5.ApplicationHolder;
import app.util5.ContextWrapper;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import time.Clock;

import streams.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import play.services.api.GoogleApi;

import common.EventListener;
import common.Preconditions;
import common.ServiceRef;

import provider.Supplier;

import inject.Provider;

import payload.EventExtra;

import result.ResultCallback;

/**
 * Library half of the merged EventContextData (Play services / Firebase internals); waits on the
 * library copies. Each method casts `delegate` to a different type. Only the methods matching what was passed to
 * the constructor can be called; the others throw ClassCastException.
 */
public final class LibraryContextData implements ResultCallback, EventListener, RemoteCallback, ServiceConnectionHandler, Provider {
    public Object delegate;

    public LibraryContextData() {
    }

    public LibraryContextData(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void handleResponse(GoogleApi.Client client, Object o) throws RemoteException {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o;
        ServiceRef serviceRef = (LocationClient) client;
        LocationSettingsRequest request = (LocationSettingsRequest) this.delegate;
        Preconditions.checkArgument("locationSettingsRequest can't be null", request != null);
        ((LocationService) serviceRef.getService()).checkLocationSettings(request, new SettingsResultCallback(taskCompletionSource));
    }
    @Override
    public final boolean isConnected() {
        ConnectionStatus connectionStatus = ((ProviderHolder) delegate).connectionStatus;
        // An unset status counts as not connected.
        return connectionStatus != null && connectionStatus.isConnected();
    }

    /**
     * The delegate must be a File. Returns null when the file is missing, cannot be read, or does
     * not hold a valid JSON object.
     */
    public final JSONObject readJsonFile() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream inputStream = null;
        JSONObject json = null;
        try {
            File file = (File) this.delegate;
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                String content = IoUtils.readString(inputStream);
                json = new JSONObject(content);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
                json = null;
            }
        } catch (Exception unused) {
            return json;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return json;
    }

    @Override
    public final Object get() {
        Clock clock = (Clock) ((Supplier) delegate).get();
        HashMap<Priority, SchedulerConfig.ConfigValue> hashMap = new HashMap<>();
        Priority priority = Priority.DEFAULT;
        Set set = Collections.emptySet();
        if (set != null) {
            Long l = Long.valueOf(30000);
            hashMap.put(priority, new SchedulingConfigEntry(l, Long.valueOf(86400000), set));
            priority = Priority.HIGHEST;
            Set set2 = Collections.emptySet();
            if (set2 != null) {
                hashMap.put(priority, new SchedulingConfigEntry(Long.valueOf(1000), Long.valueOf(86400000), set2));
                priority = Priority.VERY_LOW;
                Set set3 = Collections.emptySet();
                if (set3 != null) {
                    Long l2 = Long.valueOf(86400000);
                    SchedulerConfig.SchedulingFlag schedulingFlag = SchedulerConfig.SchedulingFlag.DEVICE_IDLE;
                    set3 = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(schedulingFlag)));
                    if (set3 != null) {
                        hashMap.put(priority, new SchedulingConfigEntry(l2, Long.valueOf(86400000), set3));
                        // A null clock from the supplier fails here, after the map is already
                        // filled.
                        if (clock == null) {
                            throw new NullPointerException("missing required property: clock");
                        } else if (hashMap.keySet().size() >= Priority.values().length) {
                            new HashMap<>();
                            return new DefaultSchedulerConfig(clock, hashMap);
                        } else {
                            throw new IllegalStateException("Not all priorities have been configured");
                        }
                    } else {
                        throw new NullPointerException("Null flags");
                    }
                } else {
                    throw new NullPointerException("Null "
                            + "flags"
                    );
                }
            } else {
                throw new NullPointerException("Null "
                        + "flags"
                );
            }
        } else {
            throw new NullPointerException("Null "
                    + "flags"
            );
        }
    }


    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        // With no app id the event is dropped. A warning is logged only when a service is
        // attached.
        if (TextUtils.isEmpty(str)) {
            AppMeasurementService service = ((AppMeasurementContext) this.delegate).service;
            if (service != null) {
                ServiceLogger logger = service.logger;
                AppMeasurementService.ensureInitialized(logger);
                logger.warnings.warn(str2, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((AppMeasurementContext) this.delegate).getExecutor().execute(new EventRunnable(this, str, str2, bundle));
    }


    @Override
    public final Object provide() {
        Context context = (Context) ((ApplicationHolder) ((Provider) this.delegate)).contextProvider.value;
        if (context != null) {
            return new ContextWrapper(context);
        }
        // A null context is rejected here rather than handed to callers.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }


}
