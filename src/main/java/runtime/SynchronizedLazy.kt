package runtime

import java.io.Serializable

/**
 * Computes its value at most once even when several threads read it, by checking the stored value
 * before and again inside a lock.
 */
internal class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    override val value: T
        get() {
            // Fast path: after the first computation the volatile read alone returns the value and
            // the lock is never taken.
            val _v1 = _value
            if (_v1 !== UninitializedValue)
                return _v1 as T

            return synchronized(lock) {
                // Checked again under the lock because another thread may have finished the
                // computation while this one waited.
                val _v2 = _value
                if (_v2 !== UninitializedValue) 
                    _v2 as T
                else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer after use releases whatever it captured; it is
                    // never called again.
                    initializer = null
                    typedValue
                }
            }
        }

    private var initializer: (() -> T)? = initializer
    @Volatile
    var _value: Any? = UninitializedValue
    /**
     * With no lock given the instance locks on itself.
     */
    val lock: Any = lock ?: this

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    /**
     * Reading value here cannot trigger computation, since this branch runs only once a value is
     * stored.
     */
    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
