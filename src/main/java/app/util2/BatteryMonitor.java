/*
 * Reports the battery charge as a fraction and caches it, so the system service is asked again
 * only after more than 60 seconds have passed. The context is held weakly, and when it is gone the
 * level is reported as -1.
 */
package app.util2;

import android.content.Context;
import android.os.BatteryManager;

import java.lang.ref.WeakReference;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Monitors battery level
 **/
public final class BatteryMonitor {
    public static final Logger log = LoggerFactory.getLogger(BatteryMonitor.class);
    public long lastCheckTime;
    public float batteryLevel;
    public WeakReference<Context> contextRef;

    /**
     * return current battery level, refreshed at most once a minute
     **/
    public final float getBatteryLevel() {
        long currentTime = System.currentTimeMillis();
        // With lastCheckTime at its default of 0, the first call refreshes; later calls within
        // 60000 ms return the cached value untouched.
        if (currentTime - lastCheckTime > 60000) {
            lastCheckTime = currentTime;
            Context context = contextRef.get();
            batteryLevel = -1;
            if (context != null) {
                BatteryManager batteryManager = (BatteryManager) context
                        .getSystemService(Context.BATTERY_SERVICE);
                // The capacity property is a whole percentage, so dividing by 100 gives a
                // fraction, e.g. 85 becomes 0.85.
                batteryLevel = (float) batteryManager
                        .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100;
            }
            log.log('d', "Battery level %f", batteryLevel);
        }
        return batteryLevel;
    }
}
