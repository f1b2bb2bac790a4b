/*
 * Wraps a runnable so that it runs only after any unfinished Event future stored in the
 * scheduler's tasks map completes, waiting on the pool thread that picked up the wrapper. The wait
 * goes through awaitTask with no time limit, which also removes that Event entry.
 */
package app.scheduler;

import java.util.EnumMap;
import java.util.concurrent.Future;

public final class TrackedTask implements Runnable {
   public final TaskScheduler scheduler;
   public final Scheduler.TaskType taskType;
   public final Runnable action;

   public TrackedTask(TaskScheduler scheduler, Runnable runnable) {
      // The type is fixed to Event, so every wrapper checks the same slot whatever runnable it
      // wraps.
      this.taskType = Scheduler.TaskType.Event;
      this.scheduler = scheduler;
      this.action = runnable;
   }

   @Override
   public final void run() {
      EnumMap tasks = this.scheduler.tasks;
      Scheduler.TaskType type = this.taskType;
      Future future = (Future) tasks.get(type);
      // Wait for a still running task of the same type before running the action
      if (future != null && !future.isDone()) {
         this.scheduler.awaitTask(type, future, -1L);
      }

      this.action.run();
   }
}
