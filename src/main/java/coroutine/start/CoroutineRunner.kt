package coroutine.start

import D6.d_2
import U6.a_2
import Z6.k_2

object CoroutineRunner {

    @JvmStatic
    fun runCoroutine(
        block: Function2<Any?, Any?, Any?>,
        coroutineData: a_2<*>,
        completion: a_2<*>
    ) {
        try {
            // Creates the coroutine, intercepts it and starts it
            val coroutine = d_2.b(d_2.a(coroutineData, completion, block))
            k_2.b(coroutine, Result.success(Unit), null)
        } catch (e: Throwable) {
            // The failure is delivered to completion and is also rethrown to the caller.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }

}
