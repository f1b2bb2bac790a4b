package app.config;

/**
 * Builds the configuration loader of a session.
 */
public interface ContextHolder {
    StartupConfigLoader createSessionConfig2(boolean fetchConfiguration);
}
