/*
 * Startup check that fails with error code 3 unless the "appid" setting is present and shaped as a
 * UUID: five hex groups of 8, 4, 4, 4 and 12 characters, in either letter case.
 */
package app.agent;

import app.analytics.batch.SettingsStore;
import app.error.ErrorCodeException;

import java.util.regex.Pattern;

public final class AppIdCheck implements StartupChecks.StartupCheck
{
    public final SettingsStore settings;

    public AppIdCheck(SettingsStore settings)
    {
        this.settings = settings;
    }

    /**
     * Example: "0123ABCD-0000-4a4a-9f9f-00aa11bb22cc" passes, while "0123abcd" fails, and so does
     * any string with extra text, because the pattern is anchored at both ends.
     */
    @Override
    public final void check() throws ErrorCodeException
    {
        String appId = (String) settings.getValue("appid");

        // Missing and malformed ids get different messages but the same code 3.
        if(appId == null)
        {
            throw new ErrorCodeException("SDK StartupSettings or Glassboxjob service not configured properly, no appid is configured in your StartupSettings or no meta-data for key appid\n in Glassboxjob service in your application manifest ", 3);
        }
        else if(!Pattern.compile("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$", Pattern.CASE_INSENSITIVE).matcher(appId).find())
           throw new ErrorCodeException("SDK StartupSettings or Glassboxjob service not configured properly, invalid appid was provided \n in StartupSettings or in meta-data for key appid\n in Glassboxjob service in your application manifest ", 3);

    }

}
