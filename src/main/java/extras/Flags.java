package extras;

import org.json.JSONObject;

import payload.EventExtra;

/**
 * The extra every metrics event carries; the stats themselves are added by the chain.
 */
public final class Flags implements EventExtra {
    public static final Flags INSTANCE = new Flags();

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }
}
