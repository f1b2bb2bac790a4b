/*
 * Response callback that records the "_cls_cfgver" value of each config response in the shared app
 * state, then forwards the whole response to the session config. Failure callbacks are ignored.
 */
package app.agent;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import network.ClientInfo;

public final class ConfigVersionListener implements ClientInfo
{
    public final SessionAgent.ConfigHandler owner;

    public ConfigVersionListener(SessionAgent.ConfigHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFailure(String reason){}

    @Override
    public final void onResponse(HashMap responseMap, boolean localExecution)
    {
        String configVersion = (String) responseMap.get("_cls_cfgver");

        // A null or empty version leaves the stored one unchanged; the response is still forwarded
        // below.
        if(!TextUtils.isEmpty(configVersion))
        {
            AtomicReference<String> configVersionRef = this.owner.sessionAgent.appState.configVersion;

            String configVersionOld;

            // Retries only while the compare-and-set fails and the value still equals what was
            // read. If another thread changed it in between, the loop stops and that thread's
            // value is kept.
            do {
                configVersionOld = configVersionRef.get();
            }
            while(!configVersionRef.compareAndSet(configVersionOld, configVersion) && configVersionRef.get() == configVersionOld);
        }

        this.owner.sessionAgent.sessionConfig.onResponse(responseMap, localExecution);
    }

}
