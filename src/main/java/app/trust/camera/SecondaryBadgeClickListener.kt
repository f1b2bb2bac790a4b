/*
 * Routes a click to onDocumentSelected with an option-one button's text and the identity category;
 * the mode picks which badge screen is read.
 */
package app.trust.camera

import android.view.View
import android.widget.Toast

import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.TrustBadgeActivity

class SecondaryBadgeClickListener(val activity: TrustBadgeActivity, val model: TrustDataModel, val mode:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            // Mode 0 reads badge3 and has no checkbox gate.
            0 ->{
                activity.onDocumentSelected(activity.getString(2131889736),activity.binding.badge3.optionOneButton.text, model.BADGES.IDENTITY.IDENTITYCATEGORY)
            }

            else ->{
                // Other modes read badge2 and, like the other badge2 handlers, need the agree
                // checkbox ticked. When it is unticked, only the toast appears.
                if (activity.binding.badge2.agreeCheckBox.isChecked) {
                    activity.onDocumentSelected(activity.getString(2131889735), activity.binding.badge2.optionOneButton.text, model.BADGES.IDENTITY.IDENTITYCATEGORY)
                }else {
                    Toast.makeText(activity,activity.getString(2131887670),Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
