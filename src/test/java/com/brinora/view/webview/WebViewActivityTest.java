package com.brinora.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page of the app's site (the backend's address) as the home menu opens it, and a phone link on it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void accountSettingsOpenInTheWebViewAndPhoneLinksGoToTheDialer() {
        Activity page = AppFlow.fromMenu(AppFlow.logIn("priya@example.com", "priya123"), "settingView");
        assertEquals(WebViewActivity.class, page.getClass());
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("Manage Account", ((WebViewActivity) page).getSupportActionBar().getTitle().toString());
        assertEquals(backend.server().url() + "account-settings", shadowOf(webView).getLastLoadedUrl());

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:+914440001000"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+914440001000", dial.getDataString());
        assertEquals(backend.server().url() + "account-settings", shadowOf(webView).getLastLoadedUrl());
    }
}
