/*
 * Connects tracked WebViews to the agent through a JavaScript interface. matches accepts a WebView
 * only when hybrid mode is on, JavaScript is enabled and remote config has not disabled it. It
 * then exposes the shared BridgeContext to the page and keeps a weak reference to the view.
 * onAgentStart fills that context from settings and services and tells each remembered page to
 * invalidate its session, while apply2 lets remote config switch recording on or off. Page scripts
 * read the result as JSON through getContext.
 */
package app.agent;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.SessionSettings;
import app.analytics.batch.SettingsStore;
import app.config.AgentListener;
import app.config.MaskingErrorListener;
import failure.AgentException;
import identity.IdentityProvider;
import app.config2.RemoteConfig;
import app.snapshot.view.ServiceLocator;
import app.view.ViewMatcher;

import logging.Logger;
import logging.LoggerFactory;

public final class HybridWebViewBridge implements AgentListener, ViewMatcher, MaskingErrorListener
{
    public static final Logger logger = LoggerFactory.getLogger(HybridWebViewBridge.class);

    /**
     * One context object shared by all WebViews, so a change made by onAgentStart or apply2 is
     * seen by every page on its next getContext call.
     */
    public final BridgeContext bridge;

    /**
     * Keyed by the WebView's hashCode and wrapped as synchronized; the weak references keep this
     * map from holding a WebView alive.
     */
    public final Map<Integer, WeakReference<WebView>> webViews;

    /**
     * Null until onAgentStart reads it, and matches unboxes it, so matches must not run before
     * onAgentStart.
     */
    public Boolean hybridMode;

    /**
     * Set from remote config in apply2; while true, matches rejects every WebView.
     */
    public boolean hybridModeDisabled;

    public HybridWebViewBridge()
    {
        hybridModeDisabled = false;
        webViews = Collections.synchronizedMap(new HashMap());
        bridge = new BridgeContext();
    }

    @Override
    public final void onAgentStop(){}

    @Override
    public final HashSet getFlags()
    {
        return RemoteConfig.HYBRID_KEYS;
    }

    @Override
    public final boolean matches(View view) throws AgentException
    {
        // Views of any other type are simply not matched and raise no error.
        if (!(view instanceof WebView))
            return false;
        final WebView webView = (WebView) view;

        if(hybridModeDisabled)
        {
            logger.log('i', "Hybrid mode is disabled from remote configuration", new Object[0]);

            throw new AgentException("Hybrid mode is disabled from remote configuration tracking WebView failed!");
        }

        WebSettings webSettings = webView.getSettings();

        if (webSettings == null || !webSettings.getJavaScriptEnabled())
        {
            // A missing WebSettings object is treated the same as JavaScript being off.
            throw new AgentException("Please enable JavaScript. etc: webView.getSettings().setJavaScriptEnabled(true)");
        }

        final Boolean isHybridMode = this.hybridMode;

        if (isHybridMode)
        {
            // Exposes the shared context to page scripts under this name; it runs on every match,
            // including for a WebView that is already stored.
            webView.addJavascriptInterface(bridge, "glassboxMobileBridge");

            final Integer key = webView.hashCode();

            final Map<Integer, WeakReference<WebView>> webViews = this.webViews;

            // When the same WebView is matched again, the first stored reference is kept.
            if(!webViews.containsKey(key))
                webViews.put(webView.hashCode(), new WeakReference<>(webView));

            return true;
        }
        else
        {
            // With hybrid mode off a WebView cannot be tracked; this is an IllegalStateException,
            // not an AgentException.
            throw new IllegalStateException("Please set hybridMode() in the StartupSettings");
        }
    }

    @Override
    public final void onQueueDepleted(){}

    @Override
    public final boolean isIgnored(View view)
    {
        return view instanceof WebView;
    }

    @Override
    public final void onError(Throwable throwable)
    {

    }

    @Override
    public final void apply2(RemoteConfig remoteConfig)
    {
        // Missing keys read as false, so a config without "disableHybridMode" turns matching back
        // on.
        hybridModeDisabled = (Boolean) remoteConfig.getValue(false, "disableHybridMode");

        final boolean monitorSession = (Boolean) remoteConfig.getValue(false, "monitorSession");
        BridgeContext bridgeContext = this.bridge;

        // With monitoring on, DOM recording follows "takeSnapshot", which defaults to true. With
        // it off, the session id becomes the fixed all-ones id and both flags go off. These values
        // last until the next apply2 or onAgentStart, whichever runs later.
        if (monitorSession)
        {
            boolean takeSnapshot = (Boolean) remoteConfig.getValue(true, "takeSnapshot");
            bridgeContext.recordingEnabled = true;
            bridgeContext.domRecordingEnabled = takeSnapshot;
        }
        else
        {
            bridgeContext.sessionId = "11111111-1111-1111-1111-111111111111";
            bridgeContext.recordingEnabled = false;
            bridgeContext.domRecordingEnabled = false;
        }
    }

