/*
 * Listens to a search over a message body and feeds MatchTracker. onStart adds a region's id to
 * the tracker's ids when that region contains one of the patterns. onMatch, for such a region,
 * collects a range to mask and removes the id. onEnd does nothing.
 */
package app.capture;

import android.util.Pair;
import app.search.MatchListener;
import app.search.SearchContext;
import network.capture.HttpMessage;

import java.util.ArrayList;
import java.util.Collection;

public final class MaskCallback implements MatchListener
{
    public final MatchTracker owner;
    public final HttpMessage pluginConfig;
    public final Collection matches;
    public final ArrayList collected;
    
    public MaskCallback(final MatchTracker owner, final HttpMessage pluginConfig, final Collection matches, final ArrayList collected) {
        this.owner = owner;
        this.pluginConfig = pluginConfig;
        this.matches = matches;
        this.collected = collected;
    }
    
    @Override
    public final void onMatch(final SearchContext ctx, final byte[] array, final int n, final int n2, final int n3, final int n4) {
        // n and n2 bound the body slice searched for a pattern, while n3 and n4 give the range
        // that is collected; for example, n3 = 10 and n4 = 5 give the pair (10, 15).
        if (MatchTracker.matchesAnyPattern(this.owner, n, this.pluginConfig, n2, this.matches)) {
            this.collected.add(new Pair(n3, n3 + n4));
            // Boxing with Integer.valueOf makes this remove the id by value; a bare int would
            // remove by index.
            this.owner.ids.remove(Integer.valueOf(n));
        }
    }
    
    @Override
    public final void onEnd(final SearchContext ctx) {
    }
    
    @Override
    public final void onStart(final int n, final int n2) {
        if (MatchTracker.matchesAnyPattern(this.owner, n, this.pluginConfig, n2, this.matches)) {
            this.owner.ids.add(n);
        }
    }
}
