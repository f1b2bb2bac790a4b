package registry;

/**
 * Registry of the views of the current screens, kept per platform.
 */
public interface ViewRegistry {
}
