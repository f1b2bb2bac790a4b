package app.home.menu

import app.databinding.TextSummaryBinding
import android.app.Dialog
import android.view.View
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.Constants

/** Hide OK: open privacy web page when row title is "Hide my photo" and a URL exists. */
class HidePhotoClickListener(
    private val adapter: PrimeAlertAdapter,
    private val dialog: Dialog,
    private val alertBinding: Lazy<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both an empty and a null URL skip the page, but the dialog still closes below.
        if ((alertBinding.value as TextSummaryBinding).titleView.text.toString()
                .equals("Hide my photo", ignoreCase = true) && Constants.WEBVIEWURL != ""
            && Constants.WEBVIEWURL != null
        ) {
            CommonServiceCodes.getInstance().callWebAppPage(adapter.activity, "privacy")
        }
        dialog.dismiss()
    }
}
