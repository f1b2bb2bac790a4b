package hooks;

/**
 * Which kinds of views get hooked.
 */
public final class HookConfig {
    public static final HookConfig DEFAULT = new HookConfig(true);

    public final boolean hookInputs;

    public HookConfig(boolean hookInputs) {
        this.hookInputs = hookInputs;
    }
}
