/*
 * Contract for an event sink: start and stop, plus methods to set the screen name and user
 * properties and to report named events, exceptions and system event maps.
 */
package app.agent;

import java.util.Map;

public interface EventReporter
{
    public abstract void start();

    public abstract void stop();

    public abstract void setScreenName(String screenName);

    public abstract void setUserProperties(Map<String, Object> userProperties);

    public abstract void reportEvent(String name, Map<String, Object> parameters);

    public abstract void reportException(Throwable throwable);

    public abstract void reportSystemEvent(Map<String, Object> message);

}
