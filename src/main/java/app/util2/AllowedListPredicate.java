package app.util2;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * Predicate to check if a string is allowed
 **/
public final class AllowedListPredicate implements Predicate<String> {

    public final Collection allowedList;

    /**
     * @param allowedListParam collection of allowed strings
     **/
    public AllowedListPredicate(List<String> allowedListParam) {
        this.allowedList = allowedListParam;
    }

    @Override
    public final boolean test(String s) {
        // An empty or null allowed list rejects every string.
        return !CollectionUtils.isCollectionNullOrEmpty(allowedList) && allowedList.contains(s);
    }
}
