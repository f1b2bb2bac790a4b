/*
 * Remote config policy that reads the "integrations" list and stops the event reporter whenever
 * that list has at least one entry.
 */
package app.agent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import analytics.SessionSettings;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;

public final class CustomerIntegrationsHandler implements UploadPolicy
{
    public final EventReporter sink;
    public Collection<Map<String, String>> integrations;
    public SessionSettings listener;

    public CustomerIntegrationsHandler(SessionCallbackHolder agent, SessionSettings reporter)
    {
        // The callback holder is the sink that apply2 stops.
        this.sink = agent;
    }

    @Override
    public final HashSet getFlags()
    {
        // The remote config keys this policy responds to.
        return RemoteConfig.INTEGRATION_KEYS;
    }

    @Override
    public final void apply2(RemoteConfig remoteConfig)
    {
        String customerId = (String) remoteConfig.get("customerId");
        this.integrations = remoteConfig.getCollection(Collections.emptyList(), "integrations");

        boolean hasIntegrations = !this.integrations.isEmpty();

        if (hasIntegrations)
        {
            // A non-empty list stops the sink; an empty one leaves it as it is, and nothing in
            // this class starts it again.
            this.sink.stop();
        }
    }
}
