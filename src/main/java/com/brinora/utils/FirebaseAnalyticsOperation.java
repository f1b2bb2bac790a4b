package com.brinora.utils;

import android.app.Activity;
import android.util.Log;

/** Screen views and events, written to the device log (no analytics service is linked). */
public class FirebaseAnalyticsOperation {
    private static FirebaseAnalyticsOperation instance;

    public static synchronized FirebaseAnalyticsOperation getFireBaseInstance() {
        if (instance == null) {
            instance = new FirebaseAnalyticsOperation();
        }
        return instance;
    }

    public void sendScreenData(Activity activity, String screenName) {
        Log.i("Analytics", "screen " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }

    public void sendAnalyticsEvent(String event, String name, String value) {
        Log.i("Analytics", event + " / " + name + " / " + value);
    }
}
