/*
 * Checked exception for dialog failures, carrying only a message.
 */
package app.error;

public final class DialogException extends Exception {
  public DialogException(String message) {
    super(message);
  }
}
