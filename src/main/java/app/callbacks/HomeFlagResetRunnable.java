package app.callbacks;

/**
 * Resets the home screen's bottom-navigation tap counter.
 */
public final class HomeFlagResetRunnable implements Runnable {
    public final HomeNavListener host;
    public HomeFlagResetRunnable(HomeNavListener host) { this.host = host; }
    /**
     * Runs later on a posted callback; clearing the count here starts a fresh tap sequence on the
     * bottom navigation.
     */
    @Override
    public final void run() { host.host.navTapCount = 0; }
}
