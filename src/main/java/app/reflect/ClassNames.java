package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Reflection the hooks need: reading private fields of framework classes, and calling optional
 * hook classes that may be missing at run time.
 */
public final class ClassNames {
    public static final Logger LOG = LoggerFactory.getLogger(ClassNames.class);
    /** The field of java.net.URL that maps protocols to their stream handlers. */
    public static final String urlHandlersFieldName = "handlers";
    /** Whether Firebase performance monitoring, which hooks URL handlers too, is in the app. */
    public static final boolean firebasePerformanceDetected = isPresent("com.google.firebase.perf.FirebasePerformance");

    public static boolean isPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** The value of a declared field of the named class on the target, or null when unreadable. */
    public Object getFieldValue(String className, String fieldName, Object target) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception | LinkageError e) {
            LOG.log('w', "Failed reading field %s of %s: %s", fieldName, className, e);
            return null;
        }
    }

    /**
     * Calls the public static method of the hook class that takes the given arguments; returns its
     * result, or null when there is no such method or the call fails.
     */
    public static Object invokeHook(Class<?> hookClass, Object... args) {
        try {
            for (Method method : hookClass.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && accepts(method.getParameterTypes(), args)) {
                    return method.invoke(null, args);
                }
            }
        } catch (Exception | LinkageError e) {
            LOG.log('w', "Hook %s failed: %s", hookClass.getSimpleName(), e);
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        return type == boolean.class ? Boolean.class : type;
    }
}
