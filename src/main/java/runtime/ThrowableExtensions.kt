/*
 * Throwable extensions to attach a suppressed exception and to render a stack trace as text.
 */
package runtime

import app.exception.platformSuppressor
import java.io.PrintWriter
import java.io.StringWriter

public inline fun Throwable.addSuppressedException(exception: Throwable) {
    // A throwable may not suppress itself, so the same instance is skipped.
    if (this !== exception)
        platformSuppressor.addSuppressed(this, exception)
}


/**
 * The writer is flushed before reading so the whole trace is in the string.
 */
val Throwable.stackTraceText: String get() = StringWriter().also { PrintWriter(it).apply { printStackTrace(this); flush() } }.toString()
