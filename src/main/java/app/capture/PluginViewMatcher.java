package app.capture;

import android.view.View;

import java.util.function.Predicate;

/**
 * Tells the view a plugin engine draws into, as the engine recognises it.
 */
public final class PluginViewMatcher implements Predicate<View> {
    public final int kind;
    public final ViewResolveProcessor processor;

    public PluginViewMatcher(int kind, ViewResolveProcessor processor) {
        this.kind = kind;
        this.processor = processor;
    }

    @Override
    public boolean test(View view) {
        return processor.engine.checkView(view);
    }
}
