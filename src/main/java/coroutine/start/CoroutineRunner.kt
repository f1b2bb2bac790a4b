/*
 * Starts a suspend block as a new coroutine whose first step goes through the context's
 * interceptor. If startup throws, the completion is also told of the failure.
 */
package coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineRunner {

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun runCoroutine(
        block: Function2<Any?, Any?, Any?>,
        coroutineData: AbstractCoroutine<*>,
        completion: AbstractCoroutine<*>
    ) {
        try {
            // Creates the coroutine, intercepts it and starts it
            @Suppress("UNCHECKED_CAST")
            val coroutine = (block as suspend (Any?) -> Any?).createCoroutineUnintercepted(coroutineData, completion as Continuation<Any?>).intercepted()
            // Resuming with Unit starts the body, dispatched if the interceptor requires it,
            // through the cancellable resume path.
            coroutine.resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // The completion learns of the failure first, and then the throwable is rethrown so
            // the caller sees it too.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

}
