package lifecycle;

import app.snapshot.view.ServiceLocator;

/**
 * Hands the agent's service locator to components built before the services exist.
 */
public final class LocatorAdapter implements ServiceLocator {
    public final ServiceLocator delegate;

    public LocatorAdapter(ServiceLocator delegate) {
        this.delegate = delegate;
    }

    @Override
    public <T> T getService(int serviceId) {
        return delegate.getService(serviceId);
    }
}
