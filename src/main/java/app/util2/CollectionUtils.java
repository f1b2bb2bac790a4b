/*
 * Null-tolerant helpers for collections: null and empty checks, equality, bracketed string output,
 * and filtering or mapping into new collections. A List source yields list results and any other
 * source yields set results through emptyCollectionFor and newCollectionLike, which mapNonNull
 * relies on for both its empty and its filled result.
 */
package app.util2;

import android.annotation.SuppressLint;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.functions.ThrowingFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Helper methods to perform operations on collections
 *
 **/
@SuppressLint("NewApi")
public final class CollectionUtils {


	public static <S, D> Collection<D> emptyCollectionFor(Collection<S> source) {
		return
				source instanceof
						List
							?
				Collections.<D>emptyList() : Collections.<D>emptySet();
	}

	public static Collection<?> mapNonNull(Set<?> sourceSet, ThrowingFunction m) {
		if (sourceSet == null) {
			return null;
		}
		if (sourceSet.isEmpty()) {
			return
					emptyCollectionFor(sourceSet);
		}
		// The result mirrors the source kind, so a Set that is not also a List gives a HashSet,
		// and mapped values that are equal collapse into one.
		final Collection resultList = newCollectionLike(sourceSet);
		Object mapValue;
		for (final Object key : sourceSet) {
			if (key == null) {
				continue;
			}
			mapValue = null;
			// A mapping that throws is treated like one that returns null: that key contributes
			// nothing.
			try {
				mapValue = m.apply(key);
			} catch (Exception ignored) {}
			if (mapValue != null) {
				((Collection<Object>)resultList).add(mapValue);
			}
		}
		return resultList;
	}

	public static <S, D> boolean isMapNullOrEmpty(Map<S, D> toCheck) {
		return toCheck == null || toCheck.isEmpty();
	}

	public static <S> S getLast(List<S> lastList) {
		return isCollectionNullOrEmpty(lastList) ? null : lastList.get(lastList.size() - 1);
	}

	public static <D> boolean areEqual(Collection<D> first, Collection<D> second) {
		if (first == null && second == null) {
			return true;
		} else if (first == null || second == null) {
			return false;
		}
		// Two empty collections count as equal even when one is a List and the other a Set, a pair
		// that equals alone would reject.
		if (first.isEmpty() && second.isEmpty()) {
			return true;
		}

		if (first.size() != second.size()){
		  return false;
    }

    return first.equals(second);
	}

	public static <S> boolean
	isCollectionNullOrEmpty(Collection<S>
															toCheck){
		return
				toCheck == null ||
						toCheck.isEmpty();

	}

	@SuppressWarnings({"unchecked"})
	public static <D>
  AbstractCollection<D> newCollectionLike(Collection<D> prototype) {
		// Lists get an ArrayList, which keeps order and duplicates; any other collection gets a
		// HashSet.
		return prototype instanceof List ? new ArrayList<D>() : new HashSet<D>();
	}

	public static <D> String toBracketString(Collection<D> stringCollection) {
		if (isCollectionNullOrEmpty(stringCollection)) {
			return "";
		}
		final StringBuilder builder = new StringBuilder("[");
		for (final Object toAdd : stringCollection) {
			builder.append(toAdd).append(", ");
		}
		// Drops the ", " left after the last item; the collection is non-empty here, so those two
		// characters are always present, e.g. items a and b give [a, b].
		builder.delete(builder.length() - 2, builder.length()).append("]");

		return builder.toString();
	}

	public static <S> List<S> filterCollection(Collection<S> source, Predicate<S> keep) {
		ArrayList<S> result = new ArrayList<>();
		for (S item : source) {
			if (keep.test(item)) {
				result.add(item);
			}
		}
		return result;
	}

	/** Maps each item, leaving out the ones that map to null. */
	public static <S, D> List<D> collectCollection(Collection<S> source, Function<S, D> mapper) {
		ArrayList<D> result = new ArrayList<>();
		for (S item : source) {
			D mapped = mapper.apply(item);
			if (mapped != null) {
				result.add(mapped);
			}
		}
		return result;
	}
}
