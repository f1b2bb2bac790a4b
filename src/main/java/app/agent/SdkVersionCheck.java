package app.agent;

import android.os.Build;

import app.config2.RemoteConfig;
import app.error.ErrorCodeException;

/**
 * Blocks running on an SDK newer than the latest supported one, unless the local
 * configuration allows recording it.
 * The configurations should be loaded before this step.
 */
public final class SdkVersionCheck implements StartupChecks.StartupCheck {
    public final StartupChecks owner;

    public SdkVersionCheck(StartupChecks startupChecks) {
        owner = startupChecks;
    }

    @Override
    public void check() throws ErrorCodeException {

        int currentSdkVer = Build.VERSION.SDK_INT;

        // Only levels strictly above maxSdkVersion are checked. They pass only if the local config
        // sets recordUnsupportedOSMajorVer, which defaults to false; otherwise they fail with code
        // 1. When localConfig is null this branch always throws.
        if (currentSdkVer > StartupChecks.maxSdkVersion) {
            StartupChecks.logger.log(
                    'd',
                    "Current SDK Version: %s is not supported by Glassbox",
                    currentSdkVer
            );
            RemoteConfig conf = owner.localConfig;
            if (null != conf && conf.<Boolean>getValue(Boolean.FALSE, "recordUnsupportedOSMajorVer")) {
                StartupChecks.logger.log('d', "Android SDK Version check ignored due to Configuration.");
                return;
            }
            throw new ErrorCodeException("SDK level unsupported. latest supported SDK is " + StartupChecks.maxSdkVersion, 1);
        }
    }
}
