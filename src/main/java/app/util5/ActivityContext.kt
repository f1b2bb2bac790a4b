/*
 * Groups stateless static helpers in a companion object for naming objects, writing bounded bytes,
 * checking arguments, closing resources, encoding URLs, mapping status codes to messages, hashing
 * and doing small lookups. The helpers do not call one another, except hashOf, which feeds
 * scrambleHash. The companion also exposes a shared instance and a nullable weak reference, and
 * none of these helpers read either one.
 */
package app.util5

import android.content.Context
import android.text.TextUtils
import app.agent.SessionIdProvider
import app.util2.ByteArrayUtils
import com.brinora.R
import logging.Logger
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder

class ActivityContext {
    companion object {
        val instance = ActivityContext()
        var contextReference: WeakReference<*>? = null

        /**
         * Prefers a non-empty sessionId from a SessionIdProvider. An empty or missing sessionId
         * falls back to the simple class name, so null data gives null.
         */
        fun describeObject(data: Any?): String? {
            val deferredValue = if (data is SessionIdProvider) data else null
            val value = deferredValue?.sessionId

            return if (!TextUtils.isEmpty(value)) {
                value
            } else {
                data?.javaClass?.simpleName
            }
        }

        /**
         * Keeps only the text after the last dot, so "a.b.Foo" gives "Foo". Null, empty and
         * dot-free input, and input whose only dot is at position 0, come back unchanged.
         */
        fun stripPackageName(input: String?): String? {
            var fullClassName: String? = input
            if (!TextUtils.isEmpty(fullClassName)) {
                val packagePosition = fullClassName!!.lastIndexOf(".")
                if (packagePosition > 0) {
                    fullClassName = fullClassName.substring(packagePosition + 1)
                }
            }
            return fullClassName
        }

        /**
         * Writes at most maxLength minus the bytes already in output, and returns true when some
         * of length was dropped. Example: output holds 8, maxLength is 10 and length is 5, so
         * writeable is 2, two bytes are written and the result is true. A full output writes
         * nothing. A failed write is logged and returns false.
         */
        fun writeBounded(source: ByteArray, offset: Int, length: Int, maxLength: Int, output: ByteArrayOutputStream, logger: Logger): Boolean {
            return try {
                val writeable = Math.min(length, maxLength - output.size())
                if (writeable > 0) {
                    output.write(source, offset, writeable)
                }
                length > writeable
            } catch (e: Exception) {
                logger.log('e', "Failed writing to stream", e)
                false
            }
        }

        /**
         * A null stream, or any exception along the way, gives an empty array rather than null.
         */
        fun toByteArrayTrimmed(value: ByteArrayOutputStream?, leaveOneForNewline: Boolean): ByteArray {
            return try {
                if (value == null) {
                    ByteArray(0)
                } else {
                    var result = value.toByteArray()
                    try {
                        val logger = ByteArrayUtils.log
                        if (result != null && result.isNotEmpty() && leaveOneForNewline) {
                            val lastIndex = result.size - 1
                            if (Character.isWhitespace(result[lastIndex].toInt())) {
                                result[lastIndex] = -1
                            }
                        }
                    } catch (e: Exception) {
                        result = ByteArray(0)
                    }
                    result
                }
            } catch (e: Exception) {
                ByteArray(0)
            }
        }

        /**
         * Zero passes. For example, checkNonNegative(-3, "count") throws "count cannot be negative
         * but was: -3".
         */
        fun checkNonNegative(number: Int, message: String) {
            if (number < 0) {
                throw IllegalArgumentException("$message cannot be negative but was: $number")
            }
        }

        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable is ignored whether or not a cause is given.
            if (closeable != null) {
                // With no cause, a close failure propagates. With a cause, it is passed along with
                // the cause as suppressed and not thrown.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * Form-encodes as UTF-8, then turns the + that stood for a space into %20 and restores ! '
         * ( ) ~ as literals, so "a b(c)" gives "a%20b(c)". A literal + in the input is already %2B
         * before the replace, so only spaces are changed.
         */
        fun urlEncode(s: String): String {
            try {
                return URLEncoder.encode(s, "UTF-8")
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~")
            } catch (e: UnsupportedEncodingException) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw RuntimeException(e)
            }

        }

        /**
         * "200" returns the success string at once, and the listed codes map to fixed labels. Any
         * other code uses err[0] when it is present and non-empty, otherwise the generic label.
         * For example, "700" with err "Timeout" gives "Timeout".
         */
        fun httpStatusMessage(context: Context, message: String, vararg err: String): String {
            val messageToReturn: String
            val resources = context.resources
            when (message) {
                "200" -> return resources.getString(R.string.successMessage)
                "503", "601", "604" -> messageToReturn = resources.getString(R.string.ifpLabelServiceError)
                "603", "607" -> messageToReturn = resources.getString(R.string.ifpLabelNetworkError)
                "605" -> messageToReturn = resources.getString(R.string.ifpLabelLoginError)
                "606" -> messageToReturn = resources.getString(R.string.ifpLabelInvalidServerError)
                "608" -> messageToReturn = resources.getString(R.string.ifpLabelDataError)
                "611" -> messageToReturn = resources.getString(R.string.ifpLabelSuccessSatusError)
                "612" -> messageToReturn = resources.getString(R.string.ifpLabelTimeOutError)
                "613" -> messageToReturn = resources.getString(R.string.ifpLabelRequestError)
                "614" -> messageToReturn = resources.getString(R.string.ifpLabelBadRequestError)
                else -> messageToReturn = if (err.isNotEmpty() && err[0] != "") err[0] else resources.getString(R.string.ifpLabelUnwantedError)
            }

            return messageToReturn

        }

        const val C2 = -0x3361d2af
        const val C4 = 461845907

        /**
         * Multiplies by C2, rotates left 15 bits, then multiplies by C4, with Int overflow
         * wrapping silently. Zero maps to zero.
         */
        fun scrambleHash(h: Int): Int {
            var k = h
            k *= C2
            k = k.rotateLeft(15)
            k *= C4
            return k
        }

        /**
         * Null hashes as 0, and scrambleHash(0) is 0, so null collides with any object whose
         * hashCode is 0.
         */
        fun hashOf(o: Any?): Int {
            val objectHash: Int
            objectHash = o?.hashCode() ?: 0
            return scrambleHash(objectHash)
        }

        // Maps a zero-based index to its 1-based value; unknown indexes give 1.
        fun fromValue(value: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (candidate in values) {
                if (candidate - 1 == value) {
                    return candidate
                }
            }
            // Index 0 and out-of-range input such as -1 or 6 all give 1, so a 1 result does not
            // show which case occurred.
            return 1
        }

        /**
         * If `key` is equals to any of the values in `keys` then return the
         * corresponding values in `values`. For null `key`, it'll return the value
         * at the first null in `keys`. In case of duplicates, it'll return the first one.
         */
        fun lookupByKey(key: String?, keys: Array<String?>?, values: Array<String?>?): String? {
            // Both arrays must be non-null or !! throws. Only the shorter length is scanned, so
            // surplus keys or values are ignored.
            val min = Math.min(keys!!.size, values!!.size)
            for (i in 0 until min) {
                if (key == null && keys[i] == null || key != null && key == keys[i]) {
                    return values[i]
                }
            }
            return null
        }

        fun isStartOfCharacter(b: Byte): Boolean {
            // False only for UTF-8 continuation bytes (0x80..0xBF)
            return b > -65
        }

        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // The differences are widened to double before hypot, which avoids intermediate
            // overflow. For example, (0,0) to (3,4) gives 5.
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }
    }
}
