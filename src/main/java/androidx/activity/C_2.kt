package androidx.activity

interface C_2 : androidx.lifecycle.m_2 {
    /**
     * Implementers return their OnBackPressedDispatcher.
     */
    fun getOnBackPressedDispatcher(): OnBackPressedDispatcher
}
