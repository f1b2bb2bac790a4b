/*
 * Ties one registry key to a lifecycle: on start it installs the contract and callback and
 * delivers any result stored for the key, on stop it removes that entry, and on destroy it
 * unregisters the key.
 */
package app.dortezo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.contract.ResultContract
import app.util.SavedStateHelper

class RegistryLifecycleObserver(
    val registry: EventReporter,
    val key: String,
    val callback: ActivityResultCallback<Any?>,
    val contract: ResultContract<Any, *>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.contractEntries[key] = EventReporter.ResultEntry(
                contract,
                callback
            )

            // Results held in pendingResults reach the callback as stored, while a PendingResult
            // found in savedState is first turned into a value by contract.parseResult.
            if (registry.pendingResults.containsKey(key)) {
                val pendingNativeResult = registry.pendingResults[key]
                registry.pendingResults.remove(key)
                callback.onActivityResult(pendingNativeResult)
            }

            val pendingResult = SavedStateHelper.get(registry.savedState, key) as PendingResult?
            if (pendingResult != null) {
                // Each stored result is removed before delivery, so a later start does not hand
                // the same result to the callback again.
                registry.savedState.remove(key)
                callback.onActivityResult(
                    contract.parseResult(pendingResult.resultCode, pendingResult.data)
                )
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.contractEntries.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregisterKey(key)
        }
    }
}
