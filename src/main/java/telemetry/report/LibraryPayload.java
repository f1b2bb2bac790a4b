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
 * Library half of the merged ProcessedPayload (Play services internals); waits on the library
 * copies.
 *
 * The role depends on `delegate`. Each method casts it to the type it needs.
 */
public final class LibraryPayload implements RemoteCallback, Provider, Supplier {
    public final Object delegate;

    public LibraryPayload(Object obj) {
        this.delegate = obj;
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
