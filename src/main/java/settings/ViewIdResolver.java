package settings;

import android.app.Application;
import android.view.View;

import analytics.SessionSettings;
import app.config2.RemoteConfig;

/**
 * Names a view by its resource id entry.
 */
public final class ViewIdResolver {
    public final RemoteConfig config;
    public final Application application;
    public final SessionSettings settings;

    public ViewIdResolver(RemoteConfig config, Application application, SessionSettings settings) {
        this.config = config;
        this.application = application;
        this.settings = settings;
    }

    public String resolve(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return null;
        }
        try {
            return application.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}
