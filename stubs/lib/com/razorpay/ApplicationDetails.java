package com.razorpay;

/** Stand-in for Razorpay custom UI's app description (not served): an app's name and package. */
public class ApplicationDetails {
    private final String appName;
    private final String packageName;

    public ApplicationDetails(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
