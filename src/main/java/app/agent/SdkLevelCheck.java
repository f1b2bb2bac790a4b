/*
 * Startup check that throws ErrorCodeException with code 0 when the device API level is below
 * StartupChecks.minSdkVersion; an equal level passes.
 */
package app.agent;

import android.os.Build;

import app.error.ErrorCodeException;

/**
 * block support for SDK less than minSdkVersion.
 */
public final class SdkLevelCheck implements StartupChecks.StartupCheck {

    @Override
    public void check() throws ErrorCodeException {
        if (StartupChecks.minSdkVersion > Build.VERSION.SDK_INT) {
            throw new ErrorCodeException("Insufficient sdk level, Clarisite Agent requires SDK level 24 to run", 0);
        }
    }

}
