package com.brinora.utils;

import android.content.Context;
import android.util.Log;

/** Analytics events, written to the device log (no analytics service is linked). */
public class GAAnalyticsOperations {
    private static GAAnalyticsOperations instance;

    public static synchronized GAAnalyticsOperations getInstance() {
        if (instance == null) {
            instance = new GAAnalyticsOperations();
        }
        return instance;
    }

    public void sendAnalyticsEvent(Context context, String category, String action, String label, long value) {
        Log.i("Analytics", category + " / " + action + " / " + label + " = " + value);
    }
}
