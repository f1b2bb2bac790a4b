/*
 * Logs configuration changes, memory-trim levels and low-memory events at debug level through
 * GlobalLog. Subclasses may override the first two; onLowMemory is final, so it only ever logs.
 */
package app.config;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/** Base implementation of logging ComponentCallbacks callbacks. */
@SuppressWarnings("deprecation")
public abstract class ComponentCallbacksLogger implements ComponentCallbacks2 {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        GlobalLog.log.log('d', "onConfigurationChanged new configuration %s", newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        GlobalLog.log.log('d', "On onTrimMemory level %d", level);
    }

    @Override
    public final void onLowMemory() {
        GlobalLog.log.log('d', "onLowMemory");
    }
}
