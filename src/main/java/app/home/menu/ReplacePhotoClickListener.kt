package app.home.menu

import app.databinding.TextSummaryBinding
import android.app.Dialog
import android.view.View
import com.brinora.ui.activities.ManagePhotosActivity

/**
 * Replacement OK: replace the photo when the sheet row is "Replace Photo" (case-insensitive), then
 * dismiss.
 */
class ReplacePhotoClickListener(
    private val adapter: PrimeAlertAdapter,
    private val dialog: Dialog,
    private val alertBinding: Lazy<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Matching ignores case, so "replace photo" also triggers. Any other row only closes the
        // dialog.
        if ((alertBinding.value as TextSummaryBinding).valueView.text.toString()
                .equals("Replace Photo", ignoreCase = true)
        ) {
            (adapter.listener as ManagePhotosActivity).replacePhoto()
        }
        // Dismiss runs whether or not a replacement started.
        dialog.dismiss()
    }
}
