/*
 * Describes a UI control interaction as JSON. ViewDescriptionBuilder accumulates type, text, touch
 * coordinates and a nested control object, and build wraps the result in a ControlEvent.
 * Control-level setters edit a separate control object that build attaches only when the JSON
 * lacks one, so they should all be called before build. The built event shares the builder's JSON
 * object, so later builder calls still change it.
 */
package telemetry.report;

import app.event.EventInfo;
import app.gesture.InteractionInfo;
import app.gesture.TouchInteraction;
import app.util2.JsonUtils;

import android.graphics.Point;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payload.EventExtra;

public final class ControlEvent implements EventExtra {
    public static final JSONObject EMPTY = new JSONObject();
    /**
     * Set by ViewDescriptionBuilder.build; stays null on a directly constructed instance.
     */
    public JSONObject json;

    @Override
    public final JSONObject toJson() {
        return json;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    public static final class ViewDescriptionBuilder {
        public static final List<String> CONTROL_KEYS = Collections.singletonList("control");
        public final JSONObject json;
        public JSONObject control;

        public ViewDescriptionBuilder() {
            this.json = new JSONObject();
        }

        /**
         * Uses the given object as is, so the builder writes straight into the caller's JSON.
         */
        public ViewDescriptionBuilder(JSONObject clone) {
            this.json = clone;
        }

        public final void addLocation(Point point) {
            // Skips null and the UNSET_POINT sentinel, which is compared by identity.
            if (point == null || point == EventInfo.UNSET_POINT) {
                return;
            }
            JSONObject currControl = getControlJson();
            JsonUtils.put("location", currControl, JsonUtils.pointToJson(point));
        }

        public final void addTouchEnd(EventInfo eventInfo) {
            InteractionInfo interactionInfo = eventInfo.secondInteraction;
            Point point = eventInfo.point;
            JSONObject touchEnd = new JSONObject();
            // A point takes precedence over secondInteraction. An unset point ends the method
            // without falling back to the interaction.
            if (point != null) {
                if (point == EventInfo.UNSET_POINT) {
                    return;
                }
                JSONArray array = new JSONArray();
                array.put(JsonUtils.pointToJson(point));
                JsonUtils.put("coordinates", touchEnd, array);
            } else if (interactionInfo != null) {
                JsonUtils.put("coordinates", touchEnd, pointsToJson(interactionInfo));
            } else {
                return;
            }
            // Written as touchEnd {coordinates: [...]} only when some coordinates were found.
            JsonUtils.put("touchEnd", this.json, touchEnd);
        }

        public static JSONArray pointsToJson(InteractionInfo interactionInfo) {
            JSONArray output = new JSONArray();
            // Throws ClassCastException for any other InteractionInfo type. It emits exactly
            // pointerCount locations, in index order.
            TouchInteraction.TouchPoints touchPoints = (TouchInteraction.TouchPoints) interactionInfo;
            for (int i = 0; i < touchPoints.pointerCount; i++) {
                output.put(JsonUtils.pointToJson(touchPoints.location[i]));
            }
            return output;
        }

        public final void addTouchStart(EventInfo eventInfo) {
            JSONArray array;
            Point point = eventInfo.point;
            if (point != null) {
                if (point == EventInfo.UNSET_POINT) {
                    return;
                }
                array = new JSONArray();
                array.put(JsonUtils.pointToJson(point));
            } else {
                InteractionInfo interactionInfo = eventInfo.interaction;
                if (interactionInfo == null) {
                    return;
                }
                array = pointsToJson(interactionInfo);
                // Without a single point, the first pointer becomes the representative coordinate.
                point = ((TouchInteraction.TouchPoints) interactionInfo).location[0];
            }
            JSONObject pointJsonObject = JsonUtils.pointToJson(point);
            // Besides touchStart, the start point is also written as the top-level coordinate. For
            // example, a two-finger touch stores both pointers under touchStart and pointer 0
            // here.
            JsonUtils.put("coordinate", this.json, pointJsonObject);

            JSONObject coordinatesJsonObject = new JSONObject();
            JsonUtils.put("coordinates", coordinatesJsonObject, array);
            JsonUtils.put("touchStart", this.json, coordinatesJsonObject);
        }

        public final JSONObject getControlJson() {
            // An existing control entry is reloaded on every call, so edits go into the nested
            // object inside json. Otherwise one cached object collects edits until build.
            if (this.json.has("control")) {
                try {
                    this.control = this.json.getJSONObject("control");
                } catch (JSONException ignored) {

                }
            }
            if (this.control == null) {
                this.control = new JSONObject();
            }
            return this.control;
        }

        public final void setClassName(String viewClass) {
            JSONObject currControl = getControlJson();
            JsonUtils.put("className", currControl, viewClass);
        }

        public final void setDescription(String description) {
            JSONObject currControl = getControlJson();
            JsonUtils.put("description", currControl, description);
        }

        public final void setParentPage(String parentPage) {
            JSONObject currControl = getControlJson();
            JsonUtils.put("parent", currControl, parentPage);
            // The same value is written under both parent and applicationPage.
            JsonUtils.put("applicationPage", currControl, parentPage);
        }

        public final JSONObject getJson() {
            return this.json;
        }

        public final void setText(String text) {
            JsonUtils.put("text", this.json, text);
        }

        public final void setType(String type) {
            JsonUtils.put("type", this.json, type);
        }

        /** The interaction's touch points, which must be TouchPoints. */
        public final void setCoordinates(InteractionInfo interactionInfo) {
            JsonUtils.put("coordinates", this.json, pointsToJson(interactionInfo));
        }

        public final void setPoint(Point point) {
            JsonUtils.put("coordinate", this.json, JsonUtils.pointToJson(point));
        }

        public final ControlEvent build() {
            JSONObject json = this.json;

            // An existing control entry wins over the cached one; this happens when the builder
            // wraps JSON that already holds control.
            if (!json.has("control") && this.control != null) {
                JsonUtils.put("control", this.json, this.control);
            }
            ControlEvent event = new ControlEvent();
            event.json = this.json;
            return event;
        }
    }
}
