package app.search;

/**
 * One search through a JSON or form-encoded body for its fields. Values of arrays and objects
 * are searched for their own fields.
 */
public final class SearchContext {
    public final byte[] body;

    public SearchContext(byte[] body) {
        this.body = body;
    }

    public void search(MatchListener listener) {
        int start = skipSpaces(0);
        if (start < body.length && (body[start] == '{' || body[start] == '[')) {
            searchJson(listener, start);
        } else {
            searchForm(listener);
        }
        listener.onEnd(this);
    }

    public void searchJson(MatchListener listener, int i) {
        int nameStart = -1;
        int nameLength = 0;
        while (i < body.length) {
            byte c = body[i];
            if (c == '"') {
                int end = stringEnd(i + 1);
                int next = skipSpaces(end + 1);
                if (next < body.length && body[next] == ':') {
                    nameStart = i + 1;
                    nameLength = end - nameStart;
                    listener.onStart(nameStart, nameLength);
                    i = next + 1;
                    continue;
                }
                if (nameStart >= 0) {
                    listener.onMatch(this, body, nameStart, nameLength, i + 1, end - i - 1);
                    nameStart = -1;
                }
                i = end + 1;
            } else if (nameStart >= 0 && c != '{' && c != '[' && !isSpace(c)) {
                int end = i;
                while (end < body.length && body[end] != ',' && body[end] != '}' && body[end] != ']' && !isSpace(body[end])) {
                    end++;
                }
                listener.onMatch(this, body, nameStart, nameLength, i, end - i);
                nameStart = -1;
                i = end;
            } else {
                if (c == '{' || c == '[') {
                    nameStart = -1;
                }
                i++;
            }
        }
    }

    /** name=value pairs joined by '&'. */
    public void searchForm(MatchListener listener) {
        int pairStart = 0;
        while (pairStart < body.length) {
            int pairEnd = pairStart;
            while (pairEnd < body.length && body[pairEnd] != '&') {
                pairEnd++;
            }
            int equals = pairStart;
            while (equals < pairEnd && body[equals] != '=') {
                equals++;
            }
            listener.onStart(pairStart, equals - pairStart);
            if (equals < pairEnd) {
                listener.onMatch(this, body, pairStart, equals - pairStart, equals + 1, pairEnd - equals - 1);
            }
            pairStart = pairEnd + 1;
        }
    }

    public int stringEnd(int i) {
        while (i < body.length && body[i] != '"') {
            i += body[i] == '\\' ? 2 : 1;
        }
        return Math.min(i, body.length);
    }

    public int skipSpaces(int i) {
        while (i < body.length && isSpace(body[i])) {
            i++;
        }
        return i;
    }

    public static boolean isSpace(byte c) {
        return c == ' ' || c == '\n' || c == '\r' || c == '\t';
    }
}
