package app.locator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's location where Play services (and so the fused provider) are missing: the platform
 * LocationManager's last fix, or else its next one, handed once to the screen's LocationCallback.
 */
public final class PlatformLocation {
    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    private PlatformLocation() {
    }

    public static boolean hasPlayServices(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /** False when no location provider is turned on. The caller holds the location permission. */
    @SuppressLint("MissingPermission")
    public static boolean request(Context context, LocationCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager.getProviders(true).isEmpty()) {
            return false;
        }
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(last)));
                return true;
            }
        }
        cancel(context, callback);
        LocationListener listener = location -> {
            cancel(context, callback);
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        };
        listeners.put(callback, listener);
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        }
        return true;
    }

    public static void cancel(Context context, LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        }
    }
}
