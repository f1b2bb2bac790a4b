/*
 * Attaches a suppressed exception by a route chosen from the Android API level, which is read once
 * by reflection. A known level below 19 goes through the inherited reflective ThrowableSuppressor
 * path; any other case, including an unknown level, calls Throwable.addSuppressed directly.
 */
package app.exception.compat

import android.annotation.SuppressLint
import app.exception.ThrowableSuppressor

open class ApiAwareSuppressor : ThrowableSuppressor {

    constructor() : super()

    constructor(marker: Int) : super()

    @SuppressLint("NewApi")
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val level = ApiLevelHolder.sdkVersion
        if (level != null && level < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    /**
     * Yields null on any lookup failure or a non-positive value, and is computed once, on first
     * access.
     */
    object ApiLevelHolder {
        // Holds API level if available.
        val sdkVersion: Int? = run {
            val level: Int? = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }
            if (level != null && level > 0) level else null
        }
    }
}
