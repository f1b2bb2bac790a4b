/*
 * Registers and removes one cached set of platform fragment lifecycle callbacks on an activity's
 * android.app.FragmentManager, following the androidx registrar with its own weak cache. Register
 * and unregister both lock on the class object. Below API 26, where the platform FragmentManager
 * has no lifecycle callback registration, both methods do nothing and do not touch the cache.
 */
package app.hook;

import app.config.Config;
import app.config.PlainFragmentCallbacks;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import java.lang.ref.WeakReference;

import logging.Logger;
import logging.LoggerFactory;

public final class PlainFragmentRegistrar {

    public static final Logger LOG = LoggerFactory.getLogger(PlainFragmentRegistrar.class);

    /**
     * Weak and Object-typed like the androidx cache, but separate from it. Unregister can only
     * remove callbacks that are still reachable through it.
     */
    public static WeakReference<Object> callbacksRef = new WeakReference<>(null);

    /**
     * Attaches the shared plain fragment callbacks on API 26 and up; errors are logged, never
     * thrown.
     */
    public static void registerCallbacks(Activity activity, Config g, boolean enabled) {
        synchronized (PlainFragmentRegistrar.class) {
            Logger logger = LOG;
            logger.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    logger.log('d', "trying to register plain fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
                    Object obj = callbacksRef.get();
                    PlainFragmentCallbacks plainFragmentCallbacks;
                    // Reused only for the identical Config object. Otherwise new callbacks replace
                    // the cache, and unregister then removes only the new ones.
                    if (obj != null && ((PlainFragmentCallbacks) obj).config == g) {
                        plainFragmentCallbacks = (PlainFragmentCallbacks) obj;
                    } else {
                        plainFragmentCallbacks = new PlainFragmentCallbacks(g);
                        callbacksRef = new WeakReference<>(plainFragmentCallbacks);
                    }
                    // Any Activity works here, since getFragmentManager needs no cast.
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    if (fragmentManager != null) {
                        // The true flag also covers fragments nested under this manager's
                        // fragments.
                        fragmentManager.registerFragmentLifecycleCallbacks(plainFragmentCallbacks, true);
                    }
                } catch (Throwable th) {
                    logger.log('i', "Could not register plain fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
                }
            }
        }
    }

    public static synchronized void unregisterCallbacks(Activity activity) {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Object obj = callbacksRef.get();
                // When the cache is empty, nothing is logged or removed.
                if (obj != null) {
                    PlainFragmentCallbacks plainFragmentCallbacks = (PlainFragmentCallbacks) obj;
                    LOG.log('d', "trying to Unregister plain fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.unregisterFragmentLifecycleCallbacks(plainFragmentCallbacks);
                    }
                }
            } catch (Throwable th) {
                LOG.log('i', "Could not unregister V4 fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
            }
        }
    }
}
