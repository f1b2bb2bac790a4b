package com.razorpay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for Razorpay's custom UI client (not served). The gateway is a billing service this
 * stand-in does not reach: a submitted payment never goes through and is reported cancelled. The
 * UPI apps are the device's apps that open upi:// payment links.
 */
public class Razorpay {
    public void submit(JSONObject payment, PaymentResultListener listener) {
        listener.onPaymentError(Checkout.PAYMENT_CANCELED, "{\"error\":{\"description\":\"The payment did not go through.\"}}");
    }

    public static void getAppsWhichSupportUpi(Context context, RzpUpiSupportedAppsCallback callback) {
        PackageManager packages = context.getPackageManager();
        List<ApplicationDetails> apps = new ArrayList<>();
        for (ResolveInfo app : packages.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), 0)) {
            apps.add(new ApplicationDetails(String.valueOf(app.loadLabel(packages)), app.activityInfo.packageName));
        }
        callback.onReceiveUpiSupportedApps(apps);
    }
}
