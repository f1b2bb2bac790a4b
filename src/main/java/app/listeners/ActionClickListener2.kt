/*
 * Handles a tap on a list row in one of two ways, chosen by actionType. A value of 0 treats the
 * adapter as a CommunicationAdapter and opens the tapped profile. Any other value treats it as a
 * SearchResultsAdapter and shortlists or un-shortlists the tapped item. Both paths show a
 * no-internet toast when offline. The shortlist path copies the adapter's items into the shared
 * Constants.alllistdata, reads the item's MATRIID from that copy, sends the request through
 * CommonServiceCodes and shows a loading dialog; exceptions inside each path go to ExceptionTrack.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.AppFlags
import com.brinora.R
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.viewmodel.dashboard.DashboardViewmodel

/**
 * The adapter's concrete type must match actionType, because each branch casts it without
 * checking.
 */
class ActionClickListener2(val adapter: RecyclerView.Adapter<*>, val position: Int, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // This cast sits outside the try, so a mismatched adapter throws out of onClick
                // instead of being logged.
                val currentAdapter = adapter as CommunicationAdapter
                val currentPosition = position
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(currentAdapter.context)) {
                        currentAdapter.openProfile(currentPosition)
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(currentAdapter.context!!.getString(R.string.no_internet), currentAdapter.context)
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
            else -> {
                val currentAdapter = adapter as SearchResultsAdapter
                val currentPosition = position
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(currentAdapter.context!!)) {
                        // The previous shared list is emptied in place, then replaced by a fresh
                        // copy of this adapter's items, so later lookups by position read this
                        // adapter's rows; a position past the end throws and is logged below.
                        if (Constants.alllistdata != null && Constants.alllistdata.size > 0)
                            Constants.alllistdata.clear()
                        Constants.alllistdata = ArrayList(currentAdapter.items)

                        // The tapped MATRIID is stored on the adapter and the title refreshed
                        // before any request is sent.
                        currentAdapter.shortlistMatriId = Constants.alllistdata[currentPosition].MATRIID
                        currentAdapter.updateTitle()

                        // Revamp list types always send "SP" and an analytics event, whatever
                        // PROFILESHORTLISTED says; other list types choose undo or shortlist from
                        // that flag.
                        if (currentAdapter.listType == DashboardViewmodel.revampListType || currentAdapter.listType == DashboardViewmodel.revampAltListType) {
                            CommonServiceCodes.getInstance().shortlistListOrGrid(null, "dash_revamp",
                                    currentAdapter.ownerAdapter, currentAdapter.context,
                                    position, "SP",
                                    Constants.alllistdata[position].MATRIID, currentAdapter.dashboardTitle)
                            // In each of the three branches the loading dialog opens only after
                            // the request has been started.
                            CommonUtilities.getInstance().showProgressDialog(currentAdapter.context, currentAdapter.context.resources.getString(R.string.loading))

                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(currentAdapter.context,
                                    currentAdapter.context.getString(R.string.shortlist),
                                    currentAdapter.context.getString(R.string.profile),
                                    currentAdapter.context.getString(R.string.shortlist), 1)
                        } else if (Constants.alllistdata[currentPosition].PROFILESHORTLISTED.equals("Y", ignoreCase = true)) {
                            //This is for undo the shortlisting
                            CommonServiceCodes.getInstance().shortlistListOrGrid(null, "dash_revamp",
                                    currentAdapter.ownerAdapter, currentAdapter.context,
                                    position, "SP_UNDO",
                                    Constants.alllistdata[position].MATRIID, currentAdapter.dashboardTitle)
                            CommonUtilities.getInstance().showProgressDialog(currentAdapter.context, currentAdapter.context.resources.getString(R.string.loading))
                        } else {
                            //This is for shortlisting
                            CommonServiceCodes.getInstance().shortlistListOrGrid(null, "dash",
                                    currentAdapter.ownerAdapter, currentAdapter.context, position, currentAdapter.dashboardTitle,
                                    Constants.alllistdata[position].MATRIID, currentAdapter.dashboardTitle)
                            // For plain shortlisting, the call above passes the dashboard title
                            // where the other branches pass "SP" or "SP_UNDO".
                            CommonUtilities.getInstance().showProgressDialog(currentAdapter.context, currentAdapter.context.resources.getString(R.string.loading))
                        }
                    } else {
                        // When offline, the pending-action flag is cleared because no request goes
                        // out.
                        if (AppFlags.actionPending == true) {
                            AppFlags.actionPending = false
                        }
                        CommonUtilities.getInstance().displayToastMessage(currentAdapter.context.resources.getString(R.string.no_internet), currentAdapter.context)
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
        }
    }
}
