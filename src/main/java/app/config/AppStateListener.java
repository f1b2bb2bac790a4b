package app.config;

import app.snapshot.view.AppState;

/**
 * Told when the app's screen state changes.
 */
public interface AppStateListener {
    void onStateChanged(AppState state);
}
