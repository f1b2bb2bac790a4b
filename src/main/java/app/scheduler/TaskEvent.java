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

    /** Handed to a task's work, which tells it when the work has ended. */
    public interface Finished {
        void onFinished();
    }

    /** Told when a task completes. */
    public interface Completion extends Finished {
        void onComplete();
    }
}
