/*
 * Runnable that calls the page's getPhoneRedirection JavaScript function in the activity's web
 * view, passing an empty string argument.
 */
package app.callbacks;

import com.brinora.ui.activities.WebAppsActivity;

public final class ClearPhoneRedirectRunnable implements Runnable {

    public final WebAppsActivity activity;

    public ClearPhoneRedirectRunnable(WebAppsActivity web) {
        activity = web;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("javascript:getPhoneRedirection('" + "'" + ")");
    }
}
