/*
 * Obtains the process's Application object by reflectively calling the static currentApplication
 * method of android.app.ActivityThread. Every failure is logged and turns into a null return, so
 * callers must handle null.
 */
package app.agent;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import logging.Logger;
import logging.LoggerFactory;

public final class ApplicationProvider
{
    public static final Logger logger = LoggerFactory.getLogger(ApplicationProvider.class);

    public static Application getCurrentApplication()
    {
        Class<?> activityThread;
        // Stays null unless the reflective call returns an object.
        Application application = null;

        final Logger logger = ApplicationProvider.logger;

        try
        {
            // ActivityThread is not part of the public SDK, so it is looked up by name.
            activityThread = Class.forName("android.app.ActivityThread");
            try
            {
                Method currentApplication = activityThread.getMethod("currentApplication");
                try
                {
                    // The method is static, so invoke gets no receiver; whatever it returns, null
                    // included, is cast and returned.
                    application = (Application) currentApplication.invoke(null);
                }
                catch(InvocationTargetException e)
                {
                    logger.logException('e', "Failed invoke method currentApplication from class ActivityThread", e);
                }
                catch(IllegalAccessException e)
                {
                    logger.logException('e', "Failed to invoke method currentApplication from class ActivityThread due to permission issues", e);
                }
            }
            catch (NoSuchMethodException e)
            {
                logger.logException('e', "Failed retrieving method currentApplication from class ActivityThread", e);
            }
        }
        catch (ClassNotFoundException e)
        {
            logger.logException('e', "Failed retrieving ActivityThread object", e);
        }
        catch(Exception e)
        {
            // Catches anything the inner blocks do not, such as a ClassCastException from the cast
            // above.
            logger.logException('e', "General exception when trying to obtain Application object", e);
        }

        return application;
    }
}
