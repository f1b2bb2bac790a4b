package app.snapshot.view;

import java.util.function.Function;

import app.events.InteractionType;

/**
 * Maps configuration values; mode 1 reads an interaction type name (null when unknown).
 */
public final class ViewMapFunction implements Function<Object, Object> {
    public final int mode;

    public ViewMapFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object value) {
        if (mode == 1) {
            for (InteractionType type : InteractionType.values()) {
                if (type.name().equalsIgnoreCase(String.valueOf(value)) || type.value.equalsIgnoreCase(String.valueOf(value))) {
                    return type;
                }
            }
            return null;
        }
        return value;
    }
}
