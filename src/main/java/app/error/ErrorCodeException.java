package app.error;

import app.common.AppException;

public final class ErrorCodeException extends AppException {
  public final int errorCode;
  public ErrorCodeException(String message, int errorCode) {
    super(message);
    // The code is stored unchanged, alongside the message.
    this.errorCode = errorCode;
  }
}
