package app.sink

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/**
 * A sink which suppresses any exception from a delegate sink.
 * Once an exception occurs, the ErrorSuppressingSink ignores the following operations.
 */
class ErrorSuppressingSink(
    delegate: Sink,

    /**
     * Called the first time [delegate] throws an IOException.
     */
    private val onException: (exception: IOException) -> Unit

) : ForwardingSink(delegate) {

    /**
     * Set on the first IOException and never cleared. After that every call returns early, so
     * onException runs at most once.
     */
    private var failed = false

    override fun close() {
        if (failed) {
            return
        }

        try {
            super.close()
        } catch (exception: IOException) {
            // Set before the callback, so a call made from inside onException already takes the
            // early-return path.
            failed = true
            onException(exception)
        }
    }

    override fun flush() {
        if (failed) {
            return
        }

        try {
            super.flush()
        } catch (exception: IOException) {
            failed = true
            onException(exception)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Write must still remove byteCount bytes from source. Skipping them keeps that true
            // while the output is dropped.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (exception: IOException) {
            failed = true
            onException(exception)
        }
    }

}
