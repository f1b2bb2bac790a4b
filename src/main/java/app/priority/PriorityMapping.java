package app.priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class PriorityMapping {
    /**
     * Both maps hold the same pairs in opposite directions. Values must stay unique, or the
     * reverse lookup keeps only one priority.
     */
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // HashMap order is undefined, but SparseArray.append falls back to an ordered insert when
        // a key is not the largest, so lookups still work.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * Transform from the given {@link Priority} to its integer representation.
     *
     * @param priority the priority to transform.
     * @return the integer representing the priority.
     */
    public static int priorityToValue(@NonNull Priority priority) {
        Integer value = valueByPriority.get(priority);
        // Reached by any Priority constant not listed above.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }

    /**
     * Transforms the given integer representation of a Priority value into a {@link Priority}.
     *
     * @param value the integer representation of a priority.
     * @return the matching priority.
     */
    @NonNull
    public static Priority valueToPriority(int value) {
        Priority priority = priorityByValue.get(value);
        // Any value other than 0, 1 or 2, for example 3, throws.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }

        return priority;
    }
}
