package app.report2;

import android.content.Context;

import app.error.CryptoException;

/**
 * Gives the cipher of a kind for a key; kind 4 is AES.
 */
public final class EncryptionRegistry {
    public static final EncryptionRegistry INSTANCE = new EncryptionRegistry();

    public CryptoCipher getCipher(Context context, int kind, String key) {
        if (kind != 4) {
            throw new CryptoException("Unsupported cipher kind " + kind);
        }
        return new AesCipher(key);
    }
}
