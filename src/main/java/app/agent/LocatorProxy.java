package app.agent;

import app.snapshot.view.ServiceLocator;

/**
 * A service locator that asks the agent's locator on every call.
 */
public final class LocatorProxy implements ServiceLocator {
    public final ServiceLocator target;

    public LocatorProxy(ServiceLocator target) {
        this.target = target;
    }

    @Override
    public <T> T getService(int serviceId) {
        return target.getService(serviceId);
    }
}
