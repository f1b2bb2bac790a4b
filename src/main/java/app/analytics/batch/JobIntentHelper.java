package app.analytics.batch;

import androidx.core.app.JobIntentService;

import app.agent.AgentFacade;
import app.agent.EventReporter;

/**
 * A job service whose work reaches the host's session callback.
 */
public abstract class JobIntentHelper extends JobIntentService {
    public final EventReporter reporter = AgentFacade.agent.callbackHolder;
}
