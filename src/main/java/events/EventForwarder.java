package events;

import app.scheduler.TaskScheduler;
import tasks.TaskDispatcher;

/**
 * Passes events that arrive off the main thread on to the task dispatcher.
 */
public final class EventForwarder {
    public final TaskDispatcher taskDispatcher;
    public final TaskScheduler scheduler;

    public EventForwarder(TaskDispatcher taskDispatcher, TaskScheduler scheduler) {
        this.taskDispatcher = taskDispatcher;
        this.scheduler = scheduler;
    }
}
