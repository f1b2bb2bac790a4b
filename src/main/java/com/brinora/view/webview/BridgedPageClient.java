package com.brinora.view.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of a web view whose page has the app's "Android" bridge: only pages of the site it
 * opened on load in it; a link to another site opens outside the app, out of the bridge's reach.
 */
public class BridgedPageClient extends WebViewClient {
    private final String host;

    public BridgedPageClient(String page) {
        host = page == null ? null : Uri.parse(page).getHost();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app opens it: the page stays
        }
        return true;
    }
}
