package settings;

import android.app.Application;
import android.view.View;

import java.util.Collection;
import java.util.Collections;

import analytics.SessionSettings;
import app.config2.RemoteConfig;
import app.ui.ViewUtils;

/**
 * Names views by id, and tells the views the configuration names by id ("trackedViewIds"); a touch
 * inside one of them is reported on it rather than on a view further down.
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

    /** The id name of the view, or null. */
    public String resolveId(View view) {
        return ViewUtils.getIdName(view);
    }

    public boolean matches(View view) {
        String idName = ViewUtils.getIdName(view);
        Collection ids = config.getCollection(Collections.emptyList(), "trackedViewIds");
        return idName != null && ids.contains(idName);
    }
}
