package logging;

import threading.ThreadPolicy;

public final class LoggerFactory {
    /** The log level policy every agent logger follows; remote configuration can change it. */
    public static final ThreadPolicy DEFAULT_POLICY = new ThreadPolicy();

    public static Logger getLogger(Class<?> owner) {
        return new Logger(owner.getSimpleName());
    }
}
