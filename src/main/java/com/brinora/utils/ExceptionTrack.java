package com.brinora.utils;

import android.util.Log;

/** Records caught exceptions in the device log, with the request or image they belong to. */
public class ExceptionTrack {
    private static final String TAG = "ExceptionTrack";
    private static ExceptionTrack instance;

    public static synchronized ExceptionTrack getInstance() {
        if (instance == null) {
            instance = new ExceptionTrack();
        }
        return instance;
    }

    public void TrackLog(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /** A reply that could not be handled: the request code and the raw reply go with it. */
    public void TrackResponseCatch(Throwable e, String requestCode, Object response) {
        Log.e(TAG, "request " + requestCode + " reply " + response, e);
    }

    public void TrackImageFailure(Throwable e, String screen, String image) {
        Log.e(TAG, "image failed on " + screen + ": " + image, e);
    }
}
