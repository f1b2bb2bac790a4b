/*
 * Holds the application context and a list of service classes. Its static check tells whether the
 * package manager resolves an explicit intent for a service class, which requires the service to
 * be declared in the app manifest.
 */
package app.agent;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;
import logging.LoggerFactory;

public final class ServiceAvailabilityChecker
{
    public final Collection<Class<? extends Service>> services;

    public static final Logger logger = LoggerFactory.getLogger(ServiceAvailabilityChecker.class);

    public final Context context;

    public Class<? extends Service> serviceClass;

    public ServiceAvailabilityChecker(Application application, ArrayList<Class<? extends Service>> services)
    {
        context = application;
        this.services = services;
    }

    public static boolean isServiceAvailable(final Class<? extends Service> serviceClass, final PackageManager manager, final Context context)
    {
        try
        {
            // True when at least one service resolves for the explicit intent to this class under
            // MATCH_DEFAULT_ONLY.
            return manager.queryIntentServices(new Intent(context, serviceClass), PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        }
        catch(Exception e)
        {
            // Any exception is logged with the class name and then reported as unavailable.
            logger.logException('e', "Exception when trying to verify existence of service %s", e, serviceClass);
        }

        return false;
    }

}
