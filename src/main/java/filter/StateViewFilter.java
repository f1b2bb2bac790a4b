package filter;

import android.view.View;

import java.util.function.Predicate;

import app.events.EventBus;
import app.snapshot.view.AppState;

/**
 * Lets views through only while the session records (not paused or suspended).
 */
public final class StateViewFilter implements Predicate<View> {
    public final EventBus eventBus;
    public final AppState appState;

    public StateViewFilter(EventBus eventBus, AppState appState) {
        this.eventBus = eventBus;
        this.appState = appState;
    }

    @Override
    public boolean test(View view) {
        return !appState.paused.get() && !appState.suspended.get();
    }
}
