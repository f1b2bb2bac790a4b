package app.plugin;

/**
 * The connection to a cross-platform plugin engine in the app.
 */
public interface PluginBridge {
}
