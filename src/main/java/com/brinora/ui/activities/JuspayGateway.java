package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import app.callbacks.JuspayBackDialogListener;
import app.callbacks.JuspayCancelDialogListener;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The browser gateway: the payment as Gateway makes it, with the gateway's page in a web view.
 * Leaving before the payment went through asks first; confirming reports the payment cancelled
 * (request 2023) and closes the screen.
 */
public class JuspayGateway extends Gateway {
    public static final int PAYMENT_STATUS = 2023;
    public WebView webView;
    public AlertDialog exitDialog;
    public String matriId;
    public String storedPrefValue;
    public String paymentLeadCategory;
    public String paymentLeadInfo;
    public final String paymentLeadListener = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.gatewayWebView);
        webView.setVisibility(View.VISIBLE);
        paymentLeadCategory = productId;
        paymentLeadInfo = optionSelected;
    }

    @Override
    public void onBackPressed() {
        if (paid) {
            super.onBackPressed();
            return;
        }
        exitDialog = new AlertDialog.Builder(this).setMessage(R.string.payment_cancel_question)
                .setPositiveButton(R.string.yes, new JuspayBackDialogListener(this))
                .setNegativeButton(R.string.no, new JuspayCancelDialogListener(this)).show();
    }

    /** Tells the backend how the payment ended (member, payment, order, cancelled, reason), then closes. */
    public static void reportPaymentStatus(JuspayGateway ctx, ArrayList<String> values) {
        Call<String> call = ctx.apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(PAYMENT_STATUS),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, PAYMENT_STATUS));
        ctx.callList.add(call);
        RetrofitConnect.getInstance().AddToEnqueue(call, new ResponseListener() {
            @Override
            public void onReceiveResult(int requestCode, Response response) {
                ctx.finish();
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                ctx.finish();
            }
        }, PAYMENT_STATUS);
    }
}
