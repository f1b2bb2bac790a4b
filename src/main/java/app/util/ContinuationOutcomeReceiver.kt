/*
 * Adapts an Android OutcomeReceiver callback to a coroutine continuation and resumes it with the
 * first result or error delivered. The inherited AtomicBoolean serves as the once-only flag.
 */
package app.util

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ContinuationOutcomeReceiver<R, E : Throwable>(
    continuation: CancellableContinuation<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

    val continuation: Continuation<R> = continuation

    override fun onResult(result: R) {
        // compareAndSet lets only the first callback through, so a later onResult or onError
        // cannot resume the continuation a second time.
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun toString(): String =
        "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
