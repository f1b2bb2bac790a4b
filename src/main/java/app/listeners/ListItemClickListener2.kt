/*
 * A click listener that holds an adapter, a fixed item position and a mode number; the mode
 * decides which adapter type the adapter is cast to. Mode 0 handles chat on a search result. It
 * copies the adapter's items into the static list Constants.alllistdata, then chooses among a
 * premium popup, an upgrade alert, opening the chat screen, a toast or a payment promo. Mode 1
 * opens the wedding services page for the item. Every other mode forwards the position to the
 * image adapter's listener.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppHelpers
import app.trust.camera.ImageAdapter
import app.text.StringUtils
import com.brinora.R
import com.brinora.data.model.WeddingServiceModel
import com.brinora.ui.activities.WeddingServices
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.view.chat.MvvmChatScreen

class ListItemClickListener2(private val holder: RecyclerView.Adapter<*>, private var position: Int, private val view: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(view){
            // Chat action on a search result
            0 ->{
                val con = holder as SearchResultsAdapter
                // If the adapter has no items, nothing happens, not even the title update.
                if(con.items != null){
                    con.updateTitle()
                    if(Constants.alllistdata != null && Constants.alllistdata.size > 0){
                        Constants.alllistdata.clear()
                    }

                    // The shared list is replaced by a copy of the adapter's items, so position
                    // indexes into this copy and other code reading Constants.alllistdata sees
                    // this result list.
                    Constants.alllistdata = ArrayList(con.items)
                    // Any ISMASK other than "0", including null, takes the premium popup path
                    // instead of the chat flow.
                    if(Constants.alllistdata.get(position).ISMASK != "0"){
                        // The double-bang throws NullPointerException if the adapter has no
                        // context.
                        val context = con.context!!
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.resources.getString(R.string.Subscription_ScreenName), con.dashboardTitle, context.resources.getString(R.string.Subscription_PG_ClickPG), 1L)
                        CommonUtilities.getInstance().showChatPromoPopup(context, context.resources.getString(R.string.Common_Premium_Membership) + " - " + context.resources.getString(R.string.chat))
                    } else {
                        val context = con.context!!
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            // ChatStatus 1 shows the force-upgrade alert, 2 the suggest-upgrade
                            // alert, and 0 continues to chat; any other value does nothing.
                            if (Constants.ChatStatus == 1) {
                                CommonServiceCodes.getInstance().showAppUpgradeAlert(context, context.resources.getString(R.string.android_force_upgrade), false)
                            } else if (Constants.ChatStatus == 2) {
                                CommonServiceCodes.getInstance().showAppUpgradeAlert(context, context.resources.getString(R.string.android_suggest_upgrade), false)
                            } else if (Constants.ChatStatus == 0) {
                                // Only ONLINEFLAG "1", in any case, opens chat; a null flag
                                // compares false and counts as offline.
                                if (Constants.alllistdata.get(position).ONLINEFLAG.equals("1", ignoreCase = true)) {
                                    // The new-task flag is set on the intent before the chat
                                    // screen is started.
                                    context.startActivity(
                                        Intent(context, MvvmChatScreen::class.java)
                                            .putExtra("OppMatriid", Constants.alllistdata.get(position).MATRIID)
                                            .putExtra("UserName", Constants.alllistdata.get(position).NAME)
                                            .putExtra("UserImage", Constants.alllistdata.get(position).THUMBNAME)
                                            .putExtra("PaidStatus", Constants.alllistdata.get(position).PAIDSTATUS)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                                        con.dashboardTitle,
                                        context.getString(R.string.chat_pg),
                                        context.getString(R.string.chat_pg), 1L)
                                } else {
                                    // Sessions with SESSPAIDSTATUS "1" only get the offline toast;
                                    // all other sessions get the payment promo.
                                    if (Constants.SESSPAIDSTATUS.equals("1")) {
                                        CommonUtilities.getInstance().displayToastMessageCenter(context.resources.getString(R.string.android_offline), context)
                                    } else {
                                        // USER_GENDER "1" picks the "her" wording and "2" the
                                        // "him" wording; any other value leaves the message as
                                        // initialised here.
                                        var offlineMessage = ""
                                        if (Constants.USER_GENDER.equals("1")) {
                                            offlineMessage = AppHelpers.concat(Constants.alllistdata.get(position).NAME, " is currently offline. Become a premium member & contact her directly")
                                        } else if (Constants.USER_GENDER.equals("2", ignoreCase = true)) {
                                            offlineMessage = AppHelpers.concat(Constants.alllistdata.get(position).NAME, " is currently offline. Become a premium member & contact him directly")
                                        }
                                        CommonServiceCodes.getInstance().showContexualPaymentPromo(con.context,
                                            offlineMessage,
                                            Constants.alllistdata.get(position).THUMBNAME,
                                            null,
                                            "ALL",
                                            StringUtils.concat(context.resources.getString(R.string.Common_Premium_Membership), " - ", context.resources.getString(R.string.contact_detail)),
                                            StringUtils.concat(context.resources.getString(R.string.sub_premiummembership), " - ", context.resources.getString(R.string.chat_pg)))

                                    }
                                }
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.resources.getString(R.string.Common_NoConnection_Message), context)
                        }
                    }
                }
            }
            // Wedding service item on the dashboard
            1 ->{
                // Each list element at position is cast to WeddingServiceModel.Services; an
                // element of another type throws ClassCastException.
                val con = holder as DashItemAdapter
                val intent = Intent(con.context, WeddingServices::class.java)
                intent.putExtra("landingUrls", (con.dashModel.list[position] as WeddingServiceModel.Services).URL)
                intent.putExtra("title", (con.dashModel.list[position] as WeddingServiceModel.Services).NAME)
                con.context.startActivity(intent)
            }
            else ->{
                // Reached for any view value other than 0 or 1, so the adapter must be an
                // ImageAdapter in those cases.
                val con = holder as ImageAdapter
                con.listener.onItemClick(position)
            }
        }
    }
}
