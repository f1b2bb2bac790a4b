/*
 * Callback with one method each for start, stop, pause and resume.
 */
package app.agent;

public interface LifecycleListener {
    void start();

    void stop();

    void pause();

    void resume();

}
