/*
 * Handles the screening request for a rating activity. On success it parses the response, shows a
 * toast and closes the activity. On response code 626 it tries to log the user in again, and it
 * clears the progress dialog afterwards in every case. Only the ScreeningApi request code is acted
 * on; other codes pass through both callbacks with no effect. It also extends Observable so views
 * can be pushed to observers through notifyViewChanged.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brinora.R
import com.brinora.data.api.ApiServices
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.CommonParser
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.UrlGenerator
import listeners.ResponseListener
import java.util.ArrayList
import java.util.Observable
import retrofit2.Call
import retrofit2.Response
import rateus.BaseActivity

class ActivityResponseObserver(
    val activity: BaseActivity,
    context: FragmentActivity
) : Observable(), ResponseListener {

    companion object {
        /**
         * Request code both callbacks match on; the screening request must be issued with 9 for
         * its outcome to be handled here.
         */
        const val ScreeningApi = 9
    }

    val context: Context = context

    /**
     * Built once at construction from base URL selector 0; apiServicesFallback uses selector 1000.
     */
    val apiServices: ApiServices =
        RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
    val apiServicesFallback: ApiServices =
        RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000))

    val pendingCalls = ArrayList<Call<*>>()

    fun notifyViewChanged(view: View) {
        // setChanged must come first, since Observable skips delivery while its changed flag is
        // clear.
        setChanged()
        notifyObservers(view)
    }

    override fun onReceiveError(RequestCode: Int, result: String) {
        // A screening error shows the server-not-responding toast and closes the progress dialog;
        // errors for any other code are ignored.
        when (RequestCode) {
            ScreeningApi -> {
                CommonUtilities.getInstance()
                    .displayToastMessage(activity.resources.getString(R.string.server_not_responding), context)
                CommonUtilities.getInstance().cancelProgressDialog(context)
            }
        }
    }
    override fun onReceiveResult(RequestCode: Int, result: Response<*>) {
        when (RequestCode) {
            ScreeningApi -> {
                try {
                    try {
                        val commonParser = RetrofitConnect.getInstance()
                            .dataConvertor(result, CommonParser::class.java)
                        // A null parse result goes to the server-not-responding toast in the else
                        // branch.
                        if (commonParser != null) {
                            // A valid response code and description count as success, which shows
                            // the success toast and closes the activity.
                            if (CommonUtilities.getInstance().isServiceResponseValidOrNot(
                                    commonParser!!.RESPONSECODE,
                                    commonParser!!.ERRORDESC
                                )
                            ) {
                                CommonUtilities.getInstance().displayToastMessage(
                                    context.resources.getString(R.string.reportabuse_successful_msg),
                                    context
                                )
                                activity.dismiss()
                            } else if (commonParser!!.RESPONSECODE.equals(
                                    "626",
                                    ignoreCase = true
                                )
                            ) {
                                // Re-login for code 626 is tried only when a network is available;
                                // without one nothing is shown here and the finally block still
                                // closes the dialog.
                                if (CommonUtilities.getInstance()
                                        .isNetAvailable(context)
                                ) {
                                    CommonUtilities.getInstance().showProgressDialog(
                                        context,
                                        context.resources.getString(R.string.please_wait)
                                    )
                                    val cuObject =
                                        CommonUtilities.getInstance()
                                            .loginIntoApp(context)
                                    // The activity is dismissed only when a login object came back
                                    // and checkLoginIsValidOrNot returns false for it.
                                    if (cuObject != null && !CommonUtilities.getInstance()
                                            .checkLoginIsValidOrNot(
                                                cuObject,
                                                context
                                            )
                                    ) activity.dismiss()
                                }
                            } else {
                                // Any other response code shows the server's ERRORDESC text as the
                                // toast.
                                CommonUtilities.getInstance().displayToastMessage(
                                    commonParser!!.ERRORDESC,
                                    context
                                )
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(
                                activity.resources.getString(R.string.server_not_responding),
                                context
                            )
                        }
                    } catch (e: Exception) {
                        // Parsing and display errors are logged with the request code and raw
                        // response; the finally block below still runs afterwards.
                        ExceptionTrack.getInstance().TrackResponseCatch(
                            e, "" + RequestCode, result

                        )
                    }
                } finally {
                    // The finally block runs on every path, including 626 where a new dialog was
                    // just shown, so currentRating is always reset and the dialog always closed.
                    BaseActivity.currentRating = 0.0
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                }

            }
        }
    }
}
