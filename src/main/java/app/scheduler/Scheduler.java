package app.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.error.DatabaseException;
import app.util2.DispatchCallable;
import network.capture.BoundedTask;

/**
 * Runs the agent's background work; each kind of task runs at most once at a time.
 */
public interface Scheduler {

    /**
     * Kinds of tasks. Critical ones survive an agent stop until its queue is depleted; persistent
     * ones keep running while the app is in the background.
     */
    enum TaskType {
        Event(true, true),
        LoadConfig(true, true),
        FetchConfig(true, true),
        Service(true, true),
        Custom(false, true),
        ProfileCpu(false, false),
        ProfileMemory(false, false);

        public final boolean critical;
        public final boolean persistent;

        TaskType(boolean critical, boolean persistent) {
            this.critical = critical;
            this.persistent = persistent;
        }
    }

    /** Kinds of tasks that may run several at a time, up to maxTasks. */
    enum BoundedTaskType {
        DEFAULT(5);

        public final int maxTasks;

        BoundedTaskType(int maxTasks) {
            this.maxTasks = maxTasks;
        }
    }

    void scheduleBounded(BoundedTask task, TimeUnit unit) throws DatabaseException;

    void scheduleTask(Runnable task, TaskType taskType, boolean overrideExistingTask, long delay,
                      boolean awaitCompletion, TimeUnit delayTimeUnit, long seconds) throws DatabaseException;

    void scheduleImmediately(Runnable task);

    void awaitTasks(TaskType... taskTypes);

    void cancelTask(TaskType taskType);

    void scheduleDelayed(long delay, TaskType taskType, Runnable task, boolean overrideExistingTask) throws DatabaseException;

    ScheduledFuture scheduleCustom(DispatchCallable task) throws DatabaseException;

    void scheduleRepeating(Runnable task, TaskType taskType, long initialDelay, long delay) throws DatabaseException;
}
