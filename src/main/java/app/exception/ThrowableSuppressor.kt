package app.exception

import java.lang.reflect.Method

open class ThrowableSuppressor {
    object AddSuppressedHolder {
        val addSuppressedMethod: Method?

        init {
            // getMethods sees public members only. The lookup runs once, when the holder is first
            // used.
            val methods = Throwable::class.java.methods
            var found: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val params = method.parameterTypes
                    if (params.size == 1 && params[0] == Throwable::class.java) {
                        found = method
                        break
                    }
                }
            }
            // Stays null when the platform lacks addSuppressed, which makes addSuppressed below do
            // nothing.
            addSuppressedMethod = found
            // getSuppressed is looked up as well, but the result is not kept
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }

    /**
     * Adds `exception` to `cause`.
     *
     *
     * This method delegates to [Throwable.addSuppressed] through reflection if that method
     * was found. Note that this method has no effect if it was not found.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = AddSuppressedHolder.addSuppressedMethod
        if (method != null) {
            // Reflective failures surface as reflection exceptions, not as the suppressed
            // exception.
            method.invoke(cause, exception)
        }
    }
}
