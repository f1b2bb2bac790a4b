package network.capture;

import app.activity.ActivityContext;

import logging.Logger;
import logging.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A {@link InputStream} wrapper which allows capturing of the payload read.
 */
public final class CapturingInputStream extends InputStream {
    /**
     * The logger instance.
     */
    public static final Logger log = LoggerFactory.getLogger(CapturingInputStream.class);
    /**
     * Contains the listeners.
     */
    public final ArrayList listeners = new ArrayList(1);
    /**
     * Maximum number of bytes to be captured.
     */
    public final int maxCaptureSize;
    /**
     * Output stream containing the captured payload.
     */
    public final ByteArrayOutputStream buffer;
    /**
     * Total number of bytes read. This number does NOT correspond to the total number of bytes
     * we hold in the {@link #buffer}. This is determined by the maximum capacity the
     * {@link #buffer} is allowed to grow to.
     */
    public long bytesRead;
    /**
     * Internal stream to which all {@link #read(byte[], int, int)} methods are delegated.
     */
    public final InputStream wrapped;
    /**
     * When truncated becomes true no further writes to the internal stream buffer will occur.
     * <b>truncated</b> becomes true once the internal stream buffer i.e. {@link #buffer}
     * has reached its maximum capacity.
     */
    public boolean truncated = false;
    /**
     * Set to true once the capture is completed and the listeners have been notified.
     */
    public boolean finished = false;
    /**
     * Wraps a stream so that up to bufferSize bytes of what is read are copied, while bytesRead
     * counts every byte. A null source fails at once.
     */
    public CapturingInputStream(InputStream inputStream, int bufferSize) {
        if (inputStream == null) {
            throw new NullPointerException("Internal InputStream can't be null");
        }
        this.maxCaptureSize = bufferSize;
        wrapped = inputStream;
        buffer = new ByteArrayOutputStream();
    }
    @Override
    public int available() throws IOException {
        return wrapped.available();
    }
    /**
     * A negative length is the end-of-stream marker from read, so it triggers completion rather
     * than counting. Counting continues after truncation, so listeners get the true total size.
     * Errors are logged and swallowed, so capture never breaks the caller's read.
     */
    public void captureBytes(int offset, int length, byte[] data) {
        try {
            if (length > -1) {
                bytesRead += length;
                if (!truncated) {
                    truncated = ActivityContext.appendCapped(data, offset, length,
                                                             maxCaptureSize, buffer, log);
                }
            } else {
                finishCapture();
            }
        } catch (Exception e) {
            log.log('e', "Failed to write into internal in inputstream event!");
        }
    }
    @Override
    public void close() throws IOException {
        // Finishing before closing the buffer lets listeners get the payload even when the caller
        // closes without reading to the end. The wrapped stream is closed outside the try, so its
        // IOException still reaches the caller.
        try {
            finishCapture();
            buffer.close();
        } catch (Exception ex) {
            log.logException('e', "Failed closing stream", ex);
        }
        wrapped.close();
    }
    /**
     * The finished flag guarantees listeners are notified at most once, whether completion comes
     * from end of stream or from close. It is set before notifying, so a listener that throws is
     * not retried.
     */
    public void finishCapture() {
        if (!finished) {
            finished = true;
            try {
                final byte[] bufferBytes = ActivityContext.snapshotBuffer(buffer, truncated);
                for (CompletionListener listener : (ArrayList<CompletionListener>) listeners) {
                    listener.onStreamCaptured(bufferBytes, bytesRead, truncated);
                }
            } catch (Exception e) {
                log.logException('e', "Failed handling on completed inputstream event", e);
            }
        }
    }
    @Override
    public boolean equals(Object o) {
        return wrapped.equals(o);
    }
    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }
    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }
    @Override
    public int read() throws IOException {
        final int singleByte = wrapped.read();
        try {
            if (singleByte != -1) {
                ++bytesRead;
                if (!truncated) {
                    boolean full;
                    try {
                        // The byte is dropped once the buffer holds maxCaptureSize bytes, and
                        // truncated stays true from then on. With a limit of 4, the fifth byte
                        // sets truncated, and bytesRead keeps counting.
                        if (buffer.size() >= maxCaptureSize) {
                            full = true;
                        } else {
                            buffer.write(singleByte);
                            full = false;
                        }
                    } catch (Exception e) {
                        log.logException('e', "Failed writing to stream", e);
                        full = false;
                    }
                    truncated = full;
                }
            } else {
                finishCapture();
            }
        } catch (Exception e) {
            log.log('e', "Failed to write internal oneByte in inputstream!");
        }
        return singleByte;
    }
    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }
    @Override
    public long skip(long byteCount) throws IOException {
        return wrapped.skip(byteCount);
    }
    @Override
    public String toString() {
        return wrapped.toString();
    }
    @Override
    public int read(byte[] buffer) throws IOException {
        final int totalBytesRead = wrapped.read(buffer);
        captureBytes(0, totalBytesRead, buffer);
        return totalBytesRead;
    }
    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        final int totalBytesRead = wrapped.read(buffer, offset, count);
        captureBytes(offset, totalBytesRead, buffer);
        return totalBytesRead;
    }
}
