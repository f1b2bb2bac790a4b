package com.freshchat.consumer.sdk.activity;

import android.app.Activity;

/** Stand-in for Freshchat's conversation screen (not served by any registry). */
public class ConversationDetailActivity extends Activity {
}
