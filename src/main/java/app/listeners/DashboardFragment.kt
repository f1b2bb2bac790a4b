/*
 * Shows the dashboard as a list of cards in a RecyclerView inside a swipe-to-refresh layout, with
 * DashboardViewmodel as the data source. The fragment observes the view model, and update receives
 * DashboardModel, ErrorHandler, Int or String values, then replaces or appends cards, shows the
 * empty state or shows toasts. loadDashboard runs from onResume and onRefresh. It either clears
 * everything and sends a full request when Constants.IS_DASH_REFRESH is set, or reloads existing
 * data and re-syncs the nested adapters. Card actions arrive through onActionClick and either send
 * an update request or open another screen, setting IS_DASH_REFRESH first so the dashboard fully
 * reloads on return.
 */
package app.listeners

import app.databinding.SwipeListBinding
import app.callbacks.DialogAndNavigationClickListener
import com.brinora.helpers.DashActionListener
import com.brinora.helpers.DashListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brinora.R
import com.brinora.data.database.SharedPreferenceData
import com.brinora.data.model.DashboardModel
import com.brinora.ui.activities.EditProfileActivity
import com.brinora.ui.activities.ManagePhotosActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ErrorHandler
import com.brinora.view.trustbagde.TrustBadgeActivity
import com.brinora.viewmodel.dashboard.DashboardViewmodel
import com.gamooga.livechat.client.a_2
import java.util.Observable
import java.util.Observer

