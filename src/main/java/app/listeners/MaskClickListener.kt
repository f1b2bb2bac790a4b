/*
 * Handles a tap on a search result row: kind 0 checks the network and the row's ISMASK value
 * before opening it, and any other kind opens it straight through onItemClick.
 */
package app.listeners

import android.view.View

import com.brinora.R
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations

class MaskClickListener: View.OnClickListener {
    val adapter: SearchResultsAdapter
    val position: Int
    val kind: Int

    constructor(adapter: SearchResultsAdapter, position: Int, kind: Int) {
        this.kind = kind
        this.adapter = adapter
        this.position = position
    }

    override fun onClick(v: View?) {
        when(kind){
            0->{
                try {
                    // With no network the tap is ignored without a message. ISMASK "0" opens the
                    // row; any other value, including null, logs a hidden-profile analytics event
                    // and shows the promo popup instead of opening it.
                    if (CommonUtilities.getInstance().isNetAvailable(adapter.context)) {
                        if (adapter.items!![position].ISMASK == "0") {
                            adapter.onItemClick(position)
                        } else {
                            // Tracking for hidden profile clicks.
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.context!!,
                                    adapter.context!!.resources.getString(R.string.ga_category_hidden_profile), adapter.context!!.resources.getString(R.string.newsearch) + " - " + adapter.context!!.resources.getString(R.string.maintab_search), adapter.context!!.resources.getString(R.string.ga_event_hidden_profile_click), 1)
                            CommonUtilities.getInstance().showPromoPopup(adapter.context, adapter.context!!.resources.getString(R.string.newsearch) + " - " + adapter.context!!.resources.getString(R.string.maintab_search))
                        }
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
            else ->{
                // No network or mask check on this path.
                adapter.onItemClick(position)
            }
        }
    }
}
