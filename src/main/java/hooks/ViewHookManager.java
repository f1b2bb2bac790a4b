package hooks;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.events.EventBus;

/**
 * Keeps the views that have been hooked for tracking.
 */
public final class ViewHookManager {
    public final HookConfig config;
    public final EventBus eventBus;
    public final Set<View> hooked = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public ViewHookManager(HookConfig config, EventBus eventBus) {
        this.config = config;
        this.eventBus = eventBus;
    }

    public boolean hook(View view) {
        return config.hookInputs && hooked.add(view);
    }
}
