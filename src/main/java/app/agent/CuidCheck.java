/*
 * Startup check on the optional "CUID" setting: an absent value passes, a present one must have at
 * least four characters, e.g. "abc" fails with code 3 and "abcd" passes.
 */
package app.agent;

import app.analytics.batch.SettingsStore;
import app.error.ErrorCodeException;

public final class CuidCheck implements StartupChecks.StartupCheck
{
    public final SettingsStore settings;

    public CuidCheck(SettingsStore settings)
    {
        this.settings = settings;
    }

    @Override
    public final void check() throws ErrorCodeException
    {
        String cuid = (String) settings.getValue("CUID");

        if(cuid != null && cuid.length() < 4)
            throw new ErrorCodeException("Session didn't start, CUID:" + cuid + " format is invalid,CUID must be at least 4 characters long!", 3);
    }

}
