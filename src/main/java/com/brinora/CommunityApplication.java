package com.brinora;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import app.agent.AgentFacade;
import app.agent.EventReporter;
import app.agent.StartupSettings;
import app.chat.ChatManager;

/**
 * The app's Application: keeps the process-wide instance and its context.
 */
public class CommunityApplication extends Application {

    /** Overrides the manifest's report server address ("url" meta-data) when set. */
    public static final String REPORT_SERVER_PROPERTY = "brinora.reportServer";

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
        startSessionAgent();
    }

    /**
     * Starts the session agent with the app id and report server address from the manifest
     * meta-data. The app runs on when the agent does not start.
     */
    public void startSessionAgent() {
        try {
            Bundle metaData = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String url = System.getProperty(REPORT_SERVER_PROPERTY, metaData.getString("url"));
            AgentFacade.start(new StartupSettings(url, false, metaData.getString("appid"), null,
                    new ArrayList<>(), new ArrayList<>(), this, new ArrayList<>(), null));
        } catch (RuntimeException | PackageManager.NameNotFoundException e) {
            Log.w("CommunityApplication", "Session agent did not start", e);
        }
    }
}
