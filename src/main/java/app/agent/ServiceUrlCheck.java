/*
 * Startup check that reads the "url" setting and throws ErrorCodeException code 3 unless the value
 * is non-null and passes QueryParser.isHttpUrl.
 */
package app.agent;

import app.analytics.batch.SettingsStore;
import app.error.ErrorCodeException;
import app.util2.QueryParser;

/**
 * here we verify we got service url from manifest.
 */
public final class ServiceUrlCheck implements StartupChecks.StartupCheck {

    public final SettingsStore configReader;

    public ServiceUrlCheck(SettingsStore configReader) {
        this.configReader = configReader;
    }

    @Override
    public void check() throws ErrorCodeException {
        String serviceUrl = configReader.getValue("url");
        // The null test comes first, so isHttpUrl is never called with null; a value that
        // isHttpUrl rejects fails the same way as a missing one.
        if (serviceUrl == null || !QueryParser.isHttpUrl(serviceUrl)) {
            throw new ErrorCodeException(
                    "Service not configured properly, no meta-data for key url\n" +
                            " please add a meta-data field with this key to Clarisite service in your application manifest ",
                    3
            );
        }
    }
}
