package com.gamooga.livechat.client;

import android.util.Log;

/**
 * Stand-in for the Gamooga live-chat client (not served by any registry): the app hands it the
 * member's details when it tags a screen for live chat. No chat service is linked here, so it
 * only logs them.
 */
public final class a_2 {
    public static final a_2 i = new a_2();

    public void c(String memberId, int count, String domain, String payments, String tag) {
        Log.i("LiveChat", memberId + " " + count + " " + domain + " " + payments + " " + tag);
    }
}
