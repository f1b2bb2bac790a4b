package app.capture;

/**
 * Lets the manager's capture task be posted as a plain Runnable.
 */
public final class CaptureRunnable implements Runnable {

    public final CaptureManager manager;

    public CaptureRunnable(CaptureManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.captureTask.run();
    }
}
