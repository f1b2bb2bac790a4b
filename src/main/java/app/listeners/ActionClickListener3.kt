/*
 * A click listener that picks one of two actions by the integer cont, which also decides the type
 * mCon is cast to; a mismatched pair throws ClassCastException, and any other cont does nothing.
 * Mode 0 opens the explore page from a dashboard adapter's context, clears the dashboard refresh
 * flag and logs an analytics event. Mode 1 puts a horoscope screen into its loading state, then
 * either asks its view model to reload or restores the error state.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.brinora.R
import com.brinora.data.database.SharedPreferenceDataNew
import com.brinora.ui.activities.ExploreActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.view.editprofile.HoroscopeGenerationNew

/**
 * cont selects the mode and the type mCon is cast to: 0 DashboardAdapter, 1
 * HoroscopeGenerationNew.
 */
class ActionClickListener3(private var cont: Int, private var mCon: Any) : View.OnClickListener {


    override fun onClick(v: View) {
        when(cont){
            // Opens the explore page from the dashboard
            0->{
                // The adapter's context may be null; then the launch and the analytics event are
                // skipped.
                var context = (mCon as DashboardAdapter).context
                if (context != null) {
                    // The preference is read only while the static field is null, so once it is
                    // set, later clicks reuse the cached URL.
                    if (Constants.ASSISTEDEXPLORERURL == null) {
                        Constants.ASSISTEDEXPLORERURL = SharedPreferenceDataNew.sharedDataContextFile(context).getPref_file_value("ASSISTEDEXPLORERURL", "").toString()
                    }
                    context.startActivity(Intent(context, ExploreActivity::class.java)
                        .putExtra("forPage", "EXPLORE")
                        .putExtra("pageURL", Constants.ASSISTEDEXPLORERURL)
                        )
                }
                // This runs even when context is null.
                Constants.IS_DASH_REFRESH = false
                // This runs only when context is available.
                if (context != null) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
                            context.getString(R.string.DashBoard_ScreenName),
                            context.getString(R.string.DB_Explore_Action), context.getString(R.string.Explore_Category), 1)
                }
            }
            // Retries loading the default horoscope
            1->{
                val context = (mCon as HoroscopeGenerationNew)
                // The screen switches to loading before the network check, so an offline click
                // briefly shows the spinner before the error state returns.
                context.binding.errorLayout.errorContainer.visibility = View.GONE
                context.binding.contentLayout.visibility = View.INVISIBLE
                context.binding.progressBar.visibility = View.VISIBLE
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    context.viewModel.showDefaultHoroscopeData()
                } else {
                    // Offline path: the error container comes back and both content and progress
                    // are hidden.
                    context.binding.errorLayout.errorContainer.visibility = View.VISIBLE
                    context.binding.contentLayout.visibility = View.INVISIBLE
                    context.binding.progressBar.visibility = View.INVISIBLE
                    CommonUtilities.getInstance().displayToastMessage(context.resources.getString(R.string.Common_NoConnection_Message), context)
                }
            }

        }
    }
}
