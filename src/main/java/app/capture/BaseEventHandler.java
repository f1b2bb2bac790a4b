package app.capture;

import app.snapshot.view.ServiceLocator;

/**
 * A chain stage that knows the next stage and, when given, the agent's services.
 */
public abstract class BaseEventHandler implements EventHandler {
    public ServiceLocator serviceLocator;
    public BaseEventHandler next;

    public BaseEventHandler() {
    }

    public BaseEventHandler(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    public enum ProcessResult {
        Processed,
        Discard
    }
}
