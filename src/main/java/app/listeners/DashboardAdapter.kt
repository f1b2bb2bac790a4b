/*
 * Builds the home dashboard as one vertical list of mixed rows, one row per DashboardModel in the
 * supplied list. getItemViewType picks each row's type, turning list rows whose list is empty into
 * the placeholder type 101. onCreateViewHolder inflates a matching binding and wraps it in a
 * holder class, and onBindViewHolder then matches on both the type and that class. Fixed cards
 * fill themselves from the static HomeScreenActivity.profileInfo and the chatbot URLs in
 * Constants, and they show or hide themselves from Glide image results. List rows find their model
 * at index viewType - 1 and host a nested RecyclerView whose child adapter is picked by type.
 */
package app.listeners

import adapters.CommunicationAdapter
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiScreenClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brinora.R
import com.brinora.data.database.SharedPreferenceDataNew
import com.brinora.data.model.CommunicationModel
import com.brinora.data.model.DashboardModel
import com.brinora.data.model.SearchResultsModel
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GravitySnapHelper
import com.brinora.viewmodel.dashboard.DashboardViewmodel
import app.listeners.CommunicationAdapter as DashboardCommunicationAdapter
import databinding.AssistedBannerBinding
import databinding.ChatbotBinding
import app.databinding.DashboardBinding
import app.databinding.DotsViewBinding
import databinding.PreferenceHeaderBinding
import app.databinding.ProfileInfoBinding
import app.databinding.ProfileSummaryBinding
import app.databinding.BaseBinding
import com.brinora.helpers.DashActionListener
import com.brinora.helpers.DashListener
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * The list is kept as passed and refreshItem writes into it in place. context may be null: the
 * text-setting steps skip themselves then, but the DashItemAdapter branch uses context!! and the
 * messages branch casts it to HomeScreenActivity. listner goes only to DashItemAdapter, while
 * dashListener goes to the bindings and to every child adapter. This adapter also passes itself as
 * the DashboardCallbacks target for click listeners and child adapters.
 */
