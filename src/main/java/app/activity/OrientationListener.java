package app.activity;

/**
 * Told when the screen orientation changes.
 */
public interface OrientationListener {
    void onOrientationChanged(int orientation);
}
