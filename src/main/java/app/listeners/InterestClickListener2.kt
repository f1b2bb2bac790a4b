/*
 * Handles a tap on the interest control of a search result row, with the flow split on whether
 * Constants.SESSPAIDSTATUS is "1". Both branches first call updateTitle, then replace the shared
 * Constants.alllistdata with a copy of the adapter items, so position indexes that copy when
 * CommonServiceCodes reads it. The paid branch calls sendMailAutoFill. The other branch reads the
 * holder's label and either calls sendinterestListOrGrid or opens a payment promo and logs an
 * analytics event. The view's tag and the entry's PRIVILAGE together choose which string resource
 * goes with the request.
 */
package app.listeners

import android.view.View

import com.brinora.R
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations

import java.util.ArrayList

class InterestClickListener2 : View.OnClickListener {
    /**
     * Row holder whose interestsLabel text selects the unpaid flow.
     */
    val head: ProfileViewHolder;
    val position: Int;
    val adapter: SearchResultsAdapter

    constructor(position: Int, adapter: SearchResultsAdapter, holder: ProfileViewHolder){
        this.adapter = adapter
        this.position = position
        this.head = holder
    }

    /**
     * Every failure inside is caught and passed to ExceptionTrack, including a cast or index error
     * or a tag that does not parse as an Int, so the tap then does nothing further.
     */
    override fun onClick(v: View) {
        try {
            adapter.updateTitle()
            if (Constants.SESSPAIDSTATUS.equals("1")) {
                if (adapter.items != null) {
                    if (Constants.alllistdata != null && Constants.alllistdata!!.size > 0) {
                        Constants.alllistdata!!.clear()
                    }
                    Constants.alllistdata = ArrayList(adapter.items!!)
                    // Marks the copied entry at the shared Constants.selected_list_item_position
                    // index with MSGINT "1" before the mail call; this index is separate from this
                    // listener's position.
                    Constants.alllistdata!![Constants.selected_list_item_position]!!.MSGINT = "1"

                    // Tag 0 together with PRIVILAGE "4", "3" or "10" adds the relax_gesture text
                    // to "sendinterest". For example, tag "0" with PRIVILAGE "10" gives
                    // "sendinterest~" plus that text, while tag "1" sends plain "sendinterest".
                    if (v!!.tag.toString().toInt() == 0 && (Constants.alllistdata!![position]!!.PRIVILAGE.equals("4",true) || Constants.alllistdata!![position]!!.PRIVILAGE.equals("3") || Constants.alllistdata!![position]!!.PRIVILAGE.equals(("10"), true))) {
                        CommonServiceCodes.getInstance().sendMailAutoFill(adapter.context!!,adapter.ownerAdapter,Constants.alllistdata!![position]!!.MATRIID,"paidmember", "sendinterest~${adapter.context!!.resources.getString(R.string.relax_gesture)}",adapter.dashboardTitle,"", Constants.alllistdata!![position]!!.NAME, Constants.alllistdata!![position]!!.THUMBNAME)
                    } else {
                        CommonServiceCodes.getInstance().sendMailAutoFill(adapter.context,adapter.ownerAdapter,Constants.alllistdata!![position]!!.MATRIID,"paidmember", "sendinterest",adapter.dashboardTitle,"", Constants.alllistdata!![position]!!.NAME, Constants.alllistdata!![position]!!.THUMBNAME)
                    }
                }
            } else {
                if (adapter.items != null) {
                    if (Constants.alllistdata != null && Constants.alllistdata!!.size > 0) {
                        Constants.alllistdata!!.clear()
                    }
                    Constants.alllistdata = ArrayList(adapter.items!!)

                    // The exact label text drives the unpaid flow: "Send Interest" sends the
                    // interest, "View Number" opens the contact promo, and any other text opens
                    // the show-interest promo.
                    if (head!!.interestsLabel.text.equals("Send Interest")) {
                        val source = adapter.dashboardTitle
                        val target = adapter.context!!.resources.getString(R.string.yellow_slider)
                        // Same tag and PRIVILAGE test as the paid branch, here picking
                        // relax_gesture over maybelater as the text passed to
                        // sendinterestListOrGrid.
                        if (v!!.tag.toString().toInt() == 0 && (Constants.alllistdata!!.get(position)!!.PRIVILAGE.equals("4") || Constants.alllistdata!![position].PRIVILAGE.equals("3") || Constants.alllistdata!![position]!!.PRIVILAGE.equals("10"))){
                            CommonServiceCodes.getInstance().sendinterestListOrGrid(v,"new_home",adapter.context, position, Constants.alllistdata!![position]!!.THUMBNAME, adapter.dashboardTitle, Constants.alllistdata!![position]!!.MATRIID,adapter.ownerAdapter,source,target,adapter.context!!.resources.getString(R.string.relax_gesture),"","")
                        }else{
                            CommonServiceCodes.getInstance().sendinterestListOrGrid(v,"new_home",adapter.context, position, Constants.alllistdata!![position]!!.THUMBNAME, adapter.dashboardTitle, Constants.alllistdata!![position]!!.MATRIID,adapter.ownerAdapter,source,target,adapter.context!!.resources.getString(R.string.maybelater),"","")
                        }
                    } else if (head!!.interestsLabel.text.equals("View Number")){
                        val s = "Become a premium member & contact " + Constants.alllistdata!![position]!!.NAME + " directly"
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(adapter.context!!, s, Constants.alllistdata!![position].THUMBNAME,null, adapter.context!!.resources.getString(R.string.cont_mob), adapter.dashboardTitle, adapter.context!!.resources.getString(R.string.upgrade_top_bar) + " - " + adapter.context!!.resources.getString(R.string.about_recommended_matches))
                        // The analytics category here is built from the newsearch and
                        // maintab_search strings, unlike the next branch, which uses
                        // dashboardTitle.
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.context!!, adapter.context!!.resources.getString(R.string.newsearch) + " - " + adapter.context!!.resources.getString(R.string.maintab_search), adapter.context!!.resources.getString(R.string.yellow_slider), adapter.context!!.resources.getString(R.string.upgrade_top_bar) + " - " + adapter.context!!.resources.getString(R.string.about_recommended_matches), 1)
                    }else{
                        val s = "Become a premium member & contact " + Constants.alllistdata!![position]!!.NAME + " directly"
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(adapter.context, s,Constants.alllistdata!![position]!!.THUMBNAME, null,adapter.context!!.resources.getString(R.string.show_interest), adapter.dashboardTitle, adapter.context!!.resources.getString(R.string.upgrade_top_bar) + " - " + adapter.context!!.resources.getString(R.string.about_connect_now_header))
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.context!!, adapter.dashboardTitle, adapter.context!!.resources.getString(R.string.yellow_slider), adapter.context!!.resources.getString(R.string.upgrade_top_bar) + " - " + adapter.context!!.resources.getString(R.string.about_connect_now_header), 1)
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
        }
    }
}
