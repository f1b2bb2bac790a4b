/*
 * Callback with only an onError method carrying a status code and message.
 */
package listeners;

public interface TabSelectionCallback {
    void onError(int status, String message);
}
