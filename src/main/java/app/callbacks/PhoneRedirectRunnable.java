/*
 * Runnable that calls the page's getPhoneRedirection JavaScript function in the activity's web
 * view. It passes the SIM country ISO code, read when the task runs, as a quoted string.
 */
package app.callbacks;

import android.telephony.TelephonyManager;

import com.brinora.ui.activities.WebAppsActivity;

public final class PhoneRedirectRunnable implements Runnable {

    public final WebAppsActivity activity;
    public final TelephonyManager telephonyManager;

    public PhoneRedirectRunnable(WebAppsActivity web, TelephonyManager manager) {
        telephonyManager = manager;
        activity = web;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("javascript:getPhoneRedirection('" + telephonyManager.getSimCountryIso() + "')");
    }
}
