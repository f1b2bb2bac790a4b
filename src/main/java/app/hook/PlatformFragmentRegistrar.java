/*
 * Hands an activity to both fragment registrar classes through ClassNames.invokeHook, reaching the
 * plain one only on API 26 and up. Register passes the config along; unregister passes only the
 * activity.
 */
package app.hook;

import app.config.Config;

import android.app.Activity;
import android.os.Build;

import app.reflect.ClassNames;
import logging.Logger;
import logging.LoggerFactory;

public final class PlatformFragmentRegistrar {

    /**
     * The androidx registrar always, the plain one on API 26 and up; their Boolean results are
     * read but not acted on.
     */
    public static void registerCallbacks(Activity activity, Config config, boolean androidXSupported) {
        Logger logger = LoggerFactory.getLogger(PlatformFragmentRegistrar.class);
        // Locks on the class object, the same lock the static synchronized unregisterCallbacks
        // takes, so the two never overlap.
        synchronized (PlatformFragmentRegistrar.class) {
            logger.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
            // The arguments match FragmentLifecycleRegistrar.registerCallbacks(Activity, Config).
            Object invokeHook = ClassNames.invokeHook(FragmentLifecycleRegistrar.class, activity, config);
            if (invokeHook != null) {
                Boolean result = (Boolean) invokeHook;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                // Boolean.TRUE fills the third parameter of
                // PlainFragmentRegistrar.registerCallbacks. Because of the API check here, the
                // call is not made at all below 26.
                Object invokeHook2 = ClassNames.invokeHook(PlainFragmentRegistrar.class, activity, config, Boolean.TRUE);
                if (invokeHook2 != null) {
                    Boolean result = (Boolean) invokeHook2;
                }
            }
        }
    }

    public static synchronized void unregisterCallbacks(Activity activity, boolean androidXSupported) {
        Object invokeHook = ClassNames.invokeHook(FragmentLifecycleRegistrar.class, activity);
        if (invokeHook != null) {
            Boolean result = (Boolean) invokeHook;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Object invokeHook2 = ClassNames.invokeHook(PlainFragmentRegistrar.class, activity);
            if (invokeHook2 != null) {
                Boolean result = (Boolean) invokeHook2;
            }
        }
    }
}
