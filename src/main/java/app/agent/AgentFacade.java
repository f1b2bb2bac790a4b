/*
 * Static entry points that forward to one shared MainAgentService held in agent. start needs API
 * level 24 or above, passes the settings to the agent and turns failures into AgentException,
 * except an ErrorCodeException with code 1. trackView, setSessionCallback and reportCustomEvent
 * act on the same agent. trackView works only after start has been attempted, and
 * reportCustomEvent only once the agent reports it has started. The last two log and swallow their
 * own failures instead of throwing.
 */
package app.agent;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.brinora.CommunityApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import failure.AgentException;
import report.CustomEvent;
import app.error.ErrorCodeException;

import logging.Logger;
import logging.LoggerFactory;

@TargetApi(Build.VERSION_CODES.N)
public final class AgentFacade
{
    /**
     * Used by every method here; failures are logged through it before being rethrown or dropped.
     */
    public static final Logger logger = LoggerFactory.getLogger(AgentFacade.class);

    /**
     * The single agent instance behind all the static methods, created when the class loads.
     */
    public static final MainAgentService agent = new MainAgentService();

    @TargetApi(Build.VERSION_CODES.N)
    public static void start(StartupSettings startupSettings) throws AgentException
    {
        SessionAgent sessionAgent = agent;
        Logger logger = AgentFacade.logger;

        // API 24 is the level named by @TargetApi; below it the agent is never started.
        if(Build.VERSION.SDK_INT >= 24)
        {
            try
            {
                logger.log('i', "start with StartupSettings=%s", startupSettings);
                sessionAgent.start(startupSettings);
            }
            catch(AgentException e)
            {
                logger.logException('e', "Initialization process failed", e);

                // A ErrorCodeException with code 1 is only logged; every other AgentException
                // reaches the caller.
                if(!(e instanceof ErrorCodeException) || ((ErrorCodeException) e).errorCode != 1) {
                    throw e;
                }
            }
            catch(Throwable throwable)
            {
                // Any exception other than AgentException, runtime errors included, is wrapped so
                // callers only ever have to catch AgentException.
                logger.logException('e', "Unexpected exception error", throwable);

                throw new AgentException(throwable);
            }
        }
        else
        {
            String message = "Insufficient sdk level, Norvale Agent requires SDK level 24 to run";

            // The holder may be null here; the message is reported only when one exists, and the
            // throw below happens either way.
            SessionCallbackHolder sessionCallbackManager = sessionAgent.callbackHolder;

            if (sessionCallbackManager != null)
            {
                sessionCallbackManager.reportEvent(message, null);
            }

            throw new AgentException(message);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void trackView(View view) throws AgentException
    {
        SessionAgent sessionAgent = agent;

        // Before start has been attempted the call returns silently, even for a null view.
        if(sessionAgent.startAttempted)
        {
            if (view != null)
            {
                try
                {
                    sessionAgent.trackView(view);
                }
                catch (Throwable throwable)
                {
                    logger.logException('e', "Failed trackView", throwable);

                    throw new AgentException(throwable);
                }
            }
            else
            {
                // A null view raises NullPointerException; it is outside the try block, so it is
                // not wrapped in AgentException.
                throw new NullPointerException("view can't be null");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setSessionCallback(CommunityApplication.SessionListener sessionCallback)
    {
        try
        {
            SessionCallbackHolder sessionCallbackHolder = agent.callbackHolder;
            // Throws NullPointerException when no holder exists; the catch below only logs it.
            sessionCallbackHolder.getClass();

            // a Context is held weakly so it is not leaked
            if ((Object) sessionCallback instanceof Context)
            {
                // After either branch exactly one of the two fields is non-null, so a callback
                // stored earlier in the other field is cleared.
                sessionCallbackHolder.weakCallback = new WeakReference<>(sessionCallback);
                sessionCallbackHolder.callback = null;
            }
            else
            {
                sessionCallbackHolder.callback = sessionCallback;
                sessionCallbackHolder.weakCallback = null;
            }
        }
        catch(Throwable throwable)
        {
            logger.logException('e', "Failed setSessionCallback", throwable);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void reportCustomEvent(String eventName, HashMap customDimensions)
    {
        // Events reported before the agent has started are dropped without any log.
        if(agent.isStarted)
        {
            try
            {
                new CustomEvent(eventName, agent.eventBus, customDimensions).send();
            }
            catch (Throwable throwable)
            {
                // Send failures are logged and not rethrown, so reporting never breaks the caller.
                logger.logException('e', "Failed reportCustomEvent", throwable);
            }
        }
    }

}
