/*
 * Maps each ConsentPolicy.Type to a ConsentStatus and converts the map to and from a compact
 * string: a leading '1' followed by one status code character per type, in enum order. Types
 * missing from the map are written as UNSET, and fromString falls back to an empty map when the
 * prefix or length check fails.
 */
package app.measurement;

import java.util.EnumMap;

/**
 * Holds the source of the current setting of each consent type.
 */
public final class ConsentSettings {
    public final EnumMap<ConsentPolicy.Type, ConsentStatus> consentMap = new EnumMap(ConsentPolicy.Type.class);

    public ConsentSettings() {
    }

    public ConsentSettings(EnumMap<ConsentPolicy.Type, ConsentStatus> consents) {
        consentMap.putAll(consents);
    }

    public static ConsentSettings fromString(String stateChar) {
        EnumMap<ConsentPolicy.Type, ConsentStatus> consents = new EnumMap(ConsentPolicy.Type.class);

        // Any other input, such as an empty string or one starting with '0', yields an empty
        // ConsentSettings rather than an error.
        if (stateChar.length() >= ConsentPolicy.Type.values().length && stateChar.charAt(0) == '1') {
            int index = 1; // skip the leading '1'
            ConsentPolicy.Type[] types = ConsentPolicy.Type.values();

            for (ConsentPolicy.Type consent : types) {
                char statusChar = stateChar.charAt(index++);

                ConsentStatus status = ConsentStatus.UNSET;
                ConsentStatus[] statuses = ConsentStatus.values();

                // A character matching no status code leaves the type UNSET; if codes repeat, the
                // first status in enum order wins.
                for (ConsentStatus state : statuses) {
                    if (state.code == statusChar) {
                        status = state;
                        break;
                    }
                }

                consents.put(consent, status);
            }

            return new ConsentSettings(consents);
        } else {
            return new ConsentSettings();
        }
    }

    public final void setConsent(ConsentPolicy.Type consents, ConsentStatus status) {
        consentMap.put(consents, status);
    }

    /**
     * Maps numeric source codes: -30 to TCF, -20 and 0 both to API, -10 to MANIFEST, 30 to
     * INITIALIZATION, and anything else, such as 10, to UNSET.
     */
    public final void setConsentFromCode(ConsentPolicy.Type type, int code) {
        ConsentStatus status = ConsentStatus.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code != -10) {
                    if (code != 0) {
                        if (code == 30) {
                            status = ConsentStatus.INITIALIZATION;
                        }
                    } else {
                        status = ConsentStatus.API;
                    }
                } else {
                    status = ConsentStatus.MANIFEST;
                }
            } else {
                status = ConsentStatus.API;
            }
        } else {
            status = ConsentStatus.TCF;
        }

        consentMap.put(type, status);
    }

    @Override
    public final String toString() {
        // For N types the result is N+1 characters, which is the form fromString reads back.
        StringBuilder builder = new StringBuilder("1");
        ConsentPolicy.Type[] types = ConsentPolicy.Type.values();

        for (ConsentPolicy.Type type : types) {
            ConsentStatus status = (ConsentStatus) consentMap.get(type);
            if (status == null) {
                status = ConsentStatus.UNSET;
            }

            builder.append(status.code);
        }

        return builder.toString();
    }
}
