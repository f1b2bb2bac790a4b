package app.listener;

public final class ConfigListener {

    // region static fields

    public static final ConfigListener INSTANCE = new ConfigListener();

    // endregion
}
