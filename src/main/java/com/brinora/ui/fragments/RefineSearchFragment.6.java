package com.brinora.ui.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adapters.FilterableListAdapter2;
import adapters.RefineSearchAdapter;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import listeners.RefineListItem;
import listeners.ResponseListener;
import parsers.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

/*
 * Refine search screen
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxOptions, checkBoxList, checkBoxItems;
    public Spinner firstSpinner, secondSpinner;
    public ProgressBar progressBar;
    public RelativeLayout containerLayout;
    public RefineSearchAdapter optionsAdapter;
    public FilterableListAdapter2 educationAdapter;
    public ListView listView;
    public int categoryId;
    public ArrayList<RefineListItem> displayItems;
    public EditText searchEditText;
    public HashMap<String, Integer> headerPositions;
    public Context context;
    public boolean anyOptionSelected = false;

    public interface FilterChangeListener {
        void onCategoryChanged(int categoryId);
        void onValueSelected(int categoryId, String displayText, String selectedValue);
    }

    public FilterChangeListener listener;

    // Spinner adapter showing the value of each option in a single text row
    public final class CheckBoxItemAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        public final ArrayList<RefineSearchCheckBox_ModelClass> items;

        public CheckBoxItemAdapter(FragmentActivity activity, ArrayList list) {
            // The layout id passed to super is the same one inflated in createItemView.
            super(activity, 2131558873, list);
            items = list;
        }

        public final View createItemView(int position, ViewGroup parent) {
            Fragment fragment = RefineSearchFragment.this;
            // Once the fragment is detached, getActivity() is null and this returns null instead
            // of inflating.
            if (fragment.getActivity() != null) {
                // A new view is inflated on every call and convertView is ignored, so rows are
                // never recycled.
                View view = fragment.getActivity().getLayoutInflater().inflate(2131558873, parent, false);
                ((TextView) view.findViewById(2131364059)).setText(items.get(position).getValue());
                return view;
            }
            return null;
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        @NonNull
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }
    }

    @Override
    public final void onReceiveResult(int resultCode, Response response) {
        String responseData = (String) response.body();
        // Only categories 101 and above dismiss the progress dialog; lower categories rely on the
        // inline progress bar hidden on the next line.
        if (categoryId >= 101)
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        // A missing or empty body shows the generic failure toast and reports category 0 to the
        // listener.
        if (responseData == null || responseData.isEmpty()) {
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(2131887605), getActivity());
            if (listener != null) listener.onCategoryChanged(0);
            containerLayout.setVisibility(View.VISIBLE);
            return;
        }
        // A body containing "ExceptionBlock" is a service error; the message is the text after the
        // first "~". For example, "ExceptionBlock~Try later" gives "Try later".
        if (responseData.contains("ExceptionBlock")) {
            try {
                // With no "~" in the body, index 1 is out of range. The catch below records that,
                // and the listener is not told and the container stays hidden.
                String errorMessage = responseData.split("~")[1];
                // Category 0 is reported back so the caller can drop its current category when
                // loading fails.
                if (listener != null) listener.onCategoryChanged(0);
                if (!errorMessage.isEmpty())
                    CommonUtilities.getInstance().serviceException(getActivity(), errorMessage);
                containerLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackResponseCatch(e, "" + resultCode, response);
            }
            return;
        }
        JSONObject responseObj = CommonUtilities.getInstance().convertToJsonObject(responseData);
        ResponseParser parser = new ResponseParser(getActivity());
        try {
            // Throws JSONException if either key is missing. The outer catch records it, and no
            // adapter is set for that response.
            boolean isValidResponse = CommonUtilities.getInstance().isServiceResponseValidOrNot(responseObj.getString("RESPONSECODE"), responseObj.getString("ERRORDESC"));
            if (isValidResponse) {
                // The container is hidden only for a valid response; every failure path above
                // makes it visible again.
                containerLayout.setVisibility(View.GONE);
                if (categoryId == 2) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(546, responseObj);
                } else if (categoryId == 3) {
                    Object parseResult = parser.parse(502, responseObj);
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parseResult;
                    ArrayList<String> keyList = new ArrayList<>();
                    // A saved selection for this category takes priority. The keys of the static
                    // parsed search objects are used only when the saved list is empty.
                    if (SharedPreferenceData.getInstance().getRMaritalStatus().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRMaritalStatus().size(); i++) {
                            // For saved selections, getPosition() supplies the key that
                            // filterCheckBoxes matches against.
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRMaritalStatus().get(i)).getPosition());
                            // Seeing a saved value of "Any" (any case) sets the flag. This method
                            // only sets anyOptionSelected to true and never clears it, so it keeps
                            // that value for later responses on the same fragment.
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRMaritalStatus().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                            if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("MARITALSTATUS")) {
                                RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                    if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                        anyOptionSelected = true;
                                }
                            }
                        }
                    }
                    // The "Any" entry is added before filtering, so filterCheckBoxes works on a
                    // list that already includes it.
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                } else if (categoryId == 4) {
                    // These five community ids use a different parse code for caste. Every other
                    // id takes the first branch.
                    if (!Constants.COMMUNITYID.equals("2000") && !Constants.COMMUNITYID.equals("2001") && !Constants.COMMUNITYID.equals("2003") && !Constants.COMMUNITYID.equals("2004") && !Constants.COMMUNITYID.equals("2006")) {
                        checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(507, responseObj);
                    } else {
                        Object parseResult = parser.parse(2028, responseObj);
                        checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parseResult;
                    }
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRCaste().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRCaste().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCaste().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCaste().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        // For those five communities, a caste value of exactly ",Any" marks "Any"
                        // as selected and leaves keyList empty, so no specific caste is
                        // pre-matched.
                        if (Constants.cast.equalsIgnoreCase(",Any") && (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006"))) {
                            anyOptionSelected = true;
                        } else {
                            for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                                if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("CASTE")) {
                                    RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                    for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                        keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                        if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                            anyOptionSelected = true;
                                    }
                                }
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    // The hint is shown against checkBoxList, which filterCheckBoxes is expected
                    // to fill. showHint runs after filtering for that reason.
                    showHint(Constants.castLabel, checkBoxList);
                } else if (categoryId == 5) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(509, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRReligion().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRReligion().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRReligion().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRReligion().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                            if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("RELIGION")) {
                                RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                    // Unlike the other categories, religion keys from the parsed
                                    // objects never set anyOptionSelected.
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                }
                            }
                        }
                    }
                    // Religion always passes false, whatever anyOptionSelected holds.
                    addAnyOption(false);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(Constants.religionLabel, checkBoxList);
                } else if (categoryId == 6) {
                    // Sub-caste follows the same community split as caste, with its own pair of
                    // parse codes.
                    if (!Constants.COMMUNITYID.equals("2000") && !Constants.COMMUNITYID.equals("2001") && !Constants.COMMUNITYID.equals("2003") && !Constants.COMMUNITYID.equals("2004") && !Constants.COMMUNITYID.equals("2006")) {
                        checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(506, responseObj);
                    } else {
                        Object parseResult = parser.parse(2029, responseObj);
                        checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parseResult;
                    }
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRSubCaste().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRSubCaste().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRSubCaste().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRSubCaste().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        // This mirrors the caste case. ",Any" for the five communities sets the
                        // flag and adds no keys.
                        if (Constants.subCast.equalsIgnoreCase(",Any") && (Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006"))) {
                            anyOptionSelected = true;
                        } else {
                            for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                                if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("SUBCASTE")) {
                                    RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                    for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                        keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                        if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                            anyOptionSelected = true;
                                    }
                                }
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(Constants.subCastLabel, checkBoxList);
                } else if (categoryId == 7) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(508, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRDenomination().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRDenomination().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRDenomination().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRDenomination().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                            if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("DENOMINATION")) {
                                RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                    if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                        anyOptionSelected = true;
                                }
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(Constants.denominationLabel, checkBoxList);
                } else if (categoryId == 8) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(510, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
                    // Gothram reads only the parsed search objects; there is no saved-preference
                    // list for it here.
                    for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                        if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("GOTHRAM")) {
                            RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                            for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                    anyOptionSelected = true;
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(getResources().getString(2131888155), checkBoxList);
                } else if (categoryId == 9) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(503, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRMotherTongue().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRMotherTongue().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRMotherTongue().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRMotherTongue().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                            if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("MOTHERTONGUE")) {
                                RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                    if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                        anyOptionSelected = true;
                                }
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(getResources().getString(2131888925), checkBoxList);
                } else if (categoryId == 10) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(505, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRCountry().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRCountry().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCountry().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCountry().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                            if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("COUNTRY")) {
                                RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                    if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                        anyOptionSelected = true;
                                }
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(getResources().getString(2131887682), checkBoxList);
                } else if (categoryId == 11) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(547, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRState().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRState().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRState().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRState().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else if (Constants.state.equals(",Any")) {
                        if (Constants.state.contains("Any")) {
                            anyOptionSelected = true;
                        }
                    } else {
                        for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                            if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("RESIDINGSTATE")) {
                                RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                    if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                        anyOptionSelected = true;
                                }
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(getResources().getString(2131889657), checkBoxList);
                } else if (categoryId == 12) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(548, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRCity().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRCity().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCity().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRCity().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                            if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("RESIDINGCITY")) {
                                RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                    if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                        anyOptionSelected = true;
                                }
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(getResources().getString(2131889421), checkBoxList);
                } else if (categoryId == 13) {
                    // Grouped categories (13, 118, and 119 outside community 2100) parse the raw
                    // body twice: first into an EducationGrouping, then into flat display items.
                    try {
                        ResponseParser respParser = new ResponseParser(context);
                        // A fresh JSONObject is built from responseData here, instead of reusing
                        // responseObj.
                        EducationGrouping educationGrouping = (EducationGrouping) respParser.parse(20045, new JSONObject(responseData));
                        displayItems = (ArrayList<RefineListItem>) parser.parse(550, educationGrouping);
                        searchEditText.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        // The hint is the resource string with its last character removed. A
                        // 10-character string becomes 9 characters; an empty string would make
                        // substring throw, which the catch records.
                        searchEditText.setHint(getResources().getString(2131887857).substring(0, getResources().getString(2131887857).length() - 1));
                    } catch (Exception e) {
                        // A failure here leaves displayItems as it was. The adapter below is still
                        // built from it.
                        ExceptionTrack.getInstance().TrackResponseCatch(e, resultCode + "", response);
                    }
                } else if (categoryId == 14) {
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2046, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getStar().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getStar().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getStar().get(i)).getPosition());
                            if (((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getStar().get(i)).getValue().equalsIgnoreCase("Any"))
                                anyOptionSelected = true;
                        }
                    } else {
                        for (int i = 0; i < ResponseParser.mainObjects.size(); i++) {
                            if (ResponseParser.mainObjects.get(i).mainObjectsLabel.equalsIgnoreCase("STAR")) {
                                RefineSearch_ModelClass modelClass = ResponseParser.mainObjects.get(i).getMainObjects_ModelClass();
                                for (int j = 0; j < modelClass.refineSearch_StateClasses.size(); j++) {
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                    if (modelClass.refineSearch_StateClasses.get(j).getValue().equalsIgnoreCase("Any"))
                                        anyOptionSelected = true;
                                }
                            }
                        }
                    }
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(getResources().getString(2131889655), checkBoxList);
                } else if (categoryId == 118) {
                    try {
                        // Constants.isOccupation is shared global state, and it is reset before
                        // the occupation grouping is parsed.
                        Constants.isOccupation = false;
                        ResponseParser respParser = new ResponseParser(context);
                        EducationGrouping educationGrouping = (EducationGrouping) respParser.parse(20045, new JSONObject(responseData));
                        displayItems = (ArrayList<RefineListItem>) parser.parse(2117, educationGrouping);
                        searchEditText.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        searchEditText.setHint(context.getResources().getString(2131887857).substring(0, getResources().getString(2131887857).length() - 1));
                        addAnyOption(false);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, resultCode + "", response);
                    }
                } else if (categoryId == 119) {
                    try {
                        // Community 2100 gets a flat check-box list for category 119. Other
                        // communities get the grouped list with section headers.
                        if (Constants.COMMUNITYID.equals("2100")) {
                            checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20109, responseObj);
                            showHint(context.getResources().getString(2131889073), checkBoxList);
                        } else {
                            ResponseParser respParser = new ResponseParser(context);
                            EducationGrouping educationGrouping = (EducationGrouping) respParser.parse(20045, new JSONObject(responseData));
                            displayItems = (ArrayList<RefineListItem>) parser.parse(20109, educationGrouping);
                            // headerPositions is taken from the parser right after parse and maps
                            // header labels to list positions. Only this branch sets it.
                            headerPositions = parser.positionMap;
                            searchEditText.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            searchEditText.setHint(context.getResources().getString(2131889073));
                            addAnyOption(false);
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, resultCode + "", response);
                    }
                } else if (categoryId == 101) {
                    // From 101 onward, checkBoxOptions and checkBoxList point to the same list, so
                    // the list is shown unfiltered and no saved keys are applied.
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2105, responseObj);
                    showHint(context.getResources().getString(2131887843), checkBoxList);
                } else if (categoryId == 102) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2106, responseObj);
                    showHint(context.getResources().getString(2131887808), checkBoxList);
                } else if (categoryId == 103) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2107, responseObj);
                    showHint(context.getResources().getString(2131889628), checkBoxList);
                } else if (categoryId == 104) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2108, responseObj);
                    showHint(context.getResources().getString(2131888671), checkBoxList);
                } else if (categoryId == 105) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2109, responseObj);
                    showHint(context.getResources().getString(2131888170), checkBoxList);
                } else if (categoryId == 106) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2110, responseObj);
                    showHint(context.getResources().getString(2131888275), checkBoxList);
                } else if (categoryId == 107) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2111, responseObj);
                    showHint(context.getResources().getString(2131888997), checkBoxList);
                } else if (categoryId == 108) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2112, responseObj);
                    showHint(context.getResources().getString(2131889654), checkBoxList);
                } else if (categoryId == 109) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2113, responseObj);
                    showHint(context.getResources().getString(2131887963), checkBoxList);
                } else if (categoryId == 110) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2114, responseObj);
                    showHint(context.getResources().getString(2131886435), checkBoxList);
                } else if (categoryId == 111) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2115, responseObj);
                    showHint(context.getResources().getString(2131889176), checkBoxList);
                } else if (categoryId == 112) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2116, responseObj);
                    showHint(context.getResources().getString(2131887681), checkBoxList);
                } else if (categoryId == 113) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2122, responseObj);
                    showHint(context.getResources().getString(2131888928), checkBoxList);
                } else if (categoryId == 114) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2118, responseObj);
                    showHint(context.getResources().getString(2131888224), checkBoxList);
                } else if (categoryId == 115) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2120, responseObj);
                    // The hint text depends on the partner country key only for that platform
                    // variant. Unknown keys fall back to the default string.
                    if (CommonUtilities.isGlobalMatrimonyExpectNepali()) {
                        switch (Constants.partnerCountryKey) {
                            case "162":
                                showHint(context.getResources().getString(2131889111), checkBoxList);
                                break;
                            case "18":
                                showHint(context.getResources().getString(2131886753), checkBoxList);
                                break;
                            case "195":
                                showHint(context.getResources().getString(2131887294), checkBoxList);
                                break;
                            default:
                                showHint(context.getResources().getString(2131889849), checkBoxList);
                        }
                    } else
                        showHint(context.getResources().getString(2131889849), checkBoxList);
                } else if (categoryId == 116) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2119, responseObj);
                    showHint(context.getResources().getString(2131888223), checkBoxList);
                } else if (categoryId == 117) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2121, responseObj);
                    showHint(context.getResources().getString(2131887576), checkBoxList);
                } else if (categoryId == 119) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2123, responseObj);
                    showHint(context.getResources().getString(2131889073), checkBoxList);
                } else if (categoryId == 120) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2126, responseObj);
                    showHint(context.getResources().getString(2131889370), checkBoxList);
                } else if (categoryId == 121) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2127, responseObj);
                    showHint(context.getResources().getString(2131889671), checkBoxList);
                } else if (categoryId == 122) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2128, responseObj);
                    showHint(context.getResources().getString(2131886727), checkBoxList);
                } else if (categoryId == 123) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2131, responseObj);
                    showHint(context.getResources().getString(2131889548), checkBoxList);
                } else if (categoryId == 124) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2133, responseObj);
                    showHint(context.getResources().getString(2131887772), checkBoxList);
                } else if (categoryId == 125) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2130, responseObj);
                    showHint(context.getResources().getString(2131887759), checkBoxList);
                } else if (categoryId == 126) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2135, responseObj);
                    showHint(context.getResources().getString(2131888156), checkBoxList);
                } else if (categoryId == 127) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2134, responseObj);
                    showHint(context.getResources().getString(2131887334), checkBoxList);
                } else if (categoryId == 128) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2098, responseObj);
                    // If no vernacular value is available, the hint falls back to element 3 of a
                    // string-array resource. Either way it is prefixed with "Specified ".
                    String[] vernacularValue = CommonServiceCodes.getInstance().getVernacularValue(context, 1, 3);
                    showHint(vernacularValue != null && vernacularValue.length > 0 ? "Specified " + vernacularValue[0] : "Specified " + context.getResources().getStringArray(2130903086)[3], checkBoxList);
                } else if (categoryId == 129) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2132, responseObj);
                    showHint(context.getResources().getString(2131889674), checkBoxList);
                } else if (categoryId == 130) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(2138, responseObj);
                    showHint(context.getResources().getString(2131887308), checkBoxList);
                } else if (categoryId == 137) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20126, responseObj);
                    showHint(context.getResources().getString(2131887885), checkBoxList);
                } else if (categoryId == 131) {
                    checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20136, responseObj);
                    // An empty custom label falls back to the resource string.
                    showHint(Constants.partnerSuthajatakamLabel.isEmpty() ? context.getResources().getString(2131886734) : Constants.partnerSuthajatakamLabel, checkBoxList);
                } else if (categoryId == 132) {
                    // This is the only category that uses parseWithFlag, passing false.
                    checkBoxOptions = checkBoxList = parser.parseWithFlag(20135, responseObj, false);
                    showHint(context.getResources().getString(2131886434), checkBoxList);
                }
            } else {
                // A response code judged invalid follows the same path as an empty body: toast,
                // category 0, container shown.
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(2131887605), getActivity());
                if (listener != null) listener.onCategoryChanged(0);
                containerLayout.setVisibility(View.VISIBLE);
                return;
            }
            // After parsing, adapters are bound by category. Height uses two spinners, grouped
            // categories use the filterable adapter, and the rest use the check-box list adapter.
            if (categoryId == 2) {
                ArrayAdapter<RefineSearchCheckBox_ModelClass> fromAdapter = new CheckBoxItemAdapter(getActivity(), checkBoxOptions);
                firstSpinner.setAdapter(fromAdapter);
                // The from-height spinner is positioned at the index that matches the stored
                // from-height.
                firstSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxOptions, Constants.fromHeight));
                // fromHeightSpinnerPos 0 means no lower bound is fixed, so the to-spinner offers
                // every height.
                int height = Constants.fromHeightSpinnerPos;
                if (height == 0) {
                    ArrayAdapter<RefineSearchCheckBox_ModelClass> toAdapter = new CheckBoxItemAdapter(getActivity(), checkBoxOptions);
                    secondSpinner.setAdapter(toAdapter);
                    secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxOptions, Constants.toHeight));
                } else {
                    // With a from-height chosen, populateHeights builds checkBoxItems, the
                    // narrower to-height list. It must run before the adapter is created from it.
                    populateHeights(height);
                    ArrayAdapter<RefineSearchCheckBox_ModelClass> toAdapter = new CheckBoxItemAdapter(getActivity(), checkBoxItems);
                    secondSpinner.setAdapter(toAdapter);
                    // The selection is looked up in checkBoxItems, not checkBoxOptions, because
                    // the to-spinner indexes that list.
                    secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxItems, Constants.toHeight));
                }
            } else if (categoryId == 13 || categoryId == 118 || categoryId == 119) {
                // This must match the community 2100 split above. There, category 119 filled
                // checkBoxList, not displayItems.
                if (Constants.COMMUNITYID.equals("2100") && categoryId == 119) {
                    optionsAdapter = new RefineSearchAdapter(getActivity(), categoryId, checkBoxList);
                    listView.setAdapter(optionsAdapter);
                } else {
                    educationAdapter = new FilterableListAdapter2(getActivity(), displayItems);
                    listView.setAdapter(educationAdapter);
                }
            } else {
                // Categories 2 to 12, 14 and 101 onward all display checkBoxList.
                optionsAdapter = new RefineSearchAdapter(getActivity(), categoryId, checkBoxList);
                listView.setAdapter(optionsAdapter);
            }
        } catch (JSONException e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, resultCode + "", response);
        }

    }

}
