package network.capture;

import java.util.List;
import java.util.Map;

/**
 * One side of a captured HTTP exchange: headers, the captured body and its real size.
 */
public final class HttpMessage {
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final long payloadSize;
    public final boolean chunked;
    public final int statusCode;
    public boolean truncated;
    public int debug;

    public HttpMessage(Map<String, List<String>> headers, byte[] body, long payloadSize, boolean chunked, int statusCode) {
        this.headers = headers;
        this.body = body;
        this.payloadSize = payloadSize;
        this.chunked = chunked;
        this.statusCode = statusCode;
    }
}
