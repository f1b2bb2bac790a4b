/*
 * Routes a tap on a trust badge to the activity's document picker, choosing the proof kind by the
 * type passed in at construction.
 */
package app.trust.camera

import android.view.View
import android.widget.Toast
import com.brinora.R
import com.brinora.data.model.TrustDataModel
import com.brinora.view.trustbagde.TrustBadgeActivity

class BadgeClickListener(private val activity: TrustBadgeActivity,private val model: TrustDataModel,private val type :Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 is the identity document and needs the badge2 agreement box ticked first; every
        // other value goes straight to address proof with badge3's hint text and no checkbox
        // check, yet still passes the identity category.
        when(type){
            0->{
                activity.apply {
                    if (binding.badge2.agreeCheckBox.isChecked)   onDocumentSelected(getString(R.string.DocumentProof), binding.badge2.hintText.text,model.BADGES.IDENTITY.IDENTITYCATEGORY)
                    else
                        Toast.makeText(activity, getString(R.string.uploadDocument), Toast.LENGTH_SHORT).show()
                }}
            else->{
                activity.onDocumentSelected(activity.getString(R.string.AddressProof), activity.binding.badge3.hintText.text,model.BADGES.IDENTITY.IDENTITYCATEGORY)
            }
        }
    }

}
