package app.viewprofile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Arrays;

import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Carries out a member action on a profile and shows its outcome: "sendinterest" sends the
 * session member's interest (request 305) to the member in "shortlistmatriid", with the interest
 * message "msgids", from the screen "fromGA". On success the callback's returnData gets the request
 * code and the selected list position; closing the dialog asks it to slide its panel back up.
 */
public class ProfileActionDialog extends DialogFragment implements ResponseListener {
    /** The screen that opened the dialog, told of its outcome. */
    public interface ActionCallback {
        void returnData(int operation, int position);

        void slideUpAnimation(boolean slideUp, boolean fromSearch);
    }

    public static ActionCallback callback;
    private AlertDialog dialog;
    private Call<EI_PM_OperationModel> call;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        dialog = new AlertDialog.Builder(requireActivity()).setMessage(getString(R.string.loading_text))
                .setPositiveButton(android.R.string.ok, null).create();
        if ("sendinterest".equalsIgnoreCase(args.getString("shortlistoperation"))) {
            ArrayList<String> values = new ArrayList<>(Arrays.asList(Constants.MATRIID, args.getString("shortlistmatriid"),
                    args.getString("msgids"), "1", "", "", args.getString("fromGA")));
            call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(CommonServiceCodes.SEND_INTEREST))
                    .doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(CommonServiceCodes.SEND_INTEREST),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(values, CommonServiceCodes.SEND_INTEREST));
            RetrofitConnect.getInstance().AddToEnqueue(call, this, CommonServiceCodes.SEND_INTEREST);
        }
        return dialog;
    }

    @Override
    public void onReceiveResult(int apiKey, Response response) {
        EI_PM_OperationModel reply = RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
        if (reply == null) {
            onReceiveError(apiKey, null);
            return;
        }
        dialog.setMessage(reply.ERRORDESC);
        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.RESPONSECODE, reply.ERRORDESC) && callback != null) {
            callback.returnData(apiKey, Constants.selected_list_item_position);
        }
    }

    @Override
    public void onReceiveError(int apiKey, String requestName) {
        dialog.setMessage(getString(R.string.no_network_connection));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (call != null) {
            call.cancel();
        }
        ViewProfileFragment.actionInProgress = false;
        if (callback != null) {
            callback.slideUpAnimation(true, true);
        }
    }
}
