package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.agent.EventTaskFactory;
import app.error.CancelledException;
import app.scheduler.TaskController;
import app.scheduler.TaskEvent;

/**
 * Runs the tasks the event task factory makes, and the work that must touch views, on the main
 * thread; awaitCompletion lets a capture thread wait for such work.
 */
public final class TaskDispatcher implements TaskController {
    public final EventTaskFactory taskFactory;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaskDispatcher(EventTaskFactory taskFactory) {
        this.taskFactory = taskFactory;
    }

    /** Nothing to hold back: tasks run on the main thread as they come. */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onStarted(TaskEvent.Started event) {
        mainHandler.post(event);
    }

    /**
     * Hands the listener its work on the main thread (a Runnable listener is run; any other is
     * given a handle to call when its work has ended) and waits up to timeoutMillis for it. On
     * timeout the listener's onFinished is called and CancelledException is thrown.
     */
    @Override
    public void awaitCompletion(TaskListener listener, long timeoutMillis) throws CancelledException {
        CountDownLatch done = new CountDownLatch(1);
        TaskEvent.Completion end = new TaskEvent.Completion() {
            @Override
            public void onComplete() {
                done.countDown();
            }

            @Override
            public void onFinished() {
                done.countDown();
            }
        };
        Runnable work = () -> {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
                end.onComplete();
            } else {
                listener.onResult(end);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            mainHandler.post(work);
        }
        try {
            if (done.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        listener.onFinished();
        throw new CancelledException();
    }
}
