package app.error;

public final class FatalException extends RuntimeException {
  /**
   * Creates a FatalException with a message.
   */
  public FatalException(String message) {
    super(message);
    // Always true for every instance, since this is the only constructor.
    fatal = true;
  }

  public final boolean fatal;
}