class DashboardFragment : Fragment(), Observer,
    DashActionListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val NO_SELECTION = 0
    }

    private lateinit var binding: SwipeListBinding
    private lateinit var adapter: DashboardAdapter
    private var isPaginating: Boolean = false
    /**
     * Set by a full reload in loadDashboard so that the next scroll event requests the extra pages
     * again, even when isPaginating is already true.
     */
    private var reloadRequested: Boolean = false
    /**
     * Set by the touch listener and cleared by onRefresh; the scroll listener uses it to decide
     * between enabling pull-to-refresh and snapping the list back to the top.
     */
    private var isUserTouching = false
    private  lateinit var  linearLayoutManager : LinearLayoutManager

    val viewModel = DashboardViewmodel()
    /**
     * The adapter gets this same list in onCreateView, so each change here must be followed by a
     * notify call; a card sits at index viewType - 1.
     */
    val dashboardItems = ArrayList<DashboardModel>()

    /**
     * Clearing the touch flag and setting IS_DASH_REFRESH sends loadDashboard down the full-reload
     * branch.
     */
    override fun onRefresh() {
        isUserTouching = false
        Constants.IS_DASH_REFRESH = true
        binding.swipeRefresh.setRefreshing(true)
        loadDashboard()
    }

    fun loadDashboard() {
        if (Constants.IS_DASH_REFRESH) {
            // During a pull, the swipe spinner is already showing, so the centre progress bar
            // appears only for reloads not started by a pull.
            if (!binding.swipeRefresh.isRefreshing)
                binding.progressBar.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            // The cards and the view model's state are cleared before the request, so the results
            // that reach update rebuild the list from empty.
            dashboardItems.clear()
            viewModel.clearConstant()
            viewModel.request(204, "")
            // The flag is reset here, so the next onResume takes the lighter branch unless an
            // action or a pull sets it again.
            Constants.IS_DASH_REFRESH = false
            reloadRequested = true
        } else {
            // Lighter branch: the view model reloads its existing data and the cards are kept.
            viewModel.loadData()
            // Refresh the nested lists from the shared data after returning from another screen
            if (DashboardViewmodel.pendingRequest == 105) {
                adapter.dashBoardListingAdapter?.let {
                    if (it.items != null && it.items!!.size > 0) it.items!!.clear()
                    // The nested list is emptied, then refilled from Constants.alllistdata, so it
                    // mirrors the shared data rather than adding to it.
                    it.items!!.addAll(Constants.alllistdata)
                    it.notifyDataSetChanged()
                }
                adapter.dashBoardCommunicationAdapter?.let {
                    if (it.profileList != null && it.profileList!!.size > 0) it.profileList!!.clear()
                    it.profileList!!.addAll(Constants.communicationList)
                    it.notifyDataSetChanged()
                }
                adapter.communicationBannerAdapter?.notifyDataSetChanged()
            }
            // Cleared on every light load, so the nested re-sync happens only once after each
            // onActivityResult with code 105.
            DashboardViewmodel.pendingRequest = 0
            sendGamoogaTracking()
        }
    }

    /**
     * Dispatches on the card's type string. The text types need at least 5 characters after
     * trimming: "  abcd " trims to "abcd", length 4, and gets the toast, while "abcde" sends the
     * request.
     */
    override fun onActionClick(value: String, type: String) {
        when (type) {
            "PHOTO" -> {
                // Setting IS_DASH_REFRESH before leaving makes onResume do a full reload when the
                // user returns from the opened screen.
                Constants.IS_DASH_REFRESH = true
                startActivity(Intent(context, ManagePhotosActivity::class.java))
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_ProfileScreen, R.string.ga_Dashboard)
            }
            "EDU" -> {
                if (value.length > 0 && value.trim().length > 4) {
                    // This progress dialog is dismissed in update when the view model reports any
                    // result.
                    CommonUtilities.getInstance().showProgressDialog(context, "Updating Details")
                    viewModel.request(201, value)
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_UserEDUFill, R.string.ga_Dashboard)
                } else {
                    CommonUtilities.getInstance().displayToastMessage("Enter minimum 5 characters", context)
                }
            }
            "OCCU" -> {
                if (value.length > 0 && value.trim().length > 4) {
                    CommonUtilities.getInstance().showProgressDialog(context, "Updating Details")
                    viewModel.request(200, value)
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_UserOCCUFill, R.string.ga_Dashboard)
                } else {
                    CommonUtilities.getInstance().displayToastMessage("Enter minimum 5 characters", context)
                }
            }
            "OCCUF" -> {
                if (value.length > 0 && value.trim().length > 4) {
                    CommonUtilities.getInstance().showProgressDialog(context, "Updating Details")
                    viewModel.request(202, value)
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_UserFOCCUFill, R.string.ga_Dashboard)
                } else {
                    CommonUtilities.getInstance().displayToastMessage("Enter minimum 5 characters", context)
                }
            }
            "OCCUM" -> {
                if (value.length > 0 && value.trim().length > 4) {
                    CommonUtilities.getInstance().showProgressDialog(context, "Updating Details")
                    viewModel.request(203, value)
                    CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_UserMOCCUFill, R.string.ga_Dashboard)
                } else {
                    CommonUtilities.getInstance().displayToastMessage("Enter minimum 5 characters", context)
                }
            }
            "HORO" -> {
                Constants.IS_DASH_REFRESH = true
                startActivity(CommonServiceCodes.getInstance().CommonLanding(context, "5", Constants.MATRIID))
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_UserHOROFill, R.string.ga_Dashboard)
            }
            "STAR" -> {
                Constants.IS_DASH_REFRESH = true
                startActivity(CommonServiceCodes.getInstance().CommonLanding(context, "7", Constants.MATRIID))
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_UserSTAFill, R.string.ga_Dashboard)
            }
            "AP" -> {
                Constants.IS_DASH_REFRESH = true
                // "AP" and "AF" both open EditProfileActivity with the same fabAction and logo,
                // and differ only in the title and the requestFor extra.
                val intent = Intent(context, EditProfileActivity::class.java)
                intent.putExtra("title", resources.getString(R.string.editaboutfamily))
                intent.putExtra("logo", R.drawable.ic_celebration_24dp)
                intent.putExtra("fabAction", "About_family")
                intent.putExtra("requestFor", 2062)
                startActivity(intent)
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_UserFatherCasteFill, R.string.ga_Dashboard)
            }
            "AF" -> {
                Constants.IS_DASH_REFRESH = true
                val intent = Intent(context, EditProfileActivity::class.java)
                intent.putExtra("title", resources.getString(R.string.editfamilydetails))
                intent.putExtra("logo", R.drawable.ic_celebration_24dp)
                intent.putExtra("fabAction", "About_family")
                intent.putExtra("requestFor", 2059)
                startActivity(intent)
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_UserFinancialFill, R.string.ga_Dashboard)
            }
            "TB" -> {
                // Unlike the other navigation cases, this one leaves IS_DASH_REFRESH unchanged, so
                // returning takes the lighter reload branch.
                startActivity(Intent(context, TrustBadgeActivity::class.java))
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.ga_Dashboard, R.string.ga_Dashboard_SelfTrust, R.string.ga_Dashboard)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.swipe_list, container, false)
        linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        // The host context is cast to DashListener, so an activity that does not implement it
        // causes a ClassCastException here.
        adapter = DashboardAdapter(dashboardItems, context, this, (context as DashListener))
        binding.recyclerView.adapter = adapter

        binding.swipeRefresh.setColorSchemeResources(R.color.color_secondary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark)
        binding.swipeRefresh.setOnRefreshListener(this)
        // Pull-to-refresh stays off until a touch at the top of the list turns it on.
        binding.swipeRefresh.isEnabled = false

        // The fragment registers as observer before onResume starts any request, so no result is
        // missed.
        viewModel.addObserver(this)
        // When a full reload is pending, the progress bar shows at once and onResume starts the
        // load; otherwise the existing content is shown and tracking can be sent now.
        if (Constants.IS_DASH_REFRESH) binding.progressBar.visibility = View.VISIBLE else {
            binding.progressBar.visibility = View.GONE
            sendGamoogaTracking()
        }

        lifecycle.addObserver(viewModel)


        binding.emptyState.rootLayout.setOnClickListener(
            DialogAndNavigationClickListener(
                3,
                this
            )
        )

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // if scrolling down
                if ((!isPaginating && dy > 50) || reloadRequested) {
                    // The range starts at 5, so when totalPages is below 5 nothing is requested;
                    // with totalPages = 7, pages 5, 6 and 7 are requested.
                    for (i in 5..viewModel.totalPages)
                        viewModel.requestPage(i)
                    isPaginating = true
                    reloadRequested = false
                }
                // allow pull-to-refresh only at the top of the list while the user is touching it
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0
                    && isUserTouching) binding.swipeRefresh.isEnabled = true
                else if (!isUserTouching) binding.recyclerView.scrollToPosition(0)
                else {
                    // The user is touching but not at the top, so refresh is turned off and any
                    // spinner is stopped.
                    binding.swipeRefresh.isEnabled = false
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        })

        // Listens user touch event
        val onTouchListener = View.OnTouchListener { view, event ->
            isUserTouching = true
            // Touching while the first row is visible enables pull-to-refresh, even before any
            // scroll event.
            if (linearLayoutManager.findFirstVisibleItemPosition() == 0 && isUserTouching) binding.swipeRefresh.isEnabled = true

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {}
                // During a move, the parent is told not to intercept, so the list keeps the
                // gesture; on up or cancel, interception is allowed again.
                MotionEvent.ACTION_MOVE -> view!!.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view!!.parent.requestDisallowInterceptTouchEvent(false)
            }
            // The event is passed to the view's own onTouchEvent so that normal scrolling still
            // works, and its result becomes the listener's result.
            view?.onTouchEvent(event) ?: true
        }
        binding.recyclerView.setOnTouchListener(onTouchListener)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreateView, so this is where the
        // initial load starts.
        loadDashboard()
    }

    override fun update(o: Observable?, arg: Any?) {
        // Results can arrive after the fragment has been detached; without a context, the view
        // updates are skipped.
        if (context != null) {
            // Every result first clears the spinners, the dialog and the empty state, and shows
            // the list; the branches below then apply the payload.
            binding.swipeRefresh.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyState.rootLayout.visibility = View.GONE
            CommonUtilities.getInstance().cancelProgressDialog(context)
            CommonUtilities.getInstance().hideSoftKeyboard(context as Activity)

            if (arg is DashboardModel) {
                // viewType is one-based: viewType 3 gives position 2, which replaces the card
                // there if the list holds more than 2 items, and is otherwise appended at the end.
                val position = arg.viewType - 1
                if (position < dashboardItems.size) {
                    dashboardItems[position] = arg
                    adapter.notifyItemChanged(position)
                } else {
                    dashboardItems.add(arg)
                    adapter.notifyDataSetChanged()
                }

            } else if (arg is ErrorHandler) {
                // Code 204 matches the full-load request, so it shows the empty state, with the
                // message as either a literal string or a string resource id. Codes 200 to 203
                // match the field updates and show a toast. Any other code is taken as a viewType,
                // and the card at code - 1 is refreshed.
                if (arg.errorCode == 204) {
                    binding.emptyState.rootLayout.visibility = View.VISIBLE
                    if (arg.error is String) {
                        binding.emptyState.titleView.setText(arg.error as String)
                    } else if (arg.error is Int) {
                        binding.emptyState.titleView.setText(getString(arg.error as Int))
                    }
                } else if (arg.errorCode == 201 ||
                    arg.errorCode == 200 || arg.errorCode == 202 ||
                    arg.errorCode == 203
                ) {
                    if (arg.error is String) {
                        Toast.makeText(context, arg.error as String, Toast.LENGTH_SHORT).show()
                    } else if (arg.error is Int) {
                        Toast.makeText(context, getString(arg.error as Int), Toast.LENGTH_SHORT).show()
                    }
                } else adapter.refreshItem(arg.errorCode - 1)
            } else if (arg is Int && (arg) == DashboardViewmodel.pcsViewType) {
                // An Int equal to pcsViewType rebuilds that card from getPcsList, using the same
                // replace-or-append rule as DashboardModel results.
                if (adapter.dashItemAdapter != null) {
                    adapter.dashItemAdapter!!.dashModel.list.clear()
                    val pcsList = viewModel.getPcsList()
                    if (pcsList.size > 0) {
                        val model = DashboardModel(DashboardViewmodel.pcsViewType,
                            pcsList,
                            true,
                            R.string.personalized_care)

                        val position = DashboardViewmodel.pcsViewType - 1
                        if (position < dashboardItems.size) {
                            dashboardItems[position] = model
                            adapter.notifyItemChanged(position)
                        } else {
                            dashboardItems.add(model)
                            adapter.notifyDataSetChanged()
                        }
                        adapter.dashItemAdapter!!.notifyDataSetChanged()
                    } else if (DashboardViewmodel.pcsViewType != 0) {
                        adapter.refreshItem(DashboardViewmodel.pcsViewType - 1)
                        DashboardViewmodel.pcsViewType = 0
                    }
                }
            } else if (arg is String) {
                // Only this exact string triggers tracking; other strings are ignored.
                if (arg == "Gamooga") {
                    sendGamoogaTracking()
                }
            }
        }
    }

    /**
     * Sends tracking only for an unpaid segment user who is on the dashboard tab, with the first
     * navigation item selected. Any exception is caught and printed, so tracking cannot break the
     * dashboard.
     */
    fun sendGamoogaTracking() {
        try {
            if (Constants.SESSPAIDSTATUS != "1"
                && Constants.SEGMENT_USER && context != null
                && Constants.selectedTabName == getString(R.string.dTab)
                && CommonUtilities.getInstance().navigationTab != null
                && CommonUtilities.getInstance().navigationTab.selectedItemId == 0) {
                // Both checks require that loading has finished and real content, not the empty
                // state, is visible.
                if (binding.progressBar.visibility == View.GONE) {
                    if (binding.emptyState.rootLayout.visibility == View.GONE) {
                        // SEGMENT_USER is cleared before the calls, so tracking is sent at most
                        // once, even if a later call throws.
                        Constants.SEGMENT_USER = false
                        a_2.i.c(Constants.MATRIID,1,Constants.LOGIN_DOMAIN_NAME,SharedPreferenceData.getInstance().getDataInSharedPreferences(context
                        ,Constants.NUMBEROFPAYMENTS),SharedPreferenceData.getInstance().getDataInSharedPreferences(context,Constants.GAMOOGATAG))
                        CommonServiceCodes.getInstance().GamoogaApiCall(context, "Dashboard")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only request code 105 is noted; the static pendingRequest is read and cleared by
     * loadDashboard when onResume follows this callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Remember to refresh the nested lists on the next resume
        if (requestCode == 105) {
            DashboardViewmodel.pendingRequest = 105
        }
    }
}
