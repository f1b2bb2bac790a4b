/*
 * Orders refine-search items only for de-duplication: it returns 0 when their position strings
 * match ignoring case and 1 otherwise, never a negative value.
 */
package adapters;

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import java.util.Comparator;

/**
 * Comparator that compares items by their "position" field.
 */
public final class PositionComparator implements Comparator<RefineSearchCheckBox_ModelClass> {
    @Override
    public int compare(RefineSearchCheckBox_ModelClass item1, RefineSearchCheckBox_ModelClass item2) {
        return item1.getPosition().equalsIgnoreCase(item2.getPosition()) ? 0 : 1;
    }
}
