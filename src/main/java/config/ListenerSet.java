package config;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners the main agent tells about window and screen changes.
 */
public final class ListenerSet {
    public final Collection<Object> listeners = new CopyOnWriteArraySet<>();
}
