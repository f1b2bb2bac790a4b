package app.snapshot.view;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Filters configuration values; mode 1 keeps the non-null ones.
 */
public final class ViewPredicate implements Predicate<Object> {
    public final int mode;

    public ViewPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object value) {
        return mode != 1 || Objects.nonNull(value);
    }
}
