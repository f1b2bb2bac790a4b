/*
 * Handles the confirm button of the payment offers exit popup. With network it shows a progress
 * dialog and queues POST request 20022 carrying the host's exitRequestParam. The call is tracked
 * in the host's callList and its response goes to the host's responseListener. It then stores
 * ExitPopupClicked as "1". Without network it only shows a toast. This listener does not dismiss
 * the popup.
 */
package app.callbacks;

import android.view.View;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Confirm listener in the PaymentOffersActivityNew exit popup — posts
 * request 20022 to the server then persists 'ExitPopupClicked=1'.
 * Without network a toast is shown instead.
 */
public final class PaymentOffersExitConfirmListener implements View.OnClickListener {
    public final PaymentOffersActivityNew host;
    public PaymentOffersExitConfirmListener(PaymentOffersActivityNew host) { this.host = host; }

    @Override
    public void onClick(View view) {
        if (CommonUtilities.getInstance().isNetAvailable(host.activityContext)) {
            try {
                // The progress dialog is shown before the request is queued; closing it is left to
                // whoever handles the response.
                CommonUtilities.getInstance().showProgressDialog(
                        host, host.getResources().getString(2131888740));
                ArrayList<String> content = new ArrayList<>();
                content.add(host.exitRequestParam);
                // The same code 20022 selects both the URL and the parameter encoding, so they
                // must stay in step.
                Call<String> callObject = host.apiService.getStringData(
                        UrlGenerator.getRetrofitRequestUrlForPost(20022),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(content, 20022));
                // Recording the call in callList lets the host manage calls that are still
                // pending.
                host.callList.add(callObject);
                // The response is tagged with 20022 so the shared responseListener can tell it
                // apart from other requests.
                RetrofitConnect.getInstance().AddToEnqueue(callObject, host.responseListener, 20022);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
            // This sits outside the try, so the flag is saved even if building or queueing the
            // request throws.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                    host.activityContext, "ExitPopupClicked", "1");
        } else {
            // Offline, the flag is not saved, so the exit popup is still treated as not clicked.
            CommonUtilities.getInstance().displayToastMessage(
                    host.activityContext.getResources().getString(2131889011), host.activityContext);
        }
    }
}
