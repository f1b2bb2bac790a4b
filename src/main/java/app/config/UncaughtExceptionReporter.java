package app.config;

import app.events.EventBus;
import app.events.EventPayload;

/**
 * Publishes an uncaught exception as a crash event.
 */
public final class UncaughtExceptionReporter {
    public final EventBus eventBus;

    public UncaughtExceptionReporter(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void reportCrash(Thread thread, Throwable throwable, boolean collectAllThreads) {
        EventPayload payload = new EventPayload("Crash");
        payload.properties.put("exception", throwable);
        payload.properties.put("thread", thread);
        payload.properties.put("isFatalException", Boolean.TRUE);
        if (collectAllThreads) {
            payload.properties.put("allStackTraces", Thread.getAllStackTraces());
        }
        eventBus.publish(EventBus.EventType.Error, payload);
    }
}
