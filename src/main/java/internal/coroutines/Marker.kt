/*
 * Text wrapper whose toString shows the text in angle brackets, so "abc" prints <abc>.
 */
package internal.coroutines

class Marker(text: String) {
    @Suppress("PropertyName")
    @JvmField
    val _text: String = text
    override fun toString(): String = "<$_text>"
}
