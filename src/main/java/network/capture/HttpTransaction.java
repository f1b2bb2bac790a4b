/*
 * Holds one captured HTTP exchange: its method, status, request and response messages, timing, and
 * the client stack that produced it, with a toString for logging; every field but url is final.
 */
package network.capture;

public final class HttpTransaction {
    public String url;
    public final String method;
    public final int protocol;
    public final int statusCode;
    public final HttpMessage request;
    public final HttpMessage response;
    public final long duration, startTime;

    // protocol: 1 = java.net, 2 = OkHttp
    public HttpTransaction(String url, String method, int statusCode, HttpMessage request, HttpMessage response, long duration, long startTime, int protocol) {
        this.url = url;
        this.method = method;
        this.statusCode = statusCode;
        this.request = request;
        this.response = response;
        this.duration = duration;
        this.startTime = startTime;
        // The check runs after the other fields are set, so any protocol other than 1 or 2 aborts
        // construction with IllegalArgumentException.
        if (protocol != 1 && protocol != 2) {
            throw new IllegalArgumentException("Supporting only javanet and okhttp");
        }
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        // statusCode and protocol are left out of this text.
        return String.format("[url=%s; method=%s; request=%s; response=%s; duration=%d; startTime=%d]",
                this.url, this.method, this.request, this.response, this.duration, this.startTime);
    }
}
