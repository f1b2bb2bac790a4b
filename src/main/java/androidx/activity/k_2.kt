/*
 * Delivers a result produced without a launch to the callback registered under the key for
 * requestCode. If no callback is registered, the result is stored in f instead.
 */
package androidx.activity

import app.dortezo.b_2
import app.dortezo.e_2
import e.a_2

// Hands a result produced without launching to its registered callback, or keeps it pending.
class k_2(
    @JvmField val registry: ComponentActivity.f_3,
    @JvmField val requestCode: Int,
    @JvmField val pendingResult: a_2.a_3
) : Runnable {

    override fun run() {
        val resultRegistry: e_2 = registry
        val value = pendingResult.a
        // An unknown requestCode maps to no key, and the result is then dropped.
        val key = resultRegistry.a.get(requestCode) as String?
        if (key != null) {
            val entry = resultRegistry.e.get(key) as e_2.a_2?
            val registered = entry?.a
            if (registered == null) {
                // With no callback, the value is removed from g and kept in f under its key.
                resultRegistry.g.remove(key)
                resultRegistry.f.put(key, value)
            } else {
                @Suppress("UNCHECKED_CAST")
                val callback = registered as b_2<Any?>
                // The callback fires only if key was still in d_4, and removing it makes delivery
                // happen at most once per key.
                if (resultRegistry.d_4.remove(key)) {
                    callback.a(value)
                }
            }
        }
    }
}
