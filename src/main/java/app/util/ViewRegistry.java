package app.util;

/**
 * Counts how often a class is on the current thread's stack, to tell a callback that calls
 * itself through a wrapped copy.
 */
public final class ViewRegistry {
    public static int count(String className) {
        int count = 0;
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (className.equals(element.getClassName())) {
                count++;
            }
        }
        return count;
    }
}
