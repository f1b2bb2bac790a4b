/*
 * Checked exception carrying the scheduler task type and options.
 */
package app.error;

import app.scheduler.Scheduler;

public final class DatabaseException extends Exception {
  public DatabaseException(Scheduler.TaskType type) {
    // type must be non-null, since name() runs before the superclass constructor; the no-argument
    // constructor leaves both fields null.
    super("Task of type " + type.name() + " is already scheduled.");
    taskType = type;
  }
  public DatabaseException() {
  }

  public Scheduler.BoundedTaskType taskOptions;
  public Scheduler.TaskType taskType;
}
