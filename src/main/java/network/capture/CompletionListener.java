package network.capture;

import java.io.IOException;

/**
 * A class that wishes to be notified regarding request completion implements this interface.
 */
public interface CompletionListener {
    /**
     * Called when a captured stream has finished.
     * @param bufferData The contents of the stream
     * @param totalBytes The total number of bytes read.
     * @param truncated True iff less than <b>totalBytes</b> bytes are represented in the
     *                  <b>buffer</b>.
     * @throws IOException          in case of an I/O error.
     */
    void onStreamCaptured(byte[] bufferData, long totalBytes, boolean truncated)
            throws IOException;
    /**
     * Called to report the request with the given status code.
     * @param statusCode The status code of the HTTP response
     * @throws IOException in case of an I/O error
     */
    void onRequestReported(int statusCode) throws IOException;
}
