package com.brinora.data.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinora.CommunityApplication;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings (preference file Constants.SHARED_PREFE_FILE_NAME): the logged-in
 * member's details by key ("UserMatriId", "Community_Id", "Country_Code" ...), the options a
 * refine search had ticked (refineCaste, refineState ...) and the community's field settings of
 * the last option reply, as JSON. Values a log-out must keep (quick tour, rate us) live in a
 * second file.
 */
public class SharedPreferenceData {
    private static final String QUICK_TOUR_FILE = "QuickTourPreferences";
    private static final Type OPTIONS = new TypeToken<ArrayList<RefineSearchCheckBox_ModelClass>>() {
    }.getType();
    private static final Type FEATURES = new TypeToken<ArrayList<MainObject_FeatureTypes_ModelClass>>() {
    }.getType();
    private static SharedPreferenceData instance;
    private final Gson gson = new Gson();

    public static synchronized SharedPreferenceData getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceData();
        }
        return instance;
    }

    private static SharedPreferences preferences(Context context) {
        Context ctx = context != null ? context : CommunityApplication.getInstance();
        return ctx.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void updateDataInSharedPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The stored text, or "" when nothing is stored under the key. */
    public String getDataInSharedPreferences(Context context, String key) {
        Object value = preferences(context).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public void updateDataInSharedPreferencesForQuickTour(Context context, String key, String value) {
        context.getSharedPreferences(QUICK_TOUR_FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void removeSharedPref(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    public void putInt(Context context, int value, String key) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /** The logged-in member's community. */
    public String getCommunityId() {
        return getDataInSharedPreferences(null, "Community_Id");
    }

    private void putJson(Context context, String key, Object value) {
        preferences(context).edit().putString(key, gson.toJson(value)).apply();
    }

    private <T> ArrayList<T> getJson(String key, Type type) {
        String json = preferences(null).getString(key, null);
        ArrayList<T> list = json == null ? null : gson.fromJson(json, type);
        return list == null ? new ArrayList<>() : list;
    }

    /** The community's field settings (DOMAINVARS) from the last option reply 526, kept by ResponseParser. */
    public void saveFeatureTypeValues(List<MainObject_FeatureTypes_ModelClass> features) {
        putJson(null, "featureTypes", features);
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getFeatureTypeValues() {
        return getJson("featureTypes", FEATURES);
    }

    /** The field settings of the willing-to-marry reply 534, kept by ResponseParser. */
    public void saveWillingToMarryValues(List<MainObject_FeatureTypes_ModelClass> features) {
        putJson(null, "willingToMarry", features);
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getWillingToMarryValues() {
        return getJson("willingToMarry", FEATURES);
    }

    /** The mapping settings of reply 529 (CASTEMAPPING), 533 (SUBCASTEMAPPING) or 535 (DIVISIONMAPPING), kept by ResponseParser. */
    public void saveMappingValues(int code, List<MainObject_FeatureTypes_ModelClass> features) {
        putJson(null, "mapping" + code, features);
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getCastValues() {
        return getJson("mapping535", FEATURES);
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getSubCastValues() {
        return getJson("mapping533", FEATURES);
    }

    public ArrayList<MainObject_FeatureTypes_ModelClass> getCalturalBgs() {
        return getJson("mapping529", FEATURES);
    }

    public void saveCommunitiesArrayList(Context context, List<?> options) {
        putJson(context, "communitiesList", options);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getCommunitiesArrayList() {
        return getJson("communitiesList", OPTIONS);
    }

    public void saveCasteArrayList(Context context, List<?> options) {
        putJson(context, "casteList", options);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getCasteArrayList() {
        return getJson("casteList", OPTIONS);
    }

    public void saveSubCasteArrayList(Context context, List<?> options) {
        putJson(context, "subCasteList", options);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getSubCasteArrayList() {
        return getJson("subCasteList", OPTIONS);
    }

    /** The options a refine list had ticked, under the list's own key. */
    public void filterRefineSaveItems(Context context, List<?> items, String key) {
        putJson(context, key, items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> filterRefineGetItems(String key) {
        return getJson(key, OPTIONS);
    }

    public void saveRCaste(Context context, List<?> items) {
        putJson(context, "refineCaste", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRCaste() {
        return getJson("refineCaste", OPTIONS);
    }

    public void saveRCity(Context context, List<?> items) {
        putJson(context, "refineCity", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRCity() {
        return getJson("refineCity", OPTIONS);
    }

    public void saveRCountry(Context context, List<?> items) {
        putJson(context, "refineCountry", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRCountry() {
        return getJson("refineCountry", OPTIONS);
    }

    public void saveRDenomination(Context context, List<?> items) {
        putJson(context, "refineDenomination", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRDenomination() {
        return getJson("refineDenomination", OPTIONS);
    }

    public void saveREducation(Context context, List<?> items) {
        putJson(context, "refineEducation", items);
    }

    public void saveRMaritalStatus(Context context, List<?> items) {
        putJson(context, "refineMaritalStatus", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRMaritalStatus() {
        return getJson("refineMaritalStatus", OPTIONS);
    }

    public void saveRMotherTongue(Context context, List<?> items) {
        putJson(context, "refineMotherTongue", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRMotherTongue() {
        return getJson("refineMotherTongue", OPTIONS);
    }

    public void saveROccupation(Context context, List<?> items) {
        putJson(context, "refineOccupation", items);
    }

    public void saveRReligion(Context context, List<?> items) {
        putJson(context, "refineReligion", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRReligion() {
        return getJson("refineReligion", OPTIONS);
    }

    public void saveRState(Context context, List<?> items) {
        putJson(context, "refineState", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRState() {
        return getJson("refineState", OPTIONS);
    }

    public void saveRSubCaste(Context context, List<?> items) {
        putJson(context, "refineSubCaste", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getRSubCaste() {
        return getJson("refineSubCaste", OPTIONS);
    }

    public void saveStar(Context context, List<?> items) {
        putJson(context, "refineStar", items);
    }

    public ArrayList<RefineSearchCheckBox_ModelClass> getStar() {
        return getJson("refineStar", OPTIONS);
    }
}
