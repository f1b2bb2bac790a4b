package ViewTagHelper;

import com.brinora.utils.ExceptionTrack;

/**
 * Reports a reply that could not be read, under its request code (after the prefix).
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String prefix, int requestCode, ExceptionTrack tracker, Exception e, Object response) {
        tracker.TrackResponseCatch(e, prefix + requestCode, response);
    }
}
