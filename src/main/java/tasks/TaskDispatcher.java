package tasks;

import app.agent.EventTaskFactory;

/**
 * Runs the tasks the event task factory makes.
 */
public final class TaskDispatcher {
    public final EventTaskFactory taskFactory;

    public TaskDispatcher(EventTaskFactory taskFactory) {
        this.taskFactory = taskFactory;
    }
}
