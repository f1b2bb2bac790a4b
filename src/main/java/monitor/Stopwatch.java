/*
 * Measures elapsed milliseconds and adds up successive runs: start shifts startTime back by the
 * time already counted. For example, 300 ms, a stop, a start and 200 ms more leave elapsedMs at
 * 500.
 */
package monitor;

public final class Stopwatch {

    public long startTime = 0;
    public long elapsedMs = 0;
    public volatile boolean running = false;

    public void stop() {
        // Stopping a stopwatch that is not running does nothing.
        if (running) {
            running = false;
            // elapsedMs changes only when the stopwatch stops; while it runs, the field holds the
            // previous total.
            elapsedMs = System.currentTimeMillis() - startTime;
        }
    }

    public void start() {
        running = true;
        startTime = System.currentTimeMillis() - elapsedMs;
    }
}
