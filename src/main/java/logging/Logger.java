package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Agent log writer: printf-style messages at a level given as a char (v, d, i, w, e, s).
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(char level, String format, Object... args) {
        write(level, format, null, args);
    }

    public void logException(char level, String format, Throwable throwable, Object... args) {
        write(level, format, throwable, args);
    }

    private void write(char level, String format, Throwable throwable, Object... args) {
        int priority = priority(level);
        if (priority < LoggerFactory.DEFAULT_POLICY.minLevel) {
            return;
        }
        String message;
        try {
            message = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            message = format;
        }
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, message);
    }

    static int priority(char level) {
        switch (level) {
            case 'v': return Log.VERBOSE;
            case 'd': return Log.DEBUG;
            case 'i': return Log.INFO;
            case 'w': return Log.WARN;
            default: return Log.ERROR;
        }
    }
}
