package app.search;

/**
 * Hears where the fields of a body lie: onStart for each field's name, onMatch when a field's
 * value follows its name (offsets and lengths into the body), onEnd when the body is done.
 */
public interface MatchListener {
    void onStart(int nameStart, int nameLength);

    void onMatch(SearchContext ctx, byte[] body, int nameStart, int nameLength, int valueStart, int valueLength);

    void onEnd(SearchContext ctx);
}
