/*
 * Responds to the contact button on a communication list row. When the device is online and the
 * button reads contact or chat, paid members (SESSPAIDSTATUS "1") get the profile opened plus an
 * analytics event. Other members get a payment promo that names the profile. Offline clicks show a
 * toast and stop.
 */
package app.listeners

import android.view.View
import com.brinora.R
import com.brinora.data.model.CommunicationModel
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations

class ContactClickListener2(val adapter: CommunicationAdapter, val holder: CommunicationViewHolder, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            val currentAdapter = adapter
            // This cast is inside the outer try, so a profileList of another type is logged at the
            // end instead of crashing.
            val currentProfile = currentAdapter.profileList as ArrayList<CommunicationModel.PROFILEDETAIL>
            try {
                // Returning from within this try ends onClick, so an offline device or a failing
                // connectivity check never reaches the button test.
                if (!CommonUtilities.getInstance().isNetAvailable(currentAdapter.context)) {
                    CommonUtilities.getInstance().displayToastMessage(currentAdapter.context!!.resources.getString(R.string.no_internet), currentAdapter.context)
                    return
                }
            } catch (e: Exception) {
                ExceptionTrack.getInstance().TrackLog(e)
                return
            }
            val ctx = currentAdapter.context!!
            // The label starts empty and takes the contact-button analytics string, which both the
            // event and the promo receive.
            var label = ""
            label += ctx.resources.getString(R.string.contactbutton_ga)
            // Only the contact and chat buttons start the contact flow
            if ((holder.sendMailButton != null && holder.sendMailButton!!.text.toString() == ctx.resources.getString(R.string.contact)) || holder.sendMailButton!!.text.toString() == ctx.resources.getString(R.string.chat)) {
                try {
                    if (Constants.SESSPAIDSTATUS.equals("1")) {
                        currentAdapter.openProfile(position)

                        //send analytic event
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(ctx, label, ctx.getString(R.string.contact), ctx.getString(R.string.list), 1L)
                    } else if (!Constants.SESSPAIDSTATUS.equals("1")) {
                        // The message and thumbnail come from profileList at the tapped position,
                        // so that list must line up with the adapter's rows.
                        val contactMsg = "Become a premium member & contact ${currentProfile[position].NAME} directly"
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(currentAdapter.context, contactMsg, currentProfile[position].THUMBNAME, null, label, "", ctx.resources.getString(R.string.messages_contact))
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