    @Override
    public final void onAgentStart(ServiceLocator serviceLocator)
    {
        // Services are fetched by numeric id; each cast throws ClassCastException if another type
        // is registered under that id.
        final IdentityProvider manager = (IdentityProvider) serviceLocator.getService(22);
        final SessionSettings reporter = (SessionSettings) serviceLocator.getService(26);

        final SettingsStore settings = (SettingsStore) serviceLocator.getService(3);

        // Each option falls back to false when unset.
        hybridMode = (Boolean) settings.getOption(false, "isHybridMode");

        final Boolean monitorSession = (Boolean) settings.getOption(false, "monitorSession");
        final Boolean domRecordingEnabled = (Boolean) settings.getOption(false, "domRecordingEnabled");
        final String appId = (String) settings.getValue("appid");

        String userPath = (String) settings.getValue("CUID");
        // Example: CUID "abcd" gives "abcd/", while a missing or empty CUID gives "", so the
        // report URI built in getContext has that segment or not.
        userPath = userPath != null && !userPath.isEmpty() ? userPath + "/" : "";

        final String sessionId = manager.getSessionId();

        BridgeContext context = this.bridge;
        context.appId = appId;
        context.userPath = userPath;
        context.sessionId = sessionId;
        context.reporter = reporter;
        context.recordingEnabled = monitorSession;
        context.domRecordingEnabled = domRecordingEnabled;

        Map<Integer, WeakReference<WebView>> webViews = this.webViews;
        // Keys are copied to an array first so entries can be removed without iterating the live
        // key set.
        Integer[] keys = new Integer[webViews.keySet().size()];

        // Removes only entries whose stored value is null.
        for (Integer key : webViews.keySet().toArray(keys))
            if (webViews.get(key) == null)
                webViews.remove(key);

        // Entries whose WebView has been collected are skipped here but stay in the map.
        for (WeakReference<WebView> reference : webViews.values())
        {
            WebView webView = reference.get();
            if (webView != null)
            {
                // Optional chaining means a page without a _detector object ignores the call; no
                // result is needed, hence the null callback.
                webView.evaluateJavascript("_detector?.invalidateSession();", null);

            }
        }
    }

    /**
     * Values a page reads through getContext, written by onAgentStart and apply2 of the outer
     * class.
     */
    public static final class BridgeContext
    {
        public SessionSettings reporter;

        public String appId;

        public String userPath;

        public String sessionId;

        public boolean recordingEnabled;

        public boolean domRecordingEnabled;

        /**
         * Called from page JavaScript. Returns JSON with the session id, optional "clse" and "rto"
         * values from the reporter, and a "config" object holding both recording flags and the
         * report URI; returns null if building the JSON fails.
         */
        @JavascriptInterface
        public String getContext()
        {
            String config = null;

            try
            {
                JSONObject context = new JSONObject();

                // The real session id is sent only while recording is enabled.
                context.put("sessionId", this.recordingEnabled ? this.sessionId : "11111111-1111-1111-1111-111111111111");

                SessionSettings reporter = this.reporter;

                if(reporter != null)
                {
                    String clse = reporter.getSessionId();
                    String rto = reporter.getAlternateHost();

                    // Null or empty reporter values are left out of the JSON rather than sent as
                    // empty strings.
                    if(!TextUtils.isEmpty(clse))
                        context.put("clse", clse);

                    if(!TextUtils.isEmpty(rto))
                        context.put("rto", rto);
                }

                JSONObject options = new JSONObject();

                options.put("recordingEnabled", this.recordingEnabled);
                options.put("domRecordEnabled", this.domRecordingEnabled);

                // Example: userPath "abcd/" and appId "X" give a URI starting
                // "/abcd/thickclient/report/X/"; with an empty userPath it starts
                // "/thickclient/report/X/".
                String reportUri = '/' + userPath + "thickclient/report/" +
                                   appId + "/glassbox";
                options.put("mobileReportURI", reportUri);
                context.put("config", options);

                // Strips every backslash from the serialized text, including those org.json writes
                // before each '/', so the URI reaches the page unescaped.
                config = context.toString().replace("\\", "");
            }
            catch (JSONException e)
            {
                logger.logException('e', "failed to build jsContext", e);
            }

            logger.log('d', "On Creation of hybrid jsContext %s", config);
            return config;
        }

    }

}
