package app.config;

import java.lang.ref.WeakReference;

/**
 * Weakly holds the gesture tracker of the running session.
 */
public final class RemoteConfigProvider {
    public WeakReference<?> reference;
}
