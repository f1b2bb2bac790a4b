package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.ParcelHelper;
import app.remote.RemoteObject;
import app.remote.WrappedObject;

/**
 * Client-side proxy. Each call writes its arguments in a fixed order and sends them with its own
 * transaction code.
 */
public final class DynamiteLoaderProxy extends BaseProxy {

  public DynamiteLoaderProxy(IBinder androidBinder, String interfaceDescriptor) {
    super(androidBinder, interfaceDescriptor);
  }

  /**
   * Transaction 2: wrapper, name, int. The order must match what the remote side reads.
   */
  public final RemoteObject loadModule(WrappedObject wrapper, String name, int i) throws RemoteException {
    Parcel parcel = obtainData();
    ParcelHelper.writeStrongInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    Parcel parcel2 = transactAndReply(2, parcel);
    RemoteObject result = RemoteObject.Stub.asInterface(parcel2.readStrongBinder());
    // Read the binder before recycling; the reply parcel cannot be used afterwards.
    parcel2.recycle();
    return result;
  }

  /**
   * Transaction 8: the same fields as loadModule, plus a second wrapper written last.
   */
  public final RemoteObject loadModuleWithFallback(WrappedObject wrapper, String name, int i, WrappedObject extraWrapper) throws RemoteException {
    Parcel parcel = obtainData();
    ParcelHelper.writeStrongInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    ParcelHelper.writeStrongInterface(parcel, extraWrapper);
    Parcel parcel2 = transactAndReply(8, parcel);
    RemoteObject result = RemoteObject.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }

  /**
   * Transaction 4, with the same argument layout as loadModule.
   */
  public final RemoteObject createModule(WrappedObject wrapper, String name, int i) throws RemoteException {
    Parcel parcel = obtainData();
    ParcelHelper.writeStrongInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    Parcel parcel2 = transactAndReply(4, parcel);
    RemoteObject result = RemoteObject.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }

  /**
   * Transaction 7. The flag goes out as an int, 1 or 0, followed by the long.
   */
  public final RemoteObject createModuleWithCache(WrappedObject wrapper, String name, boolean flag, long cache) throws RemoteException {
    Parcel parcel = obtainData();
    ParcelHelper.writeStrongInterface(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(flag ? 1 : 0);
    parcel.writeLong(cache);
    Parcel parcel2 = transactAndReply(7, parcel);
    RemoteObject result = RemoteObject.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }
}
