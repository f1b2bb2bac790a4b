/*
 * Zero-argument lambda that calls reportFullyDrawn on the given activity.
 */
package androidx.activity

import kotlin.jvm.internal.Lambda

class m_2(@JvmField val activity: ComponentActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.activity.reportFullyDrawn()
    }
}
