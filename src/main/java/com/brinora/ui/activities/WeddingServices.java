package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brinora.R;
import com.brinora.utils.UrlGenerator;

import app.databinding.ToolbarWebBinding;

/** A wedding service's page (extra landingUrls, a page of the app's site) in a web view, under the service's title. */
public class WeddingServices extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarWebBinding binding = DataBindingUtil.setContentView(this, R.layout.common_webview);
        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        String landing = getIntent().getStringExtra("landingUrls");
        if (landing != null && !landing.isEmpty()) {
            binding.webView.loadUrl(UrlGenerator.pageUrl(landing));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
