/*
 * Unchecked exception for service failures, carrying only a message.
 */
package app.error;

public final class ServiceException extends RuntimeException {
  public ServiceException(String message) {
    super(message);
  }
}
