package filter;

import android.view.View;

import java.util.function.Predicate;

import hooks.ViewHookManager;
import tasks.TaskDispatcher;

/**
 * Hooks each view it lets through.
 */
public final class HookViewFilter implements Predicate<View> {
    public final ViewHookManager viewHookManager;
    public final TaskDispatcher taskDispatcher;

    public HookViewFilter(ViewHookManager viewHookManager, TaskDispatcher taskDispatcher) {
        this.viewHookManager = viewHookManager;
        this.taskDispatcher = taskDispatcher;
    }

    @Override
    public boolean test(View view) {
        return viewHookManager.hook(view);
    }
}
