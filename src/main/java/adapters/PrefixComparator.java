/*
 * Sorts refine-search items by lower-cased value so that those starting with the stored prefix
 * come first, each group in natural string order.
 */
package adapters;

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import java.util.Comparator;

/**
 * Comparator that sorts items whose value starts with a given prefix before others.
 */
public final class PrefixComparator implements Comparator {
    /**
     * Should already be lower case, since only the item values are lowered before comparing.
     */
    public final String prefix;

    public PrefixComparator(String prefixString) {
        this.prefix = prefixString;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        RefineSearchCheckBox_ModelClass item1 = (RefineSearchCheckBox_ModelClass) obj1;
        RefineSearchCheckBox_ModelClass item2 = (RefineSearchCheckBox_ModelClass) obj2;
        String str1 = item1.getValue().toLowerCase();
        String str2 = item2.getValue().toLowerCase();

        // Example with prefix "ra": "rani" vs "karan" gives -1, while "zeta" vs "alpha" falls to
        // plain comparison and gives a positive result.
        if (str1.startsWith(prefix) || str2.startsWith(prefix)) {
            if (str1.startsWith(prefix) && str2.startsWith(prefix)) {
                return str1.compareTo(str2);
            } else if (str1.startsWith(prefix) && !str2.startsWith(prefix)) {
                return -1;
            } else if (!str1.startsWith(prefix) && str2.startsWith(prefix)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return str1.compareTo(str2);
        }
    }
}
