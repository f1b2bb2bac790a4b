/*
 * Callback with a single notification method, onEvent, that takes no arguments.
 */
package listeners;

public interface EventCallback {

    void onEvent();
}
