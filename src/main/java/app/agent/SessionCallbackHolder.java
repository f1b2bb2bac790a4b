/*
 * Forwards each EventReporter call to one target callback, which getCallback resolves on every
 * call: the strong callback field wins, otherwise the target is whatever the weak reference still
 * holds. Every forwarding method skips the call when no target is found. Each one also catches any
 * Throwable the target throws and logs it at level 'e', so a faulty listener never breaks the
 * caller. release clears both fields, after which every call is a no-op until a field is set
 * again.
 */
package app.agent;

import java.lang.ref.WeakReference;
import java.util.Map;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Holds the current session callback, either directly or through a weak reference,
 * and forwards session events to it.
 */
public final class SessionCallbackHolder implements EventReporter {
    public static final Logger LOG = LoggerFactory.getLogger(SessionCallbackHolder.class);

    /**
     * Used only when callback is null; once the referent is collected, get returns null and events
     * are dropped.
     */
    public WeakReference<EventReporter> weakCallback;
    public EventReporter callback;

    @Override
    public void reportEvent(String eventName, Map<String, Object> eventDetails) {
        // Read once into a local so the null check and the call use the same target even if the
        // fields change in between.
        EventReporter callback = getCallback();
        if (null != callback) {
            try {
                callback.reportEvent(eventName, eventDetails);
            } catch (Throwable cause) {
                // Catching Throwable rather than Exception also swallows Errors thrown by the
                // listener.
                LOG.logException('e',  "Exception when notifying onSessionExcluded to callback %s using configuration %s", cause, callback, eventDetails);
            }
        }
    }

    @Override
    public void reportSystemEvent(Map<String, Object> details) {
        EventReporter callback = getCallback();
        if (null != callback) {
            try {
                callback.reportSystemEvent(details);
            } catch (Throwable cause) {
                LOG.logException('e',  "Exception when notifying onSessionStarted to callback %s using configuration %s", cause, callback, details);
            }
        }
    }

    @Override
    public void reportException(Throwable cause) {
        EventReporter callback = getCallback();
        if (null != callback) {
            try {
                callback.reportException(cause);
            } catch (Throwable sub) {
                LOG.logException('e',  "Exception when notifying onSessionFailed to callback %s using fail reason %s", sub, callback, cause);
            }
        }
    }

    @Override
    public void setScreenName(String screenon) {
        EventReporter callback = getCallback();
        if (null != callback) {
            try {
                callback.setScreenName(screenon);
            } catch (Throwable cause) {
                LOG.logException('e',  "Exception when notifying onSessionWarning to callback %s with warning %s", cause, callback, screenon);
            }
        }
    }

    @Override
    public void setUserProperties(Map<String, Object> properties) {
        EventReporter callback = getCallback();
        if (null != callback) {
            try {
                callback.setUserProperties(properties);
            } catch (Throwable cause) {
                LOG.logException('e',  "Exception when notifying onConfigurationUpdated to callback %s using configuration %s", cause, callback, properties);
            }
        }
    }

    @Override
    public void start() {
        EventReporter callback = getCallback();
        if (null != callback) {
            try {
                callback.start();
            } catch (Throwable cause) {
                LOG.logException('e',  "Exception when notifying onSessionStopped to callback %s", cause, callback);
            }
        }
    }

    @Override
    public void stop() {
        EventReporter callback = getCallback();
        if (null != callback) {
            try {
                callback.stop();
            } catch (Throwable cause) {
                LOG.logException('e',  "Exception when notifying onSessionInitialized to callback %s", cause, callback);
            }
        }
    }

    public EventReporter getCallback() {
        // Example: with callback null and weakCallback wrapping a listener, this returns that
        // listener; with both null it returns null.
        return null != callback ? callback : null != weakCallback ? weakCallback.get() : null;
    }

    /** Drops the callback, so a stopped agent no longer holds the host's listener. */
    public void release() {
        // Both fields must be cleared, because leaving either one set would keep getCallback
        // returning it.
        callback = null;
        weakCallback = null;
    }
}
