/*
 * Lifecycle owner that also hands out an OnBackPressedDispatcher.
 */
package androidx.activity

interface C_2 : androidx.lifecycle.LifecycleOwner {
    fun getOnBackPressedDispatcher(): OnBackPressedDispatcher
}