class DashboardAdapter(
    private val arrayList: ArrayList<DashboardModel>,
    val context: Context?,
    private val listner: DashActionListener,
    private val dashListener: DashListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), GravitySnapHelper.SnapListener, DashboardCallbacks {

    /**
     * Each field holds only the adapter created by the most recent bind of its kind; null until a
     * row of that kind has been bound.
     */
    var dashItemAdapter: DashItemAdapter? = null
    /**
     * Set on each bind of a profile-list row whose type is not NOT_INTERESTED_RECEIVED_LIST,
     * NOT_INTERESTED_SENT_LIST or MESSAGES_RECEIVED_LIST.
     */
    var dashBoardListingAdapter: SearchResultsAdapter? = null
    /**
     * Set only when a NOT_INTERESTED_RECEIVED_LIST or NOT_INTERESTED_SENT_LIST row is bound.
     */
    var dashBoardCommunicationAdapter: DashboardCommunicationAdapter? = null
    /**
     * Set only when a MESSAGES_RECEIVED_LIST row is bound, and fed from the shared
     * Constants.communicationList.
     */
    var communicationBannerAdapter: CommunicationAdapter? = null
    /**
     * Set from the first parent's context in onCreateViewHolder, then reused for every later
     * inflate.
     */
    lateinit var layoutInflater: LayoutInflater

    /**
     * Replaces the model at position with a new one that has an empty list, passing position + 1
     * as the first argument, and redraws only that row. Because the list is empty, getItemViewType
     * maps the row to 101 unless its view type is 100 or one of the four exempt cards. position
     * must be a valid index, or the set throws.
     */
    fun refreshItem(position: Int){
        arrayList[position] = DashboardModel(position + 1, arrayListOf<Any>(), true, R.string.onetoonetapforban)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = arrayList.size

    // Rows other than the fixed cards use the placeholder type 101 when their list is empty
    override fun getItemViewType(position: Int): Int {
        // Type 100 is left out of the placeholder rule, so it keeps its own holder even with an
        // empty list.
        if(arrayList[position].viewType != 100){
            // DASH_PREFERENCE_HEADER is not in this exemption list, so an empty list also turns it
            // into 101.
            if(arrayList[position].viewType != DashboardViewmodel.DASH_MEMBERSHIP_VALIDITY &&
                arrayList[position].viewType != DashboardViewmodel.DASH_MEMBERSHIP &&
                arrayList[position].viewType != DashboardViewmodel.DASH_ASSISTED_BANNER &&
                arrayList[position].viewType != DashboardViewmodel.DASH_CHATBOT &&
                arrayList[position].list.size == 0) {
                return 101
            }
        }
        // The stored type goes back unchanged, and both onCreateViewHolder and onBindViewHolder
        // branch on it.
        return arrayList[position].viewType
    }

    /**
     * Snap events are ignored. This adapter is registered as the snap listener of every nested
     * list in onBindViewHolder.
     */
    override fun onSnap(position: Int) {
    }

    /**
     * Dispatches on holder.itemViewType. Each branch also checks the holder's class, so a holder
     * of the wrong class makes the branch do nothing. Type 101 matches no branch and gets nothing
     * bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {

            100 -> {
                if (holder is SliderViewHolder) {
                    holder.view.dotsView.start()
                }
            }
            DashboardViewmodel.DASH_PREFERENCE_HEADER -> {
                    if (holder is PreferenceHeaderViewHolder) {
                        holder.view.listener = dashListener
                        context?.let {
                            // The first format argument is "profile information" when PPSTATUS is
                            // "1" and "preferences" otherwise. Neither text is set when context is
                            // null.
                            holder.view.titleText.text =  String.format(it.getString(R.string.preferences_labeltext),
                                if (HomeScreenActivity.profileInfo.COOKIEINFO.PPSTATUS == "1") "profile information" else "preferences")
                            holder.view.subtitleText.text =  String.format(it.getString(R.string.setyour_lookingfor),HomeScreenActivity.profileInfo.COOKIEINFO.NAME)

                        }
                    }
                }
            DashboardViewmodel.DASH_CHATBOT -> {
                    if (holder is ChatbotViewHolder) {
                        holder.view.listener = dashListener
                        // Each URL is read from shared preferences only while its Constants field
                        // is null. Once set, even to the "" default, later binds never read it
                        // again.
                        if(Constants.CHATBOTAPIURL == null)
                            Constants.CHATBOTAPIURL = SharedPreferenceDataNew.sharedDataContextFile(context).getPref_file_value("CHATBOTAPIURL","").toString()
                        if(Constants.CHATBOTLOGOURL == null)
                            Constants.CHATBOTLOGOURL = SharedPreferenceDataNew.sharedDataContextFile(context).getPref_file_value("CHATBOTLOGOURL","").toString()

                        context?.let {
                            // Both URLs must be non-empty to start a load. Otherwise no load runs
                            // and the row keeps whatever visibility it already had.
                            if(Constants.CHATBOTAPIURL.isNotEmpty() && Constants.CHATBOTLOGOURL.isNotEmpty()) {
                                // ChatbotLogoListener hides the whole row if the logo fails to
                                // load and shows it once the logo arrives.
                                Glide.with(it).load(Constants.CHATBOTLOGOURL).listener(ChatbotLogoListener(holder)).into(
                                    holder.view.logoImage
                                )
                            }
                        }
                        holder.view.root.setOnClickListener (MultiScreenClickListener(1,this))
                    }
                }
            DashboardViewmodel.DASH_MEMBERSHIP_VALIDITY -> {
                    if (holder is ValidityViewHolder) {
                        holder.view.profileInfo = HomeScreenActivity.profileInfo
                        val validModel = holder.view
                        validModel.listener = dashListener
                        /*Check null condition, the value may not be available*/
                        if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null) {
                            if (HomeScreenActivity.profileInfo.COOKIEINFO.VALIDDAYSLEFT != null) {
                                // A row with VALIDDAYSLEFT "10" shows cityText, while "30" or an
                                // empty string hides it. The value is read as an integer and
                                // compared against 15.
                                if (HomeScreenActivity.profileInfo.COOKIEINFO.VALIDDAYSLEFT.length > 0 && HomeScreenActivity.profileInfo.COOKIEINFO.VALIDDAYSLEFT.toString()
                                        .toInt() <= 15
                                ) {
                                    holder.view.cityText.visibility = View.VISIBLE
                                } else {
                                    holder.view.cityText.visibility = View.GONE
                                }
                            } else{
                                holder.view.cityText.visibility = View.GONE
                            }


                            if (HomeScreenActivity.profileInfo.COOKIEINFO.TOTALPHONENOS != null && HomeScreenActivity.profileInfo.COOKIEINFO.NUMBERSLEFT != null) {
                                // Both counts must be non-empty strings for the used/total line to
                                // be shown.
                                if (HomeScreenActivity.profileInfo.COOKIEINFO.TOTALPHONENOS.length > 0 &&
                                    HomeScreenActivity.profileInfo.COOKIEINFO.NUMBERSLEFT.length > 0
                                ) {
                                    holder.view.statusText.visibility = View.VISIBLE
                                    holder.view.dateText.visibility = View.VISIBLE
                                    // Shows numbers used out of the total. With TOTALPHONENOS "50"
                                    // and NUMBERSLEFT "20", the text reads "30 / 50".
                                    holder.view.statusText.text =
                                        ((HomeScreenActivity.profileInfo.COOKIEINFO.TOTALPHONENOS.toInt()) - (HomeScreenActivity.profileInfo.COOKIEINFO.NUMBERSLEFT.toInt())).toString() + " / " + HomeScreenActivity.profileInfo.COOKIEINFO.TOTALPHONENOS
                                } else {
                                    holder.view.statusText.visibility = View.GONE
                                    holder.view.dateText.visibility = View.GONE
                                }
                            } else {
                                holder.view.statusText.visibility = View.GONE
                                holder.view.dateText.visibility = View.GONE
                            }


                            // Only a trimmed value of "0" hides countText and ageText. Any other
                            // value leaves them with the visibility from the layout or from an
                            // earlier bind of this holder.
                            if (HomeScreenActivity.profileInfo.DASHBOARDMACTHESCOUNT != null && (HomeScreenActivity.profileInfo.DASHBOARDMACTHESCOUNT.trim()
                                    .toString() == "0")
                            ) {
                                holder.view.countText.visibility = View.GONE
                                holder.view.ageText.visibility = View.GONE

                            }
                        }else {
                            holder.view.statusText.visibility = View.GONE
                            holder.view.dateText.visibility = View.GONE
                            holder.view.countText.visibility = View.GONE
                            holder.view.ageText.visibility = View.GONE
                            holder.view.cityText.visibility = View.GONE

                        }

                    }
                }
            DashboardViewmodel.DASH_MEMBERSHIP ->{
                    if (holder is MembershipViewHolder) {
                        // profileInfo goes into the binding only when cookie data exists, but the
                        // icon below is still chosen either way.
                        if(HomeScreenActivity.profileInfo.COOKIEINFO != null) {
                            holder.view.profileInfo = HomeScreenActivity.profileInfo
                        }
                        val memberModel = holder.view
                        // Names match case-insensitively, so "gold" gives the gold icon. A null
                        // COOKIEINFO or null name matches none of the four names and falls through
                        // to the silver icon.
                        memberModel.imageView.setImageResource(if(HomeScreenActivity.profileInfo.COOKIEINFO?.MEMBERSHIPNAME.equals("Gold",true)) R.drawable.ic_goldmember else if(HomeScreenActivity.profileInfo.COOKIEINFO?.MEMBERSHIPNAME.equals("Platinum",true)) R.drawable.ic_platinummember else if(HomeScreenActivity.profileInfo.COOKIEINFO?.MEMBERSHIPNAME.equals("Diamond",true)) R.drawable.ic_diamond_member else if(HomeScreenActivity.profileInfo.COOKIEINFO?.MEMBERSHIPNAME.equals("ASSISTED",true)) R.drawable.assisted else R.drawable.ic_silvermember)
                        memberModel.nameView.setOnClickListener(MiscClickListener(1,this))
                    }
                }
            DashboardViewmodel.DASH_ASSISTED_BANNER -> {
                    if (holder is AssistedBannerViewHolder) {
                        context?.let {
                            // With no banner URL, no load runs and the row's visibility stays
                            // unchanged. AssistedBannerListener hides or shows the row when a load
                            // does run.
                            if(HomeScreenActivity.profileInfo.ASSISTEDBANNER != null)
                            Glide.with(it).load(HomeScreenActivity.profileInfo.ASSISTEDBANNER).listener(AssistedBannerListener(holder)).into(
                                holder.view.bannerImage
                            )
                        }
                        holder.view.root.setOnClickListener (ActionClickListener3(0,this))
                    }
                }
            else -> {
                // These ten types are the profile-list rows, the same set that onCreateViewHolder
                // gives a ProfileListViewHolder.
                if(holder.itemViewType == DashboardViewmodel.ACCEPTED_REQUEST_LIST ||
                    holder.itemViewType == DashboardViewmodel.ERF_REQUEST_LIST ||
                    holder.itemViewType == DashboardViewmodel.NOT_INTERESTED_RECEIVED_LIST||
                    holder.itemViewType == DashboardViewmodel.ACCEPT_REQUEST_SENT_LIST||
                    holder.itemViewType == DashboardViewmodel.MY_SETS_LIST||
                    holder.itemViewType == DashboardViewmodel.ERS_REQUEST_LIST||
                    holder.itemViewType == DashboardViewmodel.MESSAGES_SENT_LIST||
                    holder.itemViewType == DashboardViewmodel.NOT_INTERESTED_SENT_LIST||
                    holder.itemViewType == DashboardViewmodel.MESSAGES_RECEIVED_LIST||
                    holder.itemViewType == DashboardViewmodel.CAL_TRACK_LIST
                ){
                    if(holder is ProfileListViewHolder){
                        try{
                            // The model is found by view type, not by position, so a row of type N
                            // must sit at index N - 1. A row at position 4 with type 5 reads
                            // arrayList[4].
                            holder.view.dashboardModel = arrayList[holder.itemViewType -1]
                            if(holder.view.dashboardModel!!.list.size > 0){
                                context?.let {
                                    // profileCount is a string. An empty count shows the plain
                                    // title, and a non-empty count fills the title's format slots
                                    // with the count and suffix words.
                                    if(arrayList[holder.itemViewType -1].profileCount.length > 0) {
                                        // Singular/plural label forms
                                        if (arrayList[holder.itemViewType - 1].profileCount.toInt() == 1 && (holder.itemViewType == DashboardViewmodel.ERF_REQUEST_LIST || holder.itemViewType == DashboardViewmodel.ACCEPTED_REQUEST_LIST)) {
                                            holder.view.emptyView.text = String.format(
                                                it.getString(arrayList[holder.itemViewType - 1].title),
                                                NumberFormat.getNumberInstance(Locale.US).format(arrayList[holder.itemViewType - 1].profileCount.toInt()), "", "es"
                                            )
                                        } else if (arrayList[holder.itemViewType - 1].profileCount.toInt() == 1 && (holder.itemViewType == DashboardViewmodel.MESSAGES_RECEIVED_LIST || holder.itemViewType == DashboardViewmodel.NOT_INTERESTED_SENT_LIST)) {
                                            holder.view.emptyView.text = String.format(
                                                it.getString(arrayList[holder.itemViewType - 1].title),
                                                NumberFormat.getNumberInstance(Locale.US).format(arrayList[holder.itemViewType - 1].profileCount.toInt()), "", "is"
                                            )
                                        } else if (arrayList[holder.itemViewType - 1].profileCount.toInt() == 1) {
                                            holder.view.emptyView.text = String.format(
                                                it.getString(arrayList[holder.itemViewType - 1].title),
                                                NumberFormat.getNumberInstance(Locale.US).format(arrayList[holder.itemViewType - 1].profileCount.toInt()), "", ""
                                            )
                                        } else if (arrayList[holder.itemViewType - 1].profileCount.toInt() > 1 && holder.itemViewType == DashboardViewmodel.MESSAGES_SENT_LIST) {
                                            holder.view.emptyView.text = String.format(
                                                it.getString(arrayList[holder.itemViewType - 1].title),
                                                NumberFormat.getNumberInstance(Locale.US).format(arrayList[holder.itemViewType - 1].profileCount.toInt()), "es"
                                            )
                                        } else if (arrayList[holder.itemViewType - 1].profileCount.toInt() > 1 && (holder.itemViewType == DashboardViewmodel.MESSAGES_RECEIVED_LIST || holder.itemViewType == DashboardViewmodel.NOT_INTERESTED_SENT_LIST)) {
                                            holder.view.emptyView.text = String.format(
                                                it.getString(arrayList[holder.itemViewType - 1].title),
                                                NumberFormat.getNumberInstance(Locale.US).format(arrayList[holder.itemViewType - 1].profileCount.toInt()), "s", "are"
                                            )
                                        } else {
                                            holder.view.emptyView.text = String.format(
                                                it.getString(arrayList[holder.itemViewType - 1].title),
                                                NumberFormat.getNumberInstance(Locale.US).format(arrayList[holder.itemViewType - 1].profileCount.toInt()), "s", ""
                                            )
                                        }
                                    }else {
                                        holder.view.emptyView.text = it.getString(arrayList[holder.itemViewType - 1].title)
                                    }
                                }
                                holder.view.root.visibility = View.VISIBLE
                                // A new snap helper is made on every bind, aligned to the start
                                // and reporting snaps to onSnap.
                                GravitySnapHelper(Gravity.START, false, this).attachToRecyclerView(
                                    holder.view.recyclerView
                                )
                                // orientation false gives a vertical nested list, and true gives a
                                // horizontal one.
                                holder.view.recyclerView.layoutManager = LinearLayoutManager(
                                    holder.itemView.context,
                                    if (!arrayList[holder.itemViewType - 1].orientation) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                                if (holder.itemViewType == DashboardViewmodel.NOT_INTERESTED_RECEIVED_LIST  || holder.itemViewType == DashboardViewmodel.NOT_INTERESTED_SENT_LIST) {
                                    // The model list is cast to PROFILEDETAIL items. A list of
                                    // another type fails the cast inside the try and gets logged.
                                    dashBoardCommunicationAdapter =
                                        DashboardCommunicationAdapter(arrayList[holder.itemViewType - 1].list as ArrayList<CommunicationModel.PROFILEDETAIL?>,
                                            holder.itemViewType, arrayList[holder.itemViewType - 1].orientation,
                                            context, this, dashListener
                                        )
                                    holder.view.recyclerView.adapter = dashBoardCommunicationAdapter
                                }else if(holder.itemViewType == DashboardViewmodel.MESSAGES_RECEIVED_LIST){
                                    // This needs context to be a HomeScreenActivity. Any other
                                    // context throws here, and the catch below logs it.
                                    val activity = context as HomeScreenActivity
                                    val bannerText = activity.getString(R.string.messages_missed)
                                    communicationBannerAdapter = CommunicationAdapter(dashListener,activity,bannerText)
                                    // The old shared list is emptied before being replaced, so any
                                    // other holder of that same list object also sees it empty.
                                    if (Constants.communicationList != null && Constants.communicationList.size > 0){
                                        Constants.communicationList.clear()
                                    }
                                    // A copy of this row's list becomes the global
                                    // Constants.communicationList that the banner adapter shows.
                                    Constants.communicationList = ArrayList(
                                        arrayList[holder.itemViewType - 1].list as ArrayList<CommunicationModel.PROFILEDETAIL>)
                                    // The child adapter is set up first (mode, data, fragment
                                    // manager) and only then attached, so it is fully configured
                                    // when the RecyclerView first asks it for rows.
                                    communicationBannerAdapter!!.enableDashRevamp()
                                    communicationBannerAdapter!!.setCommunicationList(Constants.communicationList)
                                    communicationBannerAdapter!!.setFragmentManager((context as HomeScreenActivity).supportFragmentManager)
                                    holder.view.recyclerView.adapter = communicationBannerAdapter
                                } else {
                                    // All the remaining profile-list types show
                                    // SearchResultsModel.PROFILE items through
                                    // SearchResultsAdapter.
                                    dashBoardListingAdapter =
                                        SearchResultsAdapter(arrayList[holder.itemViewType - 1].list as ArrayList<SearchResultsModel.PROFILE>,
                                            holder.itemViewType, arrayList[holder.itemViewType - 1].orientation,
                                            context, this, dashListener
                                        )
                                    holder.view.recyclerView.adapter = dashBoardListingAdapter
                                }


                            }else{
                                // An empty list hides the row's root view instead of the whole
                                // item view.
                                holder.view.root.visibility = View.GONE
                            }
                        }catch (e:Exception){
                            // Any failure here is logged and the bind stops there. The row keeps
                            // whatever was already set, because holders are reused.
                            ExceptionTrack.getInstance().TrackLog(e)
                        }
                    }
                }else if(holder.itemViewType != 101){
                    // Any type other than the ten profile-list types and 101 reaches this branch.
                    // onCreateViewHolder made a DashItemViewHolder for it through its default
                    // case.
                    if(holder is DashItemViewHolder){
                        holder.view.dashboardModel = arrayList[holder.itemViewType -1]
                        if(holder.view.dashboardModel!!.list.size > 0){

                            context?.let {
                                // The matches info row fills its format string with the "matches"
                                // text instead of showing its stored title.
                                if(holder.itemViewType == DashboardViewmodel.MATCHES_INFO_LIST){
                                    holder.view.emptyView.text =  String.format(it.getString(R.string.homoview_infotext),
                                        it.getString(R.string.matches))
                                }else {
                                    holder.view.emptyView.text =
                                        it.getString(arrayList[holder.itemViewType - 1].title)
                                }
                            }
                            // Only the item view is toggled here, whereas the profile-list branch
                            // toggles the binding root.
                            holder.itemView.visibility = View.VISIBLE
                            GravitySnapHelper(Gravity.START, false, this).attachToRecyclerView(
                                holder.view.recyclerView
                            )
                            holder.view.recyclerView.layoutManager = LinearLayoutManager(
                                holder.itemView.context,
                                if (!arrayList[holder.itemViewType - 1].orientation) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            if (holder.itemViewType == DashboardViewmodel.MY_MATCHES_LIST) {
                                // Only MY_MATCHES_LIST stores its child adapter in
                                // dashItemAdapter. Other types get an adapter that nothing else
                                // holds on to.
                                dashItemAdapter = DashItemAdapter(
                                    arrayList[holder.itemViewType - 1],
                                    context!!, this.listner, dashListener
                                )
                                holder.view.recyclerView.adapter = dashItemAdapter

                                // Each scroll of the nested matches list, by any amount, hides the
                                // soft keyboard. This needs context to be an Activity.
                                holder.view.recyclerView.addOnScrollListener(object :
                                    RecyclerView.OnScrollListener() {
                                    override fun onScrolled(
                                        recyclerView: RecyclerView,
                                        dx: Int,
                                        dy: Int
                                    ) {
                                        super.onScrolled(recyclerView, dx, dy)
                                        CommonUtilities.getInstance()
                                            .hideSoftKeyboard(context as Activity)
                                    }
                                })

                            } else {
                                // context!! throws when context is null, and this branch has no
                                // catch around it.
                                holder.view.recyclerView.adapter = DashItemAdapter(
                                    arrayList[holder.itemViewType - 1],
                                    context!!, listner, dashListener
                                )
                            }
                        }else{
                            // An empty list hides the whole item view.
                            holder.itemView.visibility = View.GONE
                        }

                    }
                }
            }
        }
    }

    /**
     * Glide callback for the chatbot logo that ties the row's visibility to the load result. Both
     * methods return false, so Glide still does its own handling of the failure or the ready
     * image.
     */
    class ChatbotLogoListener(private val itemHolder : RecyclerView.ViewHolder) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            try {
                // The row is hidden before the failure is logged, and any exception while doing so
                // is only printed.
                itemHolder.itemView.visibility = View.GONE
                ExceptionTrack.getInstance().TrackImageFailure(e,"Helpcenter",Constants.CHATBOTLOGOURL)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * A logo that loads makes the row visible again, even if an earlier failure hid it.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            itemHolder.itemView.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * Same pattern as ChatbotLogoListener for the assisted banner, except failures are logged
     * under "Assisted" together with the banner URL.
     */
    class AssistedBannerListener(private val itemHolder : RecyclerView.ViewHolder) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            try {
                itemHolder.itemView.visibility = View.GONE
                ExceptionTrack.getInstance().TrackImageFailure(e,"Assisted",HomeScreenActivity.profileInfo.ASSISTEDBANNER)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            itemHolder.itemView.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * Maps each view type to a layout and a holder class, and onBindViewHolder relies on those
     * classes to pick its branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is built once, from the first parent's context.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        when(viewType){
            100 ->{
                val binding = DataBindingUtil.inflate<DotsViewBinding>(layoutInflater, R.layout.dots_view,parent,false)
                return SliderViewHolder(binding)
            }
            DashboardViewmodel.DASH_PREFERENCE_HEADER ->{
                val binding = DataBindingUtil.inflate<PreferenceHeaderBinding>(layoutInflater, R.layout.preference_header,parent,false)
                return PreferenceHeaderViewHolder(binding)
            }
               DashboardViewmodel.DASH_CHATBOT ->{
                val binding = DataBindingUtil.inflate<ChatbotBinding>(layoutInflater, R.layout.chatbot,parent,false)
                return ChatbotViewHolder(binding)
            }
            DashboardViewmodel.DASH_MEMBERSHIP_VALIDITY ->{
                val binding = DataBindingUtil.inflate<ProfileSummaryBinding>(layoutInflater, R.layout.profile_summary,parent,false)
                return ValidityViewHolder(binding)
            }
            DashboardViewmodel.DASH_MEMBERSHIP ->{
                val binding = DataBindingUtil.inflate<ProfileInfoBinding>(layoutInflater, R.layout.profile_info,parent,false)
                return MembershipViewHolder(binding)
            }
            DashboardViewmodel.DASH_ASSISTED_BANNER ->{
                val binding = DataBindingUtil.inflate<AssistedBannerBinding>(layoutInflater, R.layout.assisted_banner,parent,false)
                return AssistedBannerViewHolder(binding)
            }

            DashboardViewmodel.ACCEPTED_REQUEST_LIST,
            DashboardViewmodel.ERF_REQUEST_LIST,
            DashboardViewmodel.NOT_INTERESTED_RECEIVED_LIST,
            DashboardViewmodel.ACCEPT_REQUEST_SENT_LIST,
            DashboardViewmodel.MY_SETS_LIST,
            DashboardViewmodel.ERS_REQUEST_LIST,
            DashboardViewmodel.MESSAGES_SENT_LIST,
            DashboardViewmodel.NOT_INTERESTED_SENT_LIST,
            DashboardViewmodel.MESSAGES_RECEIVED_LIST,
            DashboardViewmodel.CAL_TRACK_LIST -> {
                val binding = DataBindingUtil.inflate<DashboardBinding>(layoutInflater, R.layout.dashboard,parent,false)
                return ProfileListViewHolder(binding)
            }
            // Placeholder rows keep only the root view of the place_holder layout, and
            // onBindViewHolder binds nothing for them.
            101 ->{
                val placeBinding = DataBindingUtil.inflate<BaseBinding>(layoutInflater, R.layout.place_holder,parent,false)
                return PlaceholderViewHolder(placeBinding.root)
            }
        }
        // Every type not matched above, such as MY_MATCHES_LIST or MATCHES_INFO_LIST, falls
        // through to the same dashboard layout but in a DashItemViewHolder.
        val binding = DataBindingUtil.inflate<DashboardBinding>(layoutInflater, R.layout.dashboard,parent,false)
        return DashItemViewHolder(binding)
    }

    /**
     * Each holder keeps its binding as view, except the placeholder, which holds a plain View.
     * DashItemViewHolder and ProfileListViewHolder share a binding type and differ only in which
     * bind branch they trigger.
     */
    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class SliderViewHolder(val view: DotsViewBinding) : RecyclerView.ViewHolder(view.root)
    class ValidityViewHolder(val view: ProfileSummaryBinding) : RecyclerView.ViewHolder(view.root)
    class MembershipViewHolder(val view: ProfileInfoBinding) : RecyclerView.ViewHolder(view.root)
    class ChatbotViewHolder(val view: ChatbotBinding) : RecyclerView.ViewHolder(view.root)
    class PreferenceHeaderViewHolder(val view: PreferenceHeaderBinding) : RecyclerView.ViewHolder(view.root)
    class DashItemViewHolder(val view: DashboardBinding) : RecyclerView.ViewHolder(view.root)
    class ProfileListViewHolder(val view: DashboardBinding) : RecyclerView.ViewHolder(view.root)
    class AssistedBannerViewHolder(val view: AssistedBannerBinding) : RecyclerView.ViewHolder(view.root)


}
