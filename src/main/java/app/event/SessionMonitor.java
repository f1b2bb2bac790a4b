package app.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;
import logging.LoggerFactory;

/**
 * When the user was last active, so a long pause can start a new session.
 */
public final class SessionMonitor {
    public static final Logger LOG = LoggerFactory.getLogger(SessionMonitor.class);
    public volatile long lastActivityTime = System.currentTimeMillis();
    public volatile int timeoutMinutes = 30;
    public final AtomicBoolean preserveData = new AtomicBoolean();
    public final Map<String, Object> sessionData = new ConcurrentHashMap<>();
}
