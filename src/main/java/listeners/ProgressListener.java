/*
 * Callback notified with a new double value when it changes.
 */
package listeners;

public interface ProgressListener {
    void onValueChanged(double value);
}
