/*
 * Base for intent services that pass each incoming intent to a subclass's processIntent after
 * initializing the WorkHandler held in processor. IntentService runs onHandleIntent on its worker
 * thread, one intent at a time, and any Exception there is logged rather than thrown, including
 * one from a null processor. On destroy, the global activity context is cleared when the
 * processor's last init found the stored settings active.
 */
package app.agent;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Set;

import app.activity.ActivityContext;
import logging.Logger;
import logging.LoggerFactory;

public abstract class AgentIntentService extends IntentService {
    public static final Logger LOG = LoggerFactory.getLogger(AgentIntentService.class);
    public WorkHandler processor;

    public AgentIntentService(String name) {
        super(name);
    }
    public AgentIntentService() { super(""); }

    /**
     * Copies every key and value of the Bundle into a new HashMap; a null or empty Bundle yields
     * null, not an empty map.
     */
    public static HashMap toBundle(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            HashMap sessionToken = new HashMap();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                sessionToken.put(key, bundle.get(key));
            }
            return sessionToken;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        LOG.log('d', "Service On Destroy", new Object[0]);
        super.onDestroy();
        if (processor.configLoaded) {
            Reference<Context> appContext = ActivityContext.currentContext;
            if (appContext != null) {
                appContext.clear();
            }
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            if (intent == null) {
                LOG.log('w', "null Intent to parse");
                return;
            } else {
                processor.init();
                processIntent(intent);
            }
        } catch (Exception e) {
            LOG.logException('e', "Exception when trying to handle intent", e);
        }
    }

    public abstract void processIntent(Intent intent);
}
