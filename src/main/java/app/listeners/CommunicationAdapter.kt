/*
 * Feeds a RecyclerView with profile summary cards built from a PROFILEDETAIL list. Limited mode
 * shows up to five cards plus a "more" cell, and full mode shows at most five cards.
 * onBindViewHolder fills each card with a name, a masked id, a comma-joined description and a
 * thumbnail, then shows one of two action bars depending on listMode. Each tappable area gets a
 * click-listener object constructed with this adapter and the row position. openProfile copies
 * profileList into the shared Constants.communicationList before launching ViewProfileActivity,
 * and returnData later refills profileList from that same shared list. onReceiveResult turns the
 * response to request 305 into a dialog or a toast.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DialogAndNavigationClickListener
import com.brinora.helpers.DashListener
import app.databinding.ProfileLayoutBinding
import app.databinding.TwoTextBinding
import app.listeners.DashboardCallbacks as ClickListener
import listeners.ResponseListener
import app.viewprofile.MemberActionDialog
import app.viewprofile.ProfileActionDialog
import com.brinora.R
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommunicationModel.PROFILEDETAIL
import com.brinora.data.model.EI_PM_OperationModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.UrlGenerator
import com.brinora.viewmodel.dashboard.DashboardViewmodel
import retrofit2.Call
import retrofit2.Response

/**
 * Adapter for the communication profile list.
 */
