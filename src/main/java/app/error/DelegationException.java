/*
 * Unchecked exception for delegation failures, carrying only a message.
 */
package app.error;

public final class DelegationException extends RuntimeException {
  public DelegationException(String message) {
    super(message);
  }
}
