/*
 * On click, hands a button label and the identity category to onDocumentSelected, choosing the
 * badge screen by mode.
 */
package app.trust.camera

import android.view.View

import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.TrustBadgeActivity

class SenaryBadgeClickListener(val activity: TrustBadgeActivity, val model: TrustDataModel, val mode:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 sends badge4's optionTwoButton text; any other mode sends badge3's resetButton
        // text.
        when(mode) {
            0 -> {
                activity.onDocumentSelected(activity.getString(2131889737),activity.binding.badge4.optionTwoButton.text, model.BADGES.IDENTITY.IDENTITYCATEGORY)
            }
            else -> {
                activity.onDocumentSelected(activity.getString(2131889736),activity.binding.badge3.resetButton.text, model.BADGES.IDENTITY.IDENTITYCATEGORY)
            }
        }
    }
}
