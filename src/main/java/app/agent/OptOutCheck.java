/*
 * Startup check that fails with error code 8 when the boolean "optOut" is true in the app's
 * private shared preferences file; a missing file or key reads as false and passes.
 */
package app.agent;

import android.app.Application;
import android.content.Context;

import app.error.ErrorCodeException;

public final class OptOutCheck implements StartupChecks.StartupCheck
{
    public final Context context;

    public OptOutCheck(Application context)
    {
        this.context = context;
    }

    @Override
    public final void check() throws ErrorCodeException
    {
        boolean optedOut = context.getSharedPreferences("ClarisiteConfiguration.xml", Context.MODE_PRIVATE)
                                  .getBoolean("optOut", false);

        if(optedOut)
            throw new ErrorCodeException("User has opted out from Session monitoring", 8);
    }

}
