package app.click

import android.app.Dialog
import android.view.View
import app.chat.ChatMessageAdapter
import com.brinora.R
import com.brinora.utils.CommonUtilities

/** Click on the button of a chat info row (kind 1): tells what an ice breaker is; kind 3 closes the dialog given. */
class ClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            val adapter = target as ChatMessageAdapter
            CommonUtilities.getInstance().displayToastMessage(adapter.context.getString(R.string.ice_breaker_info), adapter.context)
        } else if (kind == 3) {
            (target as Dialog).dismiss()
        }
    }
}
