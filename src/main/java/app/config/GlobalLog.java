package app.config;

import android.content.res.Configuration;

import java.util.concurrent.CopyOnWriteArrayList;

import app.activity.OrientationListener;
import app.snapshot.view.AppState;
import logging.Logger;
import logging.LoggerFactory;

/**
 * The agent's component callbacks: logs memory and configuration changes and tells the
 * orientation listeners when the orientation changes.
 */
public final class GlobalLog extends ComponentCallbacksLogger {
    public static final Logger log = LoggerFactory.getLogger(GlobalLog.class);
    public final AppState appState;
    public final CopyOnWriteArrayList<OrientationListener> listeners = new CopyOnWriteArrayList<>();
    public int orientation = Configuration.ORIENTATION_UNDEFINED;

    public GlobalLog(AppState appState) {
        this.appState = appState;
    }

    public void addListener(OrientationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            for (OrientationListener listener : listeners) {
                listener.onOrientationChanged(orientation);
            }
        }
    }
}
