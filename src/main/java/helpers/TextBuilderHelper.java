package helpers;

import com.brinora.data.model.List_Items;

/** Helpers for the option rows of the refine lists. */
public final class TextBuilderHelper {
    private TextBuilderHelper() {
    }

    /** Copies the key and label of a row into another row, leaving its ticked state. */
    public static void copyItem(List_Items from, List_Items to) {
        to.setKey(from.getKey());
        to.setValue(from.getValue());
    }
}
