/*
 * Interface that exposes a single int value through getValue.
 */
package app.event;

public interface ValueProvider {
    int getValue();
}
