/*
 * Binder proxy that marshals module load and create requests. Each method writes the wrapper, the
 * module name and an int, or a flag and a long, into the parcel from zza(), and sends it through
 * zzB with its own code (2, 8, 4 or 7). It then reads a strong binder from the returned parcel,
 * wraps it as an IObjectWrapper and recycles that parcel. Parcel fields are read back in sequence,
 * so the write order must match the remote side.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderProxy extends zza {

  public DynamiteLoaderProxy(IBinder androidBinder, String interfaceDescriptor) {
    super(androidBinder, interfaceDescriptor);
  }

  public final IObjectWrapper loadModule(IObjectWrapper wrapper, String name, int i) throws RemoteException {
    Parcel parcel = zza();
    zzc.zzf(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    Parcel parcel2 = zzB(2, parcel);
    // asInterface gives null if the returned binder is null, so callers must handle a null result.
    IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }

  public final IObjectWrapper loadModuleWithFallback(IObjectWrapper wrapper, String name, int i, IObjectWrapper extraWrapper) throws RemoteException {
    Parcel parcel = zza();
    zzc.zzf(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    // The second wrapper goes last, after the int, which is what distinguishes this payload from
    // loadModule.
    zzc.zzf(parcel, extraWrapper);
    Parcel parcel2 = zzB(8, parcel);
    IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }

  public final IObjectWrapper createModule(IObjectWrapper wrapper, String name, int i) throws RemoteException {
    Parcel parcel = zza();
    zzc.zzf(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    Parcel parcel2 = zzB(4, parcel);
    IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }

  public final IObjectWrapper createModuleWithCache(IObjectWrapper wrapper, String name, boolean flag, long cache) throws RemoteException {
    Parcel parcel = zza();
    zzc.zzf(parcel, wrapper);
    parcel.writeString(name);
    // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
    parcel.writeInt(flag ? 1 : 0);
    parcel.writeLong(cache);
    Parcel parcel2 = zzB(7, parcel);
    IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }
}
