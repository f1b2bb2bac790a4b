/*
 * Agent exception that carries a numeric error code alongside its message.
 */
package app.error;

import failure.AgentException;

public final class ErrorCodeException extends AgentException {
  public final int errorCode;
  public ErrorCodeException(String message, int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }
}
