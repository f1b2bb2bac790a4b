/*
 * Builds an ordered list of startup checks and runs them one by one; the first check that throws
 * stops startup, and the checks after it do not run. Once all pass, localConfig is saved into
 * settings if it has been set, and the CUID is appended to the report url. LocalConfigLoader and
 * SdkVersionCheck receive this instance, so they can reach its public localConfig field.
 */
package app.agent;

import android.app.Application;
import android.os.Build;

import app.analytics.batch.SettingsStore;
import app.config2.RemoteConfig;
import app.snapshot.view.AppState;
import lifecycle.PermissionChecker;
import lifecycle.PermissionChecks;
import app.error.ErrorCodeException;
import app.text.StringUtils;
import app.util2.AssetHolder;
import app.util2.MaskingConfig;
import app.util2.QueryParser;

import java.util.Arrays;
import java.util.List;

import logging.Logger;
import logging.LoggerFactory;

public final class StartupChecks
{
    public static final Logger logger = LoggerFactory.getLogger(StartupChecks.class);

    public final SettingsStore settings;

    public static final Integer minSdkVersion = 24; // API 24
    public static final Integer maxSdkVersion = 35; // API 35

    public RemoteConfig localConfig;

    /**
     * Order matters. For example, OptOutCheck runs before SessionRatioCheck, so an opted-out user
     * fails with code 8 and no monitorSession decision is stored.
     */
    public final List<StartupChecks.StartupCheck> startupChecks;

    public interface StartupCheck {
        void check() throws ErrorCodeException;
    }

    @SuppressWarnings("unchecked")
    public StartupChecks(Application application, SettingsStore settings) {
        Logger permissionLogger = PermissionChecks.logger;
        // Picked by API level below and handed to InternetPermissionCheck.
        PermissionChecker permissions;

        // runtime permission checks are only available from API 23
        if (Build.VERSION.SDK_INT >= 23)
        {
            AppState.prepare();
            PermissionChecks.Modern runtimeCheck = new PermissionChecks.Modern();
            permissions = runtimeCheck;
            runtimeCheck.context = application;
        }
        else
        {
            PermissionChecks.Legacy legacyCheck = new PermissionChecks.Legacy();
            permissions = legacyCheck;
            legacyCheck.context = application;
        }

        MaskingConfig maskingConfig = MaskingConfig.instance;

        AssetHolder assets = new AssetHolder(application);

        this.settings = settings;
        // Arrays.asList returns a fixed-size list, so checks cannot be added or removed after
        // construction.
        startupChecks = Arrays.asList(new SdkLevelCheck(),
                                      new LocalConfigLoader(this, settings, assets, maskingConfig),
                                      new SdkVersionCheck(this),
                                      new ServiceUrlCheck(settings),
                                      new AppIdCheck(settings),
                                      new CuidCheck(settings),
                                      new OptOutCheck(application),
                                      new SessionRatioCheck(settings, application),
                                      new InternetPermissionCheck(permissions),
                                      new RecursiveInvocationCheck(settings, application));
    }

    public final void runStartupChecks() throws ErrorCodeException
    {
        for(StartupChecks.StartupCheck startupCheck : startupChecks)
        {
            startupCheck.check();
        }

        // Saved only when non-null after every check has passed.
        if(localConfig != null)
            settings.setValue("localConfig", localConfig);

        String url = (String) settings.getOption(null, "url");
        String cuid = (String) settings.getOption(null, "CUID");
        Logger queryLogger = QueryParser.log;

        if(url != null && cuid != null)
            url = StringUtils.concat(url, "/", cuid);

        settings.setValue("url", url);
    }

}
