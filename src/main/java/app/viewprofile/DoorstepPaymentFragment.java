/*
 * Shows a doorstep payment screen for a pack passed in the fragment arguments and lets the user
 * request a doorstep payment. onAttach keeps the activity. onCreateView reads the user id from
 * shared preferences, reads the pack map and binds the views. onClick posts an ordered parameter
 * list under API code 2021 and logs a purchase event. onReceiveResult and onReceiveError update
 * the screen and dismiss the progress dialog that onClick opened. The pay button's label works as
 * state: each response rewrites it, and the next click chooses between sending a request and going
 * home by comparing that label.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLib;
import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.PaymentDoorstepModel;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.registration.RegistrationPayementActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ViewTagHelper.ErrorReporter;
import app.helpers.AppHelpers;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

public class DoorstepPaymentFragment extends Fragment implements View.OnClickListener, ResponseListener {
    public TextView TitleTV, errorTV, actionTV, txtMail, btnPay;
    public CustomButton tryNowBt;
    public Activity activity;
    public String name, validMonths, rate, CURRENCY, userMatriId;
    public HashMap<String, String> mPaymentOptionsList;
    /**
     * Built once for each fragment instance, with the base URL for code 20049, when the fragment
     * object is constructed.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    /**
     * Passed to RetrofitConnect as the ResponseListener, so the payment response comes back to
     * this fragment's onReceiveResult or onReceiveError.
     */
    public final DoorstepPaymentFragment fragment = this;
    /**
     * Every payment request appends its Call here, so the list grows by one for each click that
     * sends a request.
     */
    public final ArrayList<Call<?>> callsOnPause = new ArrayList<>();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for resources, tracking and toasts in every later callback. The fragment framework
        // calls onAttach before onCreateView, so this field is set by the time the views are
        // bound.
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the pay button's id is acted on here, so a click from any other view with this
        // listener does nothing.
        if (view.getId() == R.id.paynowbutton) {
            // isPaymentDone is a static flag set after a successful response, so the tracking
            // event sent depends on whether any earlier request in the app succeeded.
            if (RegistrationPayementActivity.isPaymentDone)
                CommonServiceCodes.getInstance().sendFATrack(activity, 2131889520, 2131886974, 2131889520);
            else
                CommonServiceCodes.getInstance().sendFATrack(activity, 2131887061, 2131886974, 2131887061);
            // A request is sent only while the button shows the string resource checked first or
            // the Fortunatelysorry retry label set after a failed response. Any other label sends
            // the user home instead.
            if (AppHelpers.equalsStringResource(activity, 2131887317, tryNowBt.getText().toString()) || tryNowBt.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Fortunatelysorry))) {
                // Without a network, a network error dialog is shown, no progress dialog opens and
                // nothing is sent.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), activity.getResources().getString(R.string.pleasewait));
                    // The entries, blanks included, are handed over as an ordered list together
                    // with code 2021, so their order and their count are part of the request.
                    ArrayList<String> requestParams = new ArrayList<>();
                    requestParams.add(userMatriId);
                    // This needs the option map from the fragment arguments. If onCreateView found
                    // none, this line throws.
                    requestParams.add(mPaymentOptionsList.get("PRODUCT_ID"));
                    requestParams.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Country_Code"));
                    requestParams.add(mPaymentOptionsList.get("AddonPacks"));
                    // This sets a global referrer value as a side effect before the request is
                    // built.
                    Constants.trkReferrer = (activity.getResources().getString(R.string.androidapp));
                    requestParams.add(activity.getResources().getString(R.string.email));
                    requestParams.add(activity.getResources().getString(R.string.email));
                    // The button's current label is itself sent as one of the request values.
                    requestParams.add(tryNowBt.getText().toString());
                    requestParams.add(activity.getResources().getString(R.string.androidapp));
                    requestParams.add("");
                    requestParams.add("");
                    requestParams.add(CURRENCY);
                    requestParams.add(rate);
                    requestParams.add("");
                    requestParams.add("");
                    String postUrl = UrlGenerator.getRetrofitRequestUrlForPost(2021);
                    androidx.collection.ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2021);
                    Call<PaymentDoorstepModel> call = apiService.doDoorStepPayment(postUrl, params);
                    callsOnPause.add(call);
                    // The response is delivered with code 2021, which is the only code
                    // onReceiveResult handles.
                    RetrofitConnect.getInstance().AddToEnqueue(call, fragment, 2021);
                    try {
                        // The purchase event always carries INR and a revenue of "0", whatever the
                        // pack's CURRENCY and rate are. A failure there is only logged, so it
                        // never affects the request already queued.
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("CURRENCY", "INR");
                        eventValue.put("REVENUE", "0");
                        AppsFlyerLib.getInstance().logEvent(activity, "af_purchase", eventValue);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
            } else {
                // The flags clear the current task, so back cannot return to this screen.
                // noDailyMatch is passed to the home screen as true.
                Intent doorstepPaymentIntent = new Intent(getActivity(), HomeScreenActivity.class);
                doorstepPaymentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                doorstepPaymentIntent.putExtra("noDailyMatch", true);
                startActivity(doorstepPaymentIntent);
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // v stays null if inflation throws. Any exception in binding is only logged, and the view
        // is returned as far as it was set up.
        View v = null;
        try {
            v = inflater.inflate(R.layout.doorstep_signup_payment, container, false);
            userMatriId = SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId");
            Bundle args = getArguments();
            if (args != null) {
                // This is an unchecked cast. The map is expected to hold NAME, VALIDMONTHS, RATE,
                // selected_CURRENCY, PRODUCT_ID and AddonPacks.
                mPaymentOptionsList = (HashMap<String, String>) args.getSerializable("payment_option_map");
            }
            if (mPaymentOptionsList != null) {
                name = mPaymentOptionsList.get("NAME");
                validMonths = mPaymentOptionsList.get("VALIDMONTHS");
                rate = mPaymentOptionsList.get("RATE");
                CURRENCY = mPaymentOptionsList.get("selected_CURRENCY");
            }
            Toolbar toolbar = (Toolbar) v.findViewById(R.id.nav_bar_id);
            toolbar.setVisibility(View.GONE);
            TitleTV = v.findViewById(R.id.header_tv);
            errorTV = (TextView) v.findViewById(R.id.errorTV);
            txtMail = (TextView) v.findViewById(R.id.txtMail);
            actionTV = (TextView) v.findViewById(2131362233);
            tryNowBt = (CustomButton) v.findViewById(R.id.paynowbutton);
            btnPay = (TextView) v.findViewById(R.id.txt_status1);
            // The title is built, for example "Gold 3 Months INR 4500" from NAME Gold, VALIDMONTHS
            // 3, currency INR and RATE 4500, and then hidden. A missing map makes each part the
            // text "null".
            TitleTV.setText(name + " " + validMonths + " Months " + CURRENCY + " " + rate);
            TitleTV.setVisibility(View.GONE);
            tryNowBt.setOnClickListener(this);
            // actionTV shares this listener, but onClick only handles the pay button's id.
            actionTV.setOnClickListener(this);

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return v;
    }

    @Override
    public final void onReceiveResult(int apiCode, Response response) {
        // Responses with any other API code are ignored.
        if (apiCode == 2021) {
            if (response != null) {
                try {
                    PaymentDoorstepModel PaymentdoorstepModel = RetrofitConnect.getInstance().dataConvertor(response, PaymentDoorstepModel.class);
                    // RESPONSECODE "200", compared ignoring case, counts as success.
                    if (PaymentdoorstepModel.RESPONSECODE.equalsIgnoreCase("200")) {
                        btnPay.setText("Thanks!");
                        errorTV.setText(PaymentdoorstepModel.DISPLAYEPRMESSAGE);
                        // The new label decides which branch of onClick the next tap takes.
                        tryNowBt.setText(activity.getResources().getString(2131887314));
                        txtMail.setVisibility(View.GONE);
                        actionTV.setVisibility(View.GONE);
                        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                        // This sets the static flag that changes which tracking event onClick
                        // sends from now on.
                        RegistrationPayementActivity.isPaymentDone = true;
                    } else {
                        btnPay.setText("Sorry!");
                        errorTV.setText(activity.getResources().getString(R.string.TSE));
                        // The Fortunatelysorry label is one of the two labels onClick accepts, so
                        // the next tap sends the request again.
                        tryNowBt.setText(activity.getResources().getString(R.string.Fortunatelysorry));
                        txtMail.setVisibility(View.GONE);
                        actionTV.setVisibility(View.VISIBLE);
                        actionTV.setText(activity.getResources().getString(2131887316));
                        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                    }
                } catch (Exception e) {
                    // When conversion or reading the model throws, the error is only reported and
                    // the screen is left unchanged.
                    ErrorReporter.report("", apiCode, ExceptionTrack.getInstance(), e, response);
                }
            } else {
                // A null response shows the generic error toast and leaves the labels unchanged,
                // so the user can tap again.
                CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.TSE), getActivity());
                CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            }
        }
    }

    @Override
    public final void onReceiveError(int apiCode, String errMsg) {
        // Errors only close the progress dialog. The labels stay as they were, so the same click
        // path can be retried.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
    }
}
