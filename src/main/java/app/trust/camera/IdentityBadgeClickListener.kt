/*
 * Click handler for the badge2 screen: when its agree checkbox is ticked, it passes a fixed
 * string, a button's text and the model's identity category to onDocumentSelected. Otherwise it
 * only shows a short toast and selects nothing.
 */
package app.trust.camera

import android.view.View
import android.widget.Toast

import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.TrustBadgeActivity

class IdentityBadgeClickListener(val activity: TrustBadgeActivity, val model: TrustDataModel, val mode:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 takes optionThreeButton's text; any other mode, such as 1 or -1, takes
        // optionTwoButton's text.
        when(mode){
            0->{
                if (activity.binding.badge2.agreeCheckBox.isChecked) {
                    activity.onDocumentSelected(activity.getString(2131889735), activity.binding.badge2.optionThreeButton.text, model.BADGES.IDENTITY.IDENTITYCATEGORY)
                } else {
                    Toast.makeText(activity,activity.getString(2131887670),Toast.LENGTH_SHORT).show()
                }
            }
            else->{
                if (activity.binding.badge2.agreeCheckBox.isChecked) {
                    activity.onDocumentSelected(activity.getString(2131889735), activity.binding.badge2.optionTwoButton.text, model.BADGES.IDENTITY.IDENTITYCATEGORY)
                }  else {
                    Toast.makeText(activity,activity.getString(2131887670),Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
