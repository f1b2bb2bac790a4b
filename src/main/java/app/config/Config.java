package app.config;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What hooking a screen needs to know: who to tell about the fragments it shows.
 */
public final class Config {
    public final CopyOnWriteArrayList<FragmentLoadListener> fragmentListeners = new CopyOnWriteArrayList<>();
}
