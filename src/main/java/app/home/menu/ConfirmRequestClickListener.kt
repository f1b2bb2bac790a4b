/*
 * Handles the confirm tap of a request dialog. It checks connectivity through the adapter's
 * activity, then either sends a service-26 request built from the adapter's photo id or shows a
 * no-network toast. The sent call is stored in the adapter's callList and passed to
 * RetrofitConnect along with the adapter, so the response is handled outside this class.
 */
package app.home.menu

import com.brinora.R
import android.app.Dialog
import android.view.View
import com.brinora.data.api.RetrofitConnect
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters

/**
 * Request alert "Yes": when the network is available, shows a progress dialog, sends the
 * request (API 26) and closes the dialog; otherwise shows a no-network toast.
 */
class ConfirmRequestClickListener(private val dialog: Dialog, private val adapter: PrimeAlertAdapter) :
    View.OnClickListener {
    private val netCheck = true
    override fun onClick(view: View) {
        if (netCheck) {
            val netAvailable = CommonUtilities.getInstance().isNetAvailable(adapter.activity)
            val ctx = adapter.activity
            if (netAvailable) {
                CommonUtilities.getInstance().showProgressDialog(ctx, ctx.resources.getString(R.string.progress_wait))
                val parameters = ArrayList<String>()
                parameters.add(Constants.MATRIID)
                // The literal 1 is appended as text, not added, so photoId 45 becomes 451.
                parameters.add("${adapter.photoId}1")
                parameters.add("2")
                parameters.add("1")
                val call = adapter.apiService.getCommonAPI(
                    UrlGenerator.getRetrofitRequestUrlForPost(26),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 26)
                )
                // The call is tracked in the adapter's callList before it is enqueued.
                adapter.callList.add(call)
                RetrofitConnect.getInstance().AddToEnqueue(call, adapter, 26)
                // The dialog closes as soon as the call is queued, before any response arrives;
                // when there is no network it stays open.
                dialog.cancel()
            } else {
                CommonUtilities.getInstance().displayToastMessage(ctx.resources.getString(R.string.toast_no_internet), ctx)
            }
        } else {
            dialog.cancel()
        }
    }

}
