package com.brinora;

import android.app.Application;
import android.content.Context;

import app.agent.EventReporter;
import app.chat.ChatManager;

/**
 * The app's Application: keeps the process-wide instance and its context.
 */
public class CommunityApplication extends Application {

    private static CommunityApplication instance;

    public Context context;

    /** The chat that is open (one at a time). */
    public final ChatManager chatManager = new ChatManager();

    /** Receives the session agent's lifecycle and event reports. */
    public interface SessionListener extends EventReporter {
    }

    public static CommunityApplication getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }
}
