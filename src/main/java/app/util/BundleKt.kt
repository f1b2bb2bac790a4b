/*
 * Adds Bundle extensions for Size and SizeF values.
 */
package app.util

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun Bundle.putSize(key: String, value: Size?) {
    // Kotlin members win over extensions, so this calls Bundle's own putSize and does not recurse.
    putSize(key, value)
}

fun Bundle.putSizeF(key: String, value: SizeF?) {
    putSizeF(key, value)
}
