/*
 * Builds the challenge key lazily. A value already cached in the config store is returned as is.
 * Otherwise, if the store holds a key and session settings are present, the app ID is prefixed and
 * encrypted with the cipher the registry gives for that key. The result is Base64-encoded, written
 * back to the store and returned.
 */
package app.config2;

import android.content.Context;

import analytics.SessionSettings;
import app.report2.AesCipher;
import app.report2.CryptoCipher;
import app.report2.EncryptionRegistry;
import app.text.StringUtils;

public final class ChallengeProviderImpl implements ChallengeProvider {

    public ChallengeProviderImpl(RemoteConfig store, Context context, SessionSettings keyProvider) {
        this.store = store;
        this.context = context;
        this.keyProvider = keyProvider;
    }

    // region implementation of ChallengeProvider

    @Override
    public String getChallengeKey() {
        // A previously stored challenge short-circuits the encryption below, so later calls reuse
        // the same value.
        String storedChallengeKey = (String) store.get("challengeKey");
        if (storedChallengeKey != null) return storedChallengeKey;

        String key = (String) store.get("key");
        SessionSettings settings = this.keyProvider;
        // Without a stored key or session settings no challenge can be built, and the method
        // returns null.
        if (key != null && settings != null) {
            EncryptionRegistry registry = EncryptionRegistry.INSTANCE;
            final CryptoCipher cipher = registry.getCipher(context, 4, key);
            String data = StringUtils.concat("GB-AUTH-", settings.getAppId());
            // The cast throws ClassCastException if the registry returns a cipher of another class
            // for this type and key.
            storedChallengeKey = ((AesCipher) cipher).encryptStringToBase64(data);
            store.put(storedChallengeKey, "challengeKey");
            return storedChallengeKey;
        }

        return null;
    }

    // endregion

    // region fields

    public final RemoteConfig store;
    public final Context context;
    public final SessionSettings keyProvider;

    // endregion
}
