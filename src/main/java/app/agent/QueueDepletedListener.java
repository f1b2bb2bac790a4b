/*
 * Runs when an event dispatch completes. Each lifecycle listener of the agent is first told that
 * the queue is depleted, and then the agent's own components are detached. They are removed from
 * the agent's lifecycle listeners. The window hook, app state, analytics sink and startup callback
 * are also taken out of the event manager's listener collection. Because notification comes first,
 * these components still receive the depleted event before they are removed.
 */
package app.agent;

import java.util.Collection;

import tracking.AnalyticsSink;
import app.analytics.batch.EventDispatchTask;
import app.analytics.batch.ServiceReceiver;
import app.config.AgentListener;
import config.ListenerSet;
import app.config.WindowHookManager;
import app.events.EventSource;
import app.snapshot.view.AppState;
import app.event.UserEventHandler;

public final class QueueDepletedListener implements EventDispatchTask.DispatchListener
{
    public final SessionAgent agent;

    public QueueDepletedListener(SessionAgent agent)
    {
        this.agent = agent;
    }

    @Override
    public final void onDispatched()
    {
        SessionAgent agent = this.agent;

        // A failing listener is logged and skipped so the rest are still notified; removals wait
        // until after the loop, so the list is not changed while it is iterated.
        for (AgentListener listener : agent.lifecycleListeners)
        {
            try
            {
                listener.onQueueDepleted();
            }
            catch (Exception e)
            {
                SessionAgent.LOG.logException('e', "failed notifying queue depleted for listener %s", e, listener);
            }
        }

        agent.removeLifecycleListener(agent.appState);
        agent.removeLifecycleListener(agent.deviceMonitor);
        agent.removeLifecycleListener(agent.mainAgent);
        agent.removeLifecycleListener(agent.threadPolicy);
        agent.removeLifecycleListener(agent.eventListenerSet);
        agent.removeLifecycleListener(agent.eventBus);
        agent.removeLifecycleListener(agent.gestureTracker);

        ServiceReceiver navigationTracker = agent.navigationTracker;

        // instanceof is false for null too, so a missing tracker is skipped.
        if(navigationTracker instanceof ServiceReceiver)
        {
            agent.removeLifecycleListener(navigationTracker);
        }

        agent.removeLifecycleListener(agent.analyticsSink);
        agent.removeLifecycleListener(agent.backgroundTracker);
        agent.removeLifecycleListener(agent.viewTracker);

        EventSource recorder = agent.recorder;

        // Removed only when the recorder is also an AgentListener; a null recorder fails this test
        // as well.
        if(recorder instanceof AgentListener)
        {
            agent.removeLifecycleListener((AgentListener) recorder);
        }

        WindowHookManager mainAgent = agent.mainAgent;
        ListenerSet manager = agent.eventManager;

        if (mainAgent != null)
        {
            manager.listeners.remove(mainAgent);
        }
        else
        {
            // With no window hook there is nothing to remove, but this still throws
            // NullPointerException when the event manager is null, just as the other branch would.
            manager.getClass();
        }


        AppState appState = agent.appState;
        // An alias of the live collection, so the removals below change the event manager's
        // listeners directly.
        Collection subscribers = manager.listeners;

        if(appState != null)
        {
            subscribers.remove(appState);
        }
        AnalyticsSink sink = agent.analyticsSink;

        if(sink != null)
        {
            subscribers.remove(sink);
        }

        UserEventHandler startupCallback = agent.startupCallback;

        if(startupCallback != null)
        {
            subscribers.remove(startupCallback);
        }

    }

}
