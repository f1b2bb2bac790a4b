/*
 * Passes config results to the session callback. apply2 reads the session store's config as an
 * unmodifiable map. When monitorSession is true it reports a system event, plus an optional
 * warning sent as the screen name. Otherwise it reports an event whose name explains why the
 * session is not monitored. Errors go to reportException.
 */
package app.agent;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import app.config.MaskingErrorListener;
import app.config2.ConfigManager;
import app.config2.RecordPolicy;
import app.config2.RemoteConfig;

public final class SessionStateHandler implements MaskingErrorListener {

    public final RecordPolicy configStore;
    public final EventReporter sessionCallback;
    public final ConfigManager sessionStore;

    public SessionStateHandler(
            ConfigManager sessionStore,
            RecordPolicy configStore,
            SessionCallbackHolder callback
    ) {
        this.sessionStore = sessionStore;
        this.configStore = configStore;
        sessionCallback = callback;
        // The field is checked right after assignment, so a null callback fails construction at
        // once instead of on the first event.
        if (null == sessionCallback) {
            throw new NullPointerException("expecting session callback");
        }
    }

    @Override
    public HashSet<String> getFlags() {
        return RemoteConfig.sensitiveKeys;
    }


    @Override
    public void onError(Throwable ex) {
        sessionCallback.reportException(ex);
    }

    @Override
    public void apply2(RemoteConfig config) {
        Map<String, Object> details = Collections.unmodifiableMap(sessionStore.config.asMap());
        if (config.getValue(Boolean.FALSE, "monitorSession")) {
            sessionCallback.reportSystemEvent(details);
            String msg = (String) config.get("warnMsg");
            if (!TextUtils.isEmpty(msg)) {
                sessionCallback.setScreenName(msg);
            }

        } else {
            // Reason order: policy 1 with a connection type other than 3 gives the WiFi message;
            // otherwise isDeviceMonitored, defaulting to true, picks between the not-monitored and
            // device-filtered messages.
            String reason = (1 == configStore.policy.intValue() && 3 != configStore.settings.connectionType) ?
                    "Session configured to be monitored on WiFi only" :
                    (config.<Boolean>getValue(Boolean.TRUE, "isDeviceMonitored")) ?
                            "Session configured to not be monitored" :
                            "Device type is filtered out due to configuration";

            sessionCallback.reportEvent(reason, details);
        }
    }
}
