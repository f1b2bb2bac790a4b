package parsers;

import android.content.Context;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.data.model.MainObjects_ModelClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_StateClass;
import com.brinora.data.parser.EducationGrouping;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import listeners.RefineListItem;

/**
 * Turns the backend's option replies into pick-list models. An option reply carries, beside
 * RESPONSECODE and ERRORDESC (and DOMAINVARS, the community's field settings), one object that
 * maps each option key to its label: {"RESPONSECODE":"200","ERRORDESC":"","CASTE":{"1":"..."}}.
 * A grouped reply (20045) maps group titles to such objects. The request code names the list;
 * every option list has the same shape. A reply may carry several lists (2094: the stars and the
 * raasis); the codes of those lists name the one they read.
 */
public class ResponseParser {
    private static final int GROUPED = 20045;
    private static final int FEATURE_TYPES = 526;
    private static final int WILLING_TO_MARRY = 534;
    /** Replies whose settings hold the castes of a religion, the sub-castes of a caste, the divisions of a denomination. */
    private static final int CASTE_MAPPING = 529;
    private static final int SUBCASTE_MAPPING = 533;
    private static final int DIVISION_MAPPING = 535;
    private static final Map<Integer, String> NAMED_LISTS = Map.of(2094, "STAR", 2095, "RAASI");

    /** The values saved for each search field (by label, e.g. "CASTE"), used to pre-tick options. */
    public static ArrayList<MainObjects_ModelClass> mainObjects = new ArrayList<>();
    /** Every option row of the last grouped list, for searching it. */
    public static ArrayList<List_Items> items = new ArrayList<>();
    /** Number of option rows under each group title of the last grouped list. */
    public HashMap<String, Integer> positionMap = new HashMap<>();

    public ResponseParser(Context context) {
    }

    /**
     * 20045: the groups, as an EducationGrouping; 526 and 534: the community's field settings
     * (DOMAINVARS), as MainObject_FeatureTypes_ModelClass list, also kept in SharedPreferenceData
     * (getFeatureTypeValues, getWillingToMarryValues); 529, 533 and 535 keep their mapping settings
     * each under its own code (getCalturalBgs, getSubCastValues, getCastValues); any other code: the options.
     */
    public Object parse(int code, JSONObject response) {
        if (code == GROUPED) {
            EducationGrouping grouping = new EducationGrouping();
            JSONObject groups = optionsOf(response);
            for (Iterator<String> it = groups.keys(); it.hasNext(); ) {
                String title = it.next();
                LinkedHashMap<String, String> options = new LinkedHashMap<>();
                JSONObject group = groups.optJSONObject(title);
                if (group != null) {
                    for (Iterator<String> keys = group.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        options.put(key, group.optString(key));
                    }
                }
                grouping.groups.put(title, options);
            }
            return grouping;
        }
        if (code == FEATURE_TYPES || code == WILLING_TO_MARRY || code == CASTE_MAPPING || code == SUBCASTE_MAPPING || code == DIVISION_MAPPING) {
            ArrayList<MainObject_FeatureTypes_ModelClass> features = featureTypes(response);
            if (code == FEATURE_TYPES) {
                SharedPreferenceData.getInstance().saveFeatureTypeValues(features);
            } else if (code == WILLING_TO_MARRY) {
                SharedPreferenceData.getInstance().saveWillingToMarryValues(features);
            } else {
                SharedPreferenceData.getInstance().saveMappingValues(code, features);
            }
            return features;
        }
        return parseWithFlag(code, response, false);
    }

    /** Grouped rows for a multiple choice: an "Any" row first, then each group's title and options. */
    public Object parse(int code, EducationGrouping grouping) {
        ArrayList<RefineListItem> rows = new ArrayList<>();
        List_Items any = new List_Items();
        any.key = "0";
        any.value = "Any";
        rows.add(any);
        rows.addAll(groupRows(grouping));
        return rows;
    }

    /** Grouped rows for a single choice: each group's title row followed by its options. */
    public Object parseGrouping(int code, EducationGrouping grouping) {
        return groupRows(grouping);
    }

    /** The options of a reply (or of a bare key-to-label object), none ticked. */
    public Object parseResponse(int code, JSONObject response) {
        return parseWithFlag(code, response, false);
    }

    /** The options of a reply, each ticked when selected is true. */
    public ArrayList<RefineSearchCheckBox_ModelClass> parseWithFlag(int code, JSONObject response, boolean selected) {
        ArrayList<RefineSearchCheckBox_ModelClass> options = new ArrayList<>();
        JSONObject values = response.optJSONObject(NAMED_LISTS.getOrDefault(code, ""));
        if (values == null) {
            values = optionsOf(response);
        }
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            String key = it.next();
            options.add(new RefineSearchCheckBox_ModelClass(key, values.optString(key), selected));
        }
        return options;
    }

    private ArrayList<RefineListItem> groupRows(EducationGrouping grouping) {
        ArrayList<RefineListItem> rows = new ArrayList<>();
        items = new ArrayList<>();
        positionMap = new HashMap<>();
        for (Map.Entry<String, LinkedHashMap<String, String>> group : grouping.groups.entrySet()) {
            rows.add(new List_Header_Class(group.getKey()));
            for (Map.Entry<String, String> option : group.getValue().entrySet()) {
                List_Items row = new List_Items();
                row.key = option.getKey();
                row.value = option.getValue();
                rows.add(row);
                items.add(row);
            }
            positionMap.put(group.getKey(), group.getValue().size());
        }
        return rows;
    }

    /**
     * DOMAINVARS maps each field name to {"FEATURE","MANDATORY","DISPLAYTYPE","LABEL","DBFIELD",
     * "VALUES":{key:label}}.
     */
    private ArrayList<MainObject_FeatureTypes_ModelClass> featureTypes(JSONObject response) {
        ArrayList<MainObject_FeatureTypes_ModelClass> features = new ArrayList<>();
        JSONObject domainVars = response.optJSONObject("DOMAINVARS");
        if (domainVars == null) {
            return features;
        }
        for (Iterator<String> it = domainVars.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject settings = domainVars.optJSONObject(name);
            if (settings == null) {
                continue;
            }
            FeatureTypes_ModelClass type = new FeatureTypes_ModelClass();
            type.feature = settings.optString("FEATURE");
            type.mandatory = settings.optString("MANDATORY");
            type.displayType = settings.optString("DISPLAYTYPE");
            type.label = settings.optString("LABEL");
            type.dbField = settings.optString("DBFIELD");
            JSONObject values = settings.optJSONObject("VALUES");
            if (values != null) {
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    type.refineSearchStateClasses.add(new RefineSearch_StateClass(key, values.optString(key)));
                }
            }
            MainObject_FeatureTypes_ModelClass feature = new MainObject_FeatureTypes_ModelClass();
            feature.mainTitle = name;
            feature.featureTypes_ModelClass = type;
            features.add(feature);
        }
        return features;
    }

    /** The key-to-label object of a reply: its first object member other than DOMAINVARS. */
    private static JSONObject optionsOf(JSONObject response) {
        if (!response.has("RESPONSECODE")) {
            return response;
        }
        for (Iterator<String> it = response.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject value = response.optJSONObject(name);
            if (value != null && !name.equals("DOMAINVARS")) {
                return value;
            }
        }
        return new JSONObject();
    }
}
