package app.scheduler;

/**
 * Stages of a task the scheduler runs.
 */
public final class TaskEvent {
    /** Work handed to a task controller, which runs it and waits for it. */
    public abstract static class Started implements Runnable, TaskController.TaskListener {
        @Override
        public void onResult(Finished result) {
        }

        @Override
        public void onFinished() {
        }
    }

    /** The result of a finished task. */
    public interface Finished {
    }

    /** Told when a task completes. */
    public interface Completion extends Finished {
        void onComplete();
    }
}
