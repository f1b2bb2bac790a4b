package app.analytics.batch;

import analytics.SessionSettings;
import app.snapshot.view.ServiceLocator;
import telemetry.report.AppInfo;

/**
 * Makes the report server client of the current session.
 */
public final class ReporterFactory {
    public static ReportClient createReporter(SessionSettings settings, ServiceLocator serviceLocator) {
        AppInfo device = serviceLocator.getService(13);
        return new ReportClient(settings.getUrl(), settings.getAppId(), settings.getSessionId(),
                settings.userProperties, device == null ? null : device.toJson());
    }
}
