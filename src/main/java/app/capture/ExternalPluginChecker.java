package app.capture;

import android.view.View;

import app.event.PluginViewData;
import app.extract.ViewExtractor;
import app.plugin.PluginBridge;
import device.DeviceInfoCollector;
import logging.LoggerFactory;

/**
 * Wraps the plugin bridge; the shared NoopPlugin instance marks the plugin as absent.
 */
public final class ExternalPluginChecker implements ViewExtractor {
    public static final NoopPlugin noopPlugin;

    public final PluginBridge plugin;

    static {
        LoggerFactory.getLogger(ExternalPluginChecker.class);
        noopPlugin = new NoopPlugin();
    }

    public ExternalPluginChecker(NoopPlugin plug, DeviceInfoCollector imd) {
        this.plugin = plug;
    }

    @Override
    public final View extractView(PluginViewData data) {
        data.getPluginMapTree();
        this.plugin.getClass();
        return null;
    }

    public final boolean isAvailable() {
        final PluginBridge noop = ExternalPluginChecker.noopPlugin;
        // Compares by identity, so only the shared noopPlugin instance counts as absent; any other
        // NoopPlugin counts as available.
        return this.plugin != noop;
    }

    // Placeholder bridge used when no external plugin is present
    public static final class NoopPlugin implements PluginBridge {
    }
}
