/*
 * Startup check that fails with error code 5 when the supplied permission checker reports that
 * android.permission.INTERNET is not held.
 */
package app.agent;

import lifecycle.PermissionChecker;
import app.error.ErrorCodeException;

public final class InternetPermissionCheck implements StartupChecks.StartupCheck
{
    public final PermissionChecker permissions;

    public InternetPermissionCheck(PermissionChecker permissions)
    {
        this.permissions = permissions;
    }

    @Override
    public final void check() throws ErrorCodeException
    {
        if(!permissions.hasPermission("android.permission.INTERNET"))
            throw new ErrorCodeException("android.permission.INTERNET permission is required.", 5);

    }
}
