package app.report2;

/**
 * Encrypts agent data for the report server.
 */
public interface CryptoCipher {
    byte[] encrypt(byte[] data);
}
