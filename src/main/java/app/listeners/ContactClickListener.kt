/*
 * Reacts to a tap on a communication row's chat control by opening a chat screen or explaining why
 * it cannot. Only action code 0 is handled; any other code makes the click do nothing. The
 * adapter's profileList is first copied into Constants.communicationList. The entry's mask flag,
 * the network state, the global ChatStatus, the entry's online status and the session's paid
 * status are then checked in that order. Each check chooses between starting MvvmChatScreen, an
 * upgrade alert, a toast or a promotion pop-up.
 */
package app.listeners

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brinora.R

import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.view.chat.MvvmChatScreen

import java.util.ArrayList

/**
 * Action 0 opens a chat from a communication row (the account switch of a MultiLoginHolder is
 * AccountClickListener).
 */
class ContactClickListener(holder: RecyclerView.Adapter<*>, private val position:Int, private val action:Int): View.OnClickListener {
    private val holder:RecyclerView.Adapter<*>
    init {
        this.holder=holder
    }
    override fun onClick(view: View) {
        // The when has no else branch, so any action code other than 0 is ignored without
        // feedback.
        when(action){
            0->{
                val comHolder=holder as CommunicationAdapter
                val profileCommunication = comHolder.profileList

                // A null profileList makes the click do nothing.
                if(profileCommunication != null) {
                    // Clearing empties the old list object that other code may still reference,
                    // and the copy below then replaces it.
                    if (Constants.communicationList != null && Constants.communicationList.size > 0) {
                        Constants.communicationList.clear()
                    }
                    Constants.communicationList = ArrayList(profileCommunication)
                    val contextChat = comHolder.context
                    // Only ISMASK "0" tries to open a chat. Any other value, including null, skips
                    // the network check and goes straight to the analytics event and chat promo.
                    if (Constants.communicationList[position].ISMASK == "0") {
                        if(CommonUtilities.getInstance().isNetAvailable(contextChat)){
                            // ChatStatus 1 and 2 each show an upgrade alert with a different
                            // string, and 0 continues toward the chat. Any other value ends the
                            // click silently.
                            val chatStatus=Constants.ChatStatus
                            if(chatStatus==1){
                                CommonServiceCodes.getInstance().showAppUpgradeAlert(contextChat!!,contextChat.resources.getString(R.string.chat_status_ios_string),false)
                            }else if(chatStatus==2){
                                CommonServiceCodes.getInstance().showAppUpgradeAlert(contextChat!!,contextChat.resources.getString(R.string.chat_status_windows_string),false)
                            }else if(chatStatus==0) {
                                // ONLINESTATUS "1" or "NOW" counts as online. The screen then
                                // receives the partner's id, name, thumbnail and paid status as
                                // extras. FLAG_ACTIVITY_NEW_TASK is what allows startActivity from
                                // a context that is not an Activity.
                                if(Constants.communicationList[position].ONLINESTATUS.equals("1") || Constants.communicationList[position].ONLINESTATUS.equals("NOW")){
                                    contextChat!!.startActivity(Intent(contextChat, MvvmChatScreen::class.java)
                                            .putExtra("OppMatriid", Constants.communicationList[position].MATRIID)
                                            .putExtra("UserName", Constants.communicationList[position].NAME)
                                            .putExtra("UserImage", Constants.communicationList[position].THUMBNAME)
                                            .putExtra("PaidStatus",Constants.communicationList[position].PAIDSTATUS)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                }else{
                                    // An offline partner with SESSPAIDSTATUS "1" gets only a
                                    // centered toast, while other sessions see the payment promo.
                                    if(Constants.SESSPAIDSTATUS.equals("1")){
                                    CommonUtilities.getInstance().displayToastMessageCenter(contextChat!!.resources.getString(R.string.chat_upgrade_order),contextChat)
                                }else{
                                    // USER_GENDER "1" builds the text ending "contact her
                                    // directly", and "2" builds the one ending "contact him
                                    // directly". Any other gender value leaves this empty, and the
                                    // promo is shown with an empty message.
                                    var chatOfflineStr=""
                                    if(Constants.USER_GENDER.equals("1")){
                                        chatOfflineStr = Constants.communicationList[position].NAME + " is currently offline. Become a premium member & contact her directly"
                                    }else if(Constants.USER_GENDER.equals("2")){
                                        chatOfflineStr = Constants.communicationList[position].NAME + " is currently offline. Become a premium member & contact him directly"
                                    }
                                    CommonServiceCodes.getInstance().showContexualPaymentPromo(contextChat!!, chatOfflineStr, Constants.communicationList[position].THUMBNAME, null, "ALL",contextChat.resources.getString(R.string.chat_chat_label_str) + " - " + contextChat.resources.getString(R.string.add_to_shortlist_text),contextChat.resources.getString(R.string.all_upgrades_label_text) + " - " + contextChat.resources.getString(R.string.become_premium_string))
                                }
                                }
                            }
                        }else{
                            // Reached only for unmasked rows when the network is down.
                            CommonUtilities.getInstance().displayToastMessage(contextChat!!.resources.getString(R.string.common_error_msg_str),contextChat)
                        }
                    } else {
                        // The analytics event uses value 1 and is sent before the promo, using the
                        // same label text the pop-up receives.
                        val gaAnalyticsOp = GAAnalyticsOperations.getInstance()
                        gaAnalyticsOp.sendAnalyticsEvent(contextChat!!, contextChat.resources.getString(R.string.ga_sub_category), contextChat.resources.getString(R.string.chat_chat_label_str) + " - " + contextChat.resources.getString(R.string.chat_screen_msg_str), contextChat.resources.getString(R.string.ga_chat_label), 1)
                        CommonUtilities.getInstance().showChatPromoPopup(contextChat,contextChat.resources.getString(R.string.chat_chat_label_str) + " - " + contextChat.resources.getString(R.string.chat_screen_msg_str))
                    }
                }
            }
        }
    }
}
