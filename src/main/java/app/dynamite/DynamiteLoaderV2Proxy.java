/*
 * Binder proxy with two calls that share one payload layout: a wrapper, the module name, an int
 * and a second wrapper, written in that order. They differ only in the code passed to zzB, 2 or 3.
 * The strong binder read from the returned parcel is wrapped as an IObjectWrapper.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderV2Proxy extends zza {

  public DynamiteLoaderV2Proxy(IBinder androidBinder, String interfaceDescriptor) {
    super(androidBinder, interfaceDescriptor);
  }

  public final IObjectWrapper loadModuleWithDescriptor(IObjectWrapper wrapper, String name, int i, IObjectWrapper extraWrapper) throws RemoteException {
    Parcel parcel = zza();
    zzc.zzf(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    zzc.zzf(parcel, extraWrapper);
    Parcel parcel2 = zzB(2, parcel);
    IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }

  public final IObjectWrapper loadModuleFallback(IObjectWrapper wrapper, String name, int i, IObjectWrapper extraWrapper) throws RemoteException {
    Parcel parcel = zza();
    zzc.zzf(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(i);
    zzc.zzf(parcel, extraWrapper);
    // The only difference from loadModuleWithDescriptor is code 3 instead of 2.
    Parcel parcel2 = zzB(3, parcel);
    IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return result;
  }
}
