/*
 * A startup check that reads a config path and a hardening flag from the settings store. It loads
 * the text at that path through the asset holder, parses it as JSON into a normalized map, and
 * stores the resulting Configuration2 on the owning StartupChecks as localConfig. Each failure
 * throws ErrorCodeException with its own code: 9 for the flag without a path, 6 for empty file
 * text, 7 for bad JSON.
 */
package app.agent;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.batch.SettingsStore;
import app.config2.Configuration2;
import app.error.ErrorCodeException;
import app.util2.AssetHolder;
import app.util2.JsonUtils;
import app.util2.MaskingConfig;
import app.text.StringUtils;

public final class LocalConfigLoader implements StartupChecks.StartupCheck {
    public final StartupChecks owner;
    public final SettingsStore configReader;
    public final AssetHolder loader;
    public final MaskingConfig parser;


    public LocalConfigLoader(
            StartupChecks environment,
            SettingsStore configReader,
            AssetHolder assetLoader,
            MaskingConfig jsonParser
    ) {
        owner = environment;
        this.configReader = configReader;
        loader = assetLoader;
        parser = jsonParser;
    }

    @Override
    public void check() throws ErrorCodeException {
        String confFile = configReader.<String>getOption(null, "configPath");
        // Defaults to false when the option is absent, so only an explicit setting can raise the
        // code 9 error below.
        boolean dataHardening = configReader.getOption(Boolean.FALSE, "sensitiveDataHardeningConfiguration");
        if (TextUtils.isEmpty(confFile)) {
            if (dataHardening) {
                throw new ErrorCodeException("Sensitive data hardening configuration setting is not applicable without the local config setting." +
                " Did you forget to add local config path to start up settings?", 9);
            }
            return;
        }

        String value = loader.get(confFile);

        if (TextUtils.isEmpty(value)) {
            throw new ErrorCodeException(StringUtils.concat("Can't load configuration file from assets folder in path ", confFile), 6);
        }
        try {
            Map<String, Object> json = JsonUtils.toMap(new JSONObject(value));
            JsonUtils.normalize(json);
            // Assigned only after parsing and normalizing succeed, so a bad file leaves
            // localConfig as it was.
            owner.localConfig = new Configuration2(json, 1, MaskingConfig.instance);
        } catch (JSONException ex) {
            throw new ErrorCodeException(StringUtils.concat("invalid json ", value), 7);
        }
    }

}
