/*
 * Starts the camera screen for a profile photo when its view is tapped, then closes the dialog
 * that held the view.
 */
package app.trust.camera

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brinora.R
import com.brinora.view.trustbagde.CameraActivity
import com.brinora.view.trustbagde.TrustBadgeActivity

class CameraLaunchListener(private val type: String, private val activity: TrustBadgeActivity,private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // type "1" also sends the device location
        if (type.equals("1", true)){
        if (activity.location!= null){
            // Coordinates travel as strings, and request code 1001 is shared with the branch
            // below, so the result handler sees both launches under one code.
            activity.startActivityForResult(Intent(activity, CameraActivity::class.java).putExtra("side", "Front").putExtra("type",type).putExtra("BadgeType", "Profile").putExtra("document",activity.getString(R.string.profile).toString()).putExtra("lat",activity.location!!.latitude.toString()).putExtra("long",activity.location!!.longitude.toString()).putExtra("isFromWebApp",activity.isFromWebApp),1001)}
            else Toast.makeText(activity,"Enable Your Device Location",Toast.LENGTH_SHORT).show()}
        else  activity.startActivityForResult(Intent(activity, CameraActivity::class.java).putExtra("side", "Front").putExtra("type",type).putExtra("BadgeType", "Profile").putExtra("document",activity.getString(R.string.profile).toString()).putExtra("isFromWebApp",activity.isFromWebApp),1001)
        // Runs on every path, including the no-location toast, so the dialog closes even when
        // nothing is launched.
        dialog.dismiss()
    }
}
