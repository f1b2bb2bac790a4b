/*
 * Exposes one integer priority for the implementing object.
 */
package app.agent;

public interface PriorityProvider
{
    public abstract int getPriority();
}
