package monitor;

/**
 * Both timers belong to one activity or fragment and accumulate independently.
 */
public final class PhaseTimings {
    /**
     * duration between requesting and rendering the page
     */
    public final Stopwatch appearTimer = new Stopwatch();
    /**
     * duration from resuming until pausing a page
     */
    public final Stopwatch resumeTimer = new Stopwatch();
}
