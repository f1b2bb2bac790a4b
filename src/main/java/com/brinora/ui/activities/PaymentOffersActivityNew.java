package com.brinora.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.PaymentMembershipPlans;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;

import adapters.PackagesAdapter;
import adapters.PlanAdapter;
import app.callbacks.PaymentOffersCallPhoneSpan;
import app.callbacks.PaymentOffersExitConfirmListener;
import app.callbacks.PaymentOffersExitDismissListener;
import app.callbacks.PaymentOffersNewIdleTimerTask;
import app.callbacks.PaymentOffersSegmentSpan;
import app.payment.PlanBenefitsAdapter;
import interfaces.PlanSelectionListener;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The membership packages (request 2016): pack 5 lists them as cards (PackagesAdapter); any other
 * pack shows one tab per package with its plans (PlanAdapter) and the picked plan's benefits.
 * Paying opens PaymentCardsActivity with the picked plan. Leaving offers a call back once.
 */
public class PaymentOffersActivityNew extends AppCompatActivity implements PlanSelectionListener, ResponseListener {
    public static final int PACKAGES = 2016;
    public static final int CALL_BACK = 20022;
    public static boolean A1;
    public static boolean fromLiveChat;
    public static boolean paymentTriggered;

    public Context activityContext;
    public String exitRequestParam = "";
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20049));
    public final ArrayList<Call<?>> callList = new ArrayList<>();
    public final ResponseListener responseListener = this;
    public Dialog exitPopup;
    public Timer idleTimer;
    public TabLayout tabLayout;
    public TextView amountText;
    public Button payButton;
    public ListView packageList;
    public final PlanAdapter planAdapter = new PlanAdapter();
    public final PlanBenefitsAdapter benefitsAdapter = new PlanBenefitsAdapter();
    public final PaymentPackagesType packageType = new PaymentPackagesType();
    public final LinkedHashMap<Integer, String> tabTitles = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, ArrayList<PaymentMembershipPlans>> tabPlans = new LinkedHashMap<>();
    public PaymentMembershipPlans selectedPlan;
    public int paymentPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_offers_new);
        activityContext = this;
        exitRequestParam = Constants.MATRIID;
        paymentPack = getIntent().getIntExtra("paymentPack", 1);
        tabLayout = findViewById(R.id.planTabs);
        amountText = findViewById(R.id.amountText);
        payButton = findViewById(R.id.payButton);
        packageList = findViewById(R.id.packageList);
        RecyclerView planList = findViewById(R.id.planList);
        planList.setLayoutManager(new LinearLayoutManager(this));
        planAdapter.listener = this;
        planAdapter.plans = new ArrayList<>();
        planList.setAdapter(planAdapter);
        RecyclerView benefitList = findViewById(R.id.benefitList);
        benefitList.setLayoutManager(new LinearLayoutManager(this));
        benefitsAdapter.activity = this;
        payButton.setText(R.string.pay_now);
        payButton.setOnClickListener(view -> openPayment());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        requestPackages();
        idleTimer = new Timer(true);
        idleTimer.schedule(new PaymentOffersNewIdleTimerTask(this), 60_000);
    }

    public void requestPackages() {
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().showNetworkErrorDialog(this);
            return;
        }
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.app_loading));
        String productId = getIntent().getStringExtra("paymentproductid");
        ArrayList<String> values = new ArrayList<>(Arrays.asList(
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "UserMatriId"),
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "Country_Code"),
                String.valueOf(paymentPack), productId == null ? "" : productId));
        Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(PACKAGES),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, PACKAGES));
        callList.add(call);
        RetrofitConnect.getInstance().AddToEnqueue(call, this, PACKAGES);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            JSONObject reply = new JSONObject(String.valueOf(response.body()));
            if (requestCode == CALL_BACK) {
                CommonUtilities.getInstance().displayToastMessage(reply.getString("ERRORDESC"), this);
                continueAfterExitPopup();
            } else if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.getString("RESPONSECODE"), reply.getString("ERRORDESC"))) {
                CommonUtilities.getInstance().displayToastMessage(reply.getString("ERRORDESC"), this);
            } else {
                showPackages(reply);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(requestCode), response.body());
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.payment_page_error_message), this);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.payment_page_error_message), this);
    }

    /** Fills the screen from the reply: its currency, help number, and packages or plan tabs. */
    public void showPackages(JSONObject reply) throws Exception {
        packageType.CURRENCY = reply.getString("CURRENCY");
        Constants.payment_assistance_no = reply.optString("PAYMENTASSISTANCENO");
        setupHelpText();
        if (paymentPack == 5) {
            ArrayList<HashMap<String, String>> packages = new ArrayList<>();
            // only combo cards (template 2) pay through the footer's button
            boolean combo = false;
            JSONArray cards = reply.getJSONArray("PACKAGES");
            for (int i = 0; i < cards.length(); i++) {
                HashMap<String, String> card = new HashMap<>();
                for (Iterator<String> keys = cards.getJSONObject(i).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    card.put(key, cards.getJSONObject(i).getString(key));
                }
                packages.add(card);
                combo |= "2".equals(card.get("TEMPLATE"));
            }
            findViewById(R.id.planLayout).setVisibility(View.GONE);
            findViewById(R.id.amountLabel).setVisibility(View.GONE);
            payButton.setVisibility(combo ? View.VISIBLE : View.GONE);
            packageList.setVisibility(View.VISIBLE);
            packageList.setAdapter(new PackagesAdapter(this, packages, packageType, payButton, packages.size()));
            return;
        }
        JSONObject tabs = reply.getJSONObject("TABS");
        JSONObject plans = reply.getJSONObject("PLANS");
        Gson gson = new Gson();
        for (Iterator<String> keys = tabs.keys(); keys.hasNext(); ) {
            String key = keys.next();
            tabTitles.put(Integer.valueOf(key), tabs.getString(key));
            tabPlans.put(Integer.valueOf(key), new ArrayList<>(Arrays.asList(
                    gson.fromJson(plans.getJSONArray(key).toString(), PaymentMembershipPlans[].class))));
            tabLayout.addTab(tabLayout.newTab().setText(tabs.getString(key).toUpperCase()).setTag(Integer.valueOf(key)));
        }
    }

    /** Shows the tab's plans with its recommended plan (else the first) picked. */
    public void showTab(int tab) {
        ArrayList<PaymentMembershipPlans> plans = tabPlans.get(tab);
        int picked = 0;
        for (int i = 0; i < plans.size(); i++) {
            if ("1".equals(plans.get(i).getRECOMMENDTAG())) {
                picked = i;
            }
        }
        planAdapter.currency = packageType.getCURRENCY();
        planAdapter.selectPlan(picked, plans);
    }

    @Override
    public void onPlanSelected(PaymentMembershipPlans plan, int count) {
        selectedPlan = plan;
        String rate = "1".equals(plan.getOFFERAVAILABLE()) ? plan.getOFFERRATE() : plan.getRATE();
        amountText.setText(packageType.getCURRENCY() + " " + CommonUtilities.getInstance().addCommaSeparate(rate));
        benefitsAdapter.planData = plan;
        RecyclerView benefitList = findViewById(R.id.benefitList);
        if (benefitList.getAdapter() == null) {
            benefitList.setAdapter(benefitsAdapter);
        } else {
            benefitsAdapter.notifyDataSetChanged();
        }
        Constants.PAY_PRODUCT_ID = plan.PRODUCTID;
        CommonServiceCodes.getInstance().callPaymentLeadAPI("1", plan.PRODUCTID, "", "0");
    }

    /** Opens the payment options for the picked plan, as a package card's buy button does. */
    public void openPayment() {
        if (selectedPlan == null) {
            return;
        }
        HashMap<String, String> plan = new HashMap<>();
        plan.put("NAME", selectedPlan.getNAME());
        plan.put("VALIDMONTHS", selectedPlan.VALIDMONTHS);
        plan.put("OFFERAVAILABLE", selectedPlan.getOFFERAVAILABLE());
        plan.put("RATE", selectedPlan.getRATE());
        plan.put("OFFERRATE", selectedPlan.getOFFERRATE());
        plan.put("PRODUCTID", selectedPlan.PRODUCTID);
        Bundle payBundle = new Bundle();
        payBundle.putSerializable("HashMap", plan);
        payBundle.putSerializable("currency", packageType.getCURRENCY());
        Constants.flagPaymentFragment = 1;
        startActivity(new Intent(this, PaymentCardsActivity.class).putExtra("payBundle", payBundle));
    }

    /** "Need help ? Call <number> | Live Chat", the number and the chat clickable. */
    public void setupHelpText() {
        String text = "Need help ? Call " + Constants.payment_assistance_no + " | Live Chat";
        SpannableString help = new SpannableString(text);
        help.setSpan(new PaymentOffersCallPhoneSpan(this), 12, text.indexOf('|'), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        help.setSpan(new PaymentOffersSegmentSpan(this), text.length() - 9, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView helpView = findViewById(R.id.paymentHelp);
        helpView.setMovementMethod(LinkMovementMethod.getInstance());
        helpView.setHighlightColor(Color.TRANSPARENT);
        helpView.setText(help);
    }

    /** Leaving the first time offers a call back from the team; after that the screen just closes. */
    @Override
    public void onBackPressed() {
        if ("1".equals(SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "ExitPopupClicked"))) {
            super.onBackPressed();
            return;
        }
        exitPopup = new Dialog(this);
        exitPopup.setContentView(R.layout.payment_exit_popup);
        exitPopup.findViewById(R.id.exitCallBack).setOnClickListener(new PaymentOffersExitConfirmListener(this));
        exitPopup.findViewById(R.id.exitDismiss).setOnClickListener(new PaymentOffersExitDismissListener(this));
        exitPopup.show();
    }

    public void continueAfterExitPopup() {
        if (exitPopup != null && exitPopup.isShowing()) {
            exitPopup.dismiss();
        }
        finish();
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
