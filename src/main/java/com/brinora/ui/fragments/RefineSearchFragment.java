/*
 * Shows one refine-search category at a time and turns the user's picks into the shared Constants
 * fields. onActivityCreated reads the category id from the arguments and calls loadRefineOptions.
 * For age this fills the two spinners locally; for every other listed category it sends one
 * Retrofit request whose reply reaches onReceiveResult. That method parses the reply, chosen by
 * categoryId, into checkBoxOptions and checkBoxList or into the grouped displayItems list, and
 * sets a matching adapter or the height spinners. Row taps change the rows in place; the apply
 * button in onClick joins the selected display values with commas and their server keys with "~",
 * stores both, and reports through the FilterChangeListener host found in onAttach. Every request
 * is kept in calls, and onDestroyView cancels them all.
 */
package com.brinora.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adapters.FilterableListAdapter2;
import adapters.RefineSearchAdapter;
import app.helpers.AppHelpers;
import app.viewprofile.SearchTextWatcher;
import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import helpers.TextBuilderHelper;
import listeners.RefineListItem;
import listeners.ResponseListener;
import parsers.ResponseParser;
import progress.ProgressUrls;
import requests.RequestUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;

// Refine search fragment: state fields for filters, spinners and lists, plus helpers
// that reset flags, refresh and select items.
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Works with the apply branches that append ", " after every value: when the second-to-last
     * character is a comma, the last two characters are cut. Example: "A, B, " has length 7 and
     * charAt(5) is ',', so "A, B" is returned. A string of length 0 or 1 comes back unchanged
     * because the length test fails before charAt runs, and ", " on its own becomes an empty
     * string.
     */
    public static String trimTrailingComma(String value) {
        // Drops a trailing ", " separator
        return value.length() > 1 && value.charAt(value.length() - 2) == ',' ? value.substring(0, value.length() - 2) : value;
    }

    /**
     * Passes each item's own key and value back through its setters. The values are the same
     * afterwards, so any effect comes from the List_Items setters themselves. The tap handlers
     * call it just before they flip an item's checked flag and write the item back into a list.
     */
    public static void refreshItem(List_Items result) {
        result.setKey(result.getKey());
        result.setValue(result.getValue());
    }

    /**
     * Clears the checked flag of an item that callers pass when it sits in row 0 with the value
     * "Any", then writes it into row 0 of one of two lists. i == 0 means the static
     * FilterableListAdapter2.displayedItems, the list the filtered adapter shows; any other i
     * means fragment.displayItems, the full list. An item that is already unchecked is left alone
     * and no list is written. No adapter refresh happens here; the caller's later
     * notifyDataSetChanged redraws the row.
     */
    public static void selectSingleItem(RefineSearchFragment fragment, List_Items result, int i) {
        if (i == 0) {
            if (result.isChecked()) {
                refreshItem(result);
                result.setChecked(false);
                // The value returned by addAllItemsForEducation is not used in this branch or the
                // next; the result object itself is what gets stored in row 0.
                result.addAllItemsForEducation(result);
                FilterableListAdapter2.displayedItems.set(0, result);
            }
        } else if (result.isChecked()) {
            refreshItem(result);
            result.setChecked(false);
            result.addAllItemsForEducation(result);
            fragment.displayItems.set(0, result);
        }
    }

    /**
     * Sets count consecutive rows, starting at start, to the given checked state, skipping section
     * headers, and then refreshes educationAdapter once. Example: a header tapped at position 4
     * with count 8 covers rows 5 through 12. start + count must not pass displayItems.size(),
     * because get(i) has no bounds guard and would throw IndexOutOfBoundsException. Each row is
     * replaced by what addAllItemsForEducation returns for it, after its key and value are written
     * back unchanged.
     */
    public static void setRangeChecked(RefineSearchFragment fragment, int start, int count, boolean checked) {
        // The two loops differ only in the flag they set, and checked picks which one runs; header
        // rows inside the range keep their own state.
        if (checked) {
            for (int i = start; i < start + count; i++) {
                RefineListItem item = fragment.displayItems.get(i);
                if (!item.isSection()) {
                    List_Items listItem = (List_Items) item;
                    listItem.setChecked(true);
                    listItem.setKey(listItem.getKey());
                    listItem.setValue(listItem.getValue());
                    fragment.displayItems.set(i, listItem.addAllItemsForEducation(listItem));
                }
            }
        } else {
            for (int i = start; i < start + count; i++) {
                RefineListItem item = fragment.displayItems.get(i);
                if (!item.isSection()) {
                    List_Items listItem = (List_Items) item;
                    listItem.setChecked(false);
                    listItem.setKey(listItem.getKey());
                    listItem.setValue(listItem.getValue());
                    fragment.displayItems.set(i, listItem.addAllItemsForEducation(listItem));
                }
            }
        }
        // One refresh after the loop redraws every row changed above, so callers that go through
        // this method need not notify the adapter again.
        fragment.educationAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the fifteen header toggle flags that the grouped-list tap handler flips. After the
     * user picks "Any", the next tap on one of those headers therefore checks its rows instead of
     * unchecking them. Both tap branches call it when "Any" is chosen, and only the fifteen fields
     * assigned here are cleared.
     */
    public static void resetFilterFlags(RefineSearchFragment fragment) {
        fragment.bachelorsEngineeringSelected = false;
        fragment.bachelorsArtsSelected = false;
        fragment.bachelorsLegalSelected = false;
        fragment.bachelorsManagementSelected = false;
        fragment.bachelorsMedicineSelected = false;
        fragment.diplomaSelected = false;
        fragment.financialQualificationSelected = false;
        fragment.hasFamilyFilter = false;
        fragment.hasPhotoFilter = false;
        fragment.hasVerifiedFilter = false;
        fragment.hasOnlineFilter = false;
        fragment.hasCityFilter = false;
        fragment.hasStateFilter = false;
        fragment.hasCountryFilter = false;
        fragment.hasOtherFilter = false;
    }

    /**
     * Static, so one value is shared by every instance of this fragment. The tap handlers read it
     * to choose their list: 0 means the tapped position indexes displayItems, and any other value
     * means it indexes the static FilterableListAdapter2.displayedItems. The apply branches for
     * 13, 118 and the grouped 119 list set it back to 0.
     */
    public static int listMode;

    /**
     * First age offered in the from-age spinner. onActivityCreated sets it from the stored
     * community id and Constants.USER_GENDER: 35 or 40 for community "2000", and 18 or 21
     * otherwise. With a gender other than "1" or "2" it stays 0, and the from list then starts at
     * 0.
     */
    public int lastVisibleIndex;
    /**
     * Counts onItemSelected events on firstSpinner. The handler ignores the event that brings the
     * count to 1, which is the callback a Spinner fires for its initial selection once an adapter
     * is set, so only later changes rebuild the second spinner. The back button and the height
     * apply reset it to 0, and the height apply reads it to decide whether the from height
     * changed.
     */
    public int heightSelectionState;
    /**
     * Read from the fragment arguments in onActivityCreated. It alone decides which request
     * loadRefineOptions sends, how onReceiveResult parses the reply, which adapter the list gets,
     * how row taps behave and which apply branch runs in onClick.
     */
    public int categoryId;
    /**
     * Message line above the list. The age, height and marital-status cases put text here, and
     * showHint does so for lists shorter than ten rows.
     */
    public TextView messageText;
    /**
     * Shows either optionsAdapter (checkbox rows) or educationAdapter (grouped header and item
     * rows), depending on the category; its item click listener is set in onCreateView.
     */
    public ListView listView;
    /**
     * Search box that attachTextWatcher hooks to a SearchTextWatcher; showHint hides it for lists
     * under ten rows and otherwise uses it to show the hint text.
     */
    public EditText searchEditText;
    /**
     * Only the age and height cases make this visible; every other case hides it.
     */
    public LinearLayout emptyLayout;
    /**
     * Age strings for the two spinners, rebuilt by populateFromAges and populateToAges; toAgeItems
     * always starts at the value of selectedKey at the time it is built.
     */
    public ArrayList<String> fromAgeItems;
    public ArrayList<String> toAgeItems;
    /**
     * Rows that optionsAdapter shows. For categories 3 to 14 it is built row by row, first by
     * addAnyOption and then by filterCheckBoxes, so the "Any" row comes first. For 101 and above
     * the parsed list is assigned to it directly, and the same list object is then also held in
     * checkBoxOptions.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxList;
    /**
     * To-height options for category 2, refilled by populateHeights with the options from the
     * chosen from height onwards. Once it has entries, Constants.toHeightSpinnerPos is an index
     * into this shorter list rather than into checkBoxOptions.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    /**
     * Positional request values, replaced by a new list before each request and handed to
     * WebServiceUrlParameters (and for some cases to RequestUrls.build), so their order is part of
     * each request's format.
     */
    public ArrayList<String> requestParams;
    /**
     * Options parsed from the last reply. Most list apply branches run only when this is non-null
     * and non-empty, so pressing apply before the reply arrives stores nothing and tells no
     * listener.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxOptions;
    /**
     * Full list of header and item rows for category 13, category 118, and category 119 outside
     * community "2100". The tap handlers cast row 0 to List_Items, so the parser has to put an
     * item, not a header, first.
     */
    public ArrayList<RefineListItem> displayItems;
    /**
     * Taken from parser.positionMap for the grouped category 119 list. Each value, looked up by
     * header name, is passed to setRangeChecked as the number of rows under that header.
     */
    public HashMap<String, Integer> headerPositions;
    /**
     * Adapter over displayItems for the grouped categories; the tap handlers change rows in place
     * and then call notifyDataSetChanged on it.
     */
    public FilterableListAdapter2 educationAdapter;
    /**
     * Host that receives the results, set in onAttach; it may stay null, and every call site
     * checks for that.
     */
    public FilterChangeListener listener;
    /**
     * For age these hold the chosen from and to ages as strings, seeded from Constants.fromAge and
     * Constants.toAge. populateToAges parses selectedKey with Integer.parseInt, so it must stay
     * numeric or empty.
     */
    public String selectedKey;
    public String selectedValue;
    /**
     * One scratch object reused by addAnyOption, filterCheckBoxes, populateHeights and selectItem.
     * Each time it is refilled, and the object that addAllValues or addValues returns for it is
     * what gets stored in a list.
     */
    public RefineSearchCheckBox_ModelClass currentCheckBox;
    /**
     * Adapter for checkbox rows. The apply branches read its items list, which still holds rows
     * hidden by a search filter; the tap handler reads visibleItems, the list that a row position
     * indexes.
     */
    public RefineSearchAdapter optionsAdapter;
    /**
     * Shown when the retry container is tapped and hidden again by both result callbacks.
     */
    public ProgressBar progressBar;
    /**
     * Stored in onAttach and used for resources, preferences and the progress dialog, including in
     * cases that run before the view is shown.
     */
    public Context context;
    /**
     * Its taps go to onClick. The religion case hides it when Constants.religionLabel equals
     * "Religion:", and a row tap then picks the religion directly.
     */
    public Button applyButton;
    /**
     * The two spinners pick the from and to values for age (category 1) and height (category 2);
     * secondSpinner gets a new list whenever firstSpinner changes.
     */
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    /**
     * Retry area. It is hidden when a request is sent and shown again on an error, an empty reply
     * or an invalid reply, and tapping it sends the category's request again.
     */
    public RelativeLayout containerLayout;

    /**
     * Toggle flags for header rows in the grouped education list of categories 13 and 118. Each
     * header tap flips one flag and checks or unchecks the rows under it to match. Which header
     * owns which flag is fixed by the branches in the tap handler, not by these names.
     */
    public boolean hasCareerFilter = false;
    public boolean hasIncomeFilter = false;
    public boolean hasHeightFilter = false;
    public boolean hasAgeFilter = false;
    public boolean hasReligionFilter = false;
    public boolean hasCasteFilter = false;
    public boolean hasLocationFilter = false;
    /**
     * Set to true, and never back to false in this class, when the saved or server selections for
     * the category contain "Any". addAnyOption then adds the "Any" row already selected.
     */
    public boolean anyOptionSelected = false;
    public boolean bachelorsEngineeringSelected = false;
    public boolean bachelorsArtsSelected = false;
    public boolean bachelorsLegalSelected = false;
    public boolean bachelorsManagementSelected = false;
    public boolean bachelorsMedicineSelected = false;
    public boolean diplomaSelected = false;
    public boolean financialQualificationSelected = false;
    public boolean hasFamilyFilter = false;
    public boolean hasPhotoFilter = false;
    public boolean hasVerifiedFilter = false;
    public boolean hasOnlineFilter = false;
    public boolean hasCityFilter = false;
    public boolean hasStateFilter = false;
    public boolean hasCountryFilter = false;
    public boolean hasOtherFilter = false;
    /**
     * Copy of the "from" argument, or empty. The value "wcsm" makes the education apply report
     * categoryId instead of 0 and makes category 118 clear its Constants values after reporting
     * them.
     */
    public String searchTerm = "";
    /**
     * Flag for the "ANY DEGREE" header, toggled in the same way as the flags above;
     * resetFilterFlags does not assign it.
     */
    public boolean anyDegreeSelected = false;

    /**
     * Created when the fragment object is constructed, with base URL index 0; every request built
     * in loadRefineOptions goes through it.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public final RefineSearchFragment self = this;
    public final ArrayList pendingCalls = new ArrayList<>();

    /**
     * Every request sent from this fragment is added here, either directly or by
     * AppHelpers.enqueueStringCall, which receives this list. onDestroyView cancels them all so
     * that no reply is handled after the views are gone.
     */
    public final ArrayList<Call<?>> calls = new ArrayList<>();
    /**
     * This fragment, passed to RetrofitConnect.AddToEnqueue so that replies arrive in
     * onReceiveResult and failures in onReceiveError.
     */
    public final RefineSearchFragment responseListener = RefineSearchFragment.this;
    /**
     * Compared case-insensitively with row values to find the "Any" row in the grouped lists.
     */
    private static final String ANY = "Any";
    public String modeFinal;

    /**
     * Implemented by the host found in onAttach. onValueSelected carries a server key and a
     * display string and is used by the branches for 101 and above, 118, 119 and the 131 row tap.
     * onCategoryChanged carries one int: 0 in most branches, and the category's own id for 4, 5,
     * 11, and for 13 when searchTerm is "wcsm".
     */
    public interface FilterChangeListener {
        void onValueSelected(int position, String key, String value);
        void onCategoryChanged(int category);
    }

    /**
     * Prepares the widgets for categoryId and, for every listed case except 1, sends one request
     * whose reply is parsed in onReceiveResult by the same categoryId, so a case added here needs
     * a matching branch there. Networked cases hide containerLayout before sending; onReceiveError
     * and bad replies show it again, and tapping it calls this method again. An id not listed does
     * nothing.
     */
    public final void loadRefineOptions(){
        switch (categoryId)
        {
            //AGE
            case 1:
                // Age needs no request: both spinners are filled locally, and the list and search
                // box stay hidden while the message and spinner area are shown.
                containerLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(2131886084));
                // From ages run from lastVisibleIndex to 70; the first selection comes from the
                // saved Constants.fromAge through getSeletctedValues.
                populateFromAges();
                StringItemAdapter adapter = new StringItemAdapter(getActivity(), fromAgeItems);
                firstSpinner.setAdapter(adapter);
                firstSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(firstSpinner, Constants.fromAge));
                // onActivityCreated set selectedKey to Constants.fromAge before calling this
                // method, so the to list starts at the saved from age; with fromAge "25" it holds
                // "25" to "70".
                populateToAges();
                StringItemAdapter adapter1 = new StringItemAdapter(getActivity(), toAgeItems);
                secondSpinner.setAdapter(adapter1);
                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(secondSpinner, Constants.toAge));
                break;
            // Height options come from the server: one parameter, 9, sent under code 546. The two
            // spinners are filled in onReceiveResult once the list arrives.
            case 2:
                searchEditText.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(2131886319));
                // Each networked case checks connectivity first; when offline only a toast is
                // shown, nothing is sent and containerLayout keeps its current visibility.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    containerLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(9));
                    // The call is added to calls before it is queued, so onDestroyView can cancel
                    // it while it is still in flight. The code given to AddToEnqueue comes back as
                    // resultCode, but onReceiveResult branches on categoryId and uses that code
                    // only when it logs an exception.
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 546));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 546);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Marital status: the list and a message are shown at once, and parameter 12 is sent
            // under code 549; onReceiveResult parses this reply with code 502.
            case 3:
                emptyLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(2131886435));
                listView.setVisibility(View.VISIBLE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    containerLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(12));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Caste: the search box gets a watcher, and the request depends on the community id.
            case 4:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    // For these five community ids four values are posted in order (30, the
                    // community id, 2 and Constants.serverReligion) under code 2028; any other id
                    // sends parameter 19 under code 501. onReceiveResult tests the same five ids
                    // to choose its parser, so the two lists must stay identical.
                    if(Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") ||  Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                        requestParams = new ArrayList<>();
                        requestParams.add(String.valueOf(30));
                        requestParams.add(Constants.COMMUNITYID);
                        requestParams.add(String.valueOf(2));
                        requestParams.add(String.valueOf(Constants.serverReligion));
                        Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2028), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2028));
                        calls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2028);
                    } else {
                        requestParams = new ArrayList<>();
                        requestParams.add(String.valueOf(19));
                        Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                        calls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 501);
                    }
                }else CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Religion: parameter 14 is sent under code 549. When Constants.religionLabel equals
            // "Religion:" the apply button is hidden, so a row tap, handled for this category in
            // onItemClick, makes the choice.
            case 5:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (Constants.religionLabel.equalsIgnoreCase("Religion:")) {
                    applyButton.setVisibility(View.GONE);
                } else {
                    applyButton.setVisibility(View.VISIBLE);
                }
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(14));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Sub-caste: like caste, the five community ids post five values (96, the community
            // id, 2, serverReligion and serverCast, the keys stored by the religion and caste
            // applies) under code 2029; other ids send parameter 20 under code 501.
            case 6:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    if(Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") ||  Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                        requestParams = new ArrayList<>();
                        requestParams.add(String.valueOf(96));
                        requestParams.add(Constants.COMMUNITYID);
                        requestParams.add(String.valueOf(2));
                        requestParams.add(String.valueOf(Constants.serverReligion));
                        requestParams.add(String.valueOf(Constants.serverCast));
                        Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2029));
                        calls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2029);
                    } else {
                        requestParams = new ArrayList<>();
                        requestParams.add(String.valueOf(20));
                        Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                        calls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 501);
                    }
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Denomination: parameter 18 under code 501.
            case 7:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(18));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 501);
                }else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Gothram: parameter 15, the stored community id and Constants.castID, which the
            // religion row tap sets, posted under code 510.
            case 8:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(15));
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    requestParams.add(Constants.castID);
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 510));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 510);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Mother tongue: parameter 13 under code 549.
            case 9:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(13));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Country: the saved "refineState" preference is removed first, only while the
            // fragment is attached to an activity, and then parameter 2 is sent under code 549.
            case 10:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (getActivity() != null)
                {
                    context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineState").apply();
                }
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(2));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // State: the saved "refineCity" preference is removed, then parameter 36, the
            // community id and Constants.serverCountryLiving, the key list stored by the country
            // apply, are posted under code 511.
            case 11:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineCity").apply();
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(36));
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    requestParams.add(String.valueOf(Constants.serverCountryLiving));
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 511));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 511);
                }else CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // City: parameter 42 with the community id, Constants.serverCountryLiving and
            // Constants.serverState, the keys stored by the country and state applies, under code
            // 512.
            case 12:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(42));
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    requestParams.add(String.valueOf(Constants.serverCountryLiving));
                    requestParams.add(String.valueOf(Constants.serverState));
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 512));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 512);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Education: parameter 40 under code 549; the reply becomes the grouped displayItems
            // list instead of a checkbox list.
            case 13:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(40));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Star: parameter 66 under code 549.
            case 14:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(66));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Grouped list with no request values: Constants.isOccupation is cleared, and the URL
            // id is 2076 for community "2100" and 500 otherwise. AppHelpers.enqueueStringCall
            // receives the calls list together with the URL and code 549.
            case 118:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                Constants.isOccupation = false;
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 549, apiService, UrlGenerator.getRetrofitRequestUrlForPost(Constants.COMMUNITYID.equals("2100") ? 2076 : 500), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // This case and most of those that follow share one shape: ProgressUrls.showAndGetUrl
            // builds the URL for id 2076 using a progress string, and enqueueStringCall and
            // AddToEnqueue get the same code. Because every id here is 101 or above,
            // onReceiveResult cancels the progress dialog when the reply comes.
            case 101:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2105, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2105);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2106; onReceiveResult parses this category's reply with the same code.
            case 102:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2106, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2106);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2107; parsed with the same code.
            case 103:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2107, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2107);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2108; parsed with the same code. The apply for this category has no fallback
            // when nothing is selected.
            case 104:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2108, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2108);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // 105 and 106 send the same request, code 2109; onReceiveResult tells them apart by
            // categoryId and parses 106 with code 2110. This case checks connectivity with the
            // stored context and leaves containerLayout as it is.
            case 105:
            case 106:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(context))
                {
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2109, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2109);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2111; the apply for this category requires at least one selected row.
            case 107:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2111, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2111);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2112; the apply for this category requires at least one selected row.
            case 108:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2112, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2112);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2113; the apply for this category requires at least one selected row.
            case 109:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2113, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2113);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2114; parsed with the same code.
            case 110:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2114, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2114);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2115; parsed with the same code.
            case 111:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2115, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2115);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2116; the apply for this category also sets Constants.isClickedOnCountry.
            case 112:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2116, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2116);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2122; parsed with the same code.
            case 113:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2122, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2122);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // 114 and 115 build their request by hand: a progress dialog is shown directly, and
            // the parameter map comes from code 2118 for 114 or 2120 for 115, posted to URL id
            // 2076.
            case 114:
            case 115:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));
                    // Starts empty and is replaced in one of the two branches; only 114 and 115
                    // reach this point, so a prepared map is always sent.
                    ArrayMap<String, String> parameters = new ArrayMap<>();
                    if(categoryId == 114) {
                        parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2118);
                    }
                    else if(categoryId == 115) {
                        parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2120);
                    }
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), parameters);
                    calls.add(call);
                    // both categories report under the same request code
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2118);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2119; parsed with the same code.
            case 116:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2119, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2119);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2121; parsed with the same code.
            case 117:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2121, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2121);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 119:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                // Unlike 118, this case sets Constants.isOccupation to true before sending code
                // 2123.
                Constants.isOccupation = true;
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2123, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2123);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2126; parsed with the same code.
            case 120:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2126, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2126);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2127; parsed with the same code.
            case 121:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2127, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2127);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // The request body needs a value taken from the logged-in profile, so this case builds
            // it by hand.
            case 122:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));

                    requestParams = new ArrayList<>();
                    // One value is posted: the user's mother tongue from
                    // HomeScreenActivity.profileInfo.COOKIEINFO, or an empty string when any link
                    // in that chain is null. It is sent under code 2128 to URL id 2076.
                    if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE !=null) {
                        requestParams.add(HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE);
                    }
                    else
                        requestParams.add("");
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2128));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2128);

                }else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2131; parsed with the same code.
            case 123:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2131, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2131);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2133; parsed with the same code.
            case 124:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2133, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2133);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2130; parsed with the same code.
            case 125:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2130, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2130);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2135; parsed with the same code.
            case 126:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2135, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2135);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2134; parsed with the same code.
            case 127:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2134, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2134);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2098; the apply for this category also sums the selected positions.
            case 128:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2098, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2098);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2132; parsed with the same code.
            case 129:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2132, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2132);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 2138; parsed with the same code.
            case 130:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2138, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2138);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 20126; its apply stores "Any" without a leading comma when nothing is selected.
            case 137:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 20126, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20126);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 20136, with two values built from the profile or from registration data.
            case 131:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));

                    ArrayList<String> list = new ArrayList<>();

                    // Two values are posted in this order: mother tongue, then religion. Each
                    // falls back from the logged-in profile to the registration keys in Constants
                    // and then to an empty string, so the list always holds exactly two entries.
                    if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE !=null) {
                        list.add(HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE);
                    }else if(!Constants.regMotherTongueKey.isEmpty()){
                        list.add(Constants.regMotherTongueKey);
                    }else {
                        list.add("");
                    }
                    if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION !=null) {
                        list.add(HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION);
                    }else if(!Constants.regReligionKey.isEmpty()){
                        list.add(Constants.regReligionKey);
                    }else {
                        list.add("");
                    }
                    Call<String> call = AppHelpers.enqueueStringCall(list, 20136, apiService, UrlGenerator.getRetrofitRequestUrlForPost(2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20136);

                }else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // Code 20135; only the mother tongue is sent.
            case 132:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));

                    ArrayList<String> list = new ArrayList<>();
                    // Same fallback order as in the case above: profile value, then
                    // Constants.regMotherTongueKey, then an empty string.
                    if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE !=null) {
                        list.add(HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE);
                    }else if(!Constants.regMotherTongueKey.isEmpty()){
                        list.add(Constants.regMotherTongueKey);
                    }else {
                        list.add("");
                    }
                    Call<String> call = AppHelpers.enqueueStringCall(list, 20135, apiService, UrlGenerator.getRetrofitRequestUrlForPost(2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20135);

                }else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
        }
    }

        /**
         * Runs after the views exist, so it can read the arguments, set the age bounds, load the
         * category and attach the spinner listeners. The listeners are attached after
         * loadRefineOptions sets the age adapters; the Spinner delivers its initial selection
         * later, and heightSelectionState lets the first listener skip it.
         */
        @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

            // Without arguments categoryId stays 0, loadRefineOptions matches no case, and nothing
            // is loaded.
            Bundle args = getArguments();
            if (args != null) {
                // The argument key comes from a string resource, so the caller must put the
                // category id under that same key.
                categoryId = args.getInt(getString(2131887961));
                if (args.getString("from") != null)
                    searchTerm = args.getString("from");
                else
                    searchTerm = "";
            }

        // The from-age floor depends on community and gender. Example: community "2000" with
        // gender "1" gives 35, so the from list holds "35" to "70" (36 entries); any other
        // community with gender "2" gives 21 (50 entries).
        if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id").equalsIgnoreCase("2000"))
        {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                lastVisibleIndex = 35;
            }
            else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                lastVisibleIndex = 40;
            }
        }
        else {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                lastVisibleIndex = 18;
            }
            else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                lastVisibleIndex = 21;
            }
        }
        // Seeds the spinner state from the saved filter, so case 1 and the first to-age list start
        // from it.
        selectedKey = Constants.fromAge;
        selectedValue = Constants.toAge;
        String refine_key = Constants.PROTOCOL;

            // Sends the category's request, or builds the age spinners; the reply arrives later in
            // onReceiveResult.
            loadRefineOptions();


            // Handles changes of the from value; the counter is raised first, so the first event
            // of each cycle is skipped in both categories.
            firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    heightSelectionState++;
                    // the first selection event is skipped
                    if (categoryId == 1) {
                        // Age: after the first event the to list is rebuilt from the chosen from
                        // age and, when at least three more from ages follow, the age three places
                        // later is preselected. Example: with a from list starting at 18, i = 2
                        // picks "20"; the to list becomes "20" to "70" and "23" (from position 5)
                        // is selected. Near the end of the list no preselection is made.
                        if (heightSelectionState != 1) {
                            selectedKey = String.valueOf(firstSpinner.getSelectedItem());
                            populateToAges();
                            StringItemAdapter adapter = new StringItemAdapter(getActivity(),toAgeItems);
                            secondSpinner.setAdapter(adapter);
                            if (i < fromAgeItems.size() - 3){
                                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(secondSpinner, (String) firstSpinner.getItemAtPosition(i + 3)));
                            }
                        }
                    } else if (categoryId == 2) {
                        // Height: the chosen index is saved for onClick, the to list is rebuilt
                        // from that index onwards, and the option three places later in
                        // checkBoxOptions is found by value in the new list and selected.
                        if (heightSelectionState != 1) {
                            Constants.fromHeightSpinnerPos = i;
                            String.valueOf(firstSpinner.getSelectedItem());
                            populateHeights(i);
                            CheckBoxItemAdapter adapter = new CheckBoxItemAdapter(getActivity(),checkBoxItems);
                            secondSpinner.setAdapter(adapter);
                            if (i < checkBoxOptions.size() - 3)
                            {
                                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxItems, checkBoxOptions.get(i + 3).getValue()));
                            }
                        }
                    }
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                    if (categoryId == 1) {
                        selectedKey = String.valueOf(4);
                    }
                }
            });

            // Handles the to value: age keeps the chosen text for onClick, and height keeps only
            // the index, which onClick reads from checkBoxItems when that list has entries and
            // from checkBoxOptions otherwise.
            secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (categoryId == 1) {
                        selectedValue = String.valueOf(secondSpinner.getSelectedItem());
                    } else if (categoryId == 2) {
                        if(checkBoxItems.size()>0) {
                            Constants.toHeightSpinnerPos = i;
                        } else {
                            Constants.toHeightSpinnerPos = i;
                        }
                    }
                }
                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
    }

    /**
     * Appends one row per value to checkBoxList, after whatever addAnyOption already put there.
     * For category 5 every row starts unselected and savedPrefs is ignored. For other categories a
     * row starts selected when savedPrefs is empty or holds its position. Example: savedPrefs
     * ["3", "7"] with positions "1" and "3" gives "1" unselected and "3" selected; an empty
     * savedPrefs selects every row.
     */
    public final void filterCheckBoxes(ArrayList<RefineSearchCheckBox_ModelClass> values, ArrayList<String> savedPrefs)
    {
        if(categoryId == 5)
        {
            for (int i = 0; i < values.size(); i++)
            {
                currentCheckBox.position = values.get(i).getPosition();
                currentCheckBox.value = values.get(i).getValue();
                currentCheckBox.selected = false;
                // currentCheckBox is reused for every value, so a separate entry per option
                // depends on what addAllValues returns.
                checkBoxList.add(currentCheckBox.addAllValues(currentCheckBox));
            }
        }
        else
        {
            for (int i = 0; i < values.size(); i++)
            {
                currentCheckBox.position = values.get(i).getPosition();
                currentCheckBox.value = values.get(i).getValue();
                currentCheckBox.selected = true;
                if ((savedPrefs.size() == 0) || savedPrefs.contains(values.get(i).getPosition()))
                {
                    checkBoxList.add(currentCheckBox.addAllValues(currentCheckBox));
                } else
                {
                    currentCheckBox.selected = false;
                    checkBoxList.add(currentCheckBox.addAllValues(currentCheckBox));
                }
            }
        }
    }

    /**
     * Removes the "preferenceKey" entry from the shared preference file; apply() writes it in the
     * background, so the removal is visible to readers of the same SharedPreferences at once.
     */
    public final void clearSavedPreference(){
        SharedPreferences pref = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("preferenceKey").apply();
    }

    /**
     * Each call adds another SearchTextWatcher to the field and earlier ones stay attached, so a
     * retry through containerLayout adds a second watcher.
     */
    public final void attachTextWatcher(EditText text) {
        text.addTextChangedListener(new SearchTextWatcher(this, text));
    }

    /**
     * Appends the "Any" row with position "0". The flag only decides whether that row starts
     * selected. Callers run this before filterCheckBoxes, so "Any" is always the first row of
     * checkBoxList.
     */
    public final void addAnyOption(boolean clearPreference)
    {
        if(clearPreference)
        {
            currentCheckBox.position = "0";
            currentCheckBox.value = "Any";
            currentCheckBox.selected = true;
            checkBoxList.add(currentCheckBox.addAllValues(currentCheckBox));
        }
        else
        {
            currentCheckBox.position = "0";
            currentCheckBox.value = "Any";
            currentCheckBox.selected = false;
            checkBoxList.add(currentCheckBox.addAllValues(currentCheckBox));
        }
    }

    /**
     * Builds the from-age strings from lastVisibleIndex through 70 inclusive. Example: 18 gives
     * "18" to "70", 53 entries; a start above 70 gives an empty list.
     */
    public final void populateFromAges() {
        fromAgeItems = new ArrayList<>();
        for (int i = lastVisibleIndex; i <= 70; i++) {
            fromAgeItems.add(i + "");
        }
    }

    /**
     * Builds the to-age strings from selectedKey through 70. An empty selectedKey becomes "0", and
     * a non-numeric one makes Integer.parseInt throw NumberFormatException. Example: "25" gives
     * "25" to "70", 46 entries.
     */
    public final void populateToAges() {
        int i;
        toAgeItems = new ArrayList<>();
        if (selectedKey.length() == 0) {
            selectedKey = "0";
        }
        for (i = Integer.parseInt(selectedKey); i <= 70; i++) {
            toAgeItems.add(i + "");
        }
    }

    /**
     * Rebuilds checkBoxItems with the options from position to the end, using addValues rather
     * than addAllValues. Example: 20 options with position 5 gives 15 items, and option 5 becomes
     * index 0, which is why the to-height index is kept separate from the from-height index.
     */
    public final void populateHeights(int position)
    {
        checkBoxItems.clear();
        for (int i = position; i < checkBoxOptions.size(); i++) {
            currentCheckBox.position = checkBoxOptions.get(i).getPosition();
            currentCheckBox.value = checkBoxOptions.get(i).getValue();
            checkBoxItems.add(currentCheckBox.addValues(currentCheckBox));
        }
    }

    /**
     * Runs before onCreate, so context and listener are set before any request can be sent.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // listener is the host that implements FilterChangeListener: the activity, else the
        // fragment the refine screen was added to; otherwise it stays null.
        if (context instanceof FilterChangeListener) {
            listener = (FilterChangeListener) context;
        } else if (getParentFragment() instanceof FilterChangeListener) {
            listener = (FilterChangeListener) getParentFragment();
        }
    }

    /**
     * Hides the soft keyboard using the fragment's root view window token; it does nothing when
     * there is no view or the view is not in a window.
     */
    public final void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = this.getView();
        if (imm != null && focusedView != null && focusedView.getWindowToken() != null)
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    /**
     * Spinner adapter for the height options that shows each option's getValue text in one row
     * layout.
     */
    public final class CheckBoxItemAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass>
    {
        public final ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
        /**
         * The same list is passed to ArrayAdapter, which uses it for getCount and getItem, and the
         * adapter keeps its own reference for createItemView.
         */
        public CheckBoxItemAdapter(FragmentActivity context,ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems) {
            super(context, 2131558873,checkBoxItems);
            this.checkBoxItems = checkBoxItems;
        }

        /**
         * The closed spinner and its drop-down use the same row builder, so both show the same
         * text.
         */
        @Override
        public final @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(int position,View convertView,@NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        /**
         * Inflates a new row on every call and ignores convertView; the text comes from the list
         * held by this adapter.
         */
        public final View createItemView(int position, ViewGroup parent) {
           View item = null;
            if (getActivity() != null)
            {
                final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                item = layoutInflater.inflate(2131558873, parent, false);
                TextView category = item.findViewById(2131364059);
                category.setText(checkBoxItems.get(position).getValue());
            }
            return item;
        }
    }

    /**
     * Spinner adapter for the age strings, built the same way as CheckBoxItemAdapter but showing
     * each string as it is.
     */
    public final class StringItemAdapter extends ArrayAdapter<String>
    {
        public final ArrayList<String> items;

        public StringItemAdapter(FragmentActivity context,ArrayList<String> items) {
            super(context, 2131558873,items);
            this.items = items;
        }

        @Override
        public final @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(int position,View convertView,@NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        /**
         * Inflates a new row on every call and sets its text to the string at position.
         */
        public final View createItemView(int position, ViewGroup parent) {
            View item = null;
            if (getActivity() != null)
            {
            final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                item = layoutInflater.inflate(2131558873, parent, false);
                TextView category = item.findViewById(2131364059);
                category.setText(items.get(position));
            }
            return item;
        }
    }

// Refine-search fragment; onClick stores the chosen filters into Constants and notifies the listener.
    @Override
    public void onClick(View v) {
        // Only the back view (a reset) and the apply button (done) are handled; any other view id
        // does nothing.
        int id = v.getId();
        // Back: hides the keyboard, resets the spinner counter so the next category skips its
        // first event again, and reports 0 without storing anything.
        if (id == R.id.ivBack) {
            hideKeyboard();
            heightSelectionState = 0;
            if (listener != null) {
                listener.onCategoryChanged(0);
            }
        } else if (id == R.id.btn_apply) {
            this.hideKeyboard();
            // Age: copies the spinner values into Constants here, but whether the listener is told
            // is decided by the range check at the end of this method.
            if (categoryId == 1) {
                Constants.fromAge = selectedKey;
                Constants.toAge = selectedValue;
            } else if (categoryId == 2) {
                // The from height is read only when the counter is not 1, which means that after
                // the skipped initial event the user changed the from spinner; otherwise the saved
                // from height is kept.
                if(heightSelectionState != 1){
                    if(checkBoxOptions != null && checkBoxOptions.size() > 0){
                        Constants.fromHeight = checkBoxOptions.get(Constants.fromHeightSpinnerPos).getValue();
                        Constants.serverFromHeight = checkBoxOptions.get(Constants.fromHeightSpinnerPos).getPosition();
                    }

                }
                // The to height comes from the shorter checkBoxItems list when populateHeights has
                // filled it and from the full list otherwise, matching the list secondSpinner is
                // showing.
                if (checkBoxItems.size() > 0) {
                    Constants.toHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getPosition();
                } else {
                    if(checkBoxOptions != null && checkBoxOptions.size() > 0)
                    {
                        Constants.toHeight = checkBoxOptions.get(Constants.toHeightSpinnerPos).getValue();
                        Constants.serverToHeight = checkBoxOptions.get(Constants.toHeightSpinnerPos).getPosition();
                    }
                }
                heightSelectionState = 0;
                if (listener != null) {
                    listener.onCategoryChanged(0);
                }

            } else if (categoryId == 3) {
                // Marital status apply. Rows come from optionsAdapter.items, so rows hidden by a
                // search filter still count. Each selected row adds ", value" to the display text
                // and "~position" to the server text. Example: "A" (position 1) and "B" (position
                // 3) give ", A, B" and "~1~3", stored as "1~3"; the display text keeps its leading
                // ", ". With no row selected, ",Any" and "0" are stored.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer maritalStatus = new StringBuffer();
                StringBuffer serverMaritalStatus = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            maritalStatus.append(", ");
                            maritalStatus.append(rscbmList.get(i).getValue());
                            serverMaritalStatus.append("~");
                            serverMaritalStatus.append(rscbmList.get(i).getPosition());
                            // selectItem loads the row into currentCheckBox, and the object that
                            // addAllValues returns is what the saved list keeps.
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    // onReceiveResult reads this list back through getRMaritalStatus the next time
                    // the category loads, to decide which rows start ticked.
                    SharedPreferenceData.getInstance().saveRMaritalStatus(getActivity(), itemList);
                    // length() > 1 holds as soon as one row is added, because each row adds at
                    // least the two characters ", ".
                    if (maritalStatus.toString().length() > 1) {
                        Constants.maritalStatus = maritalStatus.toString();
                        // Always true when the buffer has content, since every key starts with
                        // "~"; substring(1) removes only the first tilde.
                        if (serverMaritalStatus.toString().startsWith("~")) {
                            Constants.serverMaritalStatus = serverMaritalStatus.toString().substring(1);
                        }
                    } else {
                        Constants.maritalStatus = ",Any";
                        Constants.serverMaritalStatus = "0";
                    }
                    // The listener is told only inside this block, so with no options loaded the
                    // apply changes nothing and reports nothing.
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }
            } else if (categoryId == 4) {

                // Caste apply: same flow, but values are joined with "," and no space, so "A" and
                // "B" give ",A,B"; keys "~1~3" become "1~3". The listener gets 4 rather than 0.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer cast = new StringBuffer();
                StringBuffer serverCast = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            cast.append(",");
                            cast.append(rscbmList.get(i).getValue());
                            serverCast.append("~");
                            serverCast.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    // Read back by getRCaste in onReceiveResult when this category loads again.
                    SharedPreferenceData.getInstance().saveRCaste(getActivity(), itemList);
                    if (cast.toString().length() > 1) {
                        Constants.cast = cast.toString();
                        if (serverCast.toString().startsWith("~")) {
                            Constants.serverCast = serverCast.toString().substring(1);
                        }
                    } else {
                        Constants.cast = ",Any";
                        Constants.serverCast = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(4);
                    }
                }

            } else if (categoryId == 5) {

                // Religion apply, joined with ", " and saved through saveRReligion. The listener
                // gets 5.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer religion = new StringBuffer();
                StringBuffer serverReligion = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            religion.append(", ");
                            religion.append(rscbmList.get(i).getValue());
                            serverReligion.append("~");
                            serverReligion.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    // Read back by getRReligion, although the religion list in onReceiveResult
                    // starts every row unselected.
                    SharedPreferenceData.getInstance().saveRReligion(getActivity(), itemList);
                    if (religion.toString().length() > 1) {
                        Constants.religion = religion.toString();
                        if (serverReligion.toString().startsWith("~")) {
                            Constants.serverReligion = serverReligion.toString().substring(1);
                        }
                    } else {
                        Constants.religion = ",Any";
                        Constants.serverReligion = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(5);
                    }
                }

            } else if (categoryId == 6) {
                // Sub-caste apply: stores Constants.subCast and serverSubCast, which the sub-caste
                // request for the five community ids sends, and saves the rows through
                // saveRSubCaste.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer subCaste = new StringBuffer();
                StringBuffer serverSubCaste = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            subCaste.append(", ");
                            subCaste.append(rscbmList.get(i).getValue());
                            serverSubCaste.append("~");
                            serverSubCaste.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRSubCaste(getActivity(), itemList);
                    if (subCaste.toString().length() > 1) {
                        Constants.subCast = subCaste.toString();
                        if (serverSubCaste.toString().startsWith("~")) {
                            Constants.serverSubCast = serverSubCaste.toString().substring(1);
                        }
                    } else {
                        Constants.subCast = ",Any";
                        Constants.serverSubCast = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }


            } else if (categoryId == 7) {

                // Denomination apply, same shape, saved through saveRDenomination and read back by
                // getRDenomination.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer denomination = new StringBuffer();
                StringBuffer serverDenomination = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            denomination.append(", ");
                            denomination.append(rscbmList.get(i).getValue());
                            serverDenomination.append("~");
                            serverDenomination.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRDenomination(getActivity(), itemList);
                    if (denomination.toString().length() > 1) {
                        Constants.denomination = denomination.toString();
                        if (serverDenomination.toString().startsWith("~")) {
                            Constants.serverDenomination = serverDenomination.toString().substring(1);
                        }
                    } else {
                        Constants.denomination = ",Any";
                        Constants.serverDenomination = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }


            } else if (categoryId == 8) {
                // Gothram apply differs from its neighbours: it does not clear the saved
                // preference, does not call selectItem and saves nothing through
                // SharedPreferenceData. Only Constants.gothram and serverGothram change, which
                // matches onReceiveResult reading only server data for this category.
                StringBuffer val = new StringBuffer();
                StringBuffer key = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        if (rscbmList.get(i).isSelected()) {
                            val.append(", ");
                            val.append(rscbmList.get(i).getValue());
                            key.append("~");
                            key.append(rscbmList.get(i).getPosition());
                        }
                    }
                    if (val.toString().length() > 1) {
                        Constants.gothram = val.toString();
                        if (key.toString().startsWith("~")) {
                            Constants.serverGothram = key.toString().substring(1);
                        }
                    } else {
                        Constants.gothram = ",Any";
                        Constants.serverGothram = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }

            } else if (categoryId == 9) {
                // Mother tongue apply, saved through saveRMotherTongue and read back by
                // getRMotherTongue.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer motherTongue = new StringBuffer();
                StringBuffer serverMotherTongue = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            motherTongue.append(", ");
                            motherTongue.append(rscbmList.get(i).getValue());
                            serverMotherTongue.append("~");
                            serverMotherTongue.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRMotherTongue(getActivity(), itemList);
                    if (motherTongue.toString().length() > 1) {
                        Constants.motherTongue = motherTongue.toString();
                        if (serverMotherTongue.toString().startsWith("~")) {
                            Constants.serverMotherTongue = serverMotherTongue.toString().substring(1);
                        }
                    } else {
                        Constants.motherTongue = ",Any";
                        Constants.serverMotherTongue = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }


            } else if (categoryId == 14) {
                // Star apply, saved through saveStar and read back by getStar.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer star = new StringBuffer();
                StringBuffer serverStar = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            star.append(", ");
                            star.append(rscbmList.get(i).getValue());
                            serverStar.append("~");
                            serverStar.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveStar(getActivity(), itemList);
                    if (star.toString().length() > 1) {
                        Constants.star = star.toString();
                        if (serverStar.toString().startsWith("~")) {
                            Constants.serverStar = serverStar.toString().substring(1);
                        }
                    } else {
                        Constants.star = ",Any";
                        Constants.serverStar = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }

            } else if (categoryId == 10) {
                // Country apply. Its server keys become Constants.serverCountryLiving, which the
                // state and city requests send.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer country = new StringBuffer();
                StringBuffer serverCountry = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            country.append(", ");
                            country.append(rscbmList.get(i).getValue());
                            // Overwritten for each selected row, so it ends as the position of the
                            // last selected row in list order; it keeps its old value when nothing
                            // is selected.
                            Constants.countryPosition = rscbmList.get(i).getPosition();
                            serverCountry.append("~");
                            serverCountry.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCountry(getActivity(), itemList);
                    if (country.toString().length() > 1) {
                        Constants.countryLiving = country.toString();
                        if (serverCountry.toString().startsWith("~")) {
                            Constants.serverCountryLiving = serverCountry.toString().substring(1);
                        }
                    } else {
                        Constants.countryLiving = ",Any";
                        Constants.serverCountryLiving = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }
            } else if (categoryId == 11) {
                // State apply. statePosition takes the last selected row's position and is reset
                // to "0" together with the ",Any" default; the listener gets 11.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer state = new StringBuffer();
                StringBuffer serverState = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            state.append(", ");
                            state.append(rscbmList.get(i).getValue());
                            Constants.statePosition = rscbmList.get(i).getPosition();
                            serverState.append("~");
                            serverState.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRState(getActivity(), itemList);
                    if (state.toString().length() > 1) {
                        Constants.state = state.toString();
                        if (serverState.toString().startsWith("~")) {
                            Constants.serverState = serverState.toString().substring(1);
                        }
                    } else {
                        Constants.state = ",Any";
                        Constants.serverState = "0";
                        Constants.statePosition = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(11);
                    }
                }
            } else if (categoryId == 12) {
                // City apply. cityPosition behaves like statePosition, and the keys are stored in
                // Constants.serverCity.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer city = new StringBuffer();
                StringBuffer serverCity = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            city.append(", ");
                            city.append(rscbmList.get(i).getValue());
                            Constants.cityPosition = rscbmList.get(i).getPosition();
                            serverCity.append("~");
                            serverCity.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRCity(getActivity(), itemList);
                    if (city.toString().length() > 1) {
                        Constants.city = city.toString();
                        if (serverCity.toString().startsWith("~")) {
                            Constants.serverCity = serverCity.toString().substring(1);
                        }
                    } else {
                        Constants.city = ",Any";
                        Constants.serverCity = "0";
                        Constants.cityPosition = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }
            } else if (categoryId == 13) {
                // Education apply. It walks the full displayItems and skips headers, so checked
                // rows hidden by the search filter still count. The single List_Items object list
                // is refilled for every checked row, and savedList keeps what
                // addAllItemsForEducation returns for it.
                listMode = 0;
                clearSavedPreference();
                ArrayList<List_Items> savedList = new ArrayList<>();
                StringBuffer value = new StringBuffer();
                StringBuffer key = new StringBuffer();
                List_Items list = new List_Items();
                if (displayItems != null && displayItems.size() > 0) {
                    for (int i = 0; i < displayItems.size(); i++) {
                        RefineListItem currentItem = displayItems.get(i);
                        if (!currentItem.isSection()) {
                            List_Items listItem = (List_Items) currentItem;
                            if (listItem.isChecked()) {
                                value.append(", ");
                                value.append((listItem.getValue()));
                                key.append("~");
                                key.append(listItem.getKey());
                                list.setKey(listItem.getKey());
                                list.setValue(listItem.getValue());
                                list.setChecked(true);
                                savedList.add(list.addAllItemsForEducation(list));

                            }
                        }
                    }
                    SharedPreferenceData.getInstance().saveREducation(getActivity(), savedList);
                    if (value.toString().length() > 1) {
                        Constants.educationRefineSrch = value.toString();
                        if (key.toString().startsWith("~")) {
                            Constants.serverEducationRefineSrch = key.toString().substring(1);
                        }
                    } else {
                        Constants.educationRefineSrch = ",Any";
                        Constants.serverEducationRefineSrch = "0";
                    }
                    if (listener != null) {
                        // With searchTerm "wcsm" the listener gets 13; otherwise it gets 0.
                        listener.onCategoryChanged(searchTerm.equals("wcsm") ? categoryId : 0);
                    }
                }
            } else if (categoryId == 118) {
                // Unlike category 13, values are joined as "value, " and then trimmed, and the
                // empty default is "Any" with no leading comma. Example: checked "A" (key 5) and
                // "B" (key 9) give "A, B" and "5~9". Nothing is saved through SharedPreferenceData
                // here.
                listMode = 0;
                Constants.isOccupation = false;
                clearSavedPreference();
                StringBuffer value = new StringBuffer();
                StringBuffer key = new StringBuffer();
                List_Items list = new List_Items();
                if (displayItems != null && displayItems.size() > 0) {
                    for (int i = 0; i < displayItems.size(); i++) {
                        RefineListItem currentItem = displayItems.get(i);
                        if (!currentItem.isSection()) {
                            List_Items listItem = (List_Items) currentItem;
                            if (listItem.isChecked()) {
                                value.append((listItem.getValue()));
                                value.append(", ");
                                key.append("~");
                                key.append(listItem.getKey());
                                list.setKey(listItem.getKey());
                                list.setValue(listItem.getValue());
                                list.setChecked(true);
                            }
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.education = trimTrailingComma(value.toString());
                        if (key.toString().startsWith("~")) {
                            Constants.serverEducation = key.toString().substring(1);
                        }
                    } else {
                        Constants.education = "Any";
                        Constants.serverEducation = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(searchTerm.equals("wcsm") ? categoryId : 0, Constants.serverEducation, Constants.education);
                    }
                    // For "wcsm" the values are cleared after the listener call, so only the
                    // listener ever sees them.
                    if (searchTerm.equals("wcsm")) {
                        Constants.serverEducation = "";
                        Constants.education = "";
                    }
                }
            } else if (categoryId == 119) {
                // Community "2100" gets a plain checkbox list and reads optionsAdapter.items;
                // other communities read the grouped displayItems as category 118 does. Both paths
                // store partnerOccupationVal and partnerOccupationKey and fall back to ",Any" and
                // "0".
                if (Constants.COMMUNITYID.equals("2100")) {
                    if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                        StringBuffer val = new StringBuffer();
                        StringBuffer key = new StringBuffer();
                        ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                        for (int i = 0; i < rscbmList.size(); i++) {
                            RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                            if (rscbmList.get(i).isSelected()) {
                                val.append(rscbmList.get(i).getValue());
                                val.append(", ");
                                key.append("~");
                                key.append(rscbmList.get(i).getPosition());
                                selectItem(rscb);
                            }
                        }
                        if (val.toString().length() > 1) {
                            Constants.partnerOccupationVal = trimTrailingComma(val.toString());
                            if (key.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = (key.toString().substring(1));
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }
                        if (listener != null) {
                            listener.onValueSelected(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                        }
                    }
                } else {
                    // Grouped path: listMode is reset and the saved preference cleared as in 118,
                    // and the listener always gets 0 here.
                    listMode = 0;
                    clearSavedPreference();
                    StringBuffer value = new StringBuffer();
                    StringBuffer key = new StringBuffer();
                    List_Items list = new List_Items();
                    if (displayItems != null && displayItems.size() > 0) {
                        for (int i = 0; i < displayItems.size(); i++) {
                            RefineListItem currentItem = displayItems.get(i);
                            if (!currentItem.isSection()) {
                                List_Items listItem = (List_Items) currentItem;
                                if (listItem.isChecked()) {
                                    value.append((listItem.getValue()));
                                    value.append(", ");
                                    key.append("~");
                                    key.append(listItem.getKey());
                                    list.setKey(listItem.getKey());
                                    list.setValue(listItem.getValue());
                                    list.setChecked(true);
                                }
                            }
                        }
                        if (value.toString().length() > 1) {
                            Constants.partnerOccupationVal = trimTrailingComma(value.toString());
                            if (key.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = key.toString().substring(1);
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }
                        if (listener != null) {
                            listener.onValueSelected(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                        }
                    }
                }
            } else if (categoryId == 101) {
                // From here on the branches share one shape: selected rows from
                // optionsAdapter.items are joined as "value, " and trimmed, keys as "~position"
                // with the first tilde removed, and onValueSelected receives the server key and
                // then the display text. Example: "A" (position 2) and "B" (position 4) give "A,
                // B" and "2~4". This category falls back to ",Doesn't matter" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.selectedEatingHabits = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedEatingHabits = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.selectedEatingHabits = ",Doesn't matter";
                        Constants.serverselectedEatingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedEatingHabits, Constants.selectedEatingHabits);
                    }
                }
            } else if (categoryId == 102) {
                // Same shape for Constants.selectedDrinkingHabits, with the ",Doesn't matter"
                // fallback.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.selectedDrinkingHabits = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedDrinkingHabits = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.selectedDrinkingHabits = ",Doesn't matter";
                        Constants.serverselectedDrinkingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedDrinkingHabits, Constants.selectedDrinkingHabits);
                    }
                }
            } else if (categoryId == 103) {
                // Same shape for Constants.selectedSmokingHabits, with the ",Doesn't matter"
                // fallback.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.selectedSmokingHabits = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedSmokingHabits = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.selectedSmokingHabits = ",Doesn't matter";
                        Constants.serverselectedSmokingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedSmokingHabits, Constants.selectedSmokingHabits);
                    }
                }
            } else if (categoryId == 104) {
                // No else branch: when nothing is selected, the previous
                // Constants.selectedLanguages and serverselectedLanguages stay, and the listener
                // receives those earlier values.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.selectedLanguages = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedLanguages = valKey.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedLanguages, Constants.selectedLanguages);
                    }
                }
            } else if (categoryId == 105) {
                // At least one row is required: with none selected a toast is shown and onClick
                // returns before the listener is told.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if(value.toString().length() > 1){
                        Constants.selectedHobbies = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedHobbies = valKey.toString().substring(1);
                        }
                    }else{
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 hobby/interest and submit",getActivity());
                        return;
                    }

                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedHobbies, Constants.selectedHobbies);
                    }
                }
            } else if (categoryId == 106) {
                // Like 104, an empty selection keeps the previous interest values and still
                // reports them.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.selectedInterests = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedInterests = valKey.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedInterests, Constants.selectedInterests);
                    }
                }
            } else if (categoryId == 107) {
                // Music needs at least one row; otherwise a toast is shown and the method returns
                // early.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if(value.toString().length() > 1){
                        Constants.selectedMusic = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedMusic = valKey.toString().substring(1);
                        }
                    }else{
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Music and submit",getActivity());
                        return;
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedMusic, Constants.selectedMusic);
                    }
                }
            } else if (categoryId == 108) {
                // Sports needs at least one row. value.length() on the buffer is the same test as
                // the toString().length() used in the other branches.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if(value.length() > 1){
                        Constants.selectedSports = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedSports = valKey.toString().substring(1);
                        }
                    }else{
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Sport and submit",getActivity());
                        return;
                    }

                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedSports, Constants.selectedSports);
                    }
                }
            }else if (categoryId == 109) {
                // Food needs at least one row, with the same early return.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if(value.length() > 1){
                        Constants.selectedFood = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedFood = valKey.toString().substring(1);
                        }
                    }else{
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Food you like and submit",getActivity());
                        return;
                    }

                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedFood, Constants.selectedFood);
                    }
                }
            } else if (categoryId == 110) {
                // Same shape for the looking-status values, with the ",Doesn't matter" fallback.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerLookingStatus = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerLookingStatus = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerLookingStatus = ",Doesn't matter";
                        Constants.partnerServerLookingStatus = "0";
                    }
                    if (listener != null) {
                        // The listener receives the server key and the display value.
                        listener.onValueSelected(0, Constants.partnerServerLookingStatus, Constants.partnerLookingStatus);
                    }
                }
            } else if (categoryId == 111) {
                // Same shape for the physical-status values, with the ",Doesn't matter" fallback.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerPhysicalStatus = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerPhysicalStatus = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerPhysicalStatus = ",Doesn't matter";
                        Constants.partnerServerPhysicalStatus = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerPhysicalStatus, Constants.partnerPhysicalStatus);
                    }
                }
            } else if (categoryId == 112) {
                // isClickedOnCountry is set before the options check, so it becomes true even when
                // no options are loaded.
                Constants.isClickedOnCountry = true;
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerCountryVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerCountryKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCountryVal = ",Doesn't matter";
                        Constants.partnerCountryKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerCountryKey, Constants.partnerCountryVal);
                    }
                }
            } else if (categoryId == 113) {
                // Same shape for the partner mother tongue, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerMotherTongueVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerMotherTongueKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerMotherTongueVal = ",Any";
                        Constants.partnerMotherTongueKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerMotherTongueKey, Constants.partnerMotherTongueVal);
                    }
                }
            } else if (categoryId == 114) {
                // isClickedOnIndianState is set before the options check, as in 112.
                Constants.isClickedOnIndianState = true;
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerIndianStateVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerIndianStateKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerIndianStateVal = ",Any";
                        Constants.partnerIndianStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerIndianStateKey, Constants.partnerIndianStateVal);
                    }
                }
            } else if (categoryId == 115) {
                // isClickedOnState is set before the options check; this category's list was
                // requested together with 114.
                Constants.isClickedOnState = true;
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerUsaStateVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerUsaStateKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerUsaStateVal = ",Any";
                        Constants.partnerUsaStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerUsaStateKey, Constants.partnerUsaStateVal);
                    }
                }
            } else if (categoryId == 116) {
                // Same shape for the partner Indian city values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerIndianCityVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerIndianCityKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerIndianCityVal = ",Any";
                        Constants.partnerIndianCityKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerIndianCityKey, Constants.partnerIndianCityVal);
                    }
                }
            } else if (categoryId == 117) {
                // Same shape for the partner citizenship values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerCitizenshipVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerCitizenshipKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCitizenshipVal = ",Any";
                        Constants.partnerCitizenshipKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerCitizenshipKey, Constants.partnerCitizenshipVal);
                    }
                }
            } else if (categoryId == 120) {
                // Same shape for the partner religion values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerReligionVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerReligionVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerReligionVal = ",Any";
                        Constants.partnerServerReligionVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerReligionVal, Constants.partnerReligionVal);
                    }
                }
            } else if (categoryId == 121) {
                // Same shape for the partner sub-caste values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerSubcasteVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerSubcasteVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSubcasteVal = ",Any";
                        Constants.partnerServerSubcasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSubcasteVal, Constants.partnerSubcasteVal);
                    }
                }
            } else if (categoryId == 122) {
                // Same shape for the partner star values, whose list was requested with the user's
                // mother tongue.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerStarVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerStarVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerStarVal = ",Any";
                        Constants.partnerServerStarVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerStarVal, Constants.partnerStarVal);
                    }
                }
            } else if (categoryId == 123) {
                // Same shape for the partner sect values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerSectVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerSectVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSectVal = ",Any";
                        Constants.partnerServerSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSectVal, Constants.partnerSectVal);
                    }
                }
            }
            else if (categoryId == 124) {
                // Same shape for the partner division values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerDivisionVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerDivisionVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerDivisionVal = ",Any";
                        Constants.partnerServerDivisionVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerDivisionVal, Constants.partnerDivisionVal);
                    }
                }
            }
            else if (categoryId == 125) {
                // Same shape for the partner denomination values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerDenominationVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerDenominationVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerDenominationVal = ",Any";
                        Constants.partnerServerDenominationVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerDenominationVal, Constants.partnerDenominationVal);
                    }
                }
            } else if (categoryId == 126) {
                // Same shape for the partner gothram values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerGothramVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerGothramVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerGothramVal = ",Any";
                        Constants.partnerServerGothramVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerGothramVal, Constants.partnerGothramVal);
                    }
                }
            } else if (categoryId == 127) {
                // Same shape for the partner caste values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerCasteVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerCasteVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCasteVal = ",Any";
                        Constants.partnerServerCasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerCasteVal, Constants.partnerCasteVal);
                    }
                }
            } else if (categoryId == 128) {
                // tv adds up the selected positions as integers, so every position here must parse
                // as an int or Integer.parseInt throws NumberFormatException. Example: positions
                // "1" and "4" give key "1~4" and server key "5". There is no else branch, so an
                // empty selection keeps the previous values, and the listener gets the "~" key
                // list rather than the sum.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    int tv = 0;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {

                            tv += Integer.parseInt(items.get(i).getPosition());
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.specifiedDoshamVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.specifiedDoshamKeyVal = valKey.toString().substring(1);
                            Constants.specifiedDoshamServerKeyVal = "" + tv;
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.specifiedDoshamKeyVal, Constants.specifiedDoshamVal);
                    }
                }
            } else if (categoryId == 129) {
                // Same shape for the partner sub-sect values, falling back to ",Any" and "0".
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerSubSectVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerSubSectVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSubSectVal = ",Any";
                        Constants.partnerServerSubSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSubSectVal, Constants.partnerSubSectVal);
                    }
                }
            } else if (categoryId == 131) {
                // No fallback: when nothing is selected, the values set earlier, for example by a
                // single-row tap, are what the listener receives.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerSuthajatakamVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerSuthajatakamKey = valKey.toString().substring(1);
                        }
                    }
                    // The suthajatakam branch passes the suthajatakam fields set just above to the
                    // listener.
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerSuthajatakamKey, Constants.partnerSuthajatakamVal);
                    }
                }
            } else if (categoryId == 130) {
                // No fallback: an empty selection keeps the previous branch values and reports
                // them.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerBranchVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerBranchVal = valKey.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerBranchVal, Constants.partnerBranchVal);
                    }
                }
            } else if (categoryId == 132) {
                // Like 128, selected positions are summed into partnerDoshamCATServerKey, and the
                // listener receives the "~" key list and the display text.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    int tv = 0;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            tv += Integer.parseInt(items.get(i).getPosition());
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerDoshamCATVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerDoshamCATKey = valKey.toString().substring(1);
                            Constants.partnerDoshamCATServerKey = "" + tv;
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerDoshamCATKey, Constants.partnerDoshamCATVal);
                    }
                }
            } else if (categoryId == 137) {
                // The empty fallback here is "Any" without a leading comma, unlike most branches.
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerEmployedinVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerEmployedinKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerEmployedinVal = "Any";
                        Constants.partnerEmployedinKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerEmployedinKey, Constants.partnerEmployedinVal);
                    }
                }
            }
            // age range: the allowed gap depends on the user's gender
            if (categoryId == 1) {
                // Uses the Constants values stored above for category 1; both must be numeric for
                // parseInt. Example: from 25 to 47 gives diff 22; for gender "1" that is over 20,
                // so a toast is shown and the listener is not told, while any other gender accepts
                // up to 22. The values stay stored in Constants either way.
                int diff = Integer.parseInt(Constants.toAge) - Integer.parseInt(Constants.fromAge);
                if (Constants.USER_GENDER.equals("1")) {
                    if (diff <= 20) {
                        if (listener != null) {
                            listener.onCategoryChanged(0);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.age_diff_male), getActivity());
                    }
                } else {
                    if (diff <= 22) {
                        if (listener != null) {
                            listener.onCategoryChanged(0);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.age_diff_female), getActivity());
                    }
                }
            }
        }
    }

    /**
     * Creates the row lists and the scratch row before onActivityCreated runs loadRefineOptions;
     * checkBoxOptions, displayItems and both adapters stay null until a reply is parsed. The
     * keyboard is hidden through the host activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkBoxList = new ArrayList<>();
        currentCheckBox = new RefineSearchCheckBox_ModelClass();
        checkBoxItems = new ArrayList<>();
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared layout and binds every widget that the category handlers toggle; the
        // title is always hidden.
        View view = inflater.inflate(R.layout.refine_search, container, false);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        applyButton = view.findViewById(R.id.btn_apply);
        messageText = view.findViewById(R.id.message_text);
        containerLayout = view.findViewById(R.id.container_layout);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        searchEditText = view.findViewById(R.id.ed_search);
        listView = view.findViewById(R.id.gv_id);
        firstSpinner = view.findViewById(R.id.first_spinner);
        secondSpinner = view.findViewById(R.id.second_spinner);
        emptyLayout = view.findViewById(R.id.empty_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        // bringToFront draws the progress bar above its siblings in the same parent.
        progressBar.bringToFront();
        // Everything category-specific starts hidden; loadRefineOptions, showHint and
        // onReceiveResult show what each category needs.
        messageText.setVisibility(View.GONE);
        searchEditText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        // Both views go to onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // Lets focusable views inside the rows, such as their checkboxes, receive focus.
        listView.setItemsCanFocus(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // categoryId selects how a tap is handled. Category 5 reads the tapped row from
                // optionsAdapter.visibleItems, the list that the position indexes, including
                // when it is filtered.
                if (categoryId == 5) {
                    hideKeyboard();
                    // Besides the religion text and key, castID is set to the same key; the
                    // gothram request (category 8) sends it. The listener then gets 5.
                    Constants.religion = optionsAdapter.visibleItems.get(position).getValue();
                    Constants.serverReligion = optionsAdapter.visibleItems.get(position).getPosition();
                    Constants.castID = optionsAdapter.visibleItems.get(position).getPosition();
                    if (listener != null) {
                        listener.onCategoryChanged(5);
                    }
                } else if (categoryId == 131) {
                    hideKeyboard();
                    // Single choice: the tapped row replaces the stored values, and
                    // onValueSelected gets categoryId, not 0.
                    Constants.partnerSuthajatakamVal = optionsAdapter.visibleItems.get(position).getValue();
                    Constants.partnerSuthajatakamKey = optionsAdapter.visibleItems.get(position).getPosition();
                    if (listener != null) {
                        listener.onValueSelected(categoryId, optionsAdapter.visibleItems.get(position).getPosition(), optionsAdapter.visibleItems.get(position).getValue());
                    }
                } else if (categoryId != 13 && categoryId != 118) {
                    if (categoryId == 119) {
                        // The checkbox state is read before the row is changed, so isChecked means
                        // the row was checked before this tap.
                        CheckBox educationCheckBox = view.findViewById(R.id.refine_item);
                        List_Items itemsModel2 = new List_Items();
                        // Rows tagged "header" are headers; the tap handler needs a non-null tag
                        // on every row because equals is called on it.
                        if (view.getTag().equals("header")) {
                            List_Header_Class list_header_class = (List_Header_Class) displayItems.get(position);
                            // Row 0 is cast to List_Items, so the first row must be an item; when
                            // it is "Any" it is unchecked first, so a header pick and "Any" never
                            // stay checked together.
                            List_Items list_items = (List_Items) displayItems.get(0);
                            if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                selectSingleItem(RefineSearchFragment.this, list_items, 1);
                            }
                            // Toggling a header applies its state to the items listed under it
                            if (headerPositions.containsKey(list_header_class.getHeader_name())) {
                                ((List_Header_Class) displayItems.get(position)).setChecked(!((List_Header_Class) displayItems.get(position)).isChecked());
                                // The map value is used as the number of rows to change. Example:
                                // a header at position 10 mapped to 6 changes rows 11 to 16.
                                int endPosition = headerPositions.get(list_header_class.getHeader_name());
                                setRangeChecked(RefineSearchFragment.this, position + 1, endPosition, ((List_Header_Class) displayItems.get(position)).isChecked());
                            }

                        } else {

                            // listMode 0: the tapped position indexes the full displayItems list.
                            if (listMode == 0) {
                                List_Items educationItem = (List_Items) displayItems.get(position);
                                // A row other than "Any" is toggled; when it turns on, "Any" in
                                // row 0 is turned off first.
                                if (!educationItem.getValue().equalsIgnoreCase(ANY) && !educationItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                    if (educationCheckBox.isChecked()) {
                                        refreshItem(educationItem);
                                        educationItem.setChecked(false);
                                        displayItems.set(position, educationItem);
                                        educationAdapter.notifyDataSetChanged();
                                    } else {
                                        List_Items list_items = (List_Items) displayItems.get(0);
                                        if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                            selectSingleItem(RefineSearchFragment.this, list_items, 1);
                                        }
                                        refreshItem(educationItem);
                                        educationItem.setChecked(true);
                                        displayItems.set(position, educationItem);
                                        educationAdapter.notifyDataSetChanged();
                                    }
                                } else if (educationCheckBox.isChecked()) {
                                    refreshItem(educationItem);
                                    educationItem.setChecked(false);
                                    displayItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                } else {
                                    // Selecting "Any" checks the first entry and unchecks all others
                                    resetFilterFlags(RefineSearchFragment.this);
                                    // The same educationItem object is set checked for row 0 and
                                    // unchecked for the others, passed with each row to
                                    // TextBuilderHelper.copyItem, and the result of
                                    // addAllItemsForEducation replaces the row, so each row's
                                    // final content depends on those two helpers.
                                    int size = displayItems.size();
                                    for (int i = 0; i < size; i++) {
                                        RefineListItem listItem = displayItems.get(i);
                                        if (!listItem.isSection()) {
                                            if (i == 0) {
                                                educationItem.setChecked(true);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            } else {
                                                educationItem.setChecked(false);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            }
                                        }
                                    }
                                    educationAdapter.notifyDataSetChanged();
                                }

                            } else {
                                List_Items educationItem = (List_Items) FilterableListAdapter2.displayedItems.get(position);
                                if (!educationItem.getValue().equalsIgnoreCase(ANY) && !educationItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                    if (educationCheckBox.isChecked()) {
                                        refreshItem(educationItem);
                                        educationItem.setChecked(false);
                                        FilterableListAdapter2.displayedItems.set(position, educationItem);
                                        educationAdapter.notifyDataSetChanged();
                                    } else {
                                        // When the filtered list starts with "Any", it is
                                        // unchecked there (index argument 0); otherwise "Any" is
                                        // looked for in row 0 of the full list.
                                        List_Items list_items = (List_Items) FilterableListAdapter2.displayedItems.get(0);
                                        if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                            selectSingleItem(RefineSearchFragment.this, list_items, 0);
                                        } else {
                                            List_Items list_items2 = (List_Items) displayItems.get(0);
                                            if (list_items2.getValue().equalsIgnoreCase(ANY)) {
                                                selectSingleItem(RefineSearchFragment.this, list_items2, 1);
                                            }
                                        }
                                        refreshItem(educationItem);
                                        educationItem.setChecked(true);
                                        FilterableListAdapter2.displayedItems.set(position, educationItem);
                                        educationAdapter.notifyDataSetChanged();
                                    }
                                } else if (educationCheckBox.isChecked()) {
                                    refreshItem(educationItem);
                                    educationItem.setChecked(false);
                                    FilterableListAdapter2.displayedItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                } else {
                                    // Selecting "Any" resets both the filtered and the full list
                                    resetFilterFlags(RefineSearchFragment.this);
                                    int size = FilterableListAdapter2.displayedItems.size();
                                    for (int i = 0; i < size; i++) {
                                        RefineListItem listItem = FilterableListAdapter2.displayedItems.get(i);
                                        if (!listItem.isSection()) {
                                            if (i == 0) {
                                                educationItem.setChecked(true);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                FilterableListAdapter2.displayedItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            } else {
                                                educationItem.setChecked(false);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                FilterableListAdapter2.displayedItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            }
                                        }
                                    }
                                    // After the filtered rows are reset, the full list is
                                    // rewritten too: row 0 becomes a checked "Any" with key "0"
                                    // and every other item row is unchecked, so both lists agree
                                    // when the filter is cleared.
                                    int allSize = displayItems.size();
                                    for (int i = 0; i < allSize; i++) {
                                        RefineListItem listItem = displayItems.get(i);
                                        if (!listItem.isSection()) {
                                            if (i == 0) {
                                                educationItem.setChecked(true);
                                                educationItem.setKey("0");
                                                educationItem.setValue(ANY);
                                                displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            } else {
                                                educationItem.setChecked(false);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            }
                                        }
                                    }
                                    educationAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                } else {
                    // Categories 13 and 118: isOccupation is cleared, and headers are matched by
                    // name instead of through a position map.
                    Constants.isOccupation = false;
                    CheckBox educationCheckBox = view.findViewById(R.id.refine_item);
                    List_Items itemsModel = new List_Items();
                    // Row 0 must be an item; a checked "Any" there is unchecked before the header
                    // changes its rows.
                    if (view.getTag().equals("header")) {
                        List_Header_Class list_header_class = (List_Header_Class) displayItems.get(position);
                        List_Items list_items = (List_Items) displayItems.get(0);
                        if (list_items.getValue().equalsIgnoreCase(ANY)) {
                            selectSingleItem(RefineSearchFragment.this, list_items, 1);
                        }
                        // Each header toggles the fixed number of items that follow it
                        if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Arts / Science / Commerce")) {
                            // Each header flips its own flag and sets a fixed number of following
                            // rows to the new state. Example: this header at position p changes
                            // rows p + 1 to p + 12. These counts must match how many rows the
                            // parser puts under each header.
                            bachelorsArtsSelected = !bachelorsArtsSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 12, bachelorsArtsSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Engineering / Computers")) {
                            bachelorsEngineeringSelected = !bachelorsEngineeringSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 8, bachelorsEngineeringSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Legal")) {
                            bachelorsLegalSelected = !bachelorsLegalSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, bachelorsLegalSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Management")) {
                            bachelorsManagementSelected = !bachelorsManagementSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, bachelorsManagementSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Medicine In General / Dental / Surgeon")) {
                            bachelorsMedicineSelected = !bachelorsMedicineSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 11, bachelorsMedicineSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("DIPLOMA")) {
                            diplomaSelected = !diplomaSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, diplomaSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Financial Qualification - Icwai / CA / CS/ CFA")) {
                            financialQualificationSelected = !financialQualificationSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 5, financialQualificationSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Higher Secondary / Secondary")) {
                            hasFamilyFilter = !hasFamilyFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 1, hasFamilyFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Arts / Science / Commerce")) {
                            hasPhotoFilter = !hasPhotoFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 9, hasPhotoFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Engineering / Computers")) {
                            hasVerifiedFilter = !hasVerifiedFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 8, hasVerifiedFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Legal")) {
                            hasOnlineFilter = !hasOnlineFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 3, hasOnlineFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Management")) {
                            hasCityFilter = !hasCityFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, hasCityFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Medicine - General / Dental / Surgeon")) {
                            hasStateFilter = !hasStateFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, hasStateFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("PH.D.")) {
                            hasCountryFilter = !hasCountryFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 1, hasCountryFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Service - IAS / IPS / IRS / IES / IFS")) {
                            hasOtherFilter = !hasOtherFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, hasOtherFilter);
                        }

                        // These later checks are separate ifs rather than else-ifs, so the header
                        // name is tested against each of them; names differ, so at most one
                        // matches.
                        if (list_header_class.getHeader_name().equalsIgnoreCase("ANY DEGREE")) {
                            anyDegreeSelected = !anyDegreeSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 13, anyDegreeSelected);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("PROFESSIONAL DEGREE")) {
                            hasCareerFilter = !hasCareerFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 12, hasCareerFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("UG")) {
                            hasIncomeFilter = !hasIncomeFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 10, hasIncomeFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("PG")) {
                            hasHeightFilter = !hasHeightFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 10, hasHeightFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("SPECIALISATION")) {
                            hasAgeFilter = !hasAgeFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 20, hasAgeFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("SUPER SPECIALISATION")) {
                            hasReligionFilter = !hasReligionFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 16, hasReligionFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("TECH DEGREE")) {
                            hasCasteFilter = !hasCasteFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, hasCasteFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("SPECIFIC DEGREE")) {
                            hasLocationFilter = !hasLocationFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 15, hasLocationFilter);
                        }

                    } else {

                        // Same toggle rules as in the 119 branch: a row other than "Any" flips,
                        // and checking it clears "Any" in row 0.
                        if (listMode == 0) {
                            List_Items educationItem = (List_Items) displayItems.get(position);
                            if (!educationItem.getValue().equalsIgnoreCase(ANY) && !educationItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (educationCheckBox.isChecked()) {
                                    refreshItem(educationItem);
                                    educationItem.setChecked(false);
                                    displayItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                } else {
                                    List_Items list_items = (List_Items) displayItems.get(0);
                                    if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                        selectSingleItem(RefineSearchFragment.this, list_items, 1);
                                    }
                                    refreshItem(educationItem);
                                    educationItem.setChecked(true);
                                    displayItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                }
                            } else if (educationCheckBox.isChecked()) {
                                refreshItem(educationItem);
                                educationItem.setChecked(false);
                                displayItems.set(position, educationItem);
                                educationAdapter.notifyDataSetChanged();
                            } else {
                                // Selecting "Any" checks the first entry and unchecks all others
                                resetFilterFlags(RefineSearchFragment.this);
                                // Checks row 0 and unchecks every other item row through the
                                // shared educationItem, as in the 119 branch.
                                int size = displayItems.size();
                                for (int i = 0; i < size; i++) {
                                    RefineListItem listItem = displayItems.get(i);
                                    if (!listItem.isSection()) {
                                        if (i == 0) {
                                            educationItem.setChecked(true);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        } else {
                                            educationItem.setChecked(false);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        }
                                    }
                                }
                                educationAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Filtered mode: positions index
                            // FilterableListAdapter2.displayedItems, which is static and so shared
                            // by every adapter instance.
                            List_Items educationItem = (List_Items) FilterableListAdapter2.displayedItems.get(position);
                            if (!educationItem.getValue().equalsIgnoreCase(ANY) && !educationItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (educationCheckBox.isChecked()) {
                                    refreshItem(educationItem);
                                    educationItem.setChecked(false);
                                    FilterableListAdapter2.displayedItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                } else {
                                    // "Any" is cleared in whichever list has it in row 0: first
                                    // the filtered list, otherwise the full list.
                                    List_Items list_items = (List_Items) FilterableListAdapter2.displayedItems.get(0);
                                    if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                        selectSingleItem(RefineSearchFragment.this, list_items, 0);
                                    } else {
                                        List_Items list_items2 = (List_Items) displayItems.get(0);
                                        if (list_items2.getValue().equalsIgnoreCase(ANY)) {
                                            selectSingleItem(RefineSearchFragment.this, list_items2, 1);
                                        }
                                    }
                                    refreshItem(educationItem);
                                    educationItem.setChecked(true);
                                    FilterableListAdapter2.displayedItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                }
                            } else if (educationCheckBox.isChecked()) {
                                refreshItem(educationItem);
                                educationItem.setChecked(false);
                                FilterableListAdapter2.displayedItems.set(position, educationItem);
                                educationAdapter.notifyDataSetChanged();
                            } else {
                                // Selecting "Any" resets both the filtered and the full list
                                resetFilterFlags(RefineSearchFragment.this);
                                // The filtered list is reset first and the full list after it,
                                // with row 0 of the full list forced to a checked "Any" with key
                                // "0".
                                int size = FilterableListAdapter2.displayedItems.size();
                                for (int i = 0; i < size; i++) {
                                    RefineListItem listItem = FilterableListAdapter2.displayedItems.get(i);
                                    if (!listItem.isSection()) {
                                        if (i == 0) {
                                            educationItem.setChecked(true);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            FilterableListAdapter2.displayedItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        } else {
                                            educationItem.setChecked(false);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            FilterableListAdapter2.displayedItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        }
                                    }
                                }
                                int allSize = displayItems.size();
                                for (int i = 0; i < allSize; i++) {
                                    RefineListItem listItem = displayItems.get(i);
                                    if (!listItem.isSection()) {
                                        if (i == 0) {
                                            educationItem.setChecked(true);
                                            educationItem.setKey("0");
                                            educationItem.setValue(ANY);
                                            displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        } else {
                                            educationItem.setChecked(false);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        }
                                    }
                                }
                                educationAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }
        });

        // Retry: shows the progress bar and runs loadRefineOptions again, sending the category's
        // request once more.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                loadRefineOptions();
            }
        });
        return view;
    }

    /**
     * Any failed request cancels the progress dialog, hides the progress bar and shows the retry
     * area; the status code and message are not shown.
     */
    @Override
    public final void onReceiveError(int statusCode, String errorMessage) {
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Handles every reply. The body is checked for emptiness and for an "ExceptionBlock" marker
     * before it is parsed as JSON; a valid reply is parsed with a code chosen by categoryId, and
     * then one of three setups runs: the height spinners, FilterableListAdapter2 for grouped
     * lists, or RefineSearchAdapter for the rest.
     */
    @Override
    public final void onReceiveResult(int resultCode, Response response) {
        // The requests are Call<String>, so the body is the raw reply text.
        String responseData = (String) response.body();
        // Cases for ids of 101 and above show a progress dialog, so only they cancel it here; the
        // progress bar is hidden for every category.
        if (categoryId >= 101)
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        // An empty reply shows a toast, reports 0 and shows the retry area.
        if (responseData == null || responseData.isEmpty()) {
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(2131887605), getActivity());
            if (listener != null) listener.onCategoryChanged(0);
            containerLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (responseData.contains("ExceptionBlock")) {
            try {
                // The text after the first "~" is the message. Example: "ExceptionBlock~msg" gives
                // "msg". Without a "~", index 1 does not exist, and the catch below logs the
                // exception.
                String errorMessage = responseData.split("~")[1];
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
            // The JSON must hold RESPONSECODE and ERRORDESC; if either is missing, getString
            // throws JSONException, which the outer catch logs, and no adapter is set.
            boolean isValidResponse = CommonUtilities.getInstance().isServiceResponseValidOrNot(responseObj.getString("RESPONSECODE"), responseObj.getString("ERRORDESC"));
            if (isValidResponse) {
                containerLayout.setVisibility(View.GONE);
                if (categoryId == 2) {
                    // Height options only; the spinners are set up after this if-chain.
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(546, responseObj);
                } else if (categoryId == 3) {
                    // The saved refine selection decides which rows start ticked; when nothing is
                    // saved, the keys come from the static ResponseParser.mainObjects entries
                    // labelled MARITALSTATUS. Either source turns on anyOptionSelected when it
                    // contains "Any".
                    Object parseResult = parser.parse(502, responseObj);
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parseResult;
                    ArrayList<String> keyList = new ArrayList<>();
                    if (SharedPreferenceData.getInstance().getRMaritalStatus().size() > 0) {
                        for (int i = 0; i < SharedPreferenceData.getInstance().getRMaritalStatus().size(); i++) {
                            keyList.add(((RefineSearchCheckBox_ModelClass) SharedPreferenceData.getInstance().getRMaritalStatus().get(i)).getPosition());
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
                    // "Any" goes in first, then the parsed options; an empty keyList would tick
                    // every option.
                    addAnyOption(anyOptionSelected);
                    filterCheckBoxes(checkBoxOptions, keyList);
                } else if (categoryId == 4) {
                    // The parser must match the request sent for the same community in
                    // loadRefineOptions: 507 for other ids, 2028 for the five listed.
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
                        // For the five community ids with a saved ",Any" caste, keyList stays
                        // empty, so filterCheckBoxes ticks every option and "Any" also starts
                        // ticked.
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
                    // Short lists show a message with the caste label; longer ones show the search
                    // box.
                    showHint(Constants.castLabel, checkBoxList);
                } else if (categoryId == 5) {
                    // keyList is filled but does not change any row here: filterCheckBoxes starts
                    // every religion row unselected, and "Any" is added unselected.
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
                                    keyList.add(modelClass.refineSearch_StateClasses.get(j).getKey());
                                }
                            }
                        }
                    }
                    addAnyOption(false);
                    filterCheckBoxes(checkBoxOptions, keyList);
                    showHint(Constants.religionLabel, checkBoxList);
                } else if (categoryId == 6) {
                    // Parser chosen by the same five community ids used for the request: 506 or
                    // 2029.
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
                        // As with caste, a saved ",Any" for the five community ids leaves keyList
                        // empty, so every option and "Any" start ticked.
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
                    // Denomination: saved rows first, otherwise the DENOMINATION entries from
                    // mainObjects.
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
                    // Gothram has no saved-preference source; keys come only from the GOTHRAM
                    // entries in mainObjects.
                    checkBoxOptions = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(510, responseObj);
                    ArrayList<String> keyList = new ArrayList<>();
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
                    // Mother tongue: saved rows first, otherwise the MOTHERTONGUE entries.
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
                    // Country: saved rows first, otherwise the COUNTRY entries.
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
                    // State has a third source: when nothing is saved and Constants.state is
                    // ",Any", keyList stays empty, so every state and "Any" start ticked.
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
                    // City: saved rows first, otherwise the RESIDINGCITY entries.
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
                    try {
                        ResponseParser respParser = new ResponseParser(context);
                        // The raw text is parsed twice: first into an EducationGrouping with code
                        // 20045 by a separate parser, then into header and item rows with code
                        // 550. The hint drops the last character of its resource string. A failure
                        // is logged, and the adapter below is still created with whatever
                        // displayItems holds.
                        EducationGrouping educationGrouping = (EducationGrouping) respParser.parse(20045, new JSONObject(responseData));
                        displayItems = (ArrayList<RefineListItem>) parser.parse(550, educationGrouping);
                        searchEditText.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        searchEditText.setHint(getResources().getString(2131887857).substring(0, getResources().getString(2131887857).length() - 1));
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, resultCode + "", response);
                    }
                } else if (categoryId == 14) {
                    // Star: parsed with 2046, saved rows first, otherwise the STAR entries.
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
                        Constants.isOccupation = false;
                        ResponseParser respParser = new ResponseParser(context);
                        EducationGrouping educationGrouping = (EducationGrouping) respParser.parse(20045, new JSONObject(responseData));
                        // Same two-step parse as education, with code 2117 for the rows.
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
                        if (Constants.COMMUNITYID.equals("2100")) {
                            // Community "2100" gets a flat checkbox list; other communities get
                            // grouped rows, and headerPositions is taken from the positionMap of
                            // the same parser that built those rows.
                            checkBoxOptions = checkBoxList = (ArrayList<RefineSearchCheckBox_ModelClass>) parser.parse(20109, responseObj);
                            showHint(context.getResources().getString(2131889073), checkBoxList);
                        } else {
                            ResponseParser respParser = new ResponseParser(context);
                            EducationGrouping educationGrouping = (EducationGrouping) respParser.parse(20045, new JSONObject(responseData));
                            displayItems = (ArrayList<RefineListItem>) parser.parse(20109, educationGrouping);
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
                    // For 101 and above the parsed list is shown as it is: no "Any" row is added,
                    // and each row's selected state comes from the parser. checkBoxOptions and
                    // checkBoxList become the same list object.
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
                    // When this CommonUtilities check is true, three specific partnerCountryKey
                    // values each pick their own hint string and any other key uses the default;
                    // when it is false the default is used.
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
                    String[] vernacularValue = CommonServiceCodes.getInstance().getVernacularValue(context, 1, 3);
                    // Hint is "Specified " followed by the first vernacular value, or by element 3
                    // of a string array when no vernacular value exists.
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
                    showHint(Constants.partnerSuthajatakamLabel.isEmpty() ? context.getResources().getString(2131886734) : Constants.partnerSuthajatakamLabel, checkBoxList);
                } else if (categoryId == 132) {
                    // parseWithFlag with false is used here instead of parse.
                    checkBoxOptions = checkBoxList = parser.parseWithFlag(20135, responseObj, false);
                    showHint(context.getResources().getString(2131886434), checkBoxList);
                }
            } else {
                // A reply that is not valid is treated like an empty one: toast, report 0, retry
                // area shown.
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(2131887605), getActivity());
                if (listener != null) listener.onCategoryChanged(0);
                containerLayout.setVisibility(View.VISIBLE);
                return;
            }
            if (categoryId == 2) {
                // Height: both spinners use CheckBoxItemAdapter. The from list always shows every
                // option; the to list shows every option while the saved from index is 0, and
                // otherwise the shorter list from populateHeights, with the saved to height
                // selected by value.
                ArrayAdapter<RefineSearchCheckBox_ModelClass> fromAdapter = new CheckBoxItemAdapter(getActivity(), checkBoxOptions);
                firstSpinner.setAdapter(fromAdapter);
                firstSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxOptions, Constants.fromHeight));
                int height = Constants.fromHeightSpinnerPos;
                if (height == 0) {
                    ArrayAdapter<RefineSearchCheckBox_ModelClass> toAdapter = new CheckBoxItemAdapter(getActivity(), checkBoxOptions);
                    secondSpinner.setAdapter(toAdapter);
                    secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxOptions, Constants.toHeight));
                } else {
                    populateHeights(height);
                    ArrayAdapter<RefineSearchCheckBox_ModelClass> toAdapter = new CheckBoxItemAdapter(getActivity(), checkBoxItems);
                    secondSpinner.setAdapter(toAdapter);
                    secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxItems, Constants.toHeight));
                }
            } else if (categoryId == 13 || categoryId == 118 || categoryId == 119) {
                // Grouped lists use FilterableListAdapter2 over displayItems, except 119 in
                // community "2100", which uses the checkbox adapter.
                if (Constants.COMMUNITYID.equals("2100") && categoryId == 119) {
                    optionsAdapter = new RefineSearchAdapter(getActivity(), categoryId, checkBoxList);
                    listView.setAdapter(optionsAdapter);
                } else {
                    educationAdapter = new FilterableListAdapter2(getActivity(), displayItems);
                    listView.setAdapter(educationAdapter);
                }
            } else {
                // Every other category shows checkBoxList through RefineSearchAdapter, which
                // receives categoryId.
                optionsAdapter = new RefineSearchAdapter(getActivity(), categoryId, checkBoxList);
                listView.setAdapter(optionsAdapter);
            }
        } catch (JSONException e) {
            // Thrown when RESPONSECODE or ERRORDESC is missing; it is logged and no adapter is
            // set.
            ExceptionTrack.getInstance().TrackResponseCatch(e, resultCode + "", response);
        }

    }

    @Override
    public final void onDestroyView()
    {
        // Cancels every call sent from this fragment so that no reply touches views after they are
        // destroyed; cancelling a call that has already finished has no effect.
        for (Call<?> call : calls) {
            call.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Moves focus to the root view itself, away from the search field, each time the fragment
        // resumes.
        View view = getView();
        if(null != view) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    // Short lists show a message instead of the search input
    public final void showHint(String hintStr, ArrayList<RefineSearchCheckBox_ModelClass> checkBoxTempList) {
        // Example: 9 rows show the message built from ignore_error_msg with the hint inserted and
        // hide the search box; 10 or more rows show the search box with the hint. The list is made
        // visible in both cases.
        if (checkBoxTempList.size() < 10) {
            searchEditText.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(String.format(getString(R.string.ignore_error_msg), hintStr));
            listView.setVisibility(View.VISIBLE);

        } else {
            searchEditText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            searchEditText.setHint(hintStr);
        }
    }

    public final void selectItem(RefineSearchCheckBox_ModelClass item)
    {
        // Copies the row's position and value into the scratch object and marks it selected;
        // callers then store what addAllValues returns for it.
        currentCheckBox.position = item.getPosition();
        currentCheckBox.value = item.getValue();
        currentCheckBox.selected = true;
    }
}
