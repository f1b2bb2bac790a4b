package app.view2;

import android.view.View;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Lets each view through once.
 */
public final class SeenViewFilter implements Predicate<View> {
    public Set<Integer> seen;

    @Override
    public boolean test(View view) {
        synchronized (this) {
            return seen.add(System.identityHashCode(view));
        }
    }
}
