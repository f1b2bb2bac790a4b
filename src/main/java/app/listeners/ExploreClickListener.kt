/*
 * Routes a tap to one of two flows, chosen by which constructor built the listener and recorded in
 * kind. The search-results form (kind 0) copies the adapter's items into the shared
 * Constants.alllistdata and opens a payment promo whose message depends on the holder's label. The
 * dashboard form (kind 1) reads the Explore entry at position from the adapter's DashboardModel
 * and opens its url either in an external viewer or in ExploreActivity. owner and extra are typed
 * Any and cast back in onClick, so each pair must match the constructor that set kind.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View

import com.brinora.R
import com.brinora.data.model.DashboardModel
import com.brinora.data.model.ExploreServiceModel
import com.brinora.ui.activities.ExploreActivity
import com.brinora.utils.CommonServiceCodes
import com.brinora.utils.Constants

import java.util.ArrayList

class ExploreClickListener: View.OnClickListener {
    /**
     * 1 for the dashboard constructor, 0 for the search constructor; onClick treats any value
     * other than 0 as the dashboard flow.
     */
    val kind: Int;
    val position: Int;
    val owner: Any;
    val extra: Any;

    constructor(position: Int, webView: String, adapter: DashItemAdapter) {
        kind = 1
        this.position = position
        owner = webView
        extra = adapter

    }

    constructor(position: Int, adapter: SearchResultsAdapter,holder: ProfileViewHolder) {
        kind = 0
        this.owner = adapter
        this.extra = holder
        this.position = position
    }

    override fun onClick(v: View?) {
        when(kind){
            0-> {
                val adapter: SearchResultsAdapter = owner as SearchResultsAdapter
                val holder: ProfileViewHolder = extra as ProfileViewHolder
                if (adapter.items != null) {
                    adapter.updateTitle()
                    // Clearing the old list empties it for any other holder of that same list
                    // object; a fresh copy of the adapter items then replaces it, so position
                    // indexes the copy.
                    if (Constants.alllistdata != null && Constants.alllistdata!!.size > 0) {
                        Constants.alllistdata!!.clear()
                    }
                    Constants.alllistdata = ArrayList(adapter.items)
                    // The label text picks the promo: "View Number" gets the contact-by-mobile
                    // title, and any other text is treated as an interest already sent.
                    if (holder!!.interestsLabel.text.equals("View Number")) {
                        val s = "Become a premium member & contact " + Constants.alllistdata!![position]!!.NAME + " directly"
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(adapter.context!!, s, Constants.alllistdata!![position].THUMBNAME,null, adapter.context!!.resources.getString(R.string.cont_mob), adapter.dashboardTitle, adapter.context!!.resources.getString(R.string.upgrade_top_bar) + " - " + adapter.context!!.resources.getString(R.string.about_connect_now_header))
                    } else {
                        //to change text in popup for male or female
                        var s = "Interest already sent. Become a premium member & contact him directly"
                        if (Constants.USER_GENDER.equals("1")){
                            s = "Interest already sent. Become a premium member & contact her directly"
                        }
                        CommonServiceCodes.getInstance().showContexualPaymentPromo(adapter.context!!, s,Constants.alllistdata!![position].THUMBNAME, null, adapter.context!!.resources.getString(R.string.show_interest), adapter.dashboardTitle, adapter.context!!.resources.getString(R.string.upgrade_top_bar) + " - " + adapter.context!!.resources.getString(R.string.about_interest_sent_header))
                    }
                }
            }
            else->{
                val clickee: String = owner as String;
                val adapter: DashItemAdapter = extra as DashItemAdapter;
                val dash: DashboardModel = adapter.dashModel

                // clickee "0" sends the entry url to ACTION_VIEW, so a web link opens in whatever
                // app handles it; every other value opens ExploreActivity, with LocationReq true
                // only for "3".
                if (clickee.toString()=="0") {
                     val browserIntent = Intent(Intent.ACTION_VIEW,
                        Uri
                            .parse((dash.list[position] as ExploreServiceModel.Explore).url))
                    adapter.context.startActivity(browserIntent)
                }
                else
                {
                    var locationReq = false
                    if(clickee.toString()=="3")
                    locationReq = true

                    adapter.context.startActivity(Intent(adapter.context,ExploreActivity::class.java)
                        .putExtra("title",(dash.list[position] as ExploreServiceModel.Explore).title)
                        .putExtra("forPage","EXPLORE")
                        .putExtra("LocationReq",locationReq)
                        .putExtra("pageURL", (dash.list[position] as ExploreServiceModel.Explore).url))
                }
            }
        }
    }
}
