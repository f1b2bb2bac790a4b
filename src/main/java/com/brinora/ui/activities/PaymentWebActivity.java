package com.brinora.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinora.utils.BaseActivity;
import com.razorpay.Razorpay;

import app.callbacks.PaymentWebUpiAppsCallback;

/**
 * A payment page ("url") in a web view. Once it has loaded, the page is given the device's UPI
 * apps (its sendUPIAppsList function) so it can offer them.
 */
public class PaymentWebActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Razorpay.getAppsWhichSupportUpi(PaymentWebActivity.this, new PaymentWebUpiAppsCallback(PaymentWebActivity.this));
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
