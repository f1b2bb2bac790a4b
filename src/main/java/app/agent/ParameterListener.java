/*
 * Callback that receives a single named value as name and object.
 */
package app.agent;

public interface ParameterListener
{
    public abstract void accept(String name, Object value);
}
