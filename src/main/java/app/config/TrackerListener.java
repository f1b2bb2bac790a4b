package app.config;

/**
 * Told when the app goes to the background (pause) and comes back (resume).
 */
public interface TrackerListener {
    void onPause(Object activity);

    void onResume(Object activity);
}
