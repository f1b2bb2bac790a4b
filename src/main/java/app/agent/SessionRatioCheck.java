/*
 * Startup check that lets ConfigManager decide from the two ratio options whether this session is
 * monitored. The callback stores the decision as "monitorSession" and fails with code 8 when it is
 * false. Any other exception is logged and startup goes on.
 */
package app.agent;

import android.app.Application;
import android.content.Context;

import app.analytics.batch.SettingsStore;
import app.functions.ThrowingFunction;
import app.config2.ConfigManager;
import app.error.ErrorCodeException;

public final class SessionRatioCheck implements StartupChecks.StartupCheck
{
    public final SettingsStore settings;

    public final Context context;

    public SessionRatioCheck(SettingsStore settings, Application context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final void check() throws ErrorCodeException
    {
        SettingsStore settings;
        settings = this.settings;
        // Both ratios are null when unset; the second key is read under the spelling
        // "deviceMonitorSessionRation".
        Integer monitorSessionRatio = (Integer)settings.getOption(null, "monitorSessionRatio");
        Integer deviceMonitorSessionRation = (Integer)settings.getOption(null, "deviceMonitorSessionRation");
        try
        {
            // The device ratio is passed before the session ratio.
            ConfigManager.decideSessionMonitor(context, deviceMonitorSessionRation, monitorSessionRatio, new ThrowingFunction()
            {
                @Override
                public Object apply(Object o) throws Exception
                {
                    boolean decision = (Boolean) o;
                    // Written before the throw, so a negative decision is still stored in
                    // settings.
                    settings.setValue("monitorSession", decision);

                    if (!decision)
                        throw new ErrorCodeException("Session configured to not be monitored", 8);

                    return null;
                }

            });
        }

        catch(ErrorCodeException e)
        {
            // Rethrown here because the broader catch below would otherwise swallow the refusal.
            throw e;
        }
        catch(Exception e)
        {
            StartupChecks.logger.logException('e', "this exception shouldn't happen.. ", e);
        }
    }

}
