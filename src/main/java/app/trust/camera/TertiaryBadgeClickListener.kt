package app.trust.camera

import android.view.View
import android.widget.Toast

import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.TrustBadgeActivity

class TertiaryBadgeClickListener(val activity: TrustBadgeActivity, val model: TrustDataModel, val mode:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            // Mode 0 passes badge4's optionThreeButton text straight through, with no checkbox
            // check.
            0 -> {
                activity.onDocumentSelected(activity.getString(2131889737),activity.binding.badge4.optionThreeButton.text, model.BADGES.IDENTITY.IDENTITYCATEGORY)
            }
            else -> {
                // Any other mode uses badge2's applyButton and proceeds only when the agree
                // checkbox is ticked; otherwise a short toast appears and nothing is selected.
                if (activity.binding.badge2.agreeCheckBox.isChecked) {
                    activity.onDocumentSelected(activity.getString(2131889735), activity.binding.badge2.applyButton.text, model.BADGES.IDENTITY.IDENTITYCATEGORY)
                } else {
                    Toast.makeText(activity,activity.getString(2131887670),Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
