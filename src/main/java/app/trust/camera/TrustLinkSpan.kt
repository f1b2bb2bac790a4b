/*
 * A clickable text span that opens a dialog over the badge activity when its linked text is
 * tapped.
 */
package app.trust.camera

import android.app.Dialog
import android.text.style.ClickableSpan
import android.view.View
import app.callbacks.DialogAndNavigationClickListener
import com.brinora.helpers.CustomButton
import com.brinora.utils.CommonUtilities
import com.brinora.view.trustbagde.TrustBadgeActivity

class TrustLinkSpan(private val activity: TrustBadgeActivity):ClickableSpan() {
    override fun onClick(widget: View) {
        activity.apply {
            // shows the dialog layout and wires its button
            val dialog = Dialog(this)
            CommonUtilities.getInstance().showCommonDialogView(this, 2131558881, dialog, false)
            // The button is looked up after showCommonDialogView, because the layout's views only
            // exist once the dialog content has been set.
            dialog.findViewById<CustomButton>(2131362013).setOnClickListener(DialogAndNavigationClickListener(4,dialog))
        }
    }
}
