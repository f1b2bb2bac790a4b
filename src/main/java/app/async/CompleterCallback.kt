/*
 * Forwards the outcome of a deferred value to a completer, acting as a completion handler that
 * receives null on success or the failure's throwable. The success value is read from future, and
 * every outcome first sets completer.d to true, then calls completer.b.b.
 */
package app.async

import U6.K_2
import java.util.concurrent.CancellationException
import s.b_2

/** Passes the outcome of a deferred value on to a future completer. */
class CompleterCallback(private val completer: b_2<Any>, private val future: K_2<Any>) :
    (Throwable?) -> Unit {
  /**
   * All three branches clear completer's a, b and c only when the call on completer.b.b returns
   * true; if completer.b is null, only d changes.
   */
  override fun invoke(throwable: Throwable?) {
    when (throwable) {
      null -> {
        val value = future.f()
        completer.d = true
        val safeFuture = completer.b
        if (safeFuture != null && safeFuture.b.n(value)) {
          completer.a = null
          completer.b = null
          completer.c = null
        }
      }
      is CancellationException -> {
        completer.d = true
        val safeFuture = completer.b
        if (safeFuture != null && safeFuture.b.cancel(true)) {
          completer.a = null
          completer.b = null
          completer.c = null
        }
      }
      else -> {
        completer.d = true
        val safeFuture = completer.b
        if (safeFuture != null && safeFuture.b.o(throwable)) {
          completer.a = null
          completer.b = null
          completer.c = null
        }
      }
    }
  }
}
