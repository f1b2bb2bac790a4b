/*
 * Shows a net-banking bank picker and, on submit, launches a payment gateway activity. The
 * arguments bundle supplies the payment option map, the bank code map and several flags. In the
 * upselling flow, onCreateView first enqueues request 2018, and onReceiveResult fills
 * productDetails and gateway_mode from its reply for submitPayment to read later. Each of the four
 * bank shortcuts writes a bank name into the input and clicks the pay button in code, so every
 * submit goes through submitPayment. That method maps the name back to a bank code, builds the
 * parameters for code 2022 and starts the gateway.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import listeners.ResponseListener;

import com.appsflyer.AppsFlyerLib;
import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.registration.RegistrationPayementActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import ViewTagHelper.ErrorReporter;

/**
 * Serves as its own click handler for every clickable view and as the ResponseListener for the
 * call it enqueues with code 2018.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener, ResponseListener {


    /**
     * Static, so it is shared by every instance: assigned from the arguments in onCreateView and
     * set to null in onDestroy. Keys are bank codes and values are display names; submitPayment
     * searches it by value.
     */
    public static HashMap<String, String> netBankMap = null;
    /**
     * Static as well; onResume empties it each time the fragment resumes.
     */
    public static EditText bank_input;
    public Activity activity;
    /**
     * Host activity cast in onAttach; receives the step change when the bank input is tapped.
     */
    public PaymentStepListener stepListener;
    public String matri_id;
    public Bundle bundle;
    /**
     * Read from "flagFromRightMenu"; Bundle.getInt gives 0 when the key is absent.
     */
    public int rightMenuFlag;
    public TextInputLayout bank_inputlayout;
    public Button pay_btn;
    public TextView sbi_bankview, icici_bank_view, hdfc_bank_view, axis_bank_view;
    public TextView assistance_num_view, amount_due, chat_view;
    /**
     * Supplies ORDERID, PRODUCT_ID, ACTUALAMOUNT, AddonPacks, package_CURRENCY and TOTAL_AMOUNT
     * for the non-upselling submit, and TOTAL_AMOUNT for the amount label.
     */
    public HashMap<String, String> paymentOptionMap;
    /**
     * Stays null until a successful 2018 reply; only the upselling submit reads it.
     */
    public HashMap<String, String> productDetails;
    public String payOption;
    /**
     * Set by the value search in submitPayment; if no name matches, it keeps its previous value,
     * which is null before the first match.
     */
    public String selected_bankcode;
    /**
     * Sent as the fourth entry of the 2018 query list.
     */
    public final String default_flag = "true";
    /**
     * Chooses the gateway class for the upselling submit: "1" (the default) gives JuspayGateway
     * and any other value gives Gateway. The 2018 reply overwrites it.
     */
    public String gateway_mode = "1";
    public String higherpackenable = "";
    /**
     * Built once per instance with base URL code 20049; used only for the 2018 request.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    public final PaymentFragment selfFragment = this;
    /**
     * Each Call enqueued by onCreateView is appended here.
     */
    public final ArrayList pendingCalls = new ArrayList<>();
    /**
     * Stores the activity for resource and utility calls. If the host is not a
     * PaymentStepListener, the ClassCastException is caught by the same try and only logged, so
     * stepListener stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
            if (activity instanceof PaymentStepListener)
                stepListener = (PaymentStepListener) activity;
            else
                throw new ClassCastException(activity.toString() + " must implemenet FirstPage_Registration_Fragment");
        } catch (Exception e){
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates the layout, reads the arguments and, for upselling, starts the 2018 request. It
     * then binds the views and listeners and adjusts the layout when called from registration or
     * payment.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The center circle text, the addon row and the payment layout are hidden for this page.
        View root = inflater.inflate(R.layout.payments_page_followup, container, false);
        TextView centercircleTv = (TextView) root.findViewById(R.id.textCircleCenter);
        centercircleTv.setVisibility(View.GONE);
        View addonRl = root.findViewById(R.id.addon_rl);
        addonRl.setVisibility(View.GONE);
        LinearLayout realtivelayout = (LinearLayout) root.findViewById(R.id.paymentlayout);
        realtivelayout.setVisibility(View.GONE);
        // Member id from shared preferences; it is the first query entry of both the 2018 and 2022
        // parameter lists.
        matri_id = SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId");
        bundle = this.getArguments();
        if (bundle != null) {
            payOption = bundle.getString("pay_option");
            // These casts assume the bundle holds HashMaps under these keys. netBankMap is
            // assigned statically here.
            paymentOptionMap = (HashMap<String, String>) bundle.getSerializable("payment_option_map");
            netBankMap = (HashMap<String, String>) bundle.getSerializable("net_bank_map");
            String COUNTRYCODE = bundle.getString("countrycode");
            higherpackenable = bundle.getString("HIGHERPACKENABLE");
        }
        // The upselling flow is chosen only when "from_upselling" equals "upselling", ignoring
        // case.
        if (bundle != null && bundle.getString("from_upselling") != null && bundle.getString("from_upselling").equalsIgnoreCase("upselling")) {
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                // The list is passed whole with its service code, so entries are known only by
                // position. It holds 19 entries, the same count as the 2022 list in submitPayment;
                // keep both the order and the count when editing.
                ArrayList<String> queryList = new ArrayList<>();
                queryList.add(matri_id);
                queryList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                queryList.add(bundle.getString("upselling_product_id"));
                queryList.add(default_flag);
                queryList.add(bundle.getString("upselling_option_selected"));
                queryList.add("501");
                queryList.add("app");
                queryList.add("");
                queryList.add("");
                // Writes the global referrer used elsewhere; this assignment is not part of the
                // list.
                Constants.trkReferrer = activity.getResources().getString(R.string.n_a);
                queryList.add(activity.getResources().getString(R.string.eos));
                queryList.add(activity.getResources().getString(R.string.n_a));
                queryList.add("");
                queryList.add("");
                queryList.add("");
                queryList.add("");
                queryList.add("");
                queryList.add("");
                queryList.add("");
                queryList.add("");
                String url = UrlGenerator.getRetrofitRequestUrlForPost(2018);
                androidx.collection.ArrayMap<String, String> parms = WebServiceUrlParameters.getInstance().getRetroFitParameters(queryList, 2018);
                // Enqueued with selfFragment and code 2018, so the reply reaches onReceiveResult
                // with that same code.
                Call<String> responseBodyCallback = apiService.getStringData(url, parms);
                pendingCalls.add(responseBodyCallback);
                RetrofitConnect.getInstance().AddToEnqueue(responseBodyCallback, selfFragment, 2018);
            } else {
                // When offline no request is made, productDetails stays null, and a later
                // upselling submit fails inside the try.
                CommonUtilities.getInstance().showNetworkErrorDialog(activity);
            }
        }
        bank_input = (EditText) root.findViewById(R.id.bankinput);
        bank_inputlayout = (TextInputLayout) root.findViewById(R.id.inputlayout);
        pay_btn = (Button) root.findViewById(R.id.pay_btn);
        sbi_bankview = (TextView) root.findViewById(R.id.sbi_bank);
        icici_bank_view = (TextView) root.findViewById(R.id.icici_bank);
        hdfc_bank_view = (TextView) root.findViewById(R.id.hdfc_bank);
        axis_bank_view = (TextView) root.findViewById(R.id.axis_bank);
        assistance_num_view = (TextView) root.findViewById(R.id.txt_call);
        assistance_num_view.setText(Constants.payment_assistance_no);
        amount_due = (TextView) root.findViewById(R.id.amount_due);
        // Upselling hides the amount. Otherwise TOTAL_AMOUNT is shown; for example "1500" yields
        // "Amount Due 1500".
        if (bundle != null && bundle.getString("from_upselling") != null && bundle.getString("from_upselling").equalsIgnoreCase("upselling")) {
            amount_due.setVisibility(View.GONE);
        } else {
            String amt = paymentOptionMap.get("TOTAL_AMOUNT");
            amount_due.setText("Amount Due " + amt);
        }

        assistance_num_view.setOnClickListener(this);
        chat_view = (TextView) root.findViewById(R.id.Chat_CN);
        chat_view.setOnClickListener(this);
        axis_bank_view.setOnClickListener(this);
        icici_bank_view.setOnClickListener(this);
        hdfc_bank_view.setOnClickListener(this);
        sbi_bankview.setOnClickListener(this);
        pay_btn.setOnClickListener(this);
        // Arguments are read again for the right-menu flag; payOption is reassigned to the same
        // key.
        bundle = this.getArguments();
        if (bundle != null) {
            rightMenuFlag = bundle.getInt("flagFromRightMenu");
            bundle.getSerializable("net_bank_map");
            payOption = bundle.getString("pay_option");
        }
        bank_input.setOnClickListener(this);
        // Prefills from the global selection, but onResume runs after this and sets the text to
        // empty.
        if (Constants.selectbank.length() > 0) {
            String selectbank = Constants.selectbank;
            bank_input.setText(selectbank);
        } else {
            bank_input.setText("");
        }
        // Only clears an existing error once the text is non-blank; setting the error is left to
        // submitPayment.
        bank_input.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (bank_input.getText().toString().trim().length() > 0) {
                    CommonUtilities.getInstance().removeError(bank_inputlayout, bank_input, getActivity());
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        // For registration or payment callers, the amount and top bar are hidden and the card
        // loses its margins. The registration caller also sets the static registration flag and
        // changes the button text. That text is later sent as a query entry by submitPayment.
        if (bundle.getString("CallFrom") != null && (bundle.getString("CallFrom").equalsIgnoreCase("FromRegistration") || bundle.getString("CallFrom").equalsIgnoreCase("FromPayment"))) {
            amount_due.setVisibility(View.GONE);
            LinearLayout topRL = (LinearLayout) root.findViewById(R.id.backrl1);
            topRL.setVisibility(View.GONE);
            if (bundle.getString("CallFrom").equalsIgnoreCase("FromRegistration")) {
                RegistrationPayementActivity.isFromRegistration = true;
                pay_btn.setText(activity.getResources().getString(R.string.sendmail));
            }
            CardView cardView = (CardView) root.findViewById(R.id.parentcard);
            // Replaces the card's params with full width, wrap-content height and zero margins.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param1.setMargins(0, 0, 0, 0);
            cardView.setLayoutParams(param1);
        }

        // To Hide Chat for the Internationa Countries
        if (CommonUtilities.isGlobalMatrimony())
            chat_view.setVisibility(View.GONE);


        return root;
    }

    /**
     * Dispatches by view id; any exception from a handler is logged and dropped.
     */
    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {

                case R.id.txt_call:
                    CommonUtilities.getInstance().callPhoneIntent(activity, Constants.payment_assistance_no);
                    break;
                case R.id.pay_btn:
                    submitPayment();
                    break;
                case R.id.Chat_CN:
                    CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment_CN");
                    com.gamooga.livechat.client.a_2.i.c(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));
                    break;
                // Tapping the input reports rightMenuFlag to the host and shows all four bank
                // shortcuts.
                case R.id.bankinput:
                    stepListener.onStepSelected(rightMenuFlag);
                    axis_bank_view.setVisibility(View.VISIBLE);
                    hdfc_bank_view.setVisibility(View.VISIBLE);
                    sbi_bankview.setVisibility(View.VISIBLE);
                    icici_bank_view.setVisibility(View.VISIBLE);
                    break;
                // Each bank case shows the other three shortcuts, writes the display name,
                // highlights its own icon, then calls performClick on the pay button. That call
                // runs submitPayment synchronously through this same onClick. The written name
                // must equal a netBankMap value, ignoring case, for a bank code to be found.
                case R.id.axis_bank:
                    hdfc_bank_view.setVisibility(View.VISIBLE);
                    sbi_bankview.setVisibility(View.VISIBLE);
                    icici_bank_view.setVisibility(View.VISIBLE);
                    bank_input.setText("AXIS Bank");
                    axis_bank_view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.yellow_axis, 0, 0);
                    pay_btn.performClick();
                    break;
                case R.id.hdfc_bank:
                    axis_bank_view.setVisibility(View.VISIBLE);
                    sbi_bankview.setVisibility(View.VISIBLE);
                    icici_bank_view.setVisibility(View.VISIBLE);
                    bank_input.setText("HDFC Bank");
                    hdfc_bank_view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.yellow_hdfc, 0, 0);
                    pay_btn.performClick();
                    break;
                case R.id.icici_bank:
                    axis_bank_view.setVisibility(View.VISIBLE);
                    sbi_bankview.setVisibility(View.VISIBLE);
                    hdfc_bank_view.setVisibility(View.VISIBLE);
                    bank_input.setText("ICICI Bank");
                    icici_bank_view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.yellow_icici, 0, 0);
                    pay_btn.performClick();
                    break;
                case R.id.sbi_bank:
                    axis_bank_view.setVisibility(View.VISIBLE);
                    icici_bank_view.setVisibility(View.VISIBLE);
                    hdfc_bank_view.setVisibility(View.VISIBLE);
                    bank_input.setText("State Bank of India");
                    sbi_bankview.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.yellow_sbi, 0, 0);
                    pay_btn.performClick();
                    break;
            }

        } catch (Exception e){
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    // Validates the selected bank and opens the payment gateway
    public void submitPayment() {
       // Checks run in order: placeholder or blank input sets an error on the layout, missing maps
       // show a toast, and no network shows a dialog. Only after all three pass does the gateway
       // launch.
       try {
           if (bank_input.getText().toString().equalsIgnoreCase("Select Bank") || bank_input.getText().toString().trim().isEmpty()) {
               CommonUtilities.getInstance().setError(bank_inputlayout, bank_input, "Select Bank", getActivity());
           } else if (paymentOptionMap == null || netBankMap == null) {
               CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.some_error_occured_please_check), getActivity());
           } else if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
               try {
                   // Linear scan comparing each value to the input text; the first match sets the
                   // code and ends the loop.
                   for (String key : netBankMap.keySet()) {
                       if (netBankMap.get(key).equalsIgnoreCase(bank_input.getText().toString())) {
                           System.out.println(key);
                           selected_bankcode = key;
                           break;
                       }
                   }
                   // When "from_upselling" is present but not "upselling", no gateway starts, yet
                   // the purchase event below is still logged.
                   if (bundle.getString("from_upselling") != null) {
                       if (bundle.getString("from_upselling").equalsIgnoreCase("upselling")) {
                           // Records a payment lead with the product id and option before building
                           // the parameters.
                           CommonServiceCodes.getInstance().callPaymentLeadAPI("4", productDetails.get("PRODUCT_ID"), payOption, "0");
                           // Same 19-entry layout as the non-upselling list, filled from
                           // productDetails and the upselling option.
                           ArrayList<String> queryList = new ArrayList<>();
                           queryList.add(matri_id);
                           queryList.add(productDetails.get("ORDERID"));
                           queryList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                           queryList.add(bundle.getString("upselling_option_selected"));
                           queryList.add(productDetails.get("ACTUALAMOUNT"));
                           queryList.add(selected_bankcode);
                           queryList.add(productDetails.get("PRODUCT_ID"));
                           // Addon packs come from a new UpsellingPayment instance, not from the
                           // arguments.
                           queryList.add(new UpsellingPayment().getAddonPacks());
                           queryList.add(higherpackenable);
                           Constants.trkReferrer = activity.getResources().getString(2131886597);
                           queryList.add(activity.getResources().getString(R.string.eos));
                           queryList.add(activity.getResources().getString(R.string.n_a));
                           queryList.add(pay_btn.getText().toString());
                           queryList.add("");
                           queryList.add("");
                           queryList.add("");
                           queryList.add(productDetails.get("package_CURRENCY"));
                           queryList.add(productDetails.get("TOTAL_AMOUNT"));
                           queryList.add("");
                           queryList.add("");
                           androidx.collection.ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(queryList, 2022);
                           Intent paymentintent;
                           // Uses gateway_mode from the 2018 reply.
                           if (gateway_mode.equalsIgnoreCase("1")) {
                               paymentintent = new Intent(getActivity(), JuspayGateway.class);
                           } else {
                               paymentintent = new Intent(getActivity(), Gateway.class);
                           }
                           // The parameter map is flattened to one string extra; the gateway also
                           // gets the product id and option.
                           paymentintent.putExtra("params", Constants.convertMaptoString(params));
                           paymentintent.putExtra("product_id", productDetails.get("PRODUCT_ID"));
                           paymentintent.putExtra("option_selected", bundle.getString("upselling_option_selected"));
                           startActivity(paymentintent);
                       }
                   } else {
                       // Non-upselling path: all values come from paymentOptionMap and payOption.
                       CommonServiceCodes.getInstance().callPaymentLeadAPI("4", paymentOptionMap.get("PRODUCT_ID"), payOption, "0");
                       ArrayList<String> queryList = new ArrayList<>();
                       queryList.add(matri_id);
                       queryList.add(paymentOptionMap.get("ORDERID"));
                       queryList.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
                       queryList.add(payOption);
                       queryList.add(paymentOptionMap.get("ACTUALAMOUNT"));
                       queryList.add(selected_bankcode);
                       queryList.add(paymentOptionMap.get("PRODUCT_ID"));
                       queryList.add(paymentOptionMap.get("AddonPacks"));
                       queryList.add(higherpackenable);
                       // Updates the global referrer before the list is built.
                       Constants.trkReferrer = activity.getResources().getString(R.string.eop);
                       queryList.add(activity.getResources().getString(2131886515));
                       queryList.add(activity.getResources().getString(R.string.n_a));
                       queryList.add(pay_btn.getText().toString());
                       queryList.add("");
                       queryList.add("");
                       queryList.add("");
                       queryList.add(paymentOptionMap.get("package_CURRENCY"));
                       queryList.add(paymentOptionMap.get("TOTAL_AMOUNT"));
                       queryList.add("");
                       queryList.add("");
                       androidx.collection.ArrayMap<String, String> params = WebServiceUrlParameters.getInstance().getRetroFitParameters(queryList, 2022);
                       Intent paymentintent;
                       // This path chooses the gateway by the global Constants.GatewayMode, not
                       // the instance gateway_mode.
                       if (Constants.GatewayMode.equalsIgnoreCase("1")) {
                           paymentintent = new Intent(getActivity(), JuspayGateway.class);
                       } else {
                           paymentintent = new Intent(getActivity(), Gateway.class);
                       }
                       paymentintent.putExtra("params", Constants.convertMaptoString(params));
                       paymentintent.putExtra("product_id", paymentOptionMap.get("PRODUCT_ID"));
                       paymentintent.putExtra("option_selected", payOption);
                       startActivity(paymentintent);
                       // The analytics label depends on the static registration flag. Only
                       // onCreateView sets it, when CallFrom is FromRegistration, and nothing here
                       // clears it.
                       if (RegistrationPayementActivity.isFromRegistration) {
                           CommonServiceCodes.getInstance().sendFATrack(activity, R.string.Reg_NP, R.string.Reg_Log_CN, R.string.Reg_NP);
                       } else {
                           CommonServiceCodes.getInstance().sendFATrack(activity, R.string.NewPayment, R.string.Reg_Log_CN, R.string.NewPayment);
                       }
                   }
                   // startActivity does not wait for the payment, so this event is logged with
                   // currency INR and revenue "0" for every submit that gets past the checks.
                   HashMap<String, Object> eventValue = new HashMap<String, Object>();
                   eventValue.put("CURRENCY", "INR");
                   eventValue.put("REVENUE", "0");
                   AppsFlyerLib.getInstance().logEvent(activity, "af_purchase", eventValue);
               } catch (Exception e){
                   // Errors while building or launching are logged here; the outer catch covers
                   // the validation steps.
                   ExceptionTrack.getInstance().TrackLog(e);
               }
           } else {
               CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
           }

       } catch (Exception e) {
           ExceptionTrack.getInstance().TrackLog(e);
       }
    }

    /**
     * Clears the input on every resume, for example on return from a gateway activity, so a bank
     * must be chosen again. The highlighted shortcut icons are not reset.
     */
    public void onResume() {
        super.onResume();
        bank_input.setText("");

    }

    /**
     * Releases the class-wide bank map set from the arguments.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        netBankMap = null;
    }

    /**
     * Host contract; onStepSelected receives rightMenuFlag when the bank input is tapped.
     */
    public interface PaymentStepListener {
        void onStepSelected(int stepPosition);
    }

    /**
     * Handles only code 2018; the body is cast to String.
     */
    @Override
    public void onReceiveResult(int serviceCode, Response response) {
        String result = (String) response.body();
        if (serviceCode == 2018) {
            // A reply containing "ExceptionBlock" is taken as a failure. Reading the part after
            // the first "~" throws when there is none, and that is reported. productDetails is
            // left unchanged.
            if (result.contains("ExceptionBlock")) {
                try {
                    String error = result.split("~")[1];
                } catch (Exception e) {
                    ErrorReporter.report("", serviceCode, ExceptionTrack.getInstance(), e, response);
                }
            } else {
                // An empty body shows the generic error toast.
                if (result.isEmpty()) {
                    CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(R.string.some_error_occured_please_check), activity);
                } else {
                    try {
                        JSONObject mainObject = new JSONObject(result);
                        // Only a success fills productDetails; after any other reply it stays
                        // null, and an upselling submit opens no gateway.
                        if (mainObject.getString("RESPONSECODE").equalsIgnoreCase("200") && mainObject.getString("ERRORDESC").equalsIgnoreCase("Success")) {
                            // A new map replaces any earlier one. If a later key is missing, the
                            // map stays partly filled and gateway_mode keeps its old value.
                            productDetails = new HashMap<String, String>();
                            JSONObject paymentRedirect = mainObject.getJSONObject("PAYMENTREDIRECT");
                            JSONObject packageRateDesc = paymentRedirect.getJSONObject("PACKAGERATEDESC");
                            productDetails.put("ORDERID", packageRateDesc.getString("ORDERID"));
                            // The order id is also written to shared preferences.
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "", packageRateDesc.getString("ORDERID"));
                            productDetails.put("package_CURRENCY", packageRateDesc.getString("CURRENCY"));
                            productDetails.put("ACTUALAMOUNT", packageRateDesc.getString("ACTUALAMOUNT"));
                            productDetails.put("DISPLAYTOTAMOUNTPAID", packageRateDesc.getString("DISPLAYTOTAMOUNTPAID"));
                            String displayAmount = productDetails.get("DISPLAYTOTAMOUNTPAID");
                            JSONObject selectedPackage = paymentRedirect.getJSONObject("SELECTEDPACKAGE");
                            JSONObject selectedPackageDesc = selectedPackage.getJSONObject("SELECTEDPACKAGEDESC");
                            productDetails.put("NAME", selectedPackageDesc.getString("NAME"));
                            productDetails.put("VALIDMONTHS", selectedPackageDesc.getString("VALIDMONTHS"));
                            productDetails.put("VALIDDAYS", selectedPackageDesc.getString("VALIDDAYS"));
                            productDetails.put("PHONECOUNT", selectedPackageDesc.getString("PHONECOUNT"));
                            productDetails.put("SMSCOUNT", selectedPackageDesc.getString("SMSCOUNT"));
                            productDetails.put("PROFILEHIGHLIGHTERDAYS", selectedPackageDesc.getString("PROFILEHIGHLIGHTERDAYS"));
                            productDetails.put("RATE", selectedPackageDesc.getString("RATE"));
                            productDetails.put("PRODUCT_ID", selectedPackageDesc.getString("PRODUCT_ID"));
                            productDetails.put("selected_CURRENCY", selectedPackageDesc.getString("CURRENCY"));
                            // For example, "1" here makes the upselling submit open JuspayGateway,
                            // and any other value opens Gateway.
                            gateway_mode = mainObject.getString("ENABLEJUSTPAYBROWSER");
                        }
                    } catch (Exception e) {
                        // JSON errors, including missing keys, are reported together with the
                        // response.
                        ErrorReporter.report("", serviceCode, ExceptionTrack.getInstance(), e, response);
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored, so after a 2018 error productDetails stays null and no message is
     * shown.
     */
    @Override
    public void onReceiveError(int serviceCode, String error) {

    }
}
