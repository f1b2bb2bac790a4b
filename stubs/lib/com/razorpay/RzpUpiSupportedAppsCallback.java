package com.razorpay;

import java.util.List;

/** Stand-in for Razorpay custom UI's callback (not served): the apps that can pay by UPI. */
public interface RzpUpiSupportedAppsCallback {
    void onReceiveUpiSupportedApps(List<ApplicationDetails> apps);
}
