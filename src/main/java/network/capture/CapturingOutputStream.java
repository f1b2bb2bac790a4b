/*
 * Forwards every write to the target stream and copies the written bytes into an in-memory buffer
 * until it holds captureLimit bytes. It also counts every byte passed through. Single-byte writes
 * check the cap themselves. Array writes hand the copy to ActivityContext.appendCapped and skip
 * copying once captureFull is set.
 */
package network.capture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import logging.Logger;
import logging.LoggerFactory;
import app.activity.ActivityContext;

public final class CapturingOutputStream extends OutputStream {

    public final int captureLimit;
    public final OutputStream target;
    public final ByteArrayOutputStream buffer;
    public static final Logger log = LoggerFactory.getLogger(CapturingOutputStream.class);
    /**
     * Counts every byte sent to target, including bytes beyond the capture limit that were not
     * copied.
     */
    public long bytesWritten;
    public boolean captureFull = false;

    public CapturingOutputStream(int captureLimit, OutputStream target) {
        if (target == null) {
            throw new NullPointerException("Internal InputStream can't be null");
        }
        this.captureLimit = captureLimit;
        this.target = target;
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public void close() throws IOException {
        try {
            buffer.close();
        } catch (Exception e) {
            log.log('e', "Failed closing stream", e);
        }
        target.close();
    }

    @Override
    public boolean equals(Object o) {
        // equals, hashCode and toString all forward to target, so the wrapper compares, hashes and
        // prints as the wrapped stream does.
        return target.equals(o);
    }

    @Override
    public void flush() throws IOException {
        target.flush();
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    @Override
    public String toString() {
        return target.toString();
    }

    @Override
    public void write(int b) throws IOException {
        // The target is written first, so its IOException escapes before the count or the copy
        // changes. Failures of the copy are only logged.
        target.write(b);
        bytesWritten += 1;
        boolean fullCapture = false;
        try {
            // With a limit of 3 and 3 bytes held, the next call drops its byte and sets
            // captureFull. A limit of 0 captures nothing.
            if (buffer.size() >= captureLimit) {
                fullCapture = true;
            } else {
                buffer.write(b);
            }
        } catch (Exception e) {
            log.log('e', "Failed writing to stream", e);
        }

        captureFull = fullCapture;
    }

    @Override
    public void write(byte[] b) throws IOException {
        target.write(b);
        bytesWritten += b.length;
        if (!captureFull){
            captureFull = ActivityContext.appendCapped(
                    b, 0, b.length, captureLimit, buffer, log);
        }

    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        target.write(b, off, len);
        bytesWritten += len;
        if (!captureFull){
            captureFull = ActivityContext.appendCapped(
                    b, off, len, captureLimit, buffer, log);
        }
    }
}
