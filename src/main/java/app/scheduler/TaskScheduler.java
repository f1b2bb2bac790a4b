/*
 * Runs background work on a three-thread scheduled pool and tracks it in three maps: at most one
 * one-shot future per task type, a capped list of futures per bounded type, and one repeating
 * holder per type. Scheduling a type whose earlier future is still pending throws
 * DatabaseException unless the caller asks for an override. onPause cancels the futures of
 * non-persistent repeating tasks but keeps their holders, so onResume can reschedule them with the
 * same delays. Agent stop and queue depletion both cancel tasks, and only agent stop spares the
 * critical types.
 */
package app.scheduler;

import app.config.AgentListener;
import app.config.TrackerListener;
import app.snapshot.view.ServiceLocator;
import app.util2.DispatchCallable;

import app.error.DatabaseException;

import logging.Logger;
import logging.LoggerFactory;

import network.capture.BoundedTask;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskScheduler implements Scheduler, AgentListener, TrackerListener, Closeable {
   public static final Logger LOG;
   /**
    * Core and maximum size are both 3, so at most three tasks run at once and the rest wait in the
    * queue.
    */
   public final ScheduledThreadPoolExecutor executor;
    /**
     * One-shot futures keyed by task type; a done entry stays until the next schedule, await or
     * cancel of that type removes it.
     */
    public final EnumMap tasks;
    /**
     * Pending futures per bounded type, capped by that type's maxTasks; the shown code touches
     * this map only inside blocks synchronized on this scheduler.
     */
    public final EnumMap boundedTasks;
    /**
     * Repeating tasks keyed by type, held in holders that keep the runnable and its delays so that
     * a cancelled repetition can be started again.
     */
    public final EnumMap repeatingTasks;


   public TaskScheduler() {
      super();
       ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(3, new NamedThreadFactory());
      pool.setMaximumPoolSize(3);
      this.executor = pool;
      this.tasks = new EnumMap(TaskType.class);
      this.boundedTasks = new EnumMap(BoundedTaskType.class);
      this.repeatingTasks = new EnumMap<>(TaskType.class);
   }

   /**
    * Waits at most seconds, or with no limit when seconds is -1. Failures and timeouts are only
    * logged. The finally block drops the type from tasks on every outcome, even after a timeout,
    * so a later scheduleTask of that type is not rejected by this entry.
    */
   public void awaitTask(TaskType taskType, Future<?> task, long seconds) {
      EnumMap tasks = this.tasks;

      try {
         if (seconds != -1L) {
            task.get(seconds, TimeUnit.SECONDS);
         } else {
            task.get();
         }
      } catch (TimeoutException | InterruptedException | ExecutionException ie) {
         LOG.logException('s', "Wait for task %s to complete failed due to exception", ie, taskType.name());
      } finally {
         tasks.remove(taskType);
      }

   }

   /**
    * When disableCritical is false, critical types are skipped. Bounded tasks are then cancelled
    * and removed for every bounded type whatever the flag, and cancel(false) leaves any bounded
    * task already running to finish.
    */
   public void cancelTasks(boolean disableCritical) {
      TaskType[] types = TaskType.values();
      int typeCount = types.length;

      for(int i = 0; i < typeCount; ++i) {
         TaskType type = types[i];
         if (!type.critical || disableCritical) {
            this.cancelTask(type);
         } else {
            LOG.log('d', "ignoring task %s as it's critical to the sdk operation", type);
         }
      }

     synchronized(this){
        EnumMap boundedTasks = this.boundedTasks;
         BoundedTaskType[] boundedTypes = BoundedTaskType.values();
         int boundedTypeCount = boundedTypes.length;

         for(int j = 0; j < boundedTypeCount; ++j) {
            BoundedTaskType type = boundedTypes[j];
            List scheduled = (List)boundedTasks.get(type);
            if (scheduled != null) {
               LOG.log('d', "Removing bounded tasks %s", type);

               for(ScheduledFuture task : (List<ScheduledFuture>)scheduled) { task.cancel(false);
               }

                boundedTasks.remove(type);
            }
         }

      }
   }

   public void resumeTask(TaskType taskType) throws DatabaseException{
     EnumMap repeatingTasks = this.repeatingTasks;
     // Removing the holder and cancelling its future frees the type, so scheduleRepeating below
     // starts a new fixed-delay repetition with the same runnable, initial delay and period. A
     // type with no holder is logged and ends in NullPointerException.
     ScheduledTaskHolder schedulerTask = (ScheduledTaskHolder)repeatingTasks.remove(taskType);
      if (schedulerTask == null) {
          Object[] logArgs = new Object[]{taskType};
         LOG.log('e', "No wrapper object with token %s", logArgs);
         throw new NullPointerException("No wrapper object for key " + taskType);
      } else {
         schedulerTask.future.cancel(false);
         long initialDelay = schedulerTask.initialDelay;
          long interval = schedulerTask.period;
         this.scheduleRepeating(schedulerTask.task,taskType, initialDelay, interval);
      }
   }

   @Override
   public void close() {
      // After shutdown, later schedule calls throw RejectedExecutionException. Under the
      // executor's default policies, pending delayed tasks still run and repeating ones stop.
      this.executor.shutdown();
   }

   @Override
   public void onAgentStop() {
      Object[] logArgs = new Object[0];
      LOG.log('i', "On agent stopped. stopping all tasks which are not sdk critical", logArgs);
      // False keeps tasks whose type is marked critical, while queue depletion below passes true
      // and cancels those too.
      this.cancelTasks(false);
   }

   @Override
   public void onQueueDepleted() {
      Object[] logArgs = new Object[0];
      LOG.log('i', "On worked completed. stopping all tasks", logArgs);
      this.cancelTasks(true);
   }

   @Override
   public void onPause(Object activity) {
      Object[] logArgs = new Object[0];
      LOG.log('i', "On application enter foreground, suspending needed tasks", logArgs);

        EnumMap tasks = this.repeatingTasks;

      // Only the futures are cancelled: holders stay in repeatingTasks so onResume can find and
      // reschedule them, and persistent types keep running.
      for(TaskType currentTask : (Set<TaskType>) tasks.keySet()) {
         if (!currentTask.persistent) {
             LOG.log('d', "Suspending task %s", currentTask);
            ScheduledTaskHolder schedulerTask = (ScheduledTaskHolder)tasks.get(currentTask);
           if (schedulerTask != null){
               schedulerTask.future.cancel(false);
            }
         }
      }

   }

   @Override
   public void onResume(Object activity) {
      TaskType[] types = TaskType.values();
      int typeCount = types.length;

      for(int i = 0; i < typeCount; ++i) {
         TaskType type = types[i];
         // Only non-persistent types that still have a holder are resumed. Catching per type means
         // one failed reschedule does not stop the rest.
         if (!type.persistent && this.repeatingTasks.containsKey(type)) {
             Object[] logArgs = new Object[]{type};
            LOG.log('d', "resuming task %s", logArgs);

            try {
               this.resumeTask(type);
            } catch (Exception e) {
               LOG.log('e', "Could not resume task %s after application entered foreground", type);
            }
         }
      }
   }

   @Override
   public void scheduleBounded(BoundedTask ts, TimeUnit unit) throws DatabaseException {

      // Every bounded task goes under the DEFAULT type.
      BoundedTaskType type = BoundedTaskType.DEFAULT;
      synchronized(this){
          EnumMap boundedTasks = this.boundedTasks;
         List tasks = (List)boundedTasks.get(type);
         if (tasks == null) {
            tasks = new ArrayList(type.maxTasks);
         }

         // Pruning done futures frees slots before the cap check. For example, with maxTasks 3, a
         // list of two done futures and one pending future shrinks to one, the new task is added,
         // and the list then holds two.
         Iterator iterator = tasks.iterator();

         while(iterator.hasNext()) {
            ScheduledFuture task = (ScheduledFuture)iterator.next();
            if (task.isDone()) {
               iterator.remove();
            }
         }

         // At the cap, the exception carries the bounded type in taskOptions and nothing is
         // scheduled.
         if (tasks.size() == type.maxTasks) {
             DatabaseException te = new DatabaseException();
            te.taskOptions = type;
            throw te;
         } else {
            // Each bounded task runs once, after a delay of one unit of the given unit. Putting
            // the list back stores it when it was just created.
            tasks.add(this.executor.schedule(ts, 1L, unit));
            boundedTasks.put(type, tasks);
         }

      }
   }

   @Override
   public void scheduleTask(Runnable task,
                             TaskType taskType,
                             boolean overrideExistingTask,
                             long delay,
                             boolean awaitCompletion,
                             TimeUnit delayTimeUnit,
                             long seconds) throws DatabaseException{
      // With override set, cancelTask removes any entry of this type first, so the check below
      // cannot throw.
      if (overrideExistingTask) {
         this.cancelTask(taskType);
      }

      EnumMap tasks = this.tasks;
      Object existingEntry = tasks.get(taskType);
      Future existing = (ScheduledFuture) existingEntry;
      // Without override, a type whose earlier future is still pending or running is rejected; a
      // finished one is simply replaced.
      if (existing != null) {
         if (!existing.isDone()) {
            DatabaseException e = new DatabaseException(taskType);

            throw e;
         }

         tasks.remove(taskType);
      }

      ScheduledFuture future = this.executor.schedule(task, delay, delayTimeUnit);
      tasks.put(taskType, future);
      // With awaitCompletion set, the calling thread blocks in awaitTask for up to seconds (-1 for
      // no limit), and the entry is removed once the wait returns.
      if (awaitCompletion) {
         this.awaitTask(taskType, future, seconds);
      }

   }

   @Override
   public void scheduleImmediately(Runnable task) {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // The wrapper is not put in tasks, so cancelTask cannot reach it. It waits on whatever Event
      // future is stored there before running.
      TrackedTask taskTs = new TrackedTask(this, task);
      this.executor.schedule(taskTs, 0L, unit);
   }

   @Override
   public void awaitTasks(TaskType... taskTypes) {
      // One try block surrounds the loop, so the first type that fails or takes longer than one
      // second is logged and the remaining types are not waited for.
      try {
         for(TaskType currentTaskType : taskTypes) {
            EnumMap tasks = this.tasks;
             Object entry = tasks.get(currentTaskType);
            Future future = (Future) entry;
            if (future != null) {
               future.get(1L, TimeUnit.SECONDS);
            }
         }
      } catch (InterruptedException | ExecutionException | TimeoutException ie) {
         Object[] logArgs = new Object[0];
         LOG.logException('e', "Exception when waiting for task to complete", ie, logArgs);
      }

   }

   @Override
   public void cancelTask(TaskType taskType) {
      EnumMap tasks = this.tasks;
      Object entry = tasks.get(taskType);
      ScheduledFuture f = (ScheduledFuture) entry;
      // cancel(false) lets a task that has already started finish. The entry is removed even when
      // its future was already done.
      if (f != null) {
         if (!f.isDone()) {
            LOG.log('d', "Removing running task %s", taskType);
            f.cancel(false);
         }

         tasks.remove(taskType);
      }

      EnumMap tasksRepeating = this.repeatingTasks;
      ScheduledTaskHolder currentRepeating = (ScheduledTaskHolder)tasksRepeating.get(taskType);
      // The same type may also hold a repeating task; it is cancelled and removed too, so onResume
      // will not restart it.
      if (currentRepeating != null) {
         LOG.log('d', "Removing repeatable task %s", taskType);
         currentRepeating.future.cancel(false);
         tasksRepeating.remove(taskType);
      }

   }

   @Override
   public void scheduleDelayed(long delay, TaskType taskType, Runnable task, boolean overrideExistingTask) throws DatabaseException {
      // Delay is in milliseconds and the task is not awaited, so the -1 timeout is never used.
      this.scheduleTask(task, taskType, overrideExistingTask, delay, false, TimeUnit.MILLISECONDS, -1L);
   }

   @Override
   public ScheduledFuture scheduleCustom(DispatchCallable task) throws DatabaseException {
      // Follows the same single-slot rule as scheduleTask for the Custom type, but with no
      // override option. The future is returned so the caller can read its result or cancel it.
      TaskType customType = TaskType.Custom;
      EnumMap tasks = this.tasks;
      Object entry = tasks.get(customType);
      Future future = (ScheduledFuture) entry;
      if (future != null) {
         if (!future.isDone()) {
            DatabaseException e = new DatabaseException(customType);
            throw e;
         }

         tasks.remove(customType);
      }

      ScheduledFuture future2 = this.executor.schedule(task, 0L, TimeUnit.MILLISECONDS);
      tasks.put(customType, future2);
      return future2;
   }

   @Override
   public void scheduleRepeating(Runnable task,
                                 TaskType taskType,
                                 long initialDelay,
                                 long delay) throws DatabaseException{
      EnumMap repeatingTasks = this.repeatingTasks;
      ScheduledTaskHolder previousRepetitionContainer = (ScheduledTaskHolder)repeatingTasks.get(taskType);
      if (previousRepetitionContainer != null) {
         if (!previousRepetitionContainer.future.isDone()) {
            DatabaseException e = new DatabaseException(taskType);
            throw e;
         }

         repeatingTasks.remove(taskType);
      }

      // With a fixed delay, each run starts delay milliseconds after the previous one ends, so
      // runs never overlap; a run that throws stops all later runs.
      ScheduledFuture futureTask = this.executor.scheduleWithFixedDelay(task, initialDelay, delay, TimeUnit.MILLISECONDS);
      ScheduledTaskHolder newRepetitionContainer = new ScheduledTaskHolder(task, futureTask, initialDelay, delay);
      repeatingTasks.put(taskType, newRepetitionContainer);
   }

   @Override
   public void onAgentStart(ServiceLocator params) {
   }

   public static final class NamedThreadFactory implements ThreadFactory {
      public final ThreadGroup group;
      public final AtomicInteger threadCounter = new AtomicInteger(1);
      public final String namePrefix;

      @Override
      public Thread newThread(Runnable r) {
         // The counter starts at 1, and each name ends with the running number followed by the
         // runnable's toString, or NULL when the runnable is null.
         Object[] args = new Object[]{(long) this.threadCounter.getAndIncrement(),r != null ? r.toString() : "NULL"};
         String name = this.namePrefix + String.format(Locale.US,"%d Runnable ID : -%s-",args);
         // A stack size of 0 leaves the JVM default.
         Thread temp = new Thread(this.group, r, name, 0L);
         // New threads inherit daemon status and priority from the creating thread, so both are
         // reset: pool threads are non-daemon, and 5 is Thread.NORM_PRIORITY.
         if (temp.isDaemon()) {
            temp.setDaemon(false);
         }

         if (temp.getPriority() != 5) {
            temp.setPriority(5);
         }

         LOG.log('i', "Constructing thread %s", name);
         return temp;
      }

      public NamedThreadFactory() {
         String prefix;
         SecurityManager s = System.getSecurityManager();
         // The thread group comes from the security manager when one is installed, otherwise from
         // the thread that builds the factory.
         this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
         Object[] prefixArgs = new Object[]{(long) (new AtomicInteger(1)).getAndIncrement()};
         prefix = String.format(Locale.US, "Tracelane Thread : pool-%d-thread-", prefixArgs);
         this.namePrefix = prefix;
      }
   }

   /**
    * Keeps what scheduleRepeating was given, so resumeTask can start the same runnable again with
    * the same initial delay and period after its future was cancelled.
    */
   public static final class ScheduledTaskHolder {

      public final Runnable task;
      public final long initialDelay;
      public final long period;
      public final ScheduledFuture<?> future;

      public ScheduledTaskHolder(Runnable task, ScheduledFuture<?> future, long initialDelay, long period) {
         this.task = task;
         this.initialDelay = initialDelay;
         this.period = period;
         this.future = future;
      }
   }

   static {
      LOG = LoggerFactory.getLogger(TaskScheduler.class);
   }
}
