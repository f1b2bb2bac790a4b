/*
 * Masks parts of an HTTP message body. maskField runs a SearchContext over the body with a
 * MaskCallback. The callback uses matchesAnyPattern to decide which reported regions hold a
 * pattern, and collects their ranges. Those ranges are then filled with '*' in a copy. ids holds
 * region ids that the callback adds in onStart and removes in onMatch.
 */
package app.capture;

import android.util.Pair;

import app.search.SearchContext;
import app.util2.ByteArrayUtils;
import network.capture.HttpMessage;
import logging.Logger;
import logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;

public final class MatchTracker
{
    public static final Logger LOG;
    public final ArrayList<Integer> ids;
    
    public MatchTracker() {
        this.ids = new ArrayList<Integer>();
    }
    
    /**
     * Returns true at the first pattern found in the message body between n and n + n2, and false
     * when no pattern occurs there or the collection is empty.
     */
    public static boolean matchesAnyPattern(final MatchTracker matchTracker, final int n, final HttpMessage message, final int n2, final Collection c) {
        matchTracker.getClass();
        for (final byte[] array : (Collection<byte[]>)c) {
            if (ByteArrayUtils.indexOfBytes(message.body, array, n, n + n2) != -1) {
                return true;
            }
        }
        return false;
    }
    
    static {
        LOG = LoggerFactory.getLogger(MatchTracker.class);
    }

    /**
     * A copy of the message whose body has the value of every field whose name holds one of the
     * values masked with '*'.
     */
    public final HttpMessage maskField(final HttpMessage message, final Collection<byte[]> values) {
        // A message with no body comes back as the same object rather than a copy.
        if (message.body == null) {
            return message;
        }
        final ArrayList<Pair<Integer, Integer>> ranges = new ArrayList<>();
        new SearchContext(message.body).search(new MaskCallback(this, message, values, ranges));
        // The clone leaves the caller's body untouched. Arrays.fill excludes its end index, so a
        // range of (10, 15) masks bytes 10 to 14.
        final byte[] body = message.body.clone();
        for (final Pair<Integer, Integer> range : ranges) {
            java.util.Arrays.fill(body, range.first, range.second, (byte) '*');
        }
        // Headers, payload size, chunked flag, status code and the truncated flag are carried over
        // from the source message.
        final HttpMessage masked = new HttpMessage(message.headers, body, message.payloadSize, message.chunked, message.statusCode);
        masked.truncated = message.truncated;
        return masked;
    }
}
