/*
 * Helpers to wrap a throwable as a Failure and to rethrow it.
 */
package runtime

inline fun createFailure(exception: Throwable): Result.Failure = Result.Failure(exception)

inline fun throwOnFailure(o: Any?) {
    if (o is Result.Failure) throw o.exception
}
