package analytics;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a recording session reports under: the report server addresses, the app id, the session
 * id, certificates to trust and the user's properties.
 */
public final class SessionSettings {
    public final Set<String> urls;
    public final String appId;
    public final String configUrl;
    public final boolean internalConfig;
    public volatile String sessionId;
    public final String alternateHost;
    public final List certificates;
    public final List certificateBytes;
    public final JSONObject userProperties;
    public volatile Map<String, Object> properties = new ConcurrentHashMap<>();
    public volatile Map<String, Object> extraProperties;

    public SessionSettings(Set<String> urls, String appId, String configUrl, boolean internalConfig, String sessionId,
                           String alternateHost, List certificates, List certificateBytes, JSONObject userProperties,
                           Map<String, Object> extraProperties) {
        this.urls = urls;
        this.appId = appId;
        this.configUrl = configUrl;
        this.internalConfig = internalConfig;
        this.sessionId = sessionId;
        this.alternateHost = alternateHost;
        this.certificates = certificates;
        this.certificateBytes = certificateBytes;
        this.userProperties = userProperties != null ? userProperties : new JSONObject();
        this.extraProperties = extraProperties;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAlternateHost() {
        return alternateHost;
    }

    /** The report server address: the first of the configured urls. */
    public String getUrl() {
        return urls.iterator().next();
    }
}
