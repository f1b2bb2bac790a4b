package com.brinora.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brinora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A policy page as the home menu opens it (policyId), and a phone link on it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void termsOpenInTheWebViewAndPhoneLinksGoToTheDialer() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("policyId", 1)).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("Terms and conditions", page.getSupportActionBar().getTitle().toString());
        assertEquals(page.getString(R.string.policy_terms_url), shadowOf(webView).getLastLoadedUrl());

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:+914440001000"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+914440001000", dial.getDataString());
        assertEquals(page.getString(R.string.policy_terms_url), shadowOf(webView).getLastLoadedUrl());
    }
}
