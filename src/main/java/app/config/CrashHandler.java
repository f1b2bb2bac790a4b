/*
 * Reports uncaught exceptions through an UncaughtExceptionReporter, then hands each one to the
 * handler that was the default before installHandler ran. installHandler must be called for
 * anything to take effect. apply2 copies a remote configuration flag into recordCrashes, which is
 * passed to every report. Static fields shared by all instances remember the last handled
 * throwable and when it was handled, so a repeated delivery of the same object within a minute is
 * dropped.
 */
package app.config;

import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import logging.Logger;
import logging.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/** Uncaught exceptions handler which reports uncaught exceptions and passes them on to the previous handler. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler, UploadPolicy {
    public static final Logger log = LoggerFactory.getLogger(CrashHandler.class);
    /**
     * Held weakly so that remembering the last crash does not keep the throwable and its stack
     * alive.
     */
    public static WeakReference<Throwable> lastCrash;
    public static long lastCrashTime;

    public final UncaughtExceptionReporter reporter;
    public Thread.UncaughtExceptionHandler previousHandler;
    public boolean recordCrashes;

    public CrashHandler(UncaughtExceptionReporter reporter) {
        this.reporter = reporter;
        this.recordCrashes = false;
    }

    public final void installHandler() {
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler == null) {
            log.log('d', "DefaultUncaughtException is empty");
        } else {
            log.log('d', "Replacing current application UncaughtExceptionHandler %s with Tracewell UncaughtExceptionHandler", currentHandler);
            if (currentHandler instanceof CrashHandler) {
                // Taking over an existing CrashHandler's predecessor stops repeated installs from
                // chaining one CrashHandler to another.
                previousHandler = ((CrashHandler)currentHandler).previousHandler;
            } else {
                previousHandler = currentHandler;
            }
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.DEFAULT_FLAGS;
    }

    @Override
    public final void apply2(RemoteConfig config) {
        // Missing values fall back to false, so recordCrashes stays off unless the crashRecording
        // section sets it.
        recordCrashes = (Boolean) config.getSection("crashRecording").getValue(false, "collectAllThreads");
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        try {
            // This is an identity check. The same Throwable object seen 30,000 ms ago is skipped,
            // because 30,000 < 60,000, and it is not forwarded again; after 60,000 ms it is
            // reported anew.
            if (e != null && lastCrash != null && lastCrash.get() == e && System.currentTimeMillis() - lastCrashTime < 60_000) {
                // the same throwable was already handled less than a minute ago
                log.log('w', "we in recursive call");
                return;
            }
        } catch (Exception ignored) {
            log.logException('s', "error while checking recursive call", ignored);
            return;
        }

        try {
            reporter.reportCrash(t, e, recordCrashes);
        } catch (Exception ignored) {
            log.logException('s', "Exception while processing uncaught excretion", ignored);
        } finally {
            // Runs even when reporting throws, so the recursion guard is updated and a previous
            // handler, if set, still gets the exception.
            lastCrashTime = System.currentTimeMillis();
            lastCrash = new WeakReference<>(e);
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        }
    }
}
