/*
 * Event extra that describes a rendered text: its content, colour, line count, size, location,
 * alignment and optional transformation. toJson turns these into a JsonMap and prefers
 * encryptedText over the plain text. equals and hashCode cover every field, so instances with
 * equal field values are equal and hash alike.
 */
package app.event;

import android.graphics.Color;
import android.graphics.Rect;

import app.util2.JsonMap;
import app.util2.JsonUtils;
import payload.EventExtra;
import org.json.JSONException;
import org.json.JSONObject;

public final class TextInfo implements EventExtra {

    /**
     * Must be non-null, because equals and hashCode call methods on it directly.
     */
    public final String text;
    public final Integer color;
    public final Integer numberOfLines;
    public final Integer size;
    public final Rect loc;
    public final String alignment;
    /**
     * When set, this replaces text in the JSON output.
     */
    public String encryptedText;
    /**
     * Starts false and is emitted as isRender in the JSON.
     */
    public boolean isRender;
    public String transformation;

    public TextInfo(String text, Integer color, Integer numberOfLines, Integer size, Rect loc, String alignemnt) {
        this.color = color;
        this.numberOfLines = numberOfLines;
        this.size = size;
        this.loc = loc;
        this.alignment = alignemnt;
        this.text = text;
        this.isRender = false;
    }

    /**
     * Nullable fields go through JsonUtils.putSafely. The text key is added only when
     * encryptedText or text is non-null.
     */
    @Override
    public final JSONObject toJson() {
        JsonMap json = new JsonMap();
        JSONObject colorJson;
        // A packed ARGB colour is split into channels, with alpha scaled to 0..1. For example,
        // 0x80FF0000 gives r 255, g 0, b 0 and a 128/255, about 0.502. A null colour passes null
        // to putSafely.
        if (color == null) {
            colorJson = null;
        } else {
            colorJson = new JSONObject();
            try {
                colorJson.put("r", Color.red(color));
                colorJson.put("g", Color.green(color));
                colorJson.put("b", Color.blue(color));
                colorJson.put("a", Color.alpha(color) / 255.0F);
            } catch (JSONException e) {
                JsonUtils.log.logException('e', "Failed creating json point object", e);
            }
        }
        JsonUtils.putSafely("color", json, colorJson);
        JsonUtils.putSafely("numberOfLines", json, numberOfLines);
        JsonUtils.putSafely("size", json, size);
        // encryptedText wins whenever it is non-null, even if it is empty.
        String toBeHashed = encryptedText != null ? encryptedText : text;
        if (toBeHashed != null) {
            try {
                json.putValue("text", toBeHashed);
            } catch (JSONException e) {
                JsonUtils.log.logException('e', "Failed insert value %s for key %s to object %s", e, toBeHashed, "text", json);
            }
        }
        // The location rectangle is converted by JsonUtils.rectToJson before insertion, so a null
        // loc is handed to that helper.
        JsonUtils.putSafely("loc", json, JsonUtils.rectToJson(loc));
        JsonUtils.putSafely("alignment", json, alignment);
        JsonUtils.putSafely("transformation", json, transformation);
        JsonUtils.putSafely("isRender", json, isRender);
        return json;
    }

    /**
     * Compares all nine fields; for the boxed and string fields, two nulls count as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TextInfo textInfo = (TextInfo) o;

        if (isRender != textInfo.isRender) return false;
        if (!text.equals(textInfo.text)) return false;
        if (encryptedText != null ? !encryptedText.equals(textInfo.encryptedText) : textInfo.encryptedText != null)
            return false;
        if (color != null ? !color.equals(textInfo.color) : textInfo.color != null) return false;
        if (numberOfLines != null ? !numberOfLines.equals(textInfo.numberOfLines) : textInfo.numberOfLines != null)
            return false;
        if (size != null ? !size.equals(textInfo.size) : textInfo.size != null) return false;
        if (loc != null ? !loc.equals(textInfo.loc) : textInfo.loc != null) return false;
        if (alignment != null ? !alignment.equals(textInfo.alignment) : textInfo.alignment != null)
            return false;
        return transformation != null ? transformation.equals(textInfo.transformation) : textInfo.transformation == null;

    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, so equal objects hash
     * equally. A null field adds 0 at its step.
     */
    @Override
    public final int hashCode() {
        int result = text.hashCode();
        result = 31 * result + (encryptedText != null ? encryptedText.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (numberOfLines != null ? numberOfLines.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (loc != null ? loc.hashCode() : 0);
        result = 31 * result + (alignment != null ? alignment.hashCode() : 0);
        result = 31 * result + (transformation != null ? transformation.hashCode() : 0);
        result = 31 * result + (isRender ? 1 : 0);
        return result;
    }

    /**
     * isRender is left out of this text, and null fields print as NULL.
     */
    @Override
    public final String toString() {
        return "TextInfo{" +
                "text='" + text + '\'' +
                ", encryptedText='" + (encryptedText == null ? "NULL" : encryptedText) + '\'' +
                ", color=" + (color == null ? "NULL" : color) +
                ", numberOfLines=" + (numberOfLines == null ? "NULL" : numberOfLines) +
                ", size=" + (size == null ? "NULL" : size) +
                ", loc=" + (loc == null ? "NULL" : loc) +
                ", alignment='" + (alignment == null ? "NULL" : alignment) + '\'' +
                ", transformation='" + (transformation == null ? "NULL" : transformation) + '\'' +
                '}';
    }
}
