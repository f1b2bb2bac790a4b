package androidx.activity

import M6.i_2

class m_2(@JvmField val activity: ComponentActivity) : i_2(0), () -> Unit {
    /**
     * Invoking this reports the activity as fully drawn.
     */
    override fun invoke() {
        this.activity.reportFullyDrawn()
    }
}
