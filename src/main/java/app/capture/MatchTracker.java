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
}
