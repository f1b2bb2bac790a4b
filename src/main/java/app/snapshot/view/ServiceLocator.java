package app.snapshot.view;

/**
 * Gives the agent's shared services by their fixed numeric ids.
 */
public interface ServiceLocator {
    <T> T getService(int serviceId);
}
