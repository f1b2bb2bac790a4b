/*
 * Holds an operation's outcome as either a plain value or a Failure wrapper, with static helpers
 * to test for and extract the failure.
 */
package runtime

import java.io.Serializable

class Result<out T> : Serializable {

    /**
     * Two failures are equal only when their exceptions are equal, and the hash follows the
     * exception for the same reason.
     */
    class Failure (@JvmField val exception: Throwable) : Serializable{

        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        fun isFailure(value: Serializable?): Boolean = value is Failure

        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
                when (value) {
                    is Failure -> value.exception
                    else -> null
                }
    }
}
