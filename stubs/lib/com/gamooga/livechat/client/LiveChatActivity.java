package com.gamooga.livechat.client;

import android.app.Activity;

/**
 * Stand-in for the Gamooga live-chat screen (not served by any registry): w is the chat screen
 * while one is open, b whether its chat window is showing. Nothing here opens one.
 */
public class LiveChatActivity extends Activity {
    public static LiveChatActivity w;
    public boolean b;
}
