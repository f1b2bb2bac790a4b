package app.agent;

import app.snapshot.view.NameCheck;
import startup.StartupException;

/**
 * Startup gate that requires the INTERNET permission.
 */
public final class InternetPermissionCheck implements StartupChecks.StartupCheck
{
    public final NameCheck permissions;

    public InternetPermissionCheck(NameCheck permissions)
    {
        this.permissions = permissions;
    }

    @Override
    public final void check() throws StartupException
    {
        if(!permissions.accept("android.permission.INTERNET"))
            throw new StartupException("android.permission.INTERNET permission is required.", 5);

    }
}
