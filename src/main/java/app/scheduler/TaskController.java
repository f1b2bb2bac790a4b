/*
 * Declares task run controls: pause, resume, a start event, and a blocking wait over an item count
 * that reports to a listener and may throw CancelledException.
 */
package app.scheduler;

import app.error.CancelledException;

public interface TaskController {
    void pause();
    void onStarted(TaskEvent.Started event);
    void resume();
    void awaitCompletion(TaskListener listener, long itemCount) throws CancelledException;


    interface TaskMarker {}

    interface TaskListener {
        void onResult(TaskEvent.Finished result);
        void onFinished();
    }
}
