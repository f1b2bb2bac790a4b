package app.agent;

/**
 * Source of the current session id.
 */
public interface SessionIdProvider
{
    public abstract String getSessionId();
}
