package telemetry.report;

import app.tasks.RemoteCallback;
import app.util2.JsonUtils;
import app.util5.ContextProvider;
import app.util5.NullChecks;

import network.capture.HttpMessage;
import network.capture.HttpTransaction;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Base64;

import org.json.JSONObject;

import inject.Provider;
import factory.ComponentProvider;
import component.ComponentInstance;
import binder.BinderProxy;
import play.services.api.GoogleApi;
import common.ServiceRef;
import common.ParcelableValue;
import remote.ServiceProxy;
import remote.ServiceStub;
import task.TaskCompletionSource;
import provider.Supplier;

import payload.EventExtra;

/**
 * The role depends on `delegate`. Each method casts it to the type it needs.
 */
public final class ProcessedPayload implements EventExtra, RemoteCallback, Provider, Supplier {
    public final Object delegate;

    public ProcessedPayload(Object obj) {
        this.delegate = obj;
    }

    /**
     * The response must be non-null, because buildRequestJson reads its fields. The request is
     * optional.
     */
    public ProcessedPayload(HttpTransaction transaction, int bodyMemSize) {
        JSONObject json = new JSONObject();
        this.delegate = json;
        JsonUtils.put("url", json, transaction.url);
        JsonUtils.put("method", (JSONObject) this.delegate, transaction.method);
        JsonUtils.put("statusCode", (JSONObject) this.delegate, transaction.statusCode);
        JsonUtils.put("duration", (JSONObject) this.delegate, transaction.duration);
        JsonUtils.put("source", (JSONObject) this.delegate, transaction.protocol);
        JsonUtils.put("response", (JSONObject) this.delegate, buildRequestJson(transaction.response, bodyMemSize));
        HttpMessage httpMessage = transaction.request;
        if (httpMessage != null) {
            JsonUtils.put("request", (JSONObject) this.delegate, buildRequestJson(httpMessage, bodyMemSize));
        }
    }

    /**
     * A payload is Base64-encoded with flag 2 (NO_WRAP), so the string has no line breaks.
     * "truncatedAfter" records the limit passed in, not the actual body length.
     */
    public static JSONObject buildRequestJson(HttpMessage message, int maxBodySize) {
        JSONObject requestJson = new JSONObject();
        if (message.headers != null) {
            JsonUtils.put("headers", requestJson, new JSONObject(message.headers));
        }
        byte[] bArr = message.payload;
        if (bArr != null) {
            JsonUtils.put("payload", requestJson, Base64.encodeToString(bArr, 2));
            JsonUtils.put("payloadSize", requestJson, message.payloadSize);
        }
        int i = message.debug;
        // A debug value of zero or less is omitted.
        if (i > 0) {
            JsonUtils.put("debug", requestJson, i);
        }
        boolean z = message.truncated;

        if (z) {
            JsonUtils.put("truncatedAfter", requestJson, maxBodySize);
        }
        return requestJson;
    }


    @Override
    public final void handleResponse(GoogleApi.Client client, Object obj) throws RemoteException {
        ServiceRef serviceRef = (ServiceStub) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        BinderProxy proxy = (ServiceProxy) serviceRef.getService();
        Parcelable value = (ParcelableValue) this.delegate;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
        try {
            // one-way transaction
            proxy.remote.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        // Reached only if transact returns. A RemoteException leaves the task incomplete, while
        // the parcel is still recycled.
        taskCompletionSource.setResult(null);
    }


    @Override
    public final JSONObject toJson() {
        return (JSONObject) this.delegate;
    }

    @Override
    public final Object get() {
        ((ComponentProvider) this.delegate).getClass();
        ComponentInstance instance = ComponentInstance.create();
        NullChecks.requireNonNull(instance);
        return instance;
    }


    @Override
    public final Object provide() {
        Object provide = ((Provider) this.delegate).provide();
        if (provide != null) {
            return (ContextProvider) provide;
        }
        // A null from the wrapped provider is rejected here.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
