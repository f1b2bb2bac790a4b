package app.capture;

import app.util2.ByteArrayUtils;
import network.capture.HttpMessage;
import logging.Logger;
import logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the ids of regions that onStart found to contain a pattern and that have not yet been
 * matched.
 */
public final class MatchTracker
{
    public static final Logger LOG;
    public final ArrayList<Integer> ids;
    
    public MatchTracker() {
        this.ids = new ArrayList<Integer>();
    }
    
    /**
     * Returns true when any pattern occurs in the body between n and n + n2. An empty pattern
     * collection always gives false.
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
     * A copy of the message whose body has every occurrence of each value masked with '*'.
     */
    public final HttpMessage maskField(final HttpMessage message, final Collection<byte[]> values) {
        if (message.body == null) {
            return message;
        }
        final byte[] body = message.body.clone();
        for (final byte[] value : values) {
            int from = 0;
            int index;
            while (value.length > 0 && (index = ByteArrayUtils.indexOfBytes(body, value, from, body.length)) != -1) {
                java.util.Arrays.fill(body, index, Math.min(index + value.length, body.length), (byte) '*');
                from = index + value.length;
            }
        }
        final HttpMessage masked = new HttpMessage(message.headers, body, message.payloadSize, message.chunked, message.statusCode);
        masked.truncated = message.truncated;
        return masked;
    }
}
