package registries;

import registry.ViewRegistry;

public final class DefaultViewRegistry implements ViewRegistry {
}
