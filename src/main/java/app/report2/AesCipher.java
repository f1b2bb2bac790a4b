package app.report2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.error.CryptoException;

/**
 * AES with a 256-bit key derived (SHA-256) from the key the configuration gives.
 */
public final class AesCipher implements CryptoCipher {
    public final SecretKeySpec key;

    public AesCipher(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            this.key = new SecretKeySpec(digest, "AES");
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    public String encryptStringToBase64(String data) {
        return Base64.encodeToString(encrypt(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