class CommunicationAdapter(listItem: ArrayList<PROFILEDETAIL?>,
                           val listMode: Int,
                           val limitedView: Boolean,
                           val context: Context?,
                           clickListener: ClickListener,
                           val dashListener: DashListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ProfileActionDialog.ActionCallback, ResponseListener {
    /**
     * VIEW_ITEM marks a profile card and VIEW_MORE marks the trailing "more" cell. getItemViewType
     * returns VIEW_MORE only at position 5, and only when limitedView is set.
     */
    companion object{
        private const val VIEW_ITEM = 0
        private const val VIEW_MORE = 1
    }

    /**
     * Built once in init through RetrofitConnect, using base URL index 0.
     */
    val apiServices:ApiServices
    /**
     * init assigns the caller's ArrayList here directly, so this is the same object the caller
     * holds. The clear and addAll in returnData therefore change the caller's list too.
     */
    val profileList: ArrayList<PROFILEDETAIL?>
    val pendingCalls = ArrayList<Call<*>>()
    val selfRef: CommunicationAdapter = this
    val selfCopy: CommunicationAdapter = this
    /**
     * oppName and oppImage are read only in onReceiveResult for request 305. If either is read
     * before it is assigned, Kotlin throws, and that exception ends in the catch there.
     */
    lateinit var oppName:String
    lateinit var  oppImage:String
    /**
     * Works together with getItemCount. Example: with 8 profiles and limitedView set, the count is
     * 6, positions 0–4 are cards and position 5 is the "more" cell. With exactly 6 profiles the
     * count is also 6, so the sixth profile is never shown and the "more" cell takes its place.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position==5 && limitedView) {
             VIEW_MORE
        } else {
             VIEW_ITEM
        }
    }

    init {
        this.profileList = listItem
        // The ApiServices instance is created per adapter, using base URL index 0.
        apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
    }


    /******** Open profile  */
    fun openProfile(viewposition: Int) {
       // Opens the profile at viewposition. Any exception is logged and no screen opens.
       try{
           if (profileList != null) {
               // Empties the old shared list object before a fresh copy replaces it. Any other
               // holder of the old object therefore sees it become empty.
               if (Constants.communicationList != null && Constants.communicationList!!.size > 0) {
                   Constants.communicationList!!.clear()
               }
               Constants.communicationList = ArrayList(profileList!!)
               // The 105 stored here matches the request code passed to startActivityForResult
               // below.
               DashboardViewmodel.pendingRequest = 105
               // The position is checked against the copied list, so an index past its end does
               // nothing.
               if (Constants.communicationList!!.size > 0 && Constants.communicationList!!.size > viewposition) {
                   val status = Constants.communicationList!![viewposition]!!.PROFILESTATUS
                   // Only a PROFILESTATUS of "1" opens the profile screen. Any other status leaves
                   // the tap without effect.
                   if (status.equals("1")) {
                       val profileintent = Intent(context, ViewProfileActivity::class.java)
                       profileintent.putExtra("matriId", Constants.communicationList!![viewposition]!!.MATRIID)
                       profileintent.putExtra("maskedMatriId", Constants.communicationList!![viewposition]!!.MASKEDMATRIID)
                       profileintent.putExtra("from", "communication")
                       // The fromDashboardPage extra is added only for the not-interested-sent
                       // list.
                       if (listMode == DashboardViewmodel.NOT_INTERESTED_SENT_LIST)
                           profileintent.putExtra("fromDashboardPage", context!!.resources.getString(R.string.comb_page_two))
                       profileintent.putExtra("selecteditem", viewposition)
                       profileintent.putExtra("MessageAction", "RMPENDING")
                       profileintent.putExtra("communicationFrom", "Comm_Sent")
                       profileintent.putExtra("callFrom", "dashRevamp")
                       (context as HomeScreenActivity).startActivityForResult(profileintent, 105)
                   }
               }
           }
       }catch (e:Exception){
           // A null entry, a null context, or a context that is not HomeScreenActivity (which
           // makes the cast throw) all end here. In each case nothing is launched.
           ExceptionTrack.getInstance().TrackLog(e)
       }
    }

    /**
     * Limited mode allows up to 6 rows, with the sixth being the "more" cell. Full mode allows up
     * to 5. Lists of five or fewer show every profile and no "more" cell, because position 5 is
     * never reached. Example: 3 profiles give 3 rows in either mode.
     */
    override fun getItemCount(): Int {
        return if (limitedView) {
            if (profileList!!.size > 5) {
                6
            } else {
                profileList!!.size
            }
        }
        else {
            if (profileList!!.size > 5) {
                5
            } else {
                profileList!!.size
            }
        }

    }

    /**
     * Both layouts are wrapped in the same CommunicationViewHolder class. The binding passed in
     * decides which views it exposes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: CommunicationViewHolder
        if (viewType == VIEW_MORE) {
            val binding = TwoTextBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = CommunicationViewHolder(binding)
        } else {
            val binding = ProfileLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = CommunicationViewHolder(binding)
        }
        return holder
    }


    /**
     * Views are recycled, so each branch sets visibility and listeners on every bind rather than
     * relying on what the layout starts with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = holder.itemViewType
        val lHolder = holder as CommunicationViewHolder
        // Used as the description's maximum line count in limited view outside community "2100".
        val overlap = 2
        when (itemViewType) {
            VIEW_ITEM -> {
                // Only in limited view with more than one profile is the card narrowed to
                // two_thirds_width and given a left margin.
                val isWidth = limitedView && profileList!!.size > 1
                if (isWidth) {
                    holder.communicationLayout.layoutParams.width =
                        context!!.resources.getDimension(R.dimen.two_thirds_width).toInt()
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.setMargins(context.resources.getDimension(R.dimen.profile_margin_width).toInt(),
                        0, 0, 0)
                    lHolder.cardView.layoutParams = params
                }
                holder.lineView.visibility = View.VISIBLE

                // Maximum description lines: community "2100" gets 3 in limited view, other
                // communities get 2, and full view always gets 4.
                if (Constants.COMMUNITYID == "2100")
                    holder.descriptionText.maxLines = if (limitedView) 3 else 4
                else
                    holder.descriptionText.maxLines = if (limitedView) overlap else 4
                holder.descriptionText.ellipsize = TextUtils.TruncateAt.END

                // These padding values are raw pixels, not dimension resources.
                holder.usernameText.setPadding(0, 5, 5, 5)
                val str = profileList!![position]!!.NAME
                holder.usernameText.text = str.trim()

                // When context is null, image sizing is skipped.
                context?.let {
                    val imageSize = it.resources.getDimension(R.dimen.search_list_profile_image_size).toInt()
                    val imagePath = lHolder.profileImage
                    imagePath.layoutParams.height = imageSize
                    imagePath.layoutParams.width = imageSize
                    imagePath.requestLayout()
                }

                lHolder.matriIdText.text = profileList!![position]!!.MASKEDMATRIID
                // Collects the description parts in display order. Empty strings are filtered out
                // when the parts are joined below.
                var list: MutableList<String?>? = ArrayList()


                val sb = StringBuilder()
                // The description is built only when NAME is non-empty. Otherwise descriptionText
                // keeps whatever text it had.
                if (profileList!![position]!!.NAME.isNotEmpty()) {
                    // For community "2100" one education string is chosen, with later fields
                    // overriding earlier ones. The order is graduation plus status, then
                    // postgraduation, or specialisation when there is no postgraduation, then
                    // superspecialisation.
                    if ((Constants.COMMUNITYID == "2100")) {
                        var strEducation = ""
                        if (profileList!![position]!!.GRADUATION != null && profileList!![position]!!.GRADUATION != "") {
                            strEducation = profileList!![position]!!.GRADUATION

                            if (profileList!![position]!!.EDUCATIONSTATUS != null && profileList!![position]!!.EDUCATIONSTATUS != "") {
                                strEducation += " (" + profileList!![position]!!.EDUCATIONSTATUS + ")"
                            }
                        }

                        // With a postgraduation set, specialisation and status are appended only
                        // when status is present. Otherwise the string is the postgraduation
                        // alone.
                        if (profileList!![position]!!.POSTGRADUATION != null && profileList!![position]!!.POSTGRADUATION != "") {
                            strEducation = profileList!![position]!!.POSTGRADUATION
                            val strstring =
                                if (profileList!![position]!!.SPECIALISATION != null && profileList!![position]!!.SPECIALISATION != "") {
                                    " " + profileList!![position]!!.SPECIALISATION
                                } else {
                                    ""
                                }
                            if (profileList!![position]!!.EDUCATIONSTATUS != null && profileList!![position]!!.EDUCATIONSTATUS != "") {
                                strEducation += strstring + " (" + profileList!![position]!!.EDUCATIONSTATUS + ")"
                            }
                        } else {
                            // This overwrites any graduation text. Example: GRADUATION "BSc",
                            // status "Pursuing", no postgraduation and SPECIALISATION "Cardio"
                            // produce "Cardio", not "BSc (Pursuing)".
                            if (profileList!![position]!!.SPECIALISATION != null && profileList!![position]!!.SPECIALISATION != "") {
                                strEducation = profileList!![position]!!.SPECIALISATION

                            }
                        }

                        // A superspecialisation replaces everything chosen above, again followed
                        // by status when present.
                        if (profileList!![position]!!.SUPERSPECIALISATION != null && profileList!![position]!!.SUPERSPECIALISATION != "") {
                            strEducation = profileList!![position]!!.SUPERSPECIALISATION


                            if (profileList!![position]!!.EDUCATIONSTATUS != null && profileList!![position]!!.EDUCATIONSTATUS != "") {
                                strEducation += " (" + profileList!![position]!!.EDUCATIONSTATUS + ")"
                            }
                        }

                        // The education string is added only when non-empty, and it always comes
                        // before age.
                        if (strEducation != "") {
                            list!!.add(strEducation)
                        }
                        if (profileList!![position]!!.EMPLOYEMENTSTATUS != null && profileList!![position]!!.EMPLOYEMENTSTATUS != "") {
                            list!!.add(profileList!![position]!!.EMPLOYEMENTSTATUS)
                        }

                    }
                    // When CITY equals STATE the state is left out, so the same name is not shown
                    // twice.
                    if (profileList!![position]!!.CITY.equals(profileList!![position]!!.STATE)) {
                        list!!.add(profileList!![position]!!.AGE + " yrs")
                        list.add(profileList!![position]!!.HEIGHT)
                        list.add(profileList!![position]!!.CASTE)
                        list.add(profileList!![position]!!.CITY)
                        list.add(profileList!![position]!!.COUNTRY)
                        // Communities other than "2100" use the raw OCCUPATION and EDUCATION
                        // fields instead of the education string built above.
                        if (Constants.COMMUNITYID != "2100") {
                            list.add(profileList!![position]!!.OCCUPATION)
                            list.add(profileList!![position]!!.EDUCATION)
                        }
                    } else {
                        // This repeats the negation of the outer test, so it holds whenever the
                        // else branch runs.
                        if (!profileList!![position]!!.CITY.equals(profileList!![position]!!.STATE)) {
                            list!!.add(profileList!![position]!!.AGE + " yrs")
                            list.add(profileList!![position]!!.HEIGHT)
                            list.add(profileList!![position]!!.CASTE)
                            list.add(profileList!![position]!!.CITY)
                            list.add(profileList!![position]!!.STATE)
                            list.add(profileList!![position]!!.COUNTRY)
                            if (Constants.COMMUNITYID != "2100") {
                                list.add(profileList!![position]!!.OCCUPATION)
                                list.add(profileList!![position]!!.EDUCATION)
                            }
                        }
                    }
                    // Joins the non-empty parts, each followed by ", ". Example: ["27 yrs", "",
                    // "Chennai"] becomes "27 yrs, Chennai, ", and the trailing separator is left
                    // for removeLastComma.
                    var i = 0

                    while (i < list!!.size) {
                        val size = list[i]!!.length
                        if (size != 0) {
                            sb.append(list!![i]).append(", ")
                        }
                        i++
                    }
                    holder.descriptionText.text = CommonUtilities.getInstance().removeLastComma(sb.toString())
                }

                // USER_GENDER "1" and "2" make the same call with the same placeholder. Any other
                // value makes no image-load call.
                if (Constants.USER_GENDER.equals("1")) {
                    CommonUtilities.getInstance().loadGlideImage(this.context,profileList!![position]!!.THUMBNAME,
                        holder.profileImage, -1,R.drawable.placeholder_male,1,false,true)
                } else if (Constants.USER_GENDER.equals("2")) {
                    CommonUtilities.getInstance().loadGlideImage(this.context,profileList!![position]!!.THUMBNAME,
                        holder.profileImage, -1,R.drawable.placeholder_male,1,false,true)
                }

                // The action bar is hidden first. Only the not-interested-sent branch shows it
                // again.
                holder.commActionLayout.visibility = View.GONE

                // The not-interested-sent list shows online state, shortlist state and three
                // action buttons. The message area is hidden.
                if (listMode == DashboardViewmodel.NOT_INTERESTED_SENT_LIST) {
                    holder.commActionLayout.visibility = View.VISIBLE
                    holder.dividerView.visibility = View.GONE
                    holder.messageLayout.visibility = View.GONE

                    // "NOW" or "1" both count as online. Any other ONLINESTATUS text is shown on
                    // the chat button as it is.
                    val isOnline = profileList!![position]!!.ONLINESTATUS.equals("NOW")

                    if (isOnline || profileList!![position]!!.ONLINESTATUS.equals("1")) {
                        holder.chatImage.setImageResource(R.drawable.vector_ic_chat_filled)
                        holder.chatButton.text = context!!.getString(R.string.text_online)
                    } else {
                        holder.chatImage.setImageResource(R.drawable.vector_ic_chat_online)
                        holder.chatButton.text = profileList!![position]!!.ONLINESTATUS

                    }

                    // Only "Y" counts as shortlisted. The button then shows the un-shortlist
                    // label.
                    val isShortlisted = profileList!![position]!!.PROFILESHORTLISTED.equals("Y")
                    if (isShortlisted) {
                        holder.shortlistOrDeleteImage.setImageResource(R.drawable.vector_ic_fill_shortlisted)
                        holder.shortlistOrDeleteButton.text = context!!.getText(R.string.text_minus_short)
                    } else {
                        holder.shortlistOrDeleteImage.setImageResource(R.drawable.vector_ic_outline_shortlist)
                        holder.shortlistOrDeleteButton.text = context!!.getText(R.string.str_shortlist)
                    }


                    // Each listener receives this adapter, the bound position and 0.
                    holder.shortlistOrDeleteLayout.setOnClickListener(ActionClickListener(this, position, 0))
                    holder.chatLayout.setOnClickListener(ContactClickListener(this, position, 0))
                    holder.sendInterestLayout.setOnClickListener(InterestClickListener(this, position, 0))
                } else {
                    // For every other list mode, the mail, reply and message views are reset to
                    // hidden and accept/decline are shown. The status check below then adjusts
                    // this.
                    holder.messageText.visibility = View.GONE
                    holder.dividerView.visibility = View.GONE
                    holder.sendMailLayout.visibility = View.GONE
                    holder.viewReplyLayout.visibility = View.GONE
                    holder.messageText.visibility = View.GONE
                    holder.acceptLayout.visibility = View.VISIBLE
                    holder.declineLayout.visibility = View.VISIBLE


                    // A COMMUNICATION.STATUS of "1" hides accept, decline and shortlist, and shows
                    // the message line plus the send-mail button.
                    if (profileList!![position]!!.COMMUNICATION.STATUS.equals("1")) {
                        holder.messageText.visibility = View.GONE
                        holder.shortlistLayout.visibility = View.GONE
                        holder.acceptLayout.visibility = View.GONE
                        holder.declineLayout.visibility = View.GONE


                        // Any SESSPAIDSTATUS other than "1" counts as unpaid. Unpaid users get
                        // theme-coloured text and the contact-request label, and paid users get
                        // the send-mail label. Both show the same message string.
                        val isNotPaid = !Constants.SESSPAIDSTATUS.equals("1")
                        if (isNotPaid) {
                            holder.messageText.setTextColor(ContextCompat.getColor(context!!, R.color.app_theme_color))
                            holder.messageText.visibility = View.VISIBLE
                            holder.messageText.text = context.resources.getString(R.string.txt_msg_memplus)
                            holder.sendMailButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            holder.sendMailButton.text = context.resources.getString(R.string.str_contact_request)
                        } else {
                            holder.messageText.visibility = View.VISIBLE
                            holder.messageText.text = context!!.resources.getString(R.string.txt_msg_memplus)
                            holder.sendMailButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            holder.sendMailButton.text = context.resources.getString(R.string.str_send_mail)
                        }
                        holder.sendMailLayout.visibility = View.VISIBLE
                    }

                    // The send-mail listener is attached whatever the status, including when the
                    // layout stays hidden.
                    holder.sendMailLayout.setOnClickListener(ContactClickListener2(this, holder, position))
                }
                // A tap on the whole card always gets its own listener, separate from the action
                // buttons.
                holder.cardView.setOnClickListener(ActionClickListener2(this, position, 0))
            }

            // The "more" cell shows moreCommText and hands taps to
            // DialogAndNavigationClickListener with mode 2 and this adapter.
            VIEW_MORE -> {
                holder.moreCommText.visibility = View.VISIBLE
                holder.moreText.visibility = View.GONE
                val continueListener = DialogAndNavigationClickListener(2, this)
                holder.moreLayout.setOnClickListener(continueListener)
            }
        }


    }

    /**
     * Only request code 305 is handled. Every other code is ignored.
     */
    override fun onReceiveResult(requestCode: Int, response: Response<*>?) {
        val context = this@CommunicationAdapter.context
        if (requestCode == 305) {
            try {
                // The progress dialog is cancelled before the response is parsed, so it closes
                // even when parsing throws.
                CommonUtilities.getInstance().cancelProgressDialog(context)
                // The raw response is converted into EI_PM_OperationModel. Its RESPONSECODE
                // selects what is shown to the user.
                val model = RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel::class.java)
                // This requires the context to be a FragmentActivity. Any other context throws
                // here, before any dialog or toast appears.
                val fm = (context as FragmentActivity).supportFragmentManager
                // Code "200" shows a MemberActionDialog with msgval "sendreminder" and the
                // response code passed as errorcode.
                if (model.RESPONSECODE.equals("200")) {
                    val errorCode = model.RESPONSECODE
                    val dialog = MemberActionDialog()
                    val bundle = Bundle()
                    bundle.putString("msgval", "sendreminder")
                    bundle.putString("memberphoto", oppImage)
                    bundle.putString("membername", oppName)
                    bundle.putString("errorcode", errorCode)
                    bundle.putString("fromGA", "View_Profile")
                    dialog.arguments = bundle
                    dialog.show(fm, "sendreminder")
                } else {
                    // Code "679" shows the same dialog with msgval "sendreminderlessthan24hrs" and
                    // no errorcode.
                    if (model.RESPONSECODE.equals("679")) {
                        val dialog = MemberActionDialog()
                        val bundle = Bundle()
                        bundle.putString("msgval", "sendreminderlessthan24hrs")
                        bundle.putString("memberphoto", oppImage)
                        bundle.putString("fromGA", "View_Profile")
                        bundle.putString("membername", oppName)
                        dialog.arguments = bundle
                        dialog.show(fm, "sendreminder")
                    } else {
                        // Code "616" shows the str_comm_sent toast. Any other code shows the
                        // server's ERRORDESC as a long toast.
                        if (model.RESPONSECODE.equals("616")) {
                            CommonUtilities.getInstance().displayToastMessage(context.resources.getString(R.string.str_comm_sent), context)
                        } else {
                            CommonUtilities.getInstance().displayToastMessageLong(model.ERRORDESC, context)
                        }
                    }
                }

                // The analytics event is sent after every response code. It is skipped only when
                // an earlier step threw.
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this@CommunicationAdapter.context,
                    (this@CommunicationAdapter.context as FragmentActivity).resources.getString(R.string.sent_list), (context as FragmentActivity).getString(R.string.comb_page_two),
                    (context as FragmentActivity).resources.getString(R.string.label_reminder), 1)
            } catch (ERROR: Exception) {
                // Parse failures, cast failures and unset oppName or oppImage are all reported
                // here, along with the request code and the raw response.
                ExceptionTrack.getInstance().TrackResponseCatch(ERROR, "" + requestCode, response)
            }
        }

    }

    /**
     * The body is empty, so request errors cause no change in this adapter.
     */
    override fun onReceiveError(requestCode: Int, ERROR: String?) {
    }

    /**
     * Syncs the rows back from Constants.communicationList after a returned action. Nothing
     * happens unless the context is a HomeScreenActivity.
     */
    override fun returnData(i: Int, pos: Int) {
        try {
            if (context == null || context !is HomeScreenActivity)
                return
            Constants.communicationPos = pos
            // When i is 3000, the shared-list entry at Constants.selected_list_item_position is
            // marked not shortlisted. That index is a separate global, not pos.
            if (i == 3000) {
                Constants.communicationList!![Constants.selected_list_item_position]!!.PROFILESHORTLISTED = "N"
            }
        } catch (ie: Exception) {
            ExceptionTrack.getInstance().TrackLog(ie)
            // If the first step fails, the reload below is skipped, so the rows stay as they were.
            return
        }

        try {
            // Clears the caller's list in place and then refills it from the shared list. If
            // communicationList is null, addAll throws after the clear, which leaves profileList
            // empty.
            if (profileList != null && profileList!!.size > 0) {
                profileList!!.clear()
            }
            profileList!!.addAll(Constants.communicationList!!)
            // A full rebind is requested, because the list was replaced wholesale.
            notifyDataSetChanged()
        } catch (ie: Exception) {
            ExceptionTrack.getInstance().TrackLog(ie)
        }

    }

    /**
     * The body is empty, so this callback has no effect here.
     */
    override fun slideUpAnimation(isSlideup: Boolean, isfromSearch: Boolean) {

    }


}
