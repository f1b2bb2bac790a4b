package app.config;

import app.snapshot.view.ServiceLocator;

/**
 * Told when the agent starts, stops and when its report queue has been emptied after a stop.
 */
public interface AgentListener {
    void onAgentStart(ServiceLocator serviceLocator);

    void onAgentStop();

    void onQueueDepleted();
}
