package json;

import com.google.gson.Gson;

/** Writes a model as JSON text, to keep in the settings or hand on in an Intent. */
public class PopupDataBuilder {
    private final Gson gson = new Gson();

    public String toJson(Object model) {
        return gson.toJson(model);
    }

    public String serialize(Object model) {
        return toJson(model);
    }
}
