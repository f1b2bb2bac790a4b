package app.viewprofile

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.widget.PasswordToggleDelegate
import com.google.android.material.datepicker.r_2

/**
 * Library click handlers once merged into ClickListener: kind 3 toggles the date picker's input
 * mode, any other kind the password field's visibility.
 */
class LibraryClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val picker = target as r_2
                picker.N0.isEnabled = picker.d0().E()
                picker.L0.toggle()
                // Flips A0 between 0 and 1. Any value other than 1 becomes 1.
                picker.A0 = if (picker.A0 != 1) 1 else 0
                picker.i0(picker.L0)
                picker.h0()
            }
            else -> {
                val delegate = target as PasswordToggleDelegate
                // With no edit text there is nothing to toggle.
                val editText = delegate.editText ?: return
                // The selection end is read before switching, so the cursor can be restored
                // afterwards.
                val selectionEnd = editText.selectionEnd
                // Switches between masked and plain text.
                if (editText.transformationMethod is PasswordTransformationMethod) {
                    editText.transformationMethod = null
                } else {
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // A negative selection end means no selection, so none is restored.
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd)
                }
                delegate.refreshState()
            }
        }
    }
}
