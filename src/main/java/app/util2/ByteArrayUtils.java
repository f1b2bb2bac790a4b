package app.util2;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Tools for work with byte array strings
 */
public final class ByteArrayUtils {
    public static final Logger log = LoggerFactory.getLogger(ByteArrayUtils.class);
    /**
     * Returns the start index of the first occurrence of target in array, searching
     * forward from startIndex. Returns -1 if there is no such occurrence.
     *
     * @param array the array to search in.
     * @param target the array to search for.
     * @param startIndex the index to begin searching from.
     * @param endIndex the index to stop searching at.
     */
    public static int indexOfBytes(byte[] array, byte[] target, int startIndex, int endIndex) {
        // The search covers match starts from startIndex up to endIndex; the end bound limits only
        // where a match may begin, not how far it may extend.
        if (array.length == 0 || target.length == 0 || target.length > array.length) {
            return -1;
        }
        outer:
        for (int i = startIndex; i < endIndex; i++) {
            if (array[i] == target[0]) {
                for (int j = 0; j < target.length; j++) {
                    // A match that would run past the array end is skipped rather than read out of
                    // range.
                    if (array.length <= i + j || target[j] != array[i + j]) {
                        continue outer;
                    }
                }
                return i;
            }
        }
        return -1;
    }
}
