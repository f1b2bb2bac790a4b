/*
 * Shows a list of profile cards capped at six rows. Up to five rows are profile cards, and row
 * index 5 may instead become a "view all" or "more" row, depending on the layout flag and the list
 * type. Binding builds each card's text, online state, interest state and badge from the profile's
 * string fields and from session values in Constants (SESSPAIDSTATUS, USER_GENDER, COMMUNITYID).
 * It also attaches click handlers that carry this adapter and the row position. A tap reaches
 * onItemClick, which checks the network, sends an analytics event, copies the rows into
 * Constants.alllistdata and opens ViewProfileActivity for a result. returnData, the
 * ProfileActionDialog callback, applies an action's outcome to that shared list and then reloads
 * this adapter's rows from it.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.brinora.helpers.DashListener
import app.databinding.BaseCardBinding
import app.databinding.TextBinding
import app.databinding.TwoTextBinding
import compat.ColorHelper
import app.viewprofile.ClickListener as ViewAllClickListener
import app.listeners.DashboardCallbacks as ItemClickListener
import app.listeners.ActionClickListener2 as ShortlistClickListener
import app.listeners.InterestClickListener2 as InterestButtonClickListener
import app.listeners.ListItemClickListener2 as MoreClickListener
import app.viewprofile.ClickListener
import app.viewprofile.ProfileActionDialog
import com.brinora.R
import com.brinora.data.model.SearchResultsModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.ui.activities.ViewProfileActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.viewmodel.dashboard.DashboardViewmodel

/**
 * items is edited in place by returnData, which clears it and refills it from
 * Constants.alllistdata. context is declared nullable but is dereferenced with !! during binding.
 * Clicks also cast it to HomeScreenActivity or FragmentActivity. Binding a profile card with a
 * null context therefore throws, and that exception is not caught here.
 */
