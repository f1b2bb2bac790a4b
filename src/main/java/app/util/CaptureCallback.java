package app.util;

/**
 * Receives the result of an asynchronous capture.
 */
public interface CaptureCallback<T> {
    void onResult(T result, boolean success, Exception exception);
}
