/*
 * Runs a coroutine body directly on the calling thread and turns what it returns into a final
 * value, a thrown failure, or the suspended marker.
 */
package coroutine.start

import D6.a_2
import U6.e_2
import U6.t_2
import Z6.v_2

object UndispatchedRunner {

    @JvmStatic
    @Throws(Throwable::class)
    fun runCoroutineBody(
        coroutine: v_2<*>,
        coroutineData: v_2<*>,
        block: Function2<Any?, Any?, Any?>
    ): Any? {
        // Runs the body and captures its returned state
        val eitherResult = try {
            block(coroutineData, coroutine)
        } catch (e: Throwable) {
            // A thrown error is wrapped in t_2 so that it passes through P like any other result.
            t_2(e, false)
        }
        if (eitherResult === a_2.COROUTINE_SUSPENDED) return a_2.COROUTINE_SUSPENDED
        val afterCompletion = coroutine.P(eitherResult)
        // When P returns e_2.b, the caller gets the suspended marker.
        return if (afterCompletion === e_2.b) {
            a_2.COROUTINE_SUSPENDED
        } else {
            if (afterCompletion is t_2) {
                // A failed outcome is rethrown rather than returned.
                throw afterCompletion.a
            } else {
                e_2.c(afterCompletion)
            }
        }
    }

}
