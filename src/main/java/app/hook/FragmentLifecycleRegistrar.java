/*
 * Registers and removes one cached set of androidx fragment lifecycle callbacks on a
 * FragmentActivity's support fragment manager. Both methods lock on the class object, so a
 * register and an unregister never interleave. They share callbacksRef, so unregister removes the
 * same instance that register attached. Any failure, including an activity that is not a
 * FragmentActivity, is caught and logged at info level.
 */
package app.hook;

import app.config.Config;
import app.config.FragmentCallbacks;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import logging.Logger;
import logging.LoggerFactory;

public final class FragmentLifecycleRegistrar {

    public static final Logger LOG = LoggerFactory.getLogger(FragmentLifecycleRegistrar.class);

    /**
     * Held weakly and typed as Object, then cast on read. Once the callbacks are collected, the
     * next register builds fresh ones, and an unregister before that finds nothing to remove.
     */
    public static WeakReference<Object> callbacksRef = new WeakReference<>(null);

    /**
     * Attaches the shared callbacks to the activity's support fragment manager; failures are
     * logged, never thrown.
     */
    public static void registerCallbacks(Activity activity, Config config) {
        synchronized (FragmentLifecycleRegistrar.class) {
            Logger logger = LOG;
            logger.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
            try {
                // Reuses the cached callbacks so every activity gets the same instance, which
                // is what unregisterCallbacks later looks up; a new start's config gets new ones.
                Object obj2 = callbacksRef.get();
                FragmentCallbacks fragmentCallbacks;
                // The config check is by reference, so an equal but distinct Config object still
                // gets new callbacks, which replace the cached ones.
                if (obj2 != null && ((FragmentCallbacks) obj2).config == config) {
                    fragmentCallbacks = (FragmentCallbacks) obj2;
                } else {
                    fragmentCallbacks = new FragmentCallbacks(config);
                    callbacksRef = new WeakReference<>(fragmentCallbacks);
                }
                // A non-FragmentActivity makes this cast throw ClassCastException, which the catch
                // below logs.
                FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    // The true flag also delivers callbacks for child fragments nested under this
                    // manager's fragments.
                    supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
                    logger.log('i', "registered androidx fragment life cycle callbacks!! ,activity: %s", activity.getLocalClassName());
                }
                logger.log('i', "Fragment activity %s wasn't hooked as fragment manager is null", activity.getLocalClassName());
            } catch (Throwable th) {
                LOG.log('i', "Could not register androidx fragment life cycle callbacks ..,activity: %s", activity.getLocalClassName());
            }
        }
    }

    public static synchronized void unregisterCallbacks(Activity activity) {
        Logger logger = LOG;
        logger.log('d', "trying to Unregister androidx fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
        try {
            // Nothing is removed when the cached callbacks are gone, because no other reference to
            // them is kept here.
            Object obj = callbacksRef.get();
            if (obj != null) {
                FragmentCallbacks fragmentCallbacks = (FragmentCallbacks) obj;
                FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    logger.log('i', "Unregistering androidX fragment lifecycle listener %s from activity %s", fragmentCallbacks, activity.getLocalClassName());
                    supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
                }
            }
            logger.log('d', "Activity %s does not have fragment listener, not unregistering", activity.getLocalClassName());
        } catch (Throwable th) {
            LOG.log('i', "Could not unregister androidx fragment life cycle callbacks ,activity: %s", activity.getLocalClassName());
        }
    }
}
