package app.error;

/**
 * Unchecked; carries only a message and no cause.
 */
public final class ConfigurationException extends RuntimeException {
  /**
   * Creates a ConfigurationException with a message.
   */
  public ConfigurationException(String message) {
    super(message);
  }
}
