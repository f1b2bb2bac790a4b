package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.ParcelHelper;
import app.remote.RemoteObject;
import app.remote.WrappedObject;

/**
 * Proxy for a second interface. Its transaction codes do not line up with DynamiteLoaderProxy's.
 */
public final class DynamiteLoaderV2Proxy extends BaseProxy {

  public DynamiteLoaderV2Proxy(IBinder androidBinder, String interfaceDescriptor) {
    super(androidBinder, interfaceDescriptor);
  }

  /**
   * Transaction 2: wrapper, name, int, then the extra wrapper, in that order.
   */
  public final RemoteObject loadModuleWithDescriptor(WrappedObject wrapper, String name, int i, WrappedObject extraWrapper) throws RemoteException {
    Parcel parcel = obtainData();
    ParcelHelper.writeStrongInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    ParcelHelper.writeStrongInterface(parcel, extraWrapper);
    Parcel parcel2 = transactAndReply(2, parcel);
    RemoteObject result = RemoteObject.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }

  /**
   * Transaction 3, with the same four-field layout as loadModuleWithDescriptor.
   */
  public final RemoteObject loadModuleFallback(WrappedObject wrapper, String name, int i, WrappedObject extraWrapper) throws RemoteException {
    Parcel parcel = obtainData();
    ParcelHelper.writeStrongInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    ParcelHelper.writeStrongInterface(parcel, extraWrapper);
    Parcel parcel2 = transactAndReply(3, parcel);
    RemoteObject result = RemoteObject.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }
}
