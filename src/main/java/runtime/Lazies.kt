/*
 * Creates a lazy value whose first computation is guarded by a lock.
 */
package runtime

fun <T> lazyValue(initializer: () -> T): Lazy<T> = SynchronizedLazy(initializer)
