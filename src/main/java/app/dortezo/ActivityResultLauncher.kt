/*
 * Starts a result request through the shared EventReporter: launch needs the request code the
 * registry stored for key, marks key as pending, then passes code, contract and input to dispatch.
 */
package app.dortezo

import app.contract.ResultContract

class ActivityResultLauncher(
    val registry: EventReporter,
    val key: String,
    val contract: ResultContract<Any?, *>
) : ResultLauncher<Any?>() {

    override fun launch(input: Any?) {
        val innerCode = registry.requestCodes[key]
        if (innerCode == null) {
            throw IllegalStateException(
                "Attempting to launch an unregistered ActivityResultLauncher with " +
                        "contract $contract and input $input. You must ensure the " +
                        "ActivityResultLauncher is registered before calling launch()."
            )
        }

        registry.pendingKeys.add(key)
        try {
            registry.dispatch(
                innerCode,
                contract,
                input
            )
        } catch (e: Exception) {
            // A failed dispatch must not leave key marked pending, so the key is removed before
            // the exception is rethrown.
            registry.pendingKeys.remove(key)
            throw e
        }
    }

    fun unregister() {
        registry.unregisterKey(key)
    }
}
