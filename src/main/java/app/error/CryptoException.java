/*
 * Unchecked exception for cryptographic failures, carrying only a message.
 */
package app.error;

public final class CryptoException extends RuntimeException {
  public CryptoException(String message) {
    super(message);
  }
}
