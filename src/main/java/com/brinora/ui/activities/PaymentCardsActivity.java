package com.brinora.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;

import adapters.PaymentOptionAdapter;
import app.callbacks.PaymentCardsIdleTimerTask;
import app.payment.PaymentDetailsFragment;
import app.viewprofile.AddOnFragment;
import app.viewprofile.BankListFragment;
import app.viewprofile.CardPaymentFragment;
import app.viewprofile.DoorstepPaymentFragment;
import app.viewprofile.PaymentFragment;
import app.viewprofile.PaymentOptionsFragment;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * How to pay for the package in "payBundle": request 2018 opens an order for it and lists the
 * payment options, each opening its form (card, net banking with its bank list, doorstep
 * collection, bank transfer details) below the order's summary.
 */
public class PaymentCardsActivity extends BaseActivity implements ResponseListener, AdapterView.OnItemClickListener,
        PaymentFragment.PaymentStepListener, BankListFragment.BankSelectionListener {
    public static final int ORDER = 2018;

    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    public final ArrayList<Call<?>> callList = new ArrayList<>();
    public HashMap<String, String> selectedPackage;
    public final HashMap<String, String> paymentOptionMap = new HashMap<>();
    public final HashMap<String, String> netBankMap = new LinkedHashMap<>();
    public final ArrayList<HashMap<String, String>> paymentOptions = new ArrayList<>();
    public final HashMap<String, String> optionDetails = new HashMap<>();
    public AddOnFragment addOns;
    public ListView optionList;
    public TextView summaryText;
    public Timer idleTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_cards);
        optionList = findViewById(R.id.paymentOptionList);
        summaryText = findViewById(R.id.paymentSummary);
        optionList.setOnItemClickListener(this);
        Bundle payBundle = getIntent().getBundleExtra("payBundle");
        selectedPackage = (HashMap<String, String>) payBundle.getSerializable("HashMap");
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            int shown = getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE;
            optionList.setVisibility(shown);
            findViewById(R.id.addonContainer).setVisibility(shown);
        });
        requestOrder();
        idleTimer = new Timer(true);
        idleTimer.schedule(new PaymentCardsIdleTimerTask(this), 60_000);
    }

    public void requestOrder() {
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().showNetworkErrorDialog(this);
            return;
        }
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.app_loading));
        ArrayList<String> values = new ArrayList<>(Arrays.asList(
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId"),
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"),
                selectedPackage.get("PRODUCTID"), "true", "", "501", "app", "", "",
                getString(R.string.eos), getString(R.string.n_a)));
        Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(ORDER),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, ORDER));
        callList.add(call);
        RetrofitConnect.getInstance().AddToEnqueue(call, this, ORDER);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            JSONObject reply = new JSONObject(String.valueOf(response.body()));
            if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.getString("RESPONSECODE"), reply.getString("ERRORDESC"))) {
                CommonUtilities.getInstance().displayToastMessage(reply.getString("ERRORDESC"), this);
                return;
            }
            Constants.GatewayMode = reply.getString("ENABLEJUSTPAYBROWSER");
            JSONObject redirect = reply.getJSONObject("PAYMENTREDIRECT");
            JSONObject rate = redirect.getJSONObject("PACKAGERATEDESC");
            JSONObject plan = redirect.getJSONObject("SELECTEDPACKAGE").getJSONObject("SELECTEDPACKAGEDESC");
            paymentOptionMap.put("ORDERID", rate.getString("ORDERID"));
            paymentOptionMap.put("ACTUALAMOUNT", rate.getString("ACTUALAMOUNT"));
            paymentOptionMap.put("TOTAL_AMOUNT", rate.getString("DISPLAYTOTAMOUNTPAID"));
            paymentOptionMap.put("package_CURRENCY", rate.getString("CURRENCY"));
            paymentOptionMap.put("PRODUCT_ID", plan.getString("PRODUCT_ID"));
            paymentOptionMap.put("NAME", plan.getString("NAME"));
            paymentOptionMap.put("VALIDMONTHS", plan.getString("VALIDMONTHS"));
            paymentOptionMap.put("RATE", plan.getString("RATE"));
            paymentOptionMap.put("selected_CURRENCY", plan.getString("CURRENCY"));
            paymentOptionMap.put("AddonPacks", "");
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(this, "", rate.getString("ORDERID"));
            JSONObject banks = redirect.getJSONObject("NETBANKING");
            for (Iterator<String> codes = banks.keys(); codes.hasNext(); ) {
                String code = codes.next();
                netBankMap.put(code, banks.getString(code));
            }
            JSONArray options = redirect.getJSONArray("PAYMENTOPTIONS");
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                HashMap<String, String> row = new HashMap<>();
                row.put("PAYMENTOPTION", option.getString("PAYMENTOPTION"));
                row.put("LABEL", option.getString("LABEL"));
                row.put("DESCRIPTION", option.optString("DESCRIPTION"));
                paymentOptions.add(row);
                if (option.has("DETAILS")) {
                    optionDetails.put(option.getString("PAYMENTOPTION"), option.getJSONObject("DETAILS").toString());
                }
            }
            summaryText.setText(plan.getString("NAME") + " - " + plan.getString("VALIDMONTHS") + " months\nAmount Due "
                    + rate.getString("CURRENCY") + " " + rate.getString("DISPLAYTOTAMOUNTPAID"));
            optionList.setAdapter(new PaymentOptionAdapter(this, paymentOptions));
            if (redirect.has("ADDONS") && redirect.getJSONObject("ADDONS").length() > 0) {
                showAddOns(redirect.getJSONObject("ADDONS"), new JSONObject().put("CURRENCY", rate.getString("CURRENCY"))
                        .put("AMOUNT", rate.getString("ACTUALAMOUNT")));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(requestCode), response.body());
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.payment_page_error_message), this);
        }
    }

    public void showAddOns(JSONObject offered, JSONObject currencyInfo) {
        addOns = new AddOnFragment();
        Bundle args = new Bundle();
        args.putString("ADDONS", offered.toString());
        args.putString("CURRENCYINFO", currencyInfo.toString());
        addOns.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.addonContainer, addOns).commit();
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.payment_page_error_message), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String option = paymentOptions.get(position).get("PAYMENTOPTION");
        if (addOns != null) {
            paymentOptionMap.put("AddonPacks", TextUtils.join(",", addOns.selectedAddOns));
            paymentOptionMap.put("TOTAL_AMOUNT", CommonUtilities.getInstance().addCommaSeparate(addOns.totalAmountString));
        }
        Bundle args = optionArguments(option);
        Fragment form;
        switch (option) {
            case "3":
                form = new CardPaymentFragment();
                break;
            case "2":
                form = new PaymentFragment();
                break;
            case "13":
                form = new DoorstepPaymentFragment();
                break;
            case "14":
                form = new PaymentDetailsFragment();
                break;
            default:
                form = new PaymentOptionsFragment();
        }
        form.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.paymentContainer, form).addToBackStack(option).commit();
    }

    /** What every option's form reads: the order, its option, banks and transfer details. */
    public Bundle optionArguments(String option) {
        Bundle args = new Bundle();
        args.putString("pay_option", option);
        args.putSerializable("payment_option_map", paymentOptionMap);
        args.putSerializable("net_bank_map", netBankMap);
        args.putInt("flagFromRightMenu", 1);
        args.putString("HIGHERPACKENABLE", "0");
        args.putString("PaymentDetails", optionDetails.get(option));
        return args;
    }

    /** The net-banking form's bank field: the full bank list over it. */
    @Override
    public void onStepSelected(int stepPosition) {
        BankListFragment banks = new BankListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("netbank", new ArrayList<>(netBankMap.values()));
        banks.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.paymentContainer, banks).addToBackStack("banks").commit();
    }

    @Override
    public void onBankSelected() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onDestroy() {
        idleTimer.cancel();
        for (Call<?> call : callList) {
            call.cancel();
        }
        super.onDestroy();
    }
}
