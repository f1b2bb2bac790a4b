/*
 * Runs one of three unrelated tap actions picked by kind: a hidden-profile promo from search
 * results, a dial of the profile's hotline from the dashboard, or a hand-off to
 * OnBoarding.handleClick. Any other kind does nothing.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View

import com.brinora.R
import com.brinora.ui.activities.HomeScreenActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.view.login.OnBoarding

/**
 * target is cast by kind: 0 a SearchResultsAdapter, 1 a DashboardAdapter, 2 an OnBoarding.
 */
class MiscClickListener: View.OnClickListener {
    val kind: Int
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun onClick(v: View) {
        when(kind){
            0->{
                val adapter: SearchResultsAdapter = target as SearchResultsAdapter
                try {
                    // Unlike MaskClickListener, this path does not check the row's ISMASK, so the
                    // promo and event follow every tap made while online.
                    if (CommonUtilities.getInstance().isNetAvailable(adapter.context!!)) {
                        // Tracking for hidden profile clicks.
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.context!!,
                                adapter.context!!.resources.getString(R.string.ga_category_hidden_profile), adapter.context!!.resources.getString(R.string.newsearch) + " - " + adapter.context!!.resources.getString(R.string.maintab_search), adapter.context!!.resources.getString(R.string.ga_event_hidden_profile_click), 1)
                        CommonUtilities.getInstance().showPromoPopup(adapter.context, adapter.context!!.resources.getString(R.string.newsearch) + " - " + adapter.context!!.resources.getString(R.string.maintab_search))
                    }
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
            1->{
                val adapter: DashboardAdapter = target as DashboardAdapter
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that
                    // is not an Activity.
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    callIntent.data = Uri.parse("tel:" + HomeScreenActivity.profileInfo.HOTLINE)
                    adapter.context!!.startActivity(callIntent)
                    // The call event is logged only after startActivity returns, so a failed
                    // launch, such as having no dialer app, is caught before any analytics is
                    // sent.
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.context!!,
                            adapter.context!!.resources.getString(R.string.ga_category_recommendations),
                            adapter.context!!.resources.getString(R.string.toolbar_title),
                            adapter.context!!.resources.getString(R.string.ga_event_call), 1)
                } catch (e: Exception) {
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
            2->{
                val adapter: OnBoarding = target as OnBoarding;
                // No network check or try block here; handleClick is left to the OnBoarding
                // instance.
                adapter.handleClick()
            }

        }
    }
}
