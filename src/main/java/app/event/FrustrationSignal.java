/*
 * Event extra that describes one frustration signal: its type, plus an optional sequence start
 * flag and counter. It serialises these to JSON for event payloads.
 */
package app.event;

import payload.EventExtra;
import logging.Logger;
import logging.LoggerFactory;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrustrationSignal implements EventExtra {

    public static final Logger log = LoggerFactory.getLogger(FrustrationSignal.class);

    public final SignalType signalType;
    public final Boolean sequenceStarted;
    public final Integer sequenceCounter;

    public FrustrationSignal(final SignalType type, final Boolean sequenceStarted, final Integer sequenceCounter) {
        this.signalType = type;
        this.sequenceStarted = sequenceStarted;
        this.sequenceCounter = sequenceCounter;
    }

    /**
     * A JSONException is logged and the partly filled object is still returned. With Android's
     * JSONObject, a null sequenceStarted or sequenceCounter leaves that key out.
     */
    @Override
    public final JSONObject toJson() {
        final JSONObject object = new JSONObject();
        try {
            object.put("type", signalType);
            object.put("sequenceStarted", sequenceStarted);
            object.put("sequenceCounter", sequenceCounter);
        } catch (final JSONException e) {
            log.logException('e', "field to parse to JSONObject", e);
        }
        return object;
    }

    /**
     * Serialises through toJson on each call, so printing a signal costs one JSON build.
     */
    @Override
    public final String toString() {
        return toJson().toString();
    }

    /**
     * Signal kinds, each paired with a camelCase label string.
     */
    public enum SignalType {
        TOO_MANY_TILTS("tooManyTilts"),
        RAGE_CLICK("rageClick"),
        DEAD_CLICK("deadClick"),
        ZOOM("zoom"),
        FORM_VALIDATION_ERROR("formValidation");

        public final String label;

        SignalType(String label) {
            this.label = label;
        }

    }
}
