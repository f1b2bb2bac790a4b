/*
 * Turns an OutOfMemoryError into a fatal Crash event on the event bus, then stops the agent
 * through AgentFacade; a Throwable from stop is logged, not rethrown. The reported exception is a
 * copy that carries only the original message.
 */
package app.agent;

import app.events.EventBus;
import app.events.EventPayload;
import logging.Logger;
import logging.LoggerFactory;

public final class MemoryErrorHandler {
    public static final Logger LOG = LoggerFactory.getLogger(MemoryErrorHandler.class);
    public final EventBus eventRecorder;

    public MemoryErrorHandler(EventBus recorder) {
        eventRecorder = recorder;
    }

    public final void handleOutOfMemory(OutOfMemoryError error) {
        LOG.logException('e', "Out of memory error when handling last event", error, new Object[0]);
        LOG.log('i', "Signaling out of memory");
        EventPayload eventInfo = new EventPayload("Crash");
        MemoryErrorHandler.StacklessOutOfMemoryError oomError = new MemoryErrorHandler.StacklessOutOfMemoryError(error.getMessage());
        eventInfo.properties.put("exception", oomError);
        eventInfo.properties.put("isFatalException", Boolean.TRUE);
        eventRecorder.publish(EventBus.EventType.Error, eventInfo);

        LOG.log('i', "Shutting down Agent due to memory running low");

        try {
            AgentFacade.agent.stop();
        } catch (Throwable t) {
            AgentFacade.logger.logException('e', "Failed stopping", t, new Object[0]);
        }
    }

    /**
     * Because fillInStackTrace returns this, no stack trace is captured when the copy is built.
     * getStackTrace returns null rather than an array, so readers of this exception must handle a
     * null trace.
     */
    public static final class StacklessOutOfMemoryError extends OutOfMemoryError {
        public StacklessOutOfMemoryError(String message) {
            super(message);
        }

        @Override
        public final StackTraceElement[] getStackTrace() {
            return null;
        }

        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }
    }
}