class SearchResultsAdapter(
    val items: ArrayList<SearchResultsModel.PROFILE>,
    val listType: Int,
    val useWideLayout: Boolean,
    val context: Context?,
    itemClickListener: ItemClickListener,
    val dashboardListener: DashListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ProfileActionDialog.ActionCallback {

    /**
     * This is the same object as this. It is handed to every per-row click handler and is set as
     * ProfileActionDialog.callback, so dialog results come back to returnData.
     */
    val ownerAdapter: SearchResultsAdapter = this
    /**
     * Holds the badge drawable of the most recently bound premium card. It is assigned only inside
     * the privilege branches of setupNormalItem, just before it is tinted.
     */
    lateinit var drawableNew: Drawable
    /**
     * Read when returnData handles operation 3001, to build the send-interest dialog's arguments.
     * This class never assigns it, so it stays empty unless set from outside.
     */
    var shortlistMatriId = ""
    /**
     * Filled by updateTitle from listType. onItemClick uses it as the analytics category and label
     * and passes it to the profile screen as the "fromDashboardPage" extra.
     */
    var dashboardTitle: String = ""

    /**
     * The row count is capped at six. For example, 3 items give 3 rows, while 8 items give 6 rows.
     * Row index 5 is then either a view-all/more row or the sixth profile.
     */
    override fun getItemCount(): Int = if (items.size > 5) 6 else items.size

    /**
     * Only row index 5 can be a non-profile row. It can only exist when the list holds more than
     * five items, because getItemCount returns at most 6.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // In the wide layout, row 5 is always the view-all row, whatever the list type.
            useWideLayout && position == 5 -> VIEW_TYPE_VIEW_ALL
            // In the narrow layout, row 5 becomes the "more" row only for my-matches and rejected
            // lists. For any other type, row 5 binds items[5] as an ordinary card.
            !useWideLayout && position == 5 &&
                    listType in listOf(
                DashboardViewmodel.TYPE_MY_MATCHES,
                DashboardViewmodel.TYPE_REJECTED
            ) -> VIEW_TYPE_MORE
            else -> VIEW_TYPE_ITEM
        }
    }

    /**
     * The cast always succeeds, because onCreateViewHolder returns only ProfileViewHolder
     * instances.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ProfileViewHolder
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> setupNormalItem(holder, position)
            VIEW_TYPE_VIEW_ALL -> {
                // The view-all row gets a listener built with the constant 1 and this adapter. It
                // does not receive the row position.
                holder.viewAllLayout.setOnClickListener(
                    ViewAllClickListener(
                        1,
                        this
                    )
                )
            }
            VIEW_TYPE_MORE -> {
                // The "more" row gets the same kind of listener as the view-all row, but it is
                // attached to viewAllButton instead of viewAllLayout.
                holder.viewAllButton.setOnClickListener(
                    ClickListener(1, this)
                )
            }
        }
    }

    /**
     * All three bindings are inflated for every holder, whatever the view type. Only the root
     * passed as the first argument becomes the row's item view, while the other two bindings stay
     * detached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val twoLineBinding = TwoTextBinding.inflate(LayoutInflater.from(context), parent, false)
        val moreBinding = TextBinding.inflate(LayoutInflater.from(context), parent, false)
        val standardBinding = BaseCardBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

        // The root view depends on the view type; all bindings are handed to the holder
        return when (viewType) {
            VIEW_TYPE_VIEW_ALL -> ProfileViewHolder(
                twoLineBinding.root,
                standardBinding,
                twoLineBinding,
                moreBinding
            )
            VIEW_TYPE_MORE -> ProfileViewHolder(
                moreBinding.root,
                standardBinding,
                twoLineBinding,
                moreBinding
            )
            else -> ProfileViewHolder(
                standardBinding.root,
                standardBinding,
                twoLineBinding,
                moreBinding
            )
        }
    }

    /**
     * Works in two stages. The first stage gates on network availability and sends analytics, and
     * any failure there ends the call. The second stage opens the profile screen, but only for a
     * profile that setupNormalItem would also show as visible.
     */
    fun onItemClick(position: Int) {
        try {
            // With no network, the user gets a toast and nothing is opened or recorded.
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                run {
                    // The title is refreshed before the event is built, so the analytics category
                    // and label follow the current listType.
                    updateTitle()
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                        context!!, dashboardTitle,
                        context!!.resources.getString(R.string.click_view_profile_icon),
                        "$dashboardTitle - ${context!!.resources.getString(R.string.label_from_list)}",
                        1
                    )
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(
                    context!!.resources.getString(R.string.massage_no_network),
                    context
                )
                // Returning here skips navigation when there is no network.
                return
            }
        } catch (e: Exception) {
            // A failure here, such as a null context hitting !!, is logged and also prevents
            // navigation.
            ExceptionTrack.getInstance().TrackLog(e)
            return
        }
        try {
            if (items == null) return
            // This is the same visibility rule that setupNormalItem uses. Status "1" is always
            // accepted, while "MNV" is accepted only when CommonUtilities.isGlobalMatrimony() is
            // true. For example, an "MNV" profile opens in that mode and does nothing otherwise.
            if ((items[position].PROFILESTATUS.equals("1") && !CommonUtilities.isGlobalMatrimony())
                || (CommonUtilities.isGlobalMatrimony() && (items[position].PROFILESTATUS.equals("1")
                        || items[position].PROFILESTATUS.equals("MNV")))
            ) {
                // The previous shared list is emptied before being replaced, so any code still
                // holding the old reference sees it as empty.
                if (Constants.alllistdata != null && Constants.alllistdata!!.size > 0)
                    Constants.alllistdata!!.clear()
                // The profile screen reads a copy of the rows, not items itself. returnData edits
                // this copy and only afterwards copies it back into items.
                Constants.alllistdata = ArrayList(items)
                val profile = Intent(context, ViewProfileActivity::class.java)
                // The position is an index into the copied list passed as alllistdata, which
                // matches items at the moment of the tap.
                profile.putExtra("selecteditem", position)
                profile.putExtra("from", "listorgrid")
                // Starting the activity casts context to HomeScreenActivity with request code 105.
                // Any other context type throws here, and the exception is caught and logged
                // below.
                profile.putExtra("fromDashboardPage", dashboardTitle)
                (context as HomeScreenActivity).startActivityForResult(profile, 105)
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }

    /**
     * This is required by ProfileActionDialog.ActionCallback and does nothing in this adapter.
     */
    override fun slideUpAnimation(flag: Boolean, z: Boolean) {}

    /**
     * Called with an action outcome code and a position. The progress dialog is always dismissed
     * first. Codes other than 0 then update the entry at Constants.selected_list_item_position in
     * the shared list, or remove an entry, before this adapter's rows are rebuilt from that list.
     */
    override fun returnData(operation: Int, position: Int) {
        try {
            CommonUtilities.getInstance().cancelProgressDialog(context)
            // Operation 0 stops after dismissing the dialog, without editing or reloading
            // anything.
            if (operation == 0) return

            // The selected index must be below the shared list's size and must point at a non-null
            // entry. If this guard fails, no edit is made and isInboxActionDone stays untouched,
            // but the rows are still reloaded below.
            if (Constants.alllistdata != null && Constants.selected_list_item_position < Constants.alllistdata!!.size &&
                Constants.alllistdata!![Constants.selected_list_item_position] != null
            ) {
                when (operation) {
                    3000 ->
                        if (Constants.alllistdata != null && Constants.alllistdata!!.size > 0)
                            // Operation 3000 marks the selected profile as not shortlisted. After
                            // the reload, its card shows the send-interest image and text, and the
                            // invite icon is visible again.
                            Constants.alllistdata!![Constants.selected_list_item_position].PROFILESHORTLISTED = "N"
                    900 ->
                        Constants.alllistdata!![Constants.selected_list_item_position].MSGINT = "0"
                    3001 -> {
                        // Operation 3001 sets MSGINT to "1" before opening a send-interest dialog
                        // for shortlistMatriId.
                        Constants.alllistdata!![Constants.selected_list_item_position].MSGINT = "1"
                        val dialog = ProfileActionDialog()
                        // The callback is a static field on the dialog class. Setting it before
                        // show() routes that dialog's result back into this method.
                        ProfileActionDialog.callback = ownerAdapter
                        val args = Bundle()
                        args.putString("shortlistmatriid", shortlistMatriId)
                        args.putString("shortlistoperation", "sendinterest")
                        args.putString("msgids", Constants.SEND_INTEREST_MESSAGE_ID)
                        // The context must be a FragmentActivity, or the cast throws and the
                        // exception is swallowed below.
                        val fragmentManager: FragmentManager =
                            (context as FragmentActivity).supportFragmentManager
                        dialog.arguments = args
                        dialog.show(fragmentManager, "sendinterest")
                    }
                    else -> {
                        // Operation 907 removes the selected entry, but only for invite and
                        // invited lists.
                        if (operation == 907 &&
                            (listType == DashboardViewmodel.TYPE_INVITED || listType == DashboardViewmodel.TYPE_INVITE)
                        ) {
                            Constants.alllistdata!!.removeAt(Constants.selected_list_item_position)
                        } else if (operation == 109) {
                            Constants.alllistdata!!.removeAt(position)
                        }
                    }
                }
                // Every operation that passed the guard sets the flag, except 902. Nothing is set
                // when context is null.
                if (context != null && operation != 902)
                    Constants.isInboxActionDone = true
            }
        } catch (e: Exception) {
            e.message
            // Returning here skips the reload, so the rows keep their previous contents when an
            // edit above fails.
            return
        }

        // The adapter's rows are replaced with the shared list so that edits made above, or in the
        // profile screen, show up here. Without a shared list the rows stay as they are.
        try {
            // Example: with 8 rows in the shared list, operation 109 leaves 7. items is refilled
            // with those 7, and getItemCount still reports 6.
            if (items != null && items.size > 0 && Constants.alllistdata != null)
                items!!.clear()
            items!!.addAll(Constants.alllistdata ?: emptyList())
            // All rows are rebound, and row positions are recomputed against the new contents.
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Binds one profile card. A visible profile gets text, states, badge, image and click
     * handlers, while a hidden profile gets a placeholder image and a status message. The two
     * blocks have complementary conditions, so exactly one runs. Every view touched by either
     * block is set explicitly, because recycled holders keep whatever the previous bind left.
     */
    private fun setupNormalItem(holder: ProfileViewHolder, position: Int) {
        // Decide the width depending on layout type
        if (items.size > 0 && items[position] is SearchResultsModel.PROFILE) {
            // The fixed card width and left margin apply only in the wide layout and only when
            // there is more than one item. A single card keeps its layout's own width.
            if (useWideLayout && items.size > 1) {
                val cardParams = holder.cardRoot.layoutParams
                cardParams.width = context!!.resources.getDimension(R.dimen.dimen150dp).toInt()
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    context!!.resources.getDimension(R.dimen.dimen10dp).toInt(),
                    0,
                    0,
                    0
                )
                holder.cardContainer.layoutParams = layoutParams
            }

            val details = holder.detailsText
            // When COMMUNITYID is "2100", wide cards show three lines of details instead of two.
            // Narrow cards always allow four lines.
            if (Constants.COMMUNITYID == "2100") {
                details.maxLines = if (useWideLayout) 3 else 4
            } else {
                details.maxLines = if (useWideLayout) 2 else 4
            }
            details.ellipsize = TextUtils.TruncateAt.END

            // The dividers are reset to visible because the hidden-profile branch below makes them
            // invisible on recycled views.
            holder.topDivider.visibility = View.VISIBLE
            holder.bottomDivider.visibility = View.VISIBLE

            val profileInfo = items[position]
            // When CommonUtilities.isGlobalMatrimony() is true, statuses "1" and "MNV" count as
            // visible. Otherwise only "1" does. Every other status goes to the hidden branch at
            // the end of this method.
            val profileVisible = (profileInfo.PROFILESTATUS.equals("1") && !CommonUtilities.isGlobalMatrimony()) ||
                    (CommonUtilities.isGlobalMatrimony() &&
                            (items[position].PROFILESTATUS.equals("1") ||
                                    items[position].PROFILESTATUS.equals("MNV")))

            val matriIdView = holder.matriIdView
            val nameView = holder.nameView
            val shortlistButton = holder.shortlistButton
            val sendInterestButton = holder.sendInterestButton
            val premiumTile = holder.premiumTile
            val profileImage = holder.profileImage
            val inviteIcon = holder.inviteButton
            val badgeIcon = holder.badgeIcon
            val tagText = holder.tagText

            if (profileVisible) {
                // A recycled card may come from a hidden profile, which hid and disabled these.
                matriIdView.visibility = View.VISIBLE
                nameView.visibility = View.VISIBLE
                holder.messageIcon.visibility = View.VISIBLE
                profileImage.isEnabled = true
                shortlistButton.isEnabled = true
                sendInterestButton.isEnabled = true
                holder.moreButton.isEnabled = true
                val label = items[position].MASKEDMATRIID
                matriIdView.text = label

                val displayName = items[position].NAME
                nameView.text = displayName

                // Collects the detail fragments in display order. They are later joined with ", "
                // after skipping empty ones.
                val detailLines = ArrayList<String>()
                val builder = StringBuilder()

                // The age fragment always carries the " yrs" suffix, so "27" becomes "27 yrs".
                val age = "${items[position].AGE} yrs"
                val height = items[position].HEIGHT
                val caste = items[position].CASTE
                val city = items[position].CITY
                val state = items[position].STATE
                val country = items[position].COUNTRY
                val work = items[position].OCCUPATION
                val education = items[position].EDUCATION

                // The details text is rebuilt only when NAME is non-empty. Otherwise this bind
                // does not set it.
                if (displayName.isNotEmpty()) {
                    // For community "2100", an education line and employment status come first,
                    // and the generic occupation and education fields are left out below.
                    if (Constants.COMMUNITYID == "2100") {
                        val grad = items[position].GRADUATION
                        // The graduation line gets the education status in brackets when one is
                        // present. For example, "BSc" with "Pursuing" becomes "BSc (Pursuing)".
                        val eduStatus = if (!grad.isNullOrEmpty()) {
                            if (items[position].EDUCATIONSTATUS.isNullOrEmpty()) grad
                            else "$grad (${items[position].EDUCATIONSTATUS})"
                        } else ""

                        val postgrad = items[position].POSTGRADUATION
                        val educationLabel: String
                        // Priority is postgraduation, then specialisation alone, then graduation.
                        // The specialisation is appended to the postgraduation only when
                        // EDUCATIONSTATUS is set. For example, "MD", "Cardiology" and "Completed"
                        // give "MD Cardiology (Completed)", while "MD" with no status gives just
                        // "MD".
                        if (!postgrad.isNullOrEmpty()) {
                            educationLabel = if (!items[position].EDUCATIONSTATUS.isNullOrEmpty()) {
                                val spec = if (!items[position].SPECIALISATION.isNullOrEmpty())
                                    " ${items[position].SPECIALISATION}" else ""
                                "$postgrad$spec (${items[position].EDUCATIONSTATUS})"
                            } else postgrad
                        } else if (!items[position].SPECIALISATION.isNullOrEmpty()) {
                            educationLabel = items[position].SPECIALISATION
                        } else educationLabel = eduStatus

                        val superSpec = items[position].SUPERSPECIALISATION
                        // A super-specialisation overrides every line built above, again with the
                        // status in brackets when one is present.
                        val eduWithSuper = if (!superSpec.isNullOrEmpty()) {
                            if (items[position].EDUCATIONSTATUS.isNullOrEmpty()) superSpec
                            else "$superSpec (${items[position].EDUCATIONSTATUS})"
                        } else educationLabel

                        if (eduWithSuper.isNotEmpty()) {
                            detailLines.add(eduWithSuper)
                        }

                        if (!items[position].EMPLOYEMENTSTATUS.isNullOrEmpty()) {
                            detailLines.add(items[position].EMPLOYEMENTSTATUS)
                        }
                    }

                    // When city and state are equal, the state is dropped to avoid repeating it.
                    // For example, "Pune", "Pune", "India" shows as "Pune, India" after age,
                    // height and caste. The else-if is the exact complement, so exactly one branch
                    // runs.
                    if (city.equals(state)) {
                        detailLines.add(age)
                        detailLines.add(height)
                        detailLines.add(caste)
                        detailLines.add(city)
                        detailLines.add(country)
                        if (Constants.COMMUNITYID != "2100") {
                            detailLines.add(work)
                            detailLines.add(education)
                        }
                    } else if (!city.equals(state)) {
                        detailLines.add(age)
                        detailLines.add(height)
                        detailLines.add(caste)
                        detailLines.add(city)
                        detailLines.add(state)
                        detailLines.add(country)
                        if (Constants.COMMUNITYID != "2100") {
                            detailLines.add(work)
                            detailLines.add(education)
                        }
                    }

                    // Empty fragments are skipped, and each kept fragment is followed by ", ". The
                    // result therefore always ends with ", " when anything was kept, and it is
                    // passed to removeLastComma.
                    for (i in detailLines.indices) {
                        if (detailLines[i]!!.isNotEmpty()) {
                            builder.append(detailLines[i]).append(", ")
                        }
                    }
                    details.text = CommonUtilities.getInstance()
                        .removeLastComma(builder.toString())
                }

                tagText.visibility = View.GONE
                // The highlight indicator is shown only for PROFILEHIGHLIGHTER "1" and hidden for
                // any other value.
                val isHighlighted = items[position].PROFILEHIGHLIGHTER.equals("1")
                val highlightIndicator = holder.highlightIndicator
                if (isHighlighted)
                    highlightIndicator.visibility = View.VISIBLE
                else
                    highlightIndicator.visibility = View.GONE

                if (items[position].PROFILESHORTLISTED.equals("Y"))
                    tagText.visibility = View.GONE
                else
                    tagText.visibility = View.GONE

                // Only ONLINEFLAG "1" or "0" updates the status icon and text. Any other value
                // leaves whatever the previous bind set.
                val onlineFlag = items[position].ONLINEFLAG.equals("1")
                val statusIcon = holder.onlineIcon
                if (onlineFlag) {
                    statusIcon.setImageResource(R.drawable.icon_profile_online_status)
                    val onlineText = context!!.getString(R.string.label_online_now)
                    holder.onlineText.text = onlineText
                } else if (items[position].ONLINEFLAG.equals("0")) {
                    statusIcon.setImageResource(R.drawable.icon_last_seen)
                    val lastOnline = items[position].ONLINESTATUS
                    holder.onlineText.text = lastOnline
                }

                // Invite list types
                val interestButton = holder.interestStatusButton
                // Invite and invited lists always show the invite image and label and hide the
                // invite icon. Other lists show either the shortlisted state or the send-interest
                // state, depending on PROFILESHORTLISTED.
                if ((listType == DashboardViewmodel.TYPE_INVITE || listType == DashboardViewmodel.TYPE_INVITED)) {
                    interestButton.setImageResource(R.drawable.img_invite_btn)
                    val btnText = holder.shortlistText
                    btnText.text = context!!.getString(R.string.invite)
                    shortlistButton.isEnabled = true
                    sendInterestButton.isEnabled = true
                    inviteIcon.visibility = View.GONE
                } else {
                    if (items[position].PROFILESHORTLISTED.equals("Y")) {
                        interestButton.setImageResource(R.drawable.icon_interest_approve_enabled)
                        val cardText = holder.shortlistText
                        cardText.text = context!!.getString(R.string.card_full_shortlisted)
                        inviteIcon.visibility = View.GONE
                    } else {
                        interestButton.setImageResource(R.drawable.icon_send_interest_disabled)
                        val cardText = holder.shortlistText
                        cardText.text = context!!.getString(R.string.label_send_interest)
                        inviteIcon.visibility = View.VISIBLE
                    }
                }

                // Check the session's paid status
                val interestIcon = holder.interestIcon
                val interestLabel = holder.interestsLabel
                // An unpaid session with MSGINT "1" alternates by row parity: even positions, such
                // as 2, show the interest-received label and message, while odd positions, such as
                // 3, show the accept-interest pair. The pronoun is "her" when USER_GENDER is "1"
                // and "him" for any other value. statusText is written only in this MSGINT branch.
                if (!Constants.SESSPAIDSTATUS.equals("1")) {
                    if (items[position].MSGINT.equals("1")) {
                        val mod = (position % 2)
                        val statusText = holder.statusText
                        if (mod == 0) {
                            interestIcon.setImageResource(R.drawable.icon_sent_interest)
                            interestLabel.setCompoundDrawablePadding(
                                context!!.resources.getDimension(R.dimen.dimen10dp).toInt()
                            )
                            val interestLabelText = context!!.getString(R.string.label_interest_received)
                            interestLabel.text = interestLabelText

                            val genderText = if (Constants.USER_GENDER.equals("1")) "her" else "him"
                            val formattedText = String.format(
                                context!!.getString(R.string.member_interest_received_message_copy),
                                genderText
                            )
                            statusText.text = formattedText
                        } else {
                            interestIcon.setImageResource(R.drawable.icon_interest_received)
                            interestLabel.setCompoundDrawablePadding(
                                context!!.resources.getDimension(R.dimen.dimen10dp).toInt()
                            )
                            val acceptLabel = context!!.getString(R.string.label_accept_interest)
                            interestLabel.text = acceptLabel

                            val genderText = if (Constants.USER_GENDER.equals("1")) "her" else "him"
                            val formattedText = String.format(
                                context!!.getString(R.string.msg_grid_lable_accept_interest),
                                genderText
                            )
                            statusText.text = formattedText
                        }
                    } else {
                        // In an unpaid session with no interest flag, the card shows the invite
                        // icon and the send-message label without extra padding.
                        interestIcon.setImageResource(R.drawable.icon_invite)
                        val inviteText = context!!.getString(R.string.label_send_message)
                        interestLabel.text = inviteText
                    }
                } else if (Constants.SESSPAIDSTATUS.equals("1")) {
                    // A paid session ignores MSGINT and always shows the sent-interest icon with
                    // the grid send-message label.
                    interestIcon.setImageResource(R.drawable.icon_sent_interest)
                    interestLabel.setCompoundDrawablePadding(
                        context!!.resources.getDimension(R.dimen.dimen10dp).toInt()
                    )
                    val sessText = context!!.getString(R.string.label_grid_send_message)
                    interestLabel.text = sessText
                }

                // Set tile and badge icon for premium and standard members
                if (items[position].PAIDSTATUS.equals("1") || items[position].PRIVILAGE.equals("10")) {

                    // The tile and badge appear for PAIDSTATUS "1" or PRIVILAGE "10". PRIVILAGE
                    // values that match no branch below, such as "1", leave both views visible
                    // with the text and tint from a previous bind or from the layout.
                    premiumTile.visibility = View.VISIBLE
                    badgeIcon.visibility = View.VISIBLE

                    // Each branch sets the tile label, adds " NRI" when ISNRI is "1", and then
                    // applies one color to both the tile text and the badge tint.
                    when {
                        // PRIVILAGE "0" gets the express label in color_4c3499.
                        items[position].PRIVILAGE.equals("0") -> {
                            premiumTile.text =
                                if (!items?.get(position)?.ISNRI.isNullOrEmpty() && items?.get(position)?.ISNRI.equals(
                                        "1"
                                    )
                                )
                                    context!!.getString(R.string.label_badge_express) + " NRI"
                                else
                                    context!!.getString(R.string.label_badge_express)
                            premiumTile.setTextColor(
                                ColorHelper.getColor(
                                    context,
                                    R.color.color_4c3499
                                )
                            )
                            badgeIcon.setImageDrawable(
                                ColorHelper.DrawableResolver.getDrawable(
                                    context,
                                    R.drawable.img_match_badge
                                )
                            )
                            drawableNew = badgeIcon.drawable
                            // mutate() gives this ImageView its own drawable state before the tint
                            // is applied. Without it, the color filter could also show on other
                            // views that share the same badge resource.
                            drawableNew.mutate()
                                .setColorFilter(
                                    ColorHelper.getColor(
                                        context,
                                        R.color.color_4c3499
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                        }

                        // PRIVILAGE "2" gets the elite label in color_9a2912.
                        items[position].PRIVILAGE.equals("2") -> {
                            premiumTile.text =
                                if (!items?.get(position)?.ISNRI.isNullOrEmpty() && items?.get(position)?.ISNRI.equals(
                                        "1"
                                    )
                                )
                                    context!!.getString(R.string.label_badge_elite) + " NRI"
                                else
                                    context!!.getString(R.string.label_badge_elite)
                            premiumTile.setTextColor(
                                ColorHelper.getColor(
                                    context,
                                    R.color.color_9a2912
                                )
                            )
                            badgeIcon.setImageDrawable(
                                ColorHelper.DrawableResolver.getDrawable(
                                    context,
                                    R.drawable.img_match_badge
                                )
                            )
                            drawableNew = badgeIcon.drawable
                            drawableNew.mutate()
                                .setColorFilter(
                                    ColorHelper.getColor(
                                        context,
                                        R.color.color_9a2912
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                        }

                        // PRIVILAGE "3", "4" and "10" share the certified label. This branch is
                        // also how an unpaid "10" profile gets its badge.
                        items[position].PRIVILAGE.equals("3") || items[position].PRIVILAGE.equals(
                            "4"
                        ) || items[position].PRIVILAGE.equals("10") -> {
                            premiumTile.text =
                                if (!items?.get(position)?.ISNRI.isNullOrEmpty() && items?.get(position)?.ISNRI.equals(
                                        "1"
                                    )
                                )
                                    context!!.getString(R.string.label_badge_certified) + " NRI"
                                else
                                    context!!.getString(R.string.label_badge_certified)
                            premiumTile.setTextColor(
                                ColorHelper.getColor(
                                    context,
                                    R.color.color_175875
                                )
                            )
                            badgeIcon.setImageDrawable(
                                ColorHelper.DrawableResolver.getDrawable(
                                    context,
                                    R.drawable.img_match_badge
                                )
                            )
                            drawableNew = badgeIcon.drawable
                            drawableNew.mutate()
                                .setColorFilter(
                                    ColorHelper.getColor(
                                        context,
                                        R.color.color_175875
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                        }

                        // PRIVILAGE "5" gets the popular label in color_037d8a.
                        items[position].PRIVILAGE.equals("5") -> {
                            premiumTile.text =
                                if (!items?.get(position)?.ISNRI.isNullOrEmpty() && items?.get(position)?.ISNRI.equals(
                                        "1"
                                    )
                                )
                                    context!!.getString(R.string.label_badge_popular) + " NRI"
                                else
                                    context!!.getString(R.string.label_badge_popular)
                            premiumTile.setTextColor(ColorHelper.getColor(context, R.color.color_037d8a))
                            badgeIcon.setImageDrawable(
                                ColorHelper.DrawableResolver.getDrawable(
                                    context,
                                    R.drawable.img_match_badge
                                )
                            )
                            drawableNew = badgeIcon.drawable
                            drawableNew.mutate()
                                .setColorFilter(
                                    ColorHelper.getColor(
                                        context,
                                        R.color.color_037d8a
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                        }

                        // PRIVILAGE "9" gets the privilege label in color_574bb1.
                        items[position].PRIVILAGE.equals("9") -> {
                            premiumTile.text =
                                if (!items?.get(position)?.ISNRI.isNullOrEmpty() && items?.get(position)?.ISNRI.equals(
                                        "1"
                                    )
                                )
                                    context!!.getString(R.string.label_badge_privilege) + " NRI"
                                else
                                    context!!.getString(R.string.label_badge_privilege)
                            premiumTile.setTextColor(
                                ColorHelper.getColor(
                                    context,
                                    R.color.color_574bb1
                                )
                            )
                            badgeIcon.setImageDrawable(
                                ColorHelper.DrawableResolver.getDrawable(
                                    context,
                                    R.drawable.img_match_badge
                                )
                            )
                            drawableNew = badgeIcon.drawable
                            drawableNew.mutate()
                                .setColorFilter(
                                    ColorHelper.getColor(
                                        context,
                                        R.color.color_574bb1
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                        }
                    }
                } else {
                    // Cards that are not premium hide both the tile and the badge, so a recycled
                    // view does not keep an earlier badge.
                    premiumTile.visibility = View.GONE
                    badgeIcon.visibility = View.GONE
                }
                // The placeholder image follows USER_GENDER: "1" uses the female default and "2"
                // the male default. Any other value loads nothing, so the image from the previous
                // bind remains. Load errors are logged and the bind continues.
                try {
                    if (Constants.USER_GENDER.equals("1")) {
                        CommonUtilities.getInstance()
                            .loadGlideImage(
                                context,
                                items[position].THUMBNAME,
                                profileImage,
                                -1,
                                R.drawable.img_search_default_female,
                                3,
                                false,
                                true
                            )
                    } else if (Constants.USER_GENDER.equals("2")) {
                        CommonUtilities.getInstance()
                            .loadGlideImage(
                                context,
                                items[position].THUMBNAME,
                                profileImage,
                                -1,
                                R.drawable.img_search_default_male,
                                3,
                                false,
                                true
                            )
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }

                // Each handler is built with this adapter and the position captured at bind time.
                // The handlers differ only by class and by the trailing constant. A reload through
                // notifyDataSetChanged rebinds them with fresh positions.
                profileImage.setOnClickListener(
                    ListItemClickListener(ownerAdapter, position, 0)
                )
                nameView.setOnClickListener(
                    MaskClickListener(ownerAdapter, position, 0)
                )
                matriIdView.setOnClickListener(
                    InterestClickListener(ownerAdapter, position, 1)
                )
                // The message icon's handler is the only per-card one built without the row
                // position.
                holder.messageIcon.setOnClickListener(MiscClickListener(0, ownerAdapter))
                shortlistButton.setOnClickListener(
                    ShortlistClickListener(ownerAdapter, position, 1)
                )
                // Both action buttons also carry their position as a view tag, alongside the
                // handler.
                shortlistButton.tag = position
                sendInterestButton.setOnClickListener(
                    InterestButtonClickListener(position, ownerAdapter, holder)
                )
                sendInterestButton.tag = position
                holder.exploreButton.setOnClickListener(
                    ExploreClickListener(position, ownerAdapter, holder)
                )
                holder.moreButton.setOnClickListener(
                    MoreClickListener(ownerAdapter, position, 0)
                )
                inviteIcon.setOnClickListener(
                    ActionClickListener(ownerAdapter, position, 1)
                )
                holder.contactButton.setOnClickListener(
                    MaskClickListener(ownerAdapter, position, 1)
                )
            }

            // This is the exact negation of profileVisible, so a hidden profile skips the block
            // above and gets only this treatment.
            if ((!CommonUtilities.isGlobalMatrimony() && !items[position].PROFILESTATUS.equals("1")) ||
                (CommonUtilities.isGlobalMatrimony() && !items[position].PROFILESTATUS.equals("1") &&
                        !items[position].PROFILESTATUS.equals("MNV"))
            ) {
                holder.bottomDivider.visibility = View.INVISIBLE
                holder.topDivider.visibility = View.INVISIBLE
                matriIdView.visibility = View.GONE
                nameView.visibility = View.GONE
                tagText.visibility = View.GONE
                inviteIcon.visibility = View.GONE
                premiumTile.visibility = View.GONE
                badgeIcon.visibility = View.GONE
                // The details line and image stay visible, so a hidden card still shows a
                // placeholder and an explanatory message.
                details.visibility = View.VISIBLE
                profileImage.visibility = View.VISIBLE
                holder.messageIcon.visibility = View.GONE
                // Disabling the controls blocks clicks on hidden profiles. Handlers may still be
                // attached from a previous bind of this recycled view; a visible profile bound
                // later enables them again.
                profileImage.isEnabled = false
                shortlistButton.isEnabled = false
                sendInterestButton.isEnabled = false
                holder.moreButton.isEnabled = false

                // Hidden profiles use the local placeholder directly instead of loading THUMBNAME.
                if (Constants.USER_GENDER.equals("1")) {
                    profileImage.setImageResource(R.drawable.img_search_default_female)
                } else if (Constants.USER_GENDER.equals("2")) {
                    profileImage.setImageResource(R.drawable.img_search_default_male)
                }
                // Status "2" gets the hide-in-list message, "MNV" gets the not-verified message,
                // and any other hidden status gets the DND message. Each one has MASKEDMATRIID
                // formatted in. The "MNV" message can only appear when isGlobalMatrimony() is
                // false.
                if (items[position].PROFILESTATUS.equals("2")) {
                    details.text =
                        String.format(
                            context!!.getString(R.string.details_grid_item_hide_in_list_message),
                            items[position].MASKEDMATRIID
                        )
                } else if (items[position].PROFILESTATUS.equals("MNV")) {
                    details.text =
                        String.format(
                            context!!.getString(R.string.details_grid_item_member_not_verified_message),
                            items[position].MASKEDMATRIID
                        )
                } else {
                    details.text =
                        String.format(
                            context!!.getString(R.string.details_grid_item_DND_message),
                            items[position].MASKEDMATRIID
                        )
                }
            }
        }
    }

    /**
     * Maps listType to a display title. Invite and invited share one title, and any type not
     * listed falls back to "All". This requires a non-null context for the listed types.
     */
    fun updateTitle() {
        dashboardTitle = when (listType) {
            DashboardViewmodel.TYPE_INVITED, DashboardViewmodel.TYPE_INVITE ->
                context!!.getString(R.string.label_action_invite)
            DashboardViewmodel.TYPE_REQUESTED_INTEREST ->
                context!!.getString(R.string.label_action_requested_interest)
            DashboardViewmodel.TYPE_RECOMMENDED ->
                context!!.getString(R.string.label_action_recommended_for_you)
            DashboardViewmodel.TYPE_YET_TO_REPLY ->
                context!!.getString(R.string.label_action_yet_to_reply)
            DashboardViewmodel.TYPE_REJECTED ->
                context!!.getString(R.string.label_action_rejected)
            DashboardViewmodel.TYPE_MY_MATCHES ->
                context!!.getString(R.string.label_action_my_matchs)
            else ->
                "All"
        }
    }

    /**
     * The view type constants returned by getItemViewType. Only row index 5 can take
     * VIEW_TYPE_VIEW_ALL or VIEW_TYPE_MORE.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_VIEW_ALL = 1
        private const val VIEW_TYPE_MORE = 2
    }
}
