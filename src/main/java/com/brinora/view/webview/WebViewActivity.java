package com.brinora.view.webview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brinora.R;
import com.brinora.utils.UrlGenerator;
import com.razorpay.Razorpay;

import app.databinding.WebViewAppBarBinding;
import webpayment.WebViewUrlClient;

/**
 * A web page in the app: the page that policyId names (1 terms and conditions, 2 privacy policy,
 * 5 account settings) or else the one of extra pageURL. Its links open in the same view; tel:,
 * mailto: and intent: links go to their apps (WebViewUrlClient).
 */
public class WebViewActivity extends AppCompatActivity {
    /** The gateway client of a web payment; RazorpayValidationListener submits the order with it. */
    public Razorpay razorpay;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewAppBarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view_new);
        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String url;
        switch (getIntent().getIntExtra("policyId", 0)) {
            case 1:
                url = UrlGenerator.pageUrl(getString(R.string.policy_terms_url));
                setTitle(R.string.menu_terms);
                break;
            case 2:
                url = UrlGenerator.pageUrl(getString(R.string.policy_privacy_url));
                setTitle(R.string.menu_privacy);
                break;
            case 5:
                url = UrlGenerator.pageUrl(getString(R.string.policy_settings_url));
                setTitle(R.string.ManageAccount);
                break;
            default:
                url = getIntent().getStringExtra("pageURL");
        }
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewUrlClient(this, progressDialog));
        binding.webView.loadUrl(url);
    }

    /** A web payment that failed or could not be sent: the caller gets RESULT_CANCELED. */
    public void handlePaymentFailure() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
