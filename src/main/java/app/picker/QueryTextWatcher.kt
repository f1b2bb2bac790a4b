/*
 * Filters the picker list as the user types: after each edit, the lowercased field text goes to
 * the fragment's adapter, but only if it holds something other than whitespace.
 */
package app.picker

import android.text.Editable
import android.text.TextWatcher
import com.brinora.helpers.CustomEditText
import java.util.Locale

class QueryTextWatcher(
    private val editText: CustomEditText,
    private val fragment: HoroscopeRightMenuFragment
) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editableString: Editable) {

        var l: Int
        var r: Int
        var temp: CharSequence
        var w: CharSequence
        var flag: Boolean

        temp = editText.text.toString()
        w = temp.lowercase(Locale.getDefault())
        flag = true

        // Find the bounds of the text without leading and trailing whitespace
        r = w.length - 1
        l = 0
        // This is a trim scan: l first moves past characters at or below ' ', then r moves back
        // past them. For example, "  ab " gives l=2 and r=3.
        while (l <= r) {
            val c = if (flag) w[l] else w[r]
            if ((flag && c <= ' ')) {
                l++
            } else if ((!flag && c <= ' ')) {
                r--
            } else if (flag) {
                flag = false
            } else {
                break
            }
        }

        // For empty or all-blank text, l ends past r and no filter call is made.
        if (w.subSequence(l, r + 1).toString().length > 0) {
            // The lowercased text is passed untrimmed. adapter must be non-null here.
            fragment.adapter!!.filterItems(w.toString())
        }
    }
}
