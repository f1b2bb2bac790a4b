package app.scheduler;

/**
 * Stages of a task the scheduler runs.
 */
public final class TaskEvent {
    /** A task that has been started. */
    public interface Started {
        void onStarted();
    }

    /** The result of a finished task. */
    public interface Finished {
    }

    /** Told when a task completes. */
    public interface Completion extends Finished {
        void onComplete();
    }
}
