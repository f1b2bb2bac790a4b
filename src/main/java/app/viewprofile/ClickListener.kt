/*
 * Handles clicks for three screens, chosen by kind: 0 commits the typed search text as a profile
 * filter, 1 forwards a dashboard action code picked by list type, and 2 checks an abuse report
 * form and posts it. The target is cast to the class each kind expects, so a kind paired with the
 * wrong target throws ClassCastException on click. Any other kind does nothing.
 */
package app.viewprofile

import android.view.View
import app.listeners.SearchResultsAdapter
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.ui.fragments.ProfileFilterFragment
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import com.brinora.view.reportabuse.PhonecallReportAbuse
import com.brinora.viewmodel.dashboard.DashboardViewmodel
import retrofit2.Call

/**
 * Shared click listener; [kind] selects the handler and [target] is the object it acts on.
 */
class ClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Nothing happens unless the community check passes and filterType is 78 or 79; the
            // typed text becomes the value under key "0", the listener is told, and the shown
            // results are cleared.
            0 -> {
                val fragment = target as ProfileFilterFragment
                // Refine type 78 fills the institution, 79 the organization
                if ((Constants.COMMUNITYID.equals("2103", ignoreCase = true)
                            || Constants.regCommunityKey.equals("2103", ignoreCase = true))
                    && fragment.filterType == 78
                ) {
                    Constants.INSTITUTION_VAL = fragment.searchText.text.toString()
                    Constants.INSTITUTION_KEY = "0"
                    fragment.listener.onFilterChanged(0, Constants.INSTITUTION_KEY, Constants.INSTITUTION_VAL)
                    fragment.searchResults?.clear()
                } else if ((Constants.COMMUNITYID.equals("2103", ignoreCase = true)
                            || Constants.regCommunityKey.equals("2103", ignoreCase = true))
                    && fragment.filterType == 79
                ) {
                    Constants.ORGANIZATION_VAL = fragment.searchText.text.toString()
                    Constants.ORGANIZATION_KEY = "0"
                    fragment.listener.onFilterChanged(0, "0", Constants.ORGANIZATION_VAL)
                    fragment.searchResults?.clear()
                }
            }
            1 -> {
                val section = target as SearchResultsAdapter
                val viewType = section.listType
                val actionListener = section.dashboardListener
                // Only primaryType sends action 4; secondaryType and every other list type send
                // 11.
                if (viewType == DashboardViewmodel.primaryType) {
                    actionListener.onAction(4, "")
                } else if (viewType == DashboardViewmodel.secondaryType) {
                    actionListener.onAction(11, "")
                } else {
                    actionListener.onAction(11, "")
                }
            }
            2 -> {
                val abuse = target as PhonecallReportAbuse
                // Checks run in order and stop at the first failure: an empty first field, then an
                // empty second field or no reason chosen, then an empty comment when the second
                // field reads "Others".
                try {
                    // The error text is hidden first so a message left from an earlier click does
                    // not stay visible when this click passes.
                    abuse.mBinding.errorText.visibility = View.GONE
                    if (abuse.mBinding.firstEdit.text.trim().length == 0) {
                        abuse.mBinding.emailInputLayout.error = "Please enter Matri ID"
                    } else if (abuse.mBinding.secondEdit.text.trim().length == 0 || abuse.reasonKey.length == 0) {
                        // Earlier field errors are cleared, and the message shown depends on
                        // reportType, with "ReportProf" picking one string resource and any other
                        // type the other.
                        abuse.mBinding.nameInputLayout.error = ""
                        abuse.mBinding.emailInputLayout.error = ""
                        if (abuse.reportType == "ReportProf") {
                            abuse.mBinding.passwordInputLayout.error = abuse.getString(2131888931)
                        } else {
                            abuse.mBinding.passwordInputLayout.error = abuse.getString(2131888930)
                        }
                    } else {
                        // The "Others" reason needs a comment before the report is sent
                        if (abuse.mBinding.searchEdit.text.trim().length == 0 && abuse.reasonKey.length > 0
                            && abuse.mBinding.secondEdit.text.trim().toString() == "Others"
                        ) {
                            abuse.mBinding.passwordInputLayout.error = ""
                            abuse.mBinding.emailInputLayout.error = ""
                            abuse.mBinding.errorText.visibility = View.VISIBLE
                            return
                        }
                        abuse.mBinding.passwordInputLayout.error = ""
                        abuse.mBinding.emailInputLayout.error = ""
                        // The request is built only when a network is available; otherwise a toast
                        // is shown and no progress dialog appears.
                        if (CommonUtilities.getInstance().isNetAvailable(abuse)) {
                            CommonUtilities.getInstance().showProgressDialog(abuse, abuse.getString(2131888740))
                            // Parameter order is fixed: Constants.MATRIID, the reported id, the
                            // reason key, then the trimmed comment, which may be empty when the
                            // reason is not "Others".
                            val params = ArrayList<String>()
                            params.add(Constants.MATRIID)
                            params.add(abuse.sOppMatriId)
                            params.add(abuse.reasonKey)
                            params.add(abuse.mBinding.searchEdit.text.trim().toString())
                            val reportViewModel = abuse.reportViewModel
                            try {
                                val commonAPI: Call<CommonParser> = reportViewModel.apiServices.getCommonAPI(
                                    UrlGenerator.getRetrofitRequestUrlForPost(20115),
                                    WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20115)
                                )
                                // The call is queued with reportViewModel and the same code 20115
                                // that built the URL and parameters.
                                RetrofitConnect.getInstance().AddToEnqueue(commonAPI, reportViewModel, 20115)
                            } catch (e: Exception) {
                                // A failure while building or queuing the call is only logged,
                                // with no message to the user.
                                ExceptionTrack.getInstance().TrackLog(e)
                            }
                        } else {
                            CommonUtilities.getInstance()
                                .displayToastMessage(abuse.getString(2131889011), abuse)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown during the checks or setup is logged, and the click
                    // ends without feedback.
                    ExceptionTrack.getInstance().TrackLog(e)
                }
            }
        }
    }
}
