package androidx.activity

import M6.h_2

// Function reference that calls e() on the bound OnBackPressedDispatcher.
class A_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : h_2(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * b holds the bound receiver; the cast fails if it is not an OnBackPressedDispatcher.
     */
    override fun invoke() {
        (b as OnBackPressedDispatcher).e()
    }
}
