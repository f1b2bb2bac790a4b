/*
 * Shows a list of options for one profile or search field and hands the chosen option back to the
 * host activity through FilterListener; the integer filterType read from the fragment arguments
 * selects the field. The lifecycle fixes the order of calls: onAttach stores the activity and
 * listener, onCreateView binds the views and reads filterType and source, and onActivityCreated
 * calls loadOptions. loadOptions sets the search hint, attaches text watchers and enqueues a
 * Retrofit call with this fragment as the ResponseListener. onReceiveResult parses the body by
 * filterType rather than by the returned code, fills items or groupedItems and installs an
 * adapter, while failures reveal the retry layout. A tap writes the key and value into static
 * Constants fields and then either calls onFilterChanged or, in the religion, division and caste
 * chain, switches filterType and calls loadOptions again, so much of the shared state lives in
 * static fields of Constants and EditProfileActivity.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.ListView_Header_Adapter;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.parser.EducationGrouping;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import adapters.FilterableListAdapter;
import adapters.RefineSearchAdapter;
import listeners.RefineListItem;
import listeners.ResponseListener;
import app.helpers.AppHelpers;
import app.viewprofile.ClickListener;
import app.viewprofile.CommunitySearchWatcher;
import app.viewprofile.ListFilterWatcher;
import app.viewprofile.OrgSearchWatcher;
import parsers.ResponseParser;
import support.TextBuilderHelper;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Searchable single-choice list of profile options, loaded according to the filter type.
 */
public class ProfileFilterFragment extends Fragment implements ResponseListener {
    /**
     * Used as the base-URL selector when apiServices is built and as the flags argument to
     * hideSoftInputFromWindow, where 0 asks for no extra hide options.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Host activity saved in onAttach. It serves as the Context for progress dialogs, adapters,
     * resources and ResponseParser, so it is null until the fragment is attached.
     */
    public Activity mActivity;
    /**
     * Selects the request built in loadOptions, the parser used in onReceiveResult and the
     * Constants pair written on a tap. onCreateView reads it from the arguments, and the row
     * handler reassigns it to 70, 71 or 72 to step through the religion, division, caste and
     * sub-caste chain. A missing argument leaves it 0, which matches no case in loadOptions, so
     * nothing is requested.
     */
    public int filterType = 0;
    /**
     * Built once per fragment instance while fields are initialised, with the base URL chosen by
     * ZERO_VALUE. Every request started in loadOptions goes through its getStringData method.
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(ZERO_VALUE));
    /**
     * Search box bound in onCreateView. loadOptions sets its hint, attaches the watchers, gives it
     * focus and opens the soft keyboard for it.
     */
    public EditText searchText;
    /**
     * Hidden by default. onReceiveError, an empty body, an "ExceptionBlock" body or a failed
     * response code makes it visible, and tapping it reruns loadOptions when the network is up.
     */
    public RelativeLayout retry_layout;
    /**
     * List handed to getRetroFitParameters. Many cases rebuild it before sending. Cases that do
     * not rebuild it pass whatever list an earlier run of loadOptions left here.
     */
    public ArrayList<String> parameters;
    /**
     * Adapter over items for flat lists. It is created after a response, or straight from the
     * cached caste and sub-caste lists in cases 12 and 13. For types 78 and 79 its refineMode is
     * also set to the filter type.
     */
    public FilterableListAdapter itemAdapter;
    /**
     * Sectioned adapter over groupedItems, installed for filter types 7, 14, 29 and 38.
     */
    public ListView_Header_Adapter headerAdapter;
    /**
     * Flat option list produced by ResponseParser.parse or taken from a cached list. Row taps
     * index it by list position, reading getValue as the shown text and getPosition as the key.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> items;
    /**
     * Rows that mix section headers and items, built by parseGrouping for types 7, 14, 29 and 38.
     * A tap on a section row or on the "No result found" row does nothing.
     */
    public ArrayList<RefineListItem> groupedItems;
    /**
     * Rows indexed on tap instead of groupedItems when searchListFlag is 1, for the grouped types
     * only.
     */
    public ArrayList<RefineListItem> searchResults;
    /**
     * Host activity cast to FilterListener in onAttach. It receives every chosen option, the
     * "close" signal from the back arrow and the (0, "0", "") failure signal.
     */
    public FilterListener listener;
    /**
     * When it is 1, taps in the grouped types 7, 14, 29 and 38 index searchResults; any other
     * value indexes groupedItems. This class only reads it.
     */
    public int searchListFlag = 0;
    /**
     * Reference to this fragment for the anonymous listeners, where this would name the listener
     * object instead.
     */
    public final ProfileFilterFragment self = this;
    /**
     * Back arrow. Its click steps back one level in the edit-profile selection flags and then
     * sends the "close" signal.
     */
    public ImageView cancel;
    /**
     * ListView that shows the options. Its item click handler stores the selection and reports it.
     */
    public ListView list;
    /**
     * Empty-state views. onCreateView hides them, and only types 78 and 79 show them, when their
     * response yields no rows.
     */
    public TextView emptyTitle, emptySubTitle, emptyHint, emptyActionButton;
    public LinearLayout empty_container;
    /**
     * Value of the "from" argument, or empty when it is absent. The value "wcsm" changes the
     * requests and parsers for types 51, 52, 55 and 56, and the callback key and follow-up
     * clearing for types 49 to 52, 55 and 56.
     */
    public String source = "";
    /**
     * Holds every call started by this fragment, including calls added inside
     * AppHelpers.enqueueStringCall.
     */
    public final ArrayList pendingCalls = new ArrayList<>();
    /**
     * Latest call in the cases that assign it. Those cases add it to pendingCalls and enqueue it
     * the same way other cases handle a local refineCall.
     */
    public Call<String> currentCall = null;
    /**
     * Label lookup result from CommonServiceCodes. When it is non-null and non-empty, its first
     * element becomes the hint label; otherwise a string array resource supplies the label.
     */
    public String[] vernacularValues = null;

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     * All setup comes from the arguments and the lifecycle callbacks.
     */
    public ProfileFilterFragment() {
    }


    /**
     * Hides the soft keyboard using the window token of the fragment's root view. mActivity must
     * be set, since the input service is taken from it. Nothing happens when the service or the
     * root view is missing, as is the case before onCreateView has returned.
     */
    public static void hideKeyBoard(ProfileFilterFragment context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && context.getView() != null)
            inputMethodManager.hideSoftInputFromWindow(context.getView().getWindowToken(), ZERO_VALUE);
    }

    /**
     * Starts loading options for the current filterType. Most cases set the hint, attach a
     * ListFilterWatcher, show a progress indicator, fill parameters, build a call with
     * getStringData and enqueue it on RetrofitConnect with this fragment as listener. The numbers
     * given to getRetroFitParameters and AddToEnqueue pick the request. onReceiveResult uses
     * serviceCode only for error logging and dispatches on filterType, so filterType has to keep
     * its value until the response arrives. The row handler calls this again after switching to
     * 70, 71 or 72, which starts a new request on the same view.
     */
    public final void loadOptions() {
        switch (filterType) {
            // Community list: parameters ["11", "1"] are sent as request 549. A tap on a row
            // stores regCommunity and regCommunityKey and reports key 1.
            case 1:
                searchText.setHint("Select Community");
                watchSearchText(searchText);
                // The list comes from TextBuilderHelper instead of a new ArrayList. The cases that
                // use it make no separate showProgressDialog call.
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(11));
                parameters.add(String.valueOf(1));
                // Assigned to currentCall as well as added to pendingCalls, so the field holds the
                // latest call of this kind.
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;
            // Country list, parsed with 505. A tap sets isClickedOnCountry, saves the old country
            // and reports key 2.
            case 2:
                searchText.setHint("Select Country");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));

                // The branch follows the static isEditProfile flag, so the same filter type asks a
                // different endpoint when the host has set edit mode: the 500 URL with a built
                // list here, or the 2076 URL below.
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(2));
                    // The parameters are list code 2, the registration community key and the
                    // member id, sent as request 518.
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                } else if (Constants.isEditProfile) {
                    // The edit-profile variants build the call through AppHelpers.enqueueStringCall,
                    // which also receives pendingCalls.
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2077, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    // The call built by enqueueStringCall is enqueued here with this fragment as
                    // listener. This branch sends no parameters list of its own.
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2077);
                }

                break;
            /**
             * ----> State dropdown service call <-----
             */

            case 3:
                // State list for the country picked earlier. regCountryKey, which a type 2 tap
                // stores, goes into the request as text.
                searchText.setHint("Select State");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));

                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(16));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(String.valueOf(Constants.regCountryKey));
                    // Parameters are ["16", community key, country key], sent as request 511. The
                    // response is parsed with 511 too.
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 511));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 511);
                } else if (Constants.isEditProfile) {
                    // The edit-profile variant uses request 2078 on the 2076 URL.
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2078, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2078);
                }

                break;
            /**
             * ----> City dropdown service call <-----
             */

            case 4:
                // City list for the chosen state, parsed with 512. A tap sets isClickedOnCity and
                // reports key 4.
                searchText.setHint("Select City");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));

                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(27));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(String.valueOf(Constants.regCountryKey));
                    parameters.add(String.valueOf(Constants.regStateKey));
                    // The request is ["27", community key, country key, state key, "0"]. The state
                    // key comes from a type 3 tap.
                    parameters.add(String.valueOf(0));
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 521));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 521);
                } else if (Constants.isEditProfile) {
                    // The edit-profile variant uses request 2079.
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2079, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2079);
                }

                break;

            case 5:
                // Country code list, parsed with 516. The tap handler cuts the code out of the row
                // text.
                searchText.setHint("Select Country Code");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(3));
                // In the build whose PackageName matches Community_PackageName the list is scoped
                // by COMMUNITYID; otherwise it is scoped by regCommunityKey.
                if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)) {
                    parameters.add(Constants.COMMUNITYID);
                } else {
                    parameters.add(Constants.regCommunityKey);
                }
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;
            case 6:
                // citizenship dropdown:- using country values
                searchText.setHint("Select Citizenship");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(2));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                } else if (Constants.isEditProfile) {
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2104, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2104);
                }

                break;

            case 7: {
                // Education list, which the response turns into sections through EducationGrouping
                // and parseGrouping with 541.
                searchText.setHint("Select Education");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(40));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    // The request is ["40", community key, member id, regGender], sent as 518.
                    parameters.add(Constants.regGender);
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                    // This break leaves the whole switch. The edit-profile request below therefore
                    // runs only when isEditProfile is set.
                    break;
                }
                // The edit-profile education request is 2088 on the 2076 URL.
                Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2088, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2088);
                break;
            }

            case 8:
                // The hint and the list code test the same condition. When neither key equals
                // "2100" they are "Select Employed In" and 5; otherwise they are the
                // employment_status string and 314.
                if (!Constants.regCommunityKey.equalsIgnoreCase("2100") && !Constants.COMMUNITYID.equalsIgnoreCase("2100")) {
                    searchText.setHint("Select Employed In");
                } else {
                    searchText.setHint(getString(R.string.employment_status));
                }
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    if (!Constants.regCommunityKey.equalsIgnoreCase("2100") && !Constants.COMMUNITYID.equalsIgnoreCase("2100")) {
                        parameters.add(String.valueOf(5));
                    } else {
                        parameters.add(String.valueOf(314));
                    }
                    // Falls back to COMMUNITYID when no registration community key is set. The
                    // same fallback appears in cases 65, 74, 75, 76 and 77.
                    if (Constants.regCommunityKey.length() != 0) {
                        parameters.add(Constants.regCommunityKey);
                    } else {
                        parameters.add(Constants.COMMUNITYID);
                    }
                    parameters.add(Constants.memberID);
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                } else if (Constants.isEditProfile) {
                    // The edit-profile variant sends the parameters field as it stands, since this
                    // branch does not rebuild it, under code 2092. The type 8 result is parsed
                    // with 520.
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2092));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2092);
                }

                break;

            case 9:
                // Mother tongue list: ["13", community key] as 549, parsed with 503. A tap stores
                // regMotherTongueKey, which types 41 and 42 later send.
                searchText.setHint("Select Mother Tongue");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(13));
                parameters.add(Constants.regCommunityKey);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;

            case 10:
                // The hint uses the religion label held in Constants. For example, the label
                // "Faith" gives "Select Faith".
                String religion = "Select " + Constants.regReligionLabel;
                searchText.setHint(religion);
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                // Religion list code 14, parsed with 509. In the edit-profile religion flow a tap
                // moves on to type 70.
                parameters.add(String.valueOf(14));
                parameters.add(Constants.regCommunityKey);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;

            case 11:
                // Denomination list with the label from Constants, parsed with 508.
                String denomination = "Select " + Constants.regDenominationLabel;
                searchText.setHint(denomination);
                watchSearchText(searchText);

                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(18));
                parameters.add(Constants.regCommunityKey);
                // When isMatrimonialApp returns 2 an extra "1" is appended, making the list ["18",
                // community key, "1"].
                if (CommonUtilities.getInstance().isMatrimonialApp() == 2) {
                    parameters.add("1");
                }
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;

            case 12:
                // Caste list, parsed with 507.
                String caste = "Select " + Constants.regCasteLabel;
                searchText.setHint(caste);
                watchSearchText(searchText);
                // When religionLayoutClick is 1 and the cached caste list is non-empty, that list
                // is shown directly. The break then leaves the switch, so no request, progress
                // dialog or response follows, while the focus and keyboard steps after the switch
                // still run.
                if (Constants.religionLayoutClick == 1) {
                    if (SharedPreferenceData.getInstance().getCasteArrayList().size() > 0) {
                        items = SharedPreferenceData.getInstance().getCasteArrayList();
                        itemAdapter = new FilterableListAdapter(mActivity, items);
                        list.setAdapter(itemAdapter);
                        break;
                    }
                }
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(19));
                parameters.add(Constants.regCommunityKey);
                // For isMatrimonialApp 2 the request becomes ["19", community key, "1",
                // regDenominationKey], narrowing castes to the stored denomination.
                if (CommonUtilities.getInstance().isMatrimonialApp() == 2) {
                    parameters.add("1");
                    parameters.add(Constants.regDenominationKey);
                }
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;
            case 13:
                // Sub-caste list, built the same way as caste but guarded by casteLayoutClick and
                // the cached sub-caste list.
                String subCaste = "Select " + Constants.regSubCasteLabel;
                searchText.setHint(subCaste);
                watchSearchText(searchText);
                if (Constants.casteLayoutClick == 1) {
                    if (SharedPreferenceData.getInstance().getSubCasteArrayList().size() > 0) {
                        items = SharedPreferenceData.getInstance().getSubCasteArrayList();
                        itemAdapter = new FilterableListAdapter(mActivity, items);
                        list.setAdapter(itemAdapter);
                        break;
                    }
                }
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                // Request ["20", community key] as 549. The response is parsed with 506 while no
                // edit-profile caste flow is running.
                parameters.add(String.valueOf(20));
                parameters.add(Constants.regCommunityKey);
                currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549));
                pendingCalls.add(currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;

            case 14:
                // Occupation list, shown in sections built by parseGrouping with 542.
                searchText.setHint("Select Occupation");
                // Sets the shared isOccupation flag before the request. A type 7 response and a
                // tap in types 7, 29 or 38 set it back to false.
                Constants.isOccupation = true;
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));

                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    // Community "2103" switches the list code from 41 to 316. The same key
                    // switches the parser for type 78 in onReceiveResult.
                    if (!Constants.COMMUNITYID.equalsIgnoreCase("2103") && !Constants.regCommunityKey.equalsIgnoreCase("2103")) {
                        parameters.add(String.valueOf(41));
                    } else {
                        parameters.add(String.valueOf(316));
                    }
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    // Occupations are requested for the employment choice that a type 8 tap stored
                    // in regEmployedKey.
                    parameters.add(Constants.regEmployedKey);
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 542));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 542);
                } else if (Constants.isEditProfile) {

                    // In edit mode the request carries only regEmployedKey, under code 2093 on the
                    // 2076 URL.
                    parameters = new ArrayList<>();
                    parameters.add(Constants.regEmployedKey);

                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2093));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2093);
                }

                break;

            case 15: {
                // Currency list ["33", community key, member id] as 518, parsed with 528. A tap
                // clears any stored annual income.
                searchText.setHint("Select Currency");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(33));
                parameters.add(Constants.regCommunityKey);
                parameters.add(Constants.memberID);
                Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                break;
            }
            case 16: {
                // Resident status list ["10", ...] as 518, parsed with 530. A tap reports key 16.
                searchText.setHint("Select Resident Status");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(10));
                parameters.add(Constants.regCommunityKey);
                parameters.add(Constants.memberID);
                Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                break;
            }
            case 17: {
                // Number of children, parsed with 531. The URL is whatever showProgressAndGetUrl
                // returns for 500, no showProgressDialog call is made, and parameters is not
                // rebuilt.
                searchText.setHint("Select Number Of Children");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2139));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2139);
                break;
            }
            case 18:
                // Children living status ["38", community or COMMUNITYID, member id] as 518,
                // parsed with 532.
                searchText.setHint("Select Children Living Status");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(38));
                if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)) {
                    parameters.add(Constants.COMMUNITYID);
                } else {
                    parameters.add(Constants.regCommunityKey);
                }
                parameters.add(Constants.memberID);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 518);
                break;
            case 19:
                // Profile-created-by list, parsed with 519. Outside edit mode it sends ["1",
                // community key] as 549; in edit mode it sends 2087.
                searchText.setHint("Select Profile Created by");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(1));
                    parameters.add(Constants.regCommunityKey);
                    pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549)));
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                } else if (Constants.isEditProfile) {
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2087));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2087);
                }

                break;
            case 20:
                // Marital status ["12", community key, member id] as 518, parsed with 502. A tap
                // reports the filterType itself as the key.
                searchText.setHint("Select Marital Status");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(12));
                parameters.add(Constants.regCommunityKey);
                parameters.add(Constants.memberID);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 518);
                break;

            case 21:
                // Height list, parsed with 522. After the response the list scrolls to row 12 when
                // it has more than 12 rows.
                searchText.setHint("Select Height");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(9));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518)));
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 518);
                } else if (Constants.isEditProfile) {
                    // The edit-profile height request is 20001 on the 2076 URL, with parameters
                    // not rebuilt.
                    pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20001)));
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 20001);
                }

                break;

            case 22:
                // Physical status list ["28", ...] as 518, or 20002 in edit mode, parsed with 523.
                searchText.setHint("Select Physical Status");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));

                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(28));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                } else if (Constants.isEditProfile) {
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20002));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 20002);
                }

                break;

            case 23:
                // Family type list ["25", ...] as 518, or enqueueStringCall 2083 in edit mode,
                // parsed with 524.
                searchText.setHint("Select Family Type");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(25));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                } else if (Constants.isEditProfile) {
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2083, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2083);
                }

                break;

            case 24: {
                // Asks for vernacular label index 2. A non-empty result whose first element is
                // "Label" gives the hint "Select Label".
                vernacularValues = CommonServiceCodes.getInstance().getVernacularValue(mActivity, 1, 2);
                if (vernacularValues != null && vernacularValues.length > 0) {
                    searchText.setHint("Select " + vernacularValues[0]);
                } else {
                    // Without a vernacular label, element 2 of a string array resource supplies
                    // the hint. The same array serves indexes 0 to 3 in cases 41 to 45.
                    searchText.setHint("Select " + mActivity.getResources().getStringArray(2130903086)[2]);
                }
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(15));
                parameters.add(Constants.regCommunityKey);
                parameters.add(Constants.memberID);
                // The request is ["15", community key, member id, regCasteKey] as 536 and is
                // parsed with 536. A tap stores regGothram.
                parameters.add(Constants.regCasteKey);
                Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 536));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 536);
                break;
            }

            case 25:
                // Family status list ["8", ...] as 518, or 2084 in edit mode, parsed with 537.
                searchText.setHint("Select Family Status");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(8));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518)));
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 518);
                } else if (Constants.isEditProfile) {
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2084, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2084);
                }

                break;

            case 26:
                // Family value list ["7", ...] as 518, or 2082 in edit mode, parsed with 538.
                searchText.setHint("Select Family Value");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(7));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518)));
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 518);
                } else if (Constants.isEditProfile) {
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2082, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(2076), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2082);
                }

                break;

            case 27:
                // Religious list ["29", community key, member id] as 549, parsed with 539. A tap
                // stores regReligious.
                searchText.setHint("Select Religious");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(29));
                parameters.add(Constants.regCommunityKey);
                parameters.add(Constants.memberID);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;

            case 28:
                // Ethnicity list ["17", ...] as 518, parsed with 540. A tap stores regEthinicity,
                // while type 58 stores the separate ethinicityVal pair.
                searchText.setHint("Select Ethinicity");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(17));
                parameters.add(Constants.regCommunityKey);
                parameters.add(Constants.memberID);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 518);
                break;

            case 29: {
                // Weight list, request 2070 on the URL returned for 2076. The response is grouped
                // with parseGrouping under 2070.
                searchText.setHint("Select Weight");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2070));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2070);
                break;
            }
            case 30: {
                // Body type (2071), complexion (2072) and the eating, drinking and smoking habit
                // lists (2073 to 2075) each use the same code for the request and the parser.
                searchText.setHint("Select Body Type");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2071));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2071);
                break;
            }
            case 31: {
                searchText.setHint("Select Complexion");
                watchSearchText(searchText);
                // Unlike the neighbouring cases, complexion shows the progress dialog itself and
                // builds the URL directly from UrlGenerator.
                CommonUtilities.getInstance().showProgressDialog(mActivity, mActivity.getResources().getString(R.string.Please_wait));
                Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2072));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2072);
                break;
            }
            case 32:
                searchText.setHint("Select " + mActivity.getResources().getString(R.string.EatingHabits));
                watchSearchText(searchText);
                pendingCalls.add(currentCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2073)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 2073);
                break;
            case 33: {
                searchText.setHint("Select " + mActivity.getResources().getString(R.string.DrinkingHabits));
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2074));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2074);
                break;
            }
            case 34: {
                searchText.setHint("Select " + mActivity.getResources().getString(R.string.SmokingHabits));
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2075));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2075);
                break;
            }

            case 36:
            case 53: {
                // Types 36 and 53 share request 2085 and parser 2085 and differ only in the hint
                // resource. A tap stores noOfBrothers for 36 and noOfSisters for 53.
                if (filterType == 53) {
                    searchText.setHint("Select " + mActivity.getResources().getString(2131889054));
                } else if (filterType == 36) {
                    searchText.setHint("Select " + mActivity.getResources().getString(2131889053));
                }
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2085));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2085);
                break;
            }

            case 37:
            case 54: {
                // Types 37 and 54 share request 2086 on the URL returned for 500. A tap stores
                // brothersMarried for 37 and sistersMarried for 54.
                if (filterType == 54) {
                    searchText.setHint("Select " + mActivity.getResources().getString(2131889613));
                } else if (filterType == 37) {
                    searchText.setHint("Select " + mActivity.getResources().getString(2131887312));
                }
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2086));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2086);
                break;
            }

            // additional degrees
            case 38: {
                // Additional degree list 2089, grouped with parseGrouping under 2089. A tap stores
                // editProfileAdditionalDegreeVal and Key.
                searchText.setHint("Select Additional Degree");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2089));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2089);
                break;
            }

            // income type
            case 39: {
                // Income type list 2090. A tap stores incomeTypeVal and incomeTypeKey.
                searchText.setHint("Select Income Type");
                watchSearchText(searchText);

                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2090));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2090);

                break;
            }


            case 40: {
                // Currency type list 2091. A tap clears the stored annual income values before
                // saving the new currency.
                searchText.setHint("Select Currency Type");
                watchSearchText(searchText);

                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2091));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2091);

                break;
            }

            case 41:
            case 42: {
                // Types 41 and 42 use vernacular label indexes 0 and 1 with fallbacks to array
                // elements 0 and 1. A tap stores starVal for 41 and raasiVal for 42.
                if (filterType == 41) {
                    vernacularValues = CommonServiceCodes.getInstance().getVernacularValue(mActivity, 1, 0);
                    if (vernacularValues != null && vernacularValues.length > 0) {
                        searchText.setHint("Select " + vernacularValues[0]);
                    } else {
                        searchText.setHint("Select " + mActivity.getResources().getStringArray(2130903086)[0]);
                    }
                    parameters = new ArrayList<>();
                    parameters.add(Constants.regMotherTongueKey);
                }
                if (filterType == 42) {
                    vernacularValues = CommonServiceCodes.getInstance().getVernacularValue(mActivity, 1, 1);
                    if (vernacularValues != null && vernacularValues.length > 0) {
                        searchText.setHint("Select " + vernacularValues[0]);
                    } else {
                        searchText.setHint("Select " + mActivity.getResources().getStringArray(2130903086)[1]);
                    }
                }
                // Both types end with a list holding only regMotherTongueKey, the key stored by a
                // type 9 or 67 tap, sent as 2094. The result is parsed with 2094 for 41 and 2095
                // for 42.
                parameters = new ArrayList<>();
                parameters.add(Constants.regMotherTongueKey);
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2094));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2094);
                break;
            }

            case 43: {
                // Same label lookup as case 24 (index 2). The list is 2096, and a tap stores
                // gothramVal and gothramKey.
                vernacularValues = CommonServiceCodes.getInstance().getVernacularValue(mActivity, 1, 2);
                if (vernacularValues != null && vernacularValues.length > 0) {
                    searchText.setHint("Select " + vernacularValues[0]);
                } else {
                    searchText.setHint("Select " + mActivity.getResources().getStringArray(2130903086)[2]);
                }
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2096));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2096);
                break;
            }

            case 44:
            case 46: {
                // For 44 the hint prefers doshamSuthajatakamLabel, then vernacular index 3, then
                // array element 3. For 46 it is suthajatakamLabel, or "Select Suthajatakam" when
                // that label is empty.
                if (filterType == 44) {
                    vernacularValues = CommonServiceCodes.getInstance().getVernacularValue(mActivity, 1, 3);
                    if (!Constants.doshamSuthajatakamLabel.isEmpty()) {
                        searchText.setHint("Select " + Constants.doshamSuthajatakamLabel);
                    } else if (vernacularValues != null && vernacularValues.length > 0) {
                        searchText.setHint("Select " + vernacularValues[0]);
                    } else {
                        searchText.setHint("Select " + mActivity.getResources().getStringArray(2130903086)[3]);
                    }
                }
                if (filterType == 46) {
                    if (Constants.suthajatakamLabel.isEmpty()) {
                        searchText.setHint("Select Suthajatakam");
                    } else {
                        searchText.setHint("Select " + Constants.suthajatakamLabel);
                    }
                }
                watchSearchText(searchText);
                // Both types send 2097 on the URL returned for 500 and are parsed with 2097.
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2097));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2097);
                break;
            }

            case 45: {
                // Vernacular index 3 with "Select Specified " in front; request 2098.
                vernacularValues = CommonServiceCodes.getInstance().getVernacularValue(mActivity, 1, 3);
                if (vernacularValues != null && vernacularValues.length > 0) {
                    searchText.setHint("Select Specified " + vernacularValues[0]);
                } else {
                    searchText.setHint("Select Specified " + mActivity.getResources().getStringArray(2130903086)[3]);
                }
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2098));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2098);
                break;
            }

            case 47: {
                // Religious value list 2099, and having-children list 2100 just below. Each code
                // is also used for parsing.
                searchText.setHint("Select Religious Value");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2099));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2099);
                break;
            }

            case 48: {
                searchText.setHint("Select Having children");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2100));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2100);
                break;
            }

            case 49:
            case 50: {
                // Age from and age to share request 2101 and parser 2101. Only the hint and the
                // Constants pair written on a tap differ.
                if (filterType == 49) {
                    searchText.setHint("Select Age From");
                }
                if (filterType == 50) {
                    searchText.setHint("Select Age To");
                }
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2101));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2101);
                break;
            }

            case 51:
            case 52: {
                // Height from and to. With source "wcsm" they use their own request and parser
                // (546); otherwise they use 2102.
                if (filterType == 51) {
                    searchText.setHint("Select Height From");
                }
                if (filterType == 52) {
                    searchText.setHint("Select Height To");
                }
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (source.equalsIgnoreCase("wcsm")) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(9));
                    // The URL comes from TextBuilderHelper.buildRequestUrl applied to the fresh
                    // ["9"] list with 500, and the same list feeds the parameters for 546.
                    Call<String> refineCall = apiServices.getStringData(TextBuilderHelper.buildRequestUrl(parameters, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 546));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 546);
                } else {
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2102));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2102);
                }
                break;
            }

            case 55: {
                // Hint uses the CountryLivingIn string. A tap stores partnerAnnualIncomeFromVal
                // and Key.
                searchText.setHint("Select " + mActivity.getResources().getString(R.string.CountryLivingIn));
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (source.equalsIgnoreCase("wcsm")) {
                    // The call is built under 2103 and enqueued under 2124. With source "wcsm" the
                    // response is parsed with 2103 and Constants.serverCountryLiving is reset to
                    // empty.
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2103, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(500), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2124);
                } else {
                    // Without "wcsm" the request and the parser both use 2124.
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2124));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2124);
                }
                break;
            }
            case 56: {
                // Same structure as case 55 with 2125 for the non-"wcsm" request and parser. A tap
                // stores partnerAnnualIncomeToVal and Key.
                searchText.setHint("Select Income To");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (source.equalsIgnoreCase("wcsm")) {
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2103, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(500), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2125);
                } else {
                    Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2125));
                    pendingCalls.add(refineCall);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2125);
                }
                break;
            }

            case 57: {
                // A non-empty partnerDoshamLabel is used as the whole hint without the "Select "
                // prefix: "Star Match" stays "Star Match", and an empty label gives "Select
                // Dosham".
                searchText.setHint(
                        (Constants.partnerDoshamLabel.isEmpty()) ? "Select Dosham" : Constants.partnerDoshamLabel);
                watchSearchText(searchText);
                // Request 2129, parsed with 2129. A tap stores partnerDoshamVal and Key.
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2129));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2129);
                break;
            }

            case 58: {
                // Second ethnicity list 2137, parsed with 2137 and stored in ethinicityVal and
                // ethinicityKey.
                searchText.setHint("Select Ethinicity");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2137));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2137);
                break;
            }

            case 59:
                // Dress list ["301", community key] as 549, parsed with 20057. A tap stores
                // regDressCode.
                searchText.setHint("Select Dress of modesty");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(301));
                parameters.add(Constants.regCommunityKey);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;
            case 60:
                // Reading list ["302", community key] as 549, parsed with 20058. A tap stores
                // regReadQuran.
                searchText.setHint("Select Read The Quran");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(302));
                parameters.add(Constants.regCommunityKey);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 549)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 549);
                break;
            case 61: {
                // Edit-side dress list 20059, stored in dresscodeVal; case 62 below is the reading
                // list 20060, stored in readquranVal.
                searchText.setHint("Select Dress of modesty");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20059));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 20059);
                break;
            }
            case 62: {
                searchText.setHint("Select Read The Quran");
                watchSearchText(searchText);
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20060));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 20060);
                break;
            }

            case 65: {
                // Annual income list ["303", community or COMMUNITYID, member id] as 518, parsed
                // with 553.
                searchText.setHint("Select Annual Income");
                // Typing is switched off and no ListFilterWatcher is attached, so the list cannot
                // be narrowed. The focus and keyboard steps after the switch still run.
                searchText.setEnabled(false);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add("303");
                if (Constants.regCommunityKey.length() != 0) {
                    parameters.add(Constants.regCommunityKey);
                } else {
                    parameters.add(Constants.COMMUNITYID);
                }
                parameters.add(Constants.memberID);
                Call<String> refineCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 518);
                break;
            }

            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73: {
                // Fresh list. The nested switch puts the list code first and, for 70 to 72, the
                // key of the parent choice second; 73 adds nothing, leaving the list empty.
                parameters = new ArrayList<>();
                switch (filterType) {
                    case 66:
                        // 66 marital status, 67 mother tongue, 68 religion and 69 denomination are
                        // parsed like 20, 9, 10 and 11: with 502, 503, 509 and 508.
                        parameters.add("12");
                        searchText.setHint("Select Marital Status");
                        break;
                    case 67:
                        parameters.add("13");
                        searchText.setHint("Select Mother Tongue");
                        break;
                    case 68:
                        parameters.add("14");
                        searchText.setHint("Select " + mActivity.getResources().getString(2131889359));
                        break;
                    case 69:
                        parameters.add("18");
                        searchText.setHint("Select " + Constants.regDenominationLabel);
                        break;
                    case 70:
                        // The caste request for the chosen religion is ["30", regReligionKey].
                        parameters.add("30");
                        parameters.add(Constants.regReligionKey);
                        // For 70 the hint is set only when the edit profile is picking a caste or
                        // a division; otherwise this break leaves the previous hint in place.
                        if (!EditProfileActivity.isCasteSelection && !EditProfileActivity.isDivisionSelection) {
                            break;
                        }
                        searchText.setHint("Select " + Constants.regCasteLabel);
                        break;
                    case 71:
                        // Caste by division: ["31", regDenominationKey], reached after a
                        // denomination or division pick in the chain.
                        parameters.add("31");
                        parameters.add(Constants.regDenominationKey);
                        searchText.setHint("Select " + Constants.regCasteLabel);
                        break;
                    case 72:
                        // Sub-caste by caste: ["32", regCasteKey]. The hint changes only when
                        // isSubCasteSelection is on.
                        parameters.add("32");
                        parameters.add(Constants.regCasteKey);
                        if (EditProfileActivity.isSubCasteSelection) {
                            searchText.setHint("Select " + Constants.regSubCasteLabel);
                        }
                        break;
                    default:
                        break;
                }
                watchSearchText(searchText);
                // All of 66 to 73 go out as request 2140 on the URL returned for 2076.
                Call<String> refineCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 2076),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 2140));
                pendingCalls.add(refineCall);
                RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2140);
                break;
            }

            case 74:
                parameters = new ArrayList<>();
                // Request ["313", community key or COMMUNITYID, DOCTOR_EDU_KEY] as 20138. The hint
                // reads Graduation when the key is "19" and Post Graduation otherwise.
                parameters.add(String.valueOf(313));
                if (Constants.regCommunityKey.length() != 0) {
                    parameters.add(Constants.regCommunityKey);
                } else {
                    parameters.add(Constants.COMMUNITYID);
                }
                parameters.add(Constants.DOCTOR_EDU_KEY);
                if (Constants.DOCTOR_EDU_KEY.equalsIgnoreCase("19")) {
                    searchText.setHint("Select Graduation");
                } else {
                    searchText.setHint("Select Post Graduation");
                }
                watchSearchText(searchText);

                pendingCalls.add(currentCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20138)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 20138);
                break;

            case 75:
                parameters = new ArrayList<>();
                parameters.add(String.valueOf(313));
                if (Constants.regCommunityKey.length() != 0) {
                    parameters.add(Constants.regCommunityKey);
                } else {
                    parameters.add(Constants.COMMUNITYID);
                }
                parameters.add(Constants.DOCTOR_EDU_KEY);
                // Same request as 74. The hint follows the stored DOCTOR_EDU_VAL text, so "Super
                // specialisation" shows that word and anything else shows "Select Specialisation".
                if (Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("Super specialisation")) {
                    searchText.setHint("Select Super specialisation");
                } else {
                    searchText.setHint("Select Specialisation");
                }
                watchSearchText(searchText);
                pendingCalls.add(currentCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20138)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 20138);
                break;

            case 76:
            case 77:
                parameters = new ArrayList<>();
                // Types 76 and 77 send ["312", community key or COMMUNITYID] as 20140. Only 76
                // sets a hint. For 77 the result handler reports the stored DOCTOR_EDU values at
                // once and empties the list.
                parameters.add(String.valueOf(312));
                if (Constants.regCommunityKey.length() != 0) {
                    parameters.add(Constants.regCommunityKey);
                } else {
                    parameters.add(Constants.COMMUNITYID);
                }
                if (filterType == 76) {
                    searchText.setHint("Select Education");
                }
                watchSearchText(searchText);

                pendingCalls.add(currentCall = apiServices.getStringData(AppHelpers.showProgressAndGetUrl(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity, 500),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 20140)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 20140);
                break;


            case 78:
                // No request is sent from here. Typed text goes to CommunitySearchWatcher as well
                // as ListFilterWatcher, and onReceiveResult shows either the rows or the empty
                // state for 78.
                searchText.setHint(getString(R.string.Exclude_community_label));
                watchSearchText(searchText);
                searchText.addTextChangedListener(new CommunitySearchWatcher(this));
                break;
            case 79:
                // Same idea with OrgSearchWatcher. The empty state for 79 also retitles emptyTitle
                // with the organization string.
                searchText.setHint(getString(R.string.enter_institution_label));
                watchSearchText(searchText);
                searchText.addTextChangedListener(new OrgSearchWatcher(this));
                break;

            case 80:
                // Family net worth ["319", community key, member id] as 518, or enqueueStringCall
                // 2143 on the 500 URL in edit mode, parsed with 2143.
                searchText.setHint("Select Family Net Worth");
                watchSearchText(searchText);
                CommonUtilities.getInstance().showProgressDialog(mActivity, getResources().getString(R.string.Please_wait));
                if (!Constants.isEditProfile) {
                    parameters = new ArrayList<>();
                    parameters.add(String.valueOf(319));
                    parameters.add(Constants.regCommunityKey);
                    parameters.add(Constants.memberID);
                    pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518)));
                    RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 518);
                } else if (Constants.isEditProfile) {
                    Call<String> refineCall = AppHelpers.enqueueStringCall(null, 2143, apiServices, UrlGenerator.getRetrofitRequestUrlForPost(500), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(refineCall, this, 2143);
                }

                break;

            case 2014:
                // Bank list ["17", community key, member id] as 518, parsed with 2019.
                searchText.setHint("Select Bank");
                watchSearchText(searchText);
                parameters = TextBuilderHelper.showProgressAndCreateList(this, R.string.Please_wait, CommonUtilities.getInstance(), mActivity);
                parameters.add(String.valueOf(17));
                parameters.add(Constants.regCommunityKey);
                parameters.add(Constants.memberID);
                pendingCalls.add(currentCall = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, 518)));
                RetrofitConnect.getInstance().AddToEnqueue(currentCall, this, 518);
                break;

            // Unknown types, including 0 from missing arguments, send nothing. Focus and keyboard
            // still move to the search box below.
            default:
                break;
        }
        // Runs after every case, including the cached lists and types 78 and 79, so the search box
        // has focus and the keyboard while the options load.
        searchText.requestFocus();
        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), searchText);
    }

    public final void watchSearchText(EditText mEditText) {
        // Adds a ListFilterWatcher built with this fragment and the given box as a text listener.
        // loadOptions calls it in every case except 65 before sending its request.
        mEditText.addTextChangedListener(new ListFilterWatcher(this, mEditText));
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Called after onCreateView, so searchText, list and filterType are ready when loadOptions
        // starts the request. Calling loadOptions earlier would reach null views.
        super.onActivityCreated(savedInstanceState);

        loadOptions();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored first, since every later step uses it as the Context.
        mActivity = activity;
        // The host activity has to receive the chosen option
        if (!(activity instanceof FilterListener)) {
            // A host that is not a FilterListener fails here at attach time, before any tap could
            // reach a null listener.
            throw new ClassCastException(activity.toString() + " must implemenet CommonRightMenuFragmentListener");
        }
        this.listener = (FilterListener) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes any soft keyboard left open by the host. loadOptions opens it again for the
        // search box.
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the framework adds the returned view itself.
        View view = inflater.inflate(R.layout.drop_down_all_options_activity, container, false);
        searchText = view.findViewById(R.id.search_item);
        list = view.findViewById(R.id.item_listview);
        retry_layout = view.findViewById(R.id.rl_retry);
        cancel = view.findViewById(R.id.back_arrow);
        emptyTitle = view.findViewById(R.id.empty_search_title);
        empty_container = view.findViewById(R.id.empty_container);
        emptySubTitle = view.findViewById(R.id.empty_subTitle);
        emptyActionButton = view.findViewById(R.id.empty_search_action);
        emptyHint = view.findViewById(R.id.empty_search_hint);
        // All empty-state views start hidden. Only the type 78 and 79 branches in onReceiveResult
        // show them.
        emptySubTitle.setVisibility(View.GONE);
        emptyTitle.setVisibility(View.GONE);
        empty_container.setVisibility(View.GONE);
        emptyHint.setVisibility(View.GONE);
        emptyActionButton.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 makes loadOptions send no request.
            filterType = bundle.getInt(getString(R.string.refine_search_key));
            // A missing "from" value becomes the empty string, so the later comparisons with
            // "wcsm" never run on null.
            source = bundle.getString("from") != null ? bundle.getString("from") : "";
        }
        emptyActionButton.setOnClickListener(new ClickListener(0, this));
        // Handles a tap on a row. The grouped types 7, 29, 38 and 14 read from searchResults or
        // groupedItems; every other type reads items. The type chooses which Constants pair stores
        // the value and key and which key number goes to the listener, and in the edit-profile
        // chain it may start another loadOptions instead of reporting.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> arg0, View arg1,
                                          int arg2, long arg3) {
                // The keyboard is closed before anything is stored or reported, so a new list or
                // the host screen is not covered.
                ProfileFilterFragment.hideKeyBoard(self);

                if ((filterType == 7) ||
                        (filterType == 29) ||
                        (filterType == 38)) {
                    // Clears the flag that case 14 set, since a grouped non-occupation list is in
                    // use.
                    Constants.isOccupation = false;
                    if (searchListFlag == 1) {
                        List_Items ListValues = (List_Items) searchResults.get(arg2);
                        // Section headers and the "No result found" placeholder are skipped, so
                        // tapping them changes nothing and reports nothing.
                        if (!ListValues.value.equalsIgnoreCase("No result found") && !searchResults.get(arg2).isSection()) {
                            if (filterType == 7) {
                                Constants.regEducation = ListValues.value;
                                Constants.regEducationKey = ListValues.key;
                                // A new education choice also clears INSTITUTION_VAL and
                                // INSTITUTION_KEY, as the doctor education types 74 to 77 do.
                                Constants.INSTITUTION_VAL = "";
                                Constants.INSTITUTION_KEY = "";
                            } else if (filterType == 29) {
                                Constants.weightVal = ListValues.value;
                                Constants.weightKey = ListValues.key;
                            }
                            if (filterType == 38) {
                                Constants.editProfileAdditionalDegreeVal = ListValues.value;
                                Constants.editProfileAdditionalDegreeKey = ListValues.key;
                            }
                            listener.onFilterChanged(0, Constants.editProfileAdditionalDegreeKey, Constants.editProfileAdditionalDegreeVal);
                        }
                    } else {

                        // Positions match groupedItems only while no search is shown. The cast
                        // assumes non-section rows are List_Items.
                        List_Items ListValues = (List_Items) groupedItems.get(arg2);

                        if (!ListValues.value.equalsIgnoreCase("No result found") && !groupedItems.get(arg2).isSection()) {

                            if (filterType == 7) {
                                Constants.INSTITUTION_VAL = "";
                                Constants.INSTITUTION_KEY = "";
                                Constants.regEducation = ListValues.value;
                                Constants.regEducationKey = ListValues.key;
                            } else if (filterType == 29) {
                                Constants.weightVal = ListValues.value;
                                Constants.weightKey = ListValues.key;
                            } else if (filterType == 38) {
                                Constants.editProfileAdditionalDegreeVal = ListValues.value;
                                Constants.editProfileAdditionalDegreeKey = ListValues.key;

                            }
                            listener.onFilterChanged(0, Constants.editProfileAdditionalDegreeKey, Constants.editProfileAdditionalDegreeVal);
                        }
                    }
                } else if (filterType == 14) {
                    // Occupation taps store regOccupation and regOccupationKey and report them
                    // with key 0.
                    if (searchListFlag == 1) {
                        List_Items ListValues = (List_Items) searchResults.get(arg2);

                        if (!ListValues.value.equalsIgnoreCase("No result found") && !searchResults.get(arg2).isSection()) {
                            Constants.regOccupation = ListValues.value;
                            Constants.regOccupationKey = ListValues.key;

                            listener.onFilterChanged(0, Constants.regOccupationKey, Constants.regOccupation);
                        }
                    } else {
                        // In the unfiltered branch a failing cast or position lookup is logged
                        // through ExceptionTrack, and nothing is stored or reported.
                        try {
                            List_Items ListValues = (List_Items) groupedItems.get(arg2);
                            if (!ListValues.value.equalsIgnoreCase("No result found") && !groupedItems.get(arg2).isSection()) {
                                Constants.regOccupation = ListValues.value;
                                Constants.regOccupationKey = ListValues.key;

                                listener.onFilterChanged(0, Constants.regOccupationKey, Constants.regOccupation);
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                    }
                } else if (!items.get(arg2).getValue().equalsIgnoreCase("No result found")) {
                    if (filterType == 1) {

                        Constants.regCommunity = items.get(arg2).getValue();
                        Constants.regCommunityKey = items.get(arg2).getPosition();
                        if (Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)) {
                            // In the community package build the chosen community also becomes
                            // COMMUNITYID, which later requests send instead of regCommunityKey.
                            Constants.COMMUNITYID = Constants.regCommunityKey;
                        }
                        listener.onFilterChanged(1, Constants.regCommunityKey, Constants.regCommunity);
                    } else if (filterType == 2) {
                        // A country, state or city tap leaves exactly one of the three location
                        // click flags true.
                        Constants.isClickedOnCountry = true;
                        Constants.isClickedOnCity = false;
                        Constants.isClickedOnState = false;
                        // Saves the country chosen before this tap in location_country_temp before
                        // regCountry is overwritten.
                        Constants.location_country_temp = Constants.regCountry;
                        Constants.regCountry = items.get(arg2).getValue();
                        Constants.regCountryKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(2, Constants.regCountryKey, Constants.regCountry);
                    } else if (filterType == 3) {
                        Constants.isClickedOnState = true;
                        Constants.isClickedOnCountry = false;
                        Constants.isClickedOnCity = false;
                        Constants.regState = items.get(arg2).getValue();
                        Constants.regStateKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regStateKey, Constants.regState);
                    } else if (filterType == 4) {
                        Constants.isClickedOnCity = true;
                        Constants.isClickedOnState = false;
                        Constants.isClickedOnCountry = false;
                        Constants.regCity = items.get(arg2).getValue();
                        Constants.regCityKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(4, Constants.regCityKey, Constants.regCity);
                    } else if (filterType == 5) {
                        String cvalue = items.get(arg2).getValue();
                        Constants.phoneValidationCountryKey = items.get(arg2).getPosition();
                        // Splits the row text at "(". "Country (+44)" gives "Country " and "+44)".
                        String[] ccode = cvalue.split("\\(");
                        // Removes the closing parenthesis, so "+44)" becomes "+44". A value
                        // without "(" has no second piece and throws.
                        ccode[1] = ccode[1].substring(0, ccode[1].length() - 1);
                        Constants.regCountryCode = ccode[1];
                        // The bare code goes out as the id and the full row text as the value. The
                        // country key is kept separately in phoneValidationCountryKey.
                        listener.onFilterChanged(0, Constants.regCountryCode, cvalue);
                    } else if (filterType == 6) {
                        Constants.regCitizenship = items.get(arg2).getValue();
                        Constants.regCitizenshipKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(6, Constants.regCitizenshipKey, Constants.regCitizenship);
                    } else if (filterType == 8) {
                        Constants.regEmployed = items.get(arg2).getValue();
                        Constants.regEmployedKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regEmployedKey, Constants.regEmployed);
                    } else if (filterType == 9 || filterType == 67) {
                        Constants.regMotherTongue = items.get(arg2).getValue();
                        Constants.regMotherTongueKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regMotherTongueKey, Constants.regMotherTongue);
                    } else if (filterType == 10 || filterType == 68) {
                        Constants.regReligion = items.get(arg2).getValue();
                        Constants.regReligionKey = items.get(arg2).getPosition();
                        // Copies the new religion key into the home screen profile's cookie info
                        // only when the profile, its COOKIEINFO and an existing RELIGION value are
                        // all non-null.
                        if (HomeScreenActivity.profileInfo != null) {
                            if (HomeScreenActivity.profileInfo.COOKIEINFO != null) {
                                if (HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION != null) {
                                    HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION = Constants.regReligionKey;
                                }
                            }
                        }
                        // In the edit-profile religion flow the caste list for this religion is
                        // requested next as type 70, and nothing is reported yet. The type 70
                        // response then either reports the religion or shows castes.
                        if (EditProfileActivity.isReligionSelection) {
                            filterType = 70;
                            loadOptions();
                        } else {
                            listener.onFilterChanged(2, Constants.regReligionKey, Constants.regReligion);
                        }
                    } else if (filterType == 11 || filterType == 69) {
                        Constants.regDenomination = items.get(arg2).getValue();
                        Constants.regDenominationKey = items.get(arg2).getPosition();

                        // With division selection on and mapping not skipped, the denomination
                        // becomes the parent for a type 71 caste-by-division request. Otherwise it
                        // is reported with key 11 or 69.
                        if (EditProfileActivity.isDivisionSelection && !EditProfileActivity.skipDivisionMapping) {
                            filterType = 71;

                            loadOptions();
                        } else {
                            listener.onFilterChanged(filterType, Constants.regDenominationKey, Constants.regDenomination);
                        }

                    } else if (filterType == 12 || filterType == 70 || filterType == 71) {

                        // In the religion and division flow a row from the type 70 list is taken
                        // as a denomination, and castes are then requested for it as type 71.
                        if ((EditProfileActivity.isReligionSelection) && (EditProfileActivity.isDivisionSelection) && (!EditProfileActivity.skipDivisionMapping)) {
                            Constants.regDenomination = items.get(arg2).getValue();
                            Constants.regDenominationKey = items.get(arg2).getPosition();

                            filterType = 71;

                            loadOptions();

                        } else if ((!EditProfileActivity.isReligionSelection && !EditProfileActivity.isCasteSelection) || (EditProfileActivity.isSubCasteSelection) || (EditProfileActivity.skipDivisionMapping)) {
                            // Final caste choice, reported with key 3. It applies when no religion
                            // or caste flow runs, when the sub-caste step is on, or when division
                            // mapping is skipped.
                            Constants.regCaste = items.get(arg2).getValue();
                            Constants.regCasteKey = items.get(arg2).getPosition();
                            listener.onFilterChanged(3, Constants.regCasteKey, Constants.regCaste);
                        } else {
                            Constants.regCaste = items.get(arg2).getValue();
                            Constants.regCasteKey = items.get(arg2).getPosition();
                            // Otherwise the caste becomes the parent of a sub-caste list,
                            // requested as type 72.
                            filterType = 72;
                            loadOptions();
                        }

                    } else if (filterType == 13 || filterType == 72) {
                        Constants.regSubCaste = items.get(arg2).getValue();
                        Constants.regSubCasteKey = items.get(arg2).getPosition();
                        // The sub-caste from type 13 or 72 is final and is reported with key 0.
                        listener.onFilterChanged(0, Constants.regSubCasteKey, Constants.regSubCaste);
                    } else if (filterType == 14) {
                        Constants.regOccupation = items.get(arg2).getValue();
                        Constants.regOccupationKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regOccupationKey, Constants.regOccupation);
                    } else if (filterType == 15) {
                        // A new currency clears any stored annual income.
                        Constants.regAnnualIncome = "";
                        Constants.regAnnualIncomeKey = "";
                        String value = items.get(arg2).getValue();
                        // Keeps the text after the first "-": "Label-USD" gives "USD", and "A-B-C"
                        // gives "B". A value without "-" throws here.
                        String[] separation = value.split("-");
                        Constants.regCurrency = separation[1];
                        Constants.regCurrencyKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regCurrencyKey, Constants.regCurrency);
                    } else if (filterType == 65) {
                        // Annual income from the type 65 list is stored as text and key without
                        // further parsing.
                        Constants.regAnnualIncome = items.get(arg2).getValue();
                        Constants.regAnnualIncomeKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regAnnualIncomeKey, Constants.regAnnualIncome);
                    } else if (filterType == 16) {
                        Constants.regResidentStatus = items.get(arg2).getValue();
                        Constants.regResidentStatusKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(16, Constants.regResidentStatusKey, Constants.regResidentStatus);
                    } else if (filterType == 17) {
                        Constants.regNoofChildrens = items.get(arg2).getValue();
                        Constants.regNoofChildrensKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regNoofChildrensKey, Constants.regNoofChildrens);
                    } else if (filterType == 18) {
                        Constants.regChildrenLivingStatus = items.get(arg2).getValue();
                        Constants.regChildrenLivingStatusKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regChildrenLivingStatusKey, Constants.regChildrenLivingStatus);
                    } else if (filterType == 19) {
                        Constants.regProfileCreatedBy = items.get(arg2).getValue();
                        Constants.regProfileCreatedByKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regProfileCreatedByKey, Constants.regProfileCreatedBy);
                    } else if (filterType == 20 || filterType == 66) {
                        Constants.regMaritalStatus = items.get(arg2).getValue();
                        Constants.regMaritalStatusKey = items.get(arg2).getPosition();
                        // The key passed is the filterType itself, 20 or 66, so the host can tell
                        // which screen opened the list.
                        listener.onFilterChanged(filterType, Constants.regMaritalStatusKey, Constants.regMaritalStatus);
                    } else if (filterType == 21) {
                        Constants.regHeight = items.get(arg2).getValue();
                        Constants.regHeightKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regHeightKey, Constants.regHeight);
                    } else if (filterType == 22) {
                        Constants.regPhysicalStatus = items.get(arg2).getValue();
                        Constants.regPhysicalStatusKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regPhysicalStatusKey, Constants.regPhysicalStatus);
                    } else if (filterType == 23) {
                        Constants.regFamilyType = items.get(arg2).getValue();
                        Constants.regFamilyTypeKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regFamilyTypeKey, Constants.regFamilyType);
                    } else if (filterType == 24) {
                        Constants.regGothram = items.get(arg2).getValue();
                        Constants.regGothramKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regGothramKey, Constants.regGothram);
                    } else if (filterType == 25) {
                        Constants.regFamilyStatus = items.get(arg2).getValue();
                        Constants.regFamilyStatusKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regFamilyStatusKey, Constants.regFamilyStatus);
                    } else if (filterType == 80) {
                        Constants.regNetworth = items.get(arg2).getValue();
                        Constants.regNetworthKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regNetworthKey, Constants.regNetworth);
                    } else if (filterType == 26) {
                        Constants.regFamilyValues = items.get(arg2).getValue();
                        Constants.regFamilyValuesKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regFamilyValuesKey, Constants.regFamilyValues);
                    } else if (filterType == 27) {
                        Constants.regReligious = items.get(arg2).getValue();
                        Constants.regReligiousKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regReligiousKey, Constants.regReligious);
                    } else if (filterType == 28) {
                        Constants.regEthinicity = items.get(arg2).getValue();
                        Constants.regEthinicityKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regEthinicityKey, Constants.regEthinicity);
                    } else if (filterType == 30) {
                        Constants.bodyTypeVal = items.get(arg2).getValue();
                        Constants.bodyTypeKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.bodyTypeKey, Constants.bodyTypeVal);
                    } else if (filterType == 31) {
                        Constants.complexionVal = items.get(arg2).getValue();
                        Constants.complexionKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.complexionKey, Constants.complexionVal);
                    } else if (filterType == 32) {
                        Constants.eatingHabitsVal = items.get(arg2).getValue();
                        Constants.eatingHabitsKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.eatingHabitsKey, Constants.eatingHabitsVal);
                    } else if (filterType == 33) {
                        Constants.drinkingHabitsVal = items.get(arg2).getValue();
                        Constants.drinkingHabitsKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.drinkingHabitsKey, Constants.drinkingHabitsVal);
                    } else if (filterType == 34) {
                        Constants.smokingHabitsVal = items.get(arg2).getValue();
                        Constants.smokingHabitsKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.smokingHabitsKey, Constants.smokingHabitsVal);
                    } else if (filterType == 36) {
                        Constants.noOfBrothersVal = items.get(arg2).getValue();
                        Constants.noOfBrothersKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.noOfBrothersKey, Constants.noOfBrothersVal);
                    } else if (filterType == 37) {
                        Constants.brothersMarriedVal = items.get(arg2).getValue();
                        Constants.brothersMarriedKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.brothersMarriedKey, Constants.brothersMarriedVal);
                    } else if (filterType == 41) {
                        Constants.starVal = items.get(arg2).getValue();
                        Constants.starKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.starKey, Constants.starVal);
                    } else if (filterType == 42) {
                        Constants.raasiVal = items.get(arg2).getValue();
                        Constants.raasiKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.raasiKey, Constants.raasiVal);
                    } else if (filterType == 43) {
                        Constants.gothramVal = items.get(arg2).getValue();
                        Constants.gothramKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.gothramKey, Constants.gothramVal);
                    } else if (filterType == 44) {
                        Constants.doshamSuthajatakamVal = items.get(arg2).getValue();
                        Constants.doshamSuthajatakamKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.doshamSuthajatakamKey, Constants.doshamSuthajatakamVal);
                    } else if (filterType == 46) {
                        Constants.suthajatakamVal = items.get(arg2).getValue();
                        Constants.suthajatakamKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.suthajatakamKey, Constants.suthajatakamVal);
                    } else if (filterType == 47) {
                        Constants.religiousValuesVal = items.get(arg2).getValue();
                        Constants.religiousValuesKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.religiousValuesKey, Constants.religiousValuesVal);
                    } else if (filterType == 53) {
                        Constants.noOfSistersVal = items.get(arg2).getValue();
                        Constants.noOfSistersKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.noOfSistersKey, Constants.noOfSistersVal);
                    } else if (filterType == 54) {
                        Constants.sistersMarriedVal = items.get(arg2).getValue();
                        Constants.sistersMarriedKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.sistersMarriedKey, Constants.sistersMarriedVal);
                    } else if (filterType == 39) {
                        Constants.incomeTypeVal = items.get(arg2).getValue();
                        Constants.incomeTypeKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.incomeTypeKey, Constants.incomeTypeVal);
                    } else if (filterType == 40) {
                        Constants.regAnnualIncome = "";
                        Constants.regAnnualIncomeKey = "";
                        Constants.editAnnualincomedetail = "";
                        Constants.currencyTypeVal = items.get(arg2).getValue();
                        Constants.currencyTypeKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.currencyTypeKey, Constants.currencyTypeVal);
                    } else if (filterType == 48) {
                        Constants.partnerHavingChildrenVal = items.get(arg2).getValue();
                        Constants.partnerHavingChildrenKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.partnerHavingChildrenKey, Constants.partnerHavingChildrenVal);
                    }
                    // Partner search values
                    else if (filterType == 49) {
                        Constants.partnerAgeFromVal = items.get(arg2).getValue();
                        Constants.partnerAgeFromKey = items.get(arg2).getPosition();
                        // With source "wcsm" the key is the filterType (49); otherwise it is 0.
                        listener.onFilterChanged((!source.equals("wcsm")) ? 0 : filterType, Constants.partnerAgeFromKey,
                                Constants.partnerAgeFromVal);
                        // The "wcsm" values are cleared only after onFilterChanged returns. The
                        // listener still sees them set during the call and has already received
                        // them as arguments.
                        if (source.equalsIgnoreCase("wcsm")) {
                            Constants.partnerAgeFromKey = "";
                            Constants.partnerAgeFromVal = "";
                        }
                    } else if (filterType == 50) {
                        Constants.partnerAgeToVal = items.get(arg2).getValue();
                        Constants.partnerAgeToKey = items.get(arg2).getPosition();
                        listener.onFilterChanged((!source.equals("wcsm")) ? 0 :
                                filterType, Constants.partnerAgeToKey, Constants.partnerAgeToVal);
                        if (source.equalsIgnoreCase("wcsm")) {
                            Constants.partnerAgeToKey = "";
                            Constants.partnerAgeToVal = "";
                        }
                    } else if (filterType == 51) {
                        Constants.partnerHeightFromVal = items.get(arg2).getValue();
                        Constants.partnerHeightFromKey = items.get(arg2).getPosition();
                        listener.onFilterChanged((!source.equals("wcsm")) ? 0 :
                                filterType, Constants.partnerHeightFromKey, Constants.partnerHeightFromVal);
                        if (source.equalsIgnoreCase("wcsm")) {
                            Constants.partnerHeightFromKey = "";
                            Constants.partnerHeightFromVal = "";
                        }
                    } else if (filterType == 52) {
                        Constants.partnerHeightToVal = items.get(arg2).getValue();
                        Constants.partnerHeightToKey = items.get(arg2).getPosition();
                        listener.onFilterChanged((!source.equals("wcsm")) ? 0 :
                                filterType, Constants.partnerHeightToKey, Constants.partnerHeightToVal);
                        if (source.equalsIgnoreCase("wcsm")) {
                            Constants.partnerHeightToKey = "";
                            Constants.partnerHeightToVal = "";
                        }
                    } else if (filterType == 55) {
                        Constants.partnerAnnualIncomeFromVal = items.get(arg2).getValue();
                        Constants.partnerAnnualIncomeFromKey = items.get(arg2).getPosition();
                        listener.onFilterChanged((!source.equals("wcsm")) ? 0 :
                                filterType, Constants.partnerAnnualIncomeFromKey, Constants.partnerAnnualIncomeFromVal);
                        if (source.equalsIgnoreCase("wcsm")) {
                            Constants.partnerAnnualIncomeFromKey = "";
                            Constants.partnerAnnualIncomeFromVal = "";
                        }
                    } else if (filterType == 56) {
                        Constants.partnerAnnualIncomeToVal = items.get(arg2).getValue();
                        Constants.partnerAnnualIncomeToKey = items.get(arg2).getPosition();
                        listener.onFilterChanged((!source.equals("wcsm")) ? 0 :
                                filterType, Constants.partnerAnnualIncomeToKey, Constants.partnerAnnualIncomeToVal);
                        if (source.equalsIgnoreCase("wcsm")) {
                            Constants.partnerAnnualIncomeToKey = "";
                            Constants.partnerAnnualIncomeToVal = "";
                        }
                    } else if (filterType == 57) {
                        Constants.partnerDoshamVal = items.get(arg2).getValue();
                        Constants.partnerDoshamKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.partnerDoshamKey, Constants.partnerDoshamVal);
                    } else if (filterType == 58) {
                        Constants.ethinicityVal = items.get(arg2).getValue();
                        Constants.ethinicityKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.ethinicityKey, Constants.ethinicityVal);
                    } else if (filterType == 59) {
                        Constants.regDressCode = items.get(arg2).getValue();
                        Constants.regDressCodekey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regDressCodekey, Constants.regDressCode);
                    } else if (filterType == 60) {
                        Constants.regReadQuran = items.get(arg2).getValue();
                        Constants.regReadQurankey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.regReadQurankey, Constants.regReadQuran);
                    } else if (filterType == 61) {
                        Constants.dresscodeVal = items.get(arg2).getValue();
                        Constants.dresscodeyKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.dresscodeyKey, Constants.dresscodeVal);
                    } else if (filterType == 62) {
                        Constants.readquranVal = items.get(arg2).getValue();
                        Constants.readquranKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.readquranKey, Constants.readquranVal);
                    } else if (filterType == 74) {
                        Constants.INSTITUTION_VAL = "";
                        Constants.INSTITUTION_KEY = "";
                        Constants.doctorGraduValues = items.get(arg2).getValue();
                        Constants.doctorGraduKey = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.doctorGraduKey, Constants.doctorGraduValues);
                    } else if (filterType == 75) {
                        Constants.INSTITUTION_VAL = "";
                        Constants.INSTITUTION_KEY = "";
                        Constants.doctorSpecValues = items.get(arg2).getValue();
                        Constants.doctorSpecKey = items.get(arg2).getPosition();
                        // Choosing a specialisation also resets isDoctorSpecialClick before
                        // reporting.
                        Constants.isDoctorSpecialClick = false;
                        listener.onFilterChanged(0, Constants.doctorSpecKey, Constants.doctorSpecValues);
                    } else if ((filterType == 76) || (filterType == 77)) {
                        Constants.INSTITUTION_VAL = "";
                        Constants.INSTITUTION_KEY = "";
                        // The doctor education choice is stored in DOCTOR_EDU_KEY and
                        // DOCTOR_EDU_VAL, which types 74 and 75 send and read for their hints.
                        Constants.DOCTOR_EDU_VAL = items.get(arg2).getValue();
                        Constants.DOCTOR_EDU_KEY = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.DOCTOR_EDU_KEY, Constants.DOCTOR_EDU_VAL);
                    } else if (filterType == 78) {
                        Constants.INSTITUTION_VAL = items.get(arg2).getValue();
                        Constants.INSTITUTION_KEY = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.INSTITUTION_KEY, Constants.INSTITUTION_VAL);
                        // Empties the shared list once the institution is reported, so the next
                        // search starts with no rows.
                        if (items != null) {
                            items.clear();
                        }
                    } else if (filterType == 79) {
                        Constants.ORGANIZATION_VAL = items.get(arg2).getValue();
                        Constants.ORGANIZATION_KEY = items.get(arg2).getPosition();
                        listener.onFilterChanged(0, Constants.ORGANIZATION_KEY, Constants.ORGANIZATION_VAL);
                        if (items != null) {
                            items.clear();
                        }
                    }
                }

            }
        });

        // Reruns loadOptions only when isNetAvailable reports a connection, then hides the retry
        // layout. Offline it shows NETWORK_ERROR and leaves the layout visible.
        retry_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (CommonUtilities.getInstance().isNetAvailable(mActivity)) {
                    loadOptions();
                    retry_layout.setVisibility(View.GONE);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, mActivity);
                }


            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back one level in the edit-profile chain: the religion flag is dropped
                // when no division step is on; otherwise the division flag is dropped.
                if ((EditProfileActivity.isReligionSelection) && (!EditProfileActivity.isDivisionSelection)) {
                    EditProfileActivity.isReligionSelection = false;
                } else if (EditProfileActivity.isDivisionSelection) {
                    EditProfileActivity.isDivisionSelection = false;
                }

                // Sends id "close" with key 68 when the religion list was opened as type 68, and
                // with key 0 in all other cases.
                if (filterType == 68) {
                    listener.onFilterChanged(68, "close", "");
                } else {
                    listener.onFilterChanged(0, "close", "");
                }

            }
        });

        return view;
    }


    @Override
    public final void onReceiveError(int RequestCode, String ServiceCode) {
        // Called instead of onReceiveResult when a call fails. It closes the progress dialog and
        // shows the retry layout without notifying the listener.
        CommonUtilities.getInstance().cancelProgressDialog(mActivity);
        retry_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Handles each response for this fragment. An empty body, a body containing "ExceptionBlock"
     * or a RESPONSECODE that fails validation sends (0, "0", "") to the listener and shows the
     * retry layout. Other bodies are parsed with a code chosen by filterType and shown through
     * that type's adapter. Any exception is logged with serviceCode and the response, and the
     * finally block stops the elapsed-time tracker.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onReceiveResult(int serviceCode, Response response) {
        try {

            // The calls are typed Call<String>, so the body is a String or null.
            String Response = (String) response.body();
            // Progress dialog dismissed
            CommonUtilities.getInstance().cancelProgressDialog(mActivity);
            if (Response != null && !Response.isEmpty()) {
                if (Response.contains("ExceptionBlock")) {
                    try {
                        // Takes the text after the first "~": "ExceptionBlock~Try later" gives
                        // "Try later". Without "~" the index throws, the inner catch logs it, and
                        // neither the listener nor the retry layout is touched.
                        String errormessage = Response.split("~")[1];
                        // The listener hears about the failure before the service message is
                        // shown, and the message is skipped when it is empty.
                        listener.onFilterChanged(0, "0", "");
                        if (!errormessage.isEmpty())
                            CommonUtilities.getInstance().serviceException(mActivity, errormessage);
                        retry_layout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                } else {
                    // Result is built once and shared by the flat parsers. The grouped types parse
                    // the raw string again into a new JSONObject.
                    JSONObject Result = CommonUtilities.getInstance().convertToJsonObject(Response);
                    ResponseParser responseParser = new ResponseParser(mActivity);
                    // Only a RESPONSECODE that passes isServiceResponseValidOrNot reaches the
                    // parsers. A missing RESPONSECODE throws and lands in the outer catch.
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(Result.getString("RESPONSECODE"), "")) {
                        if (filterType == 1) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(514, Result);
                        } else if (filterType == 2) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(505, Result);
                        } else if (filterType == 3) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(511, Result);
                        } else if (filterType == 4) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(512, Result);
                        } else if (filterType == 5) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(516, Result);
                        } else if (filterType == 6) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(505, Result);
                        } else if ((filterType == 7) || (filterType == 38) || (filterType == 29)) {
                            // Grouped data is first parsed under 20045 into an EducationGrouping,
                            // then turned into section and item rows by parseGrouping with the
                            // type's own code: 541, 2089 or 2070.
                            EducationGrouping gpListData = (EducationGrouping) new ResponseParser(mActivity).parse(20045, new JSONObject(Response));
                            if (filterType == 7) {
                                Constants.isOccupation = false;
                                groupedItems = (ArrayList<RefineListItem>) responseParser.parseGrouping(541, gpListData);

                            } else if (filterType == 38) {
                                groupedItems = (ArrayList<RefineListItem>) responseParser.parseGrouping(2089, gpListData);
                            } else if (filterType == 29) {
                                groupedItems = (ArrayList<RefineListItem>) responseParser.parseGrouping(2070, gpListData);
                            }
                        } else if (filterType == 8) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(520, Result);
                        } else if (filterType == 9 || filterType == 67) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(503, Result);
                        } else if (filterType == 78) {
                            // Community "2103" switches the community search parser from 20141 to
                            // 20143. 20143 is also the organization parser for type 79.
                            if (!Constants.COMMUNITYID.equalsIgnoreCase("2103") && !Constants.regCommunityKey.equalsIgnoreCase("2103")) {
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20141, Result);
                            } else {
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20143, Result);
                            }
                        } else if (filterType == 79) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20143, Result);
                        } else if (filterType == 10 || filterType == 68) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(509, Result);
                        } else if (filterType == 11 || filterType == 69) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(508, Result);
                        } else if (filterType == 12) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(507, Result);
                        } else if (filterType == 70) {
                            // When the edit profile is picking a religion with neither the caste
                            // nor the division step on, this response carries only caste mapping
                            // settings and no list is shown.
                            if ((EditProfileActivity.isReligionSelection) && (!EditProfileActivity.isCasteSelection) && (!EditProfileActivity.isDivisionSelection)) {
                                // Reads LABEL, MANDATORY, FEATURE and DISPLAYTYPE from
                                // DOMAINVARS.CASTEMAPPING into EditProfileActivity statics, then
                                // reports the religion with key 2. A missing object throws a
                                // JSONException that the outer catch logs.
                                EditProfileActivity.casteMappingLabel = Result.getJSONObject("DOMAINVARS").getJSONObject("CASTEMAPPING").getString("LABEL");
                                EditProfileActivity.casteMappingMandatory = Result.getJSONObject("DOMAINVARS").getJSONObject("CASTEMAPPING").getString("MANDATORY");
                                EditProfileActivity.casteMappingFeature = Result.getJSONObject("DOMAINVARS").getJSONObject("CASTEMAPPING").getString("FEATURE");
                                EditProfileActivity.casteMappingDisplayType = Result.getJSONObject("DOMAINVARS").getJSONObject("CASTEMAPPING").getString("DISPLAYTYPE");
                                listener.onFilterChanged(2, Constants.regReligionKey, Constants.regReligion);
                            } else {
                                // In any other state the response is a caste list, parsed with
                                // 2141.
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2141, Result);
                            }

                        } else if (filterType == 71) {
                            // && binds tighter than ||, so the list is parsed when neither the
                            // religion nor the division step is on, or whenever division mapping
                            // is skipped.
                            if ((!EditProfileActivity.isReligionSelection) && (!EditProfileActivity.isDivisionSelection) || (EditProfileActivity.skipDivisionMapping)) {
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2132, Result);
                            } else if ((EditProfileActivity.isReligionSelection) && (EditProfileActivity.isDivisionSelection)) {
                                // In the religion and division flow the denomination is reported
                                // as soon as the type 71 response arrives, without showing its
                                // list.
                                listener.onFilterChanged(filterType, Constants.regDenominationKey, Constants.regDenomination);
                            } else {
                                // The remaining case stores the DIVISIONMAPPING settings from
                                // DOMAINVARS and then reports the denomination with the filterType
                                // as the key.
                                EditProfileActivity.divisionMappingLabel = Result.getJSONObject("DOMAINVARS").getJSONObject("DIVISIONMAPPING").getString("LABEL");
                                EditProfileActivity.divisionMappingMandatory = Result.getJSONObject("DOMAINVARS").getJSONObject("DIVISIONMAPPING").getString("MANDATORY");
                                EditProfileActivity.divisionMappingFeature = Result.getJSONObject("DOMAINVARS").getJSONObject("DIVISIONMAPPING").getString("FEATURE");
                                EditProfileActivity.divisionMappingDisplayType = Result.getJSONObject("DOMAINVARS").getJSONObject("DIVISIONMAPPING").getString("DISPLAYTYPE");
                                listener.onFilterChanged(filterType, Constants.regDenominationKey, Constants.regDenomination);
                            }


                        } else if ((filterType == 13) || (filterType == 72)) {
                            // Parsed as a list when neither the religion nor the caste step is on,
                            // or whenever the sub-caste step is on. The parser is 2140 for 72 and
                            // 506 for 13.
                            if ((!EditProfileActivity.isReligionSelection) && (!EditProfileActivity.isCasteSelection) || (EditProfileActivity.isSubCasteSelection)) {
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(filterType == 72 ? 2140 : 506, Result);
                            } else {
                                // Otherwise the response carries SUBCASTEMAPPING settings, which
                                // are stored before the caste is reported with key 3.
                                EditProfileActivity.subCasteMappingMandatory = Result.getJSONObject("DOMAINVARS").getJSONObject("SUBCASTEMAPPING").getString("MANDATORY");
                                EditProfileActivity.subCasteMappingDisplayType = Result.getJSONObject("DOMAINVARS").getJSONObject("SUBCASTEMAPPING").getString("DISPLAYTYPE");
                                EditProfileActivity.subCasteMappingLabel = Result.getJSONObject("DOMAINVARS").getJSONObject("SUBCASTEMAPPING").getString("LABEL");
                                listener.onFilterChanged(3, Constants.regCasteKey, Constants.regCaste);
                            }

                        } else if (filterType == 14) {
                            // Occupation data goes through the same EducationGrouping step as
                            // education, then parseGrouping with 542.
                            groupedItems = (ArrayList<RefineListItem>) responseParser.parseGrouping(542, (EducationGrouping) new ResponseParser(mActivity).parse(20045, new JSONObject(Response)));
                        } else if (filterType == 15) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(528, Result);
                        } else if (filterType == 16) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(530, Result);
                        } else if (filterType == 17) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(531, Result);
                        } else if (filterType == 18) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(532, Result);
                        } else if (filterType == 19) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(519, Result);
                        } else if (filterType == 20) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(502, Result);
                        } else if (filterType == 21) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(522, Result);
                        } else if (filterType == 22) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(523, Result);
                        } else if (filterType == 23) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(524, Result);
                        } else if (filterType == 24) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(536, Result);
                        } else if (filterType == 25) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(537, Result);
                        } else if (filterType == 80) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2143, Result);
                        } else if (filterType == 26) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(538, Result);
                        } else if (filterType == 27) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(539, Result);
                        } else if (filterType == 28) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(540, Result);
                        } else if (filterType == 30) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2071, Result);
                        } else if (filterType == 31) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2072, Result);
                        } else if (filterType == 32) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2073, Result);
                        } else if (filterType == 33) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2074, Result);
                        } else if (filterType == 34) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2075, Result);
                        } else if (filterType == 35) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2080, Result);
                        } else if (filterType == 36 || filterType == 53) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2085, Result);
                        } else if (filterType == 37 || filterType == 54) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2086, Result);
                        } else if (filterType == 39) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2090, Result);
                        } else if (filterType == 40) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2091, Result);
                        } else if (filterType == 41) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2094, Result);
                        } else if (filterType == 42) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2095, Result);
                        } else if (filterType == 43) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2096, Result);
                        } else if (filterType == 44) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2097, Result);
                        } else if (filterType == 45) {

                        } else if (filterType == 46) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2097, Result);
                        } else if (filterType == 47) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2099, Result);
                        } else if (filterType == 48) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2100, Result);
                        } else if (filterType == 49) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2101, Result);
                        } else if (filterType == 50) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2101, Result);
                        } else if (filterType == 51 || filterType == 52) {
                            if (source.equalsIgnoreCase("wcsm")) {
                                // The "wcsm" height request was ["9"] under 546, so its response
                                // is parsed with 546.
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(546, Result);
                            } else {
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2102, Result);
                            }
                        } else if (filterType == 55) {
                            if (source.equalsIgnoreCase("wcsm")) {
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2103, Result);
                                // The "wcsm" country list for types 55 and 56 is parsed with 2103,
                                // and serverCountryLiving is reset afterwards.
                                Constants.serverCountryLiving = "";
                            } else
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2124, Result);
                        } else if (filterType == 56) {
                            if (source.equalsIgnoreCase("wcsm")) {
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2103, Result);
                                Constants.serverCountryLiving = "";
                            } else
                                items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2125, Result);
                        } else if (filterType == 57) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2129, Result);
                        } else if (filterType == 58) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2137, Result);
                        } else if (filterType == 59) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20057, Result);
                        } else if (filterType == 60) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20058, Result);
                        } else if (filterType == 61) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20059, Result);
                        } else if (filterType == 62) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20060, Result);
                        } else if (filterType == 2014) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(2019, Result);
                        } else if (filterType == 65) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(553, Result);
                        } else if (filterType == 66) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(502, Result);
                        } else if (filterType == 74) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20138, Result);
                        } else if (filterType == 75) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20138, Result);
                        } else if ((filterType == 76) || (filterType == 77)) {
                            items = (ArrayList<RefineSearchCheckBox_ModelClass>) responseParser.parse(20140, Result);
                            if (filterType == 77) {
                                // Type 77 reports the education already stored, with key 77, and
                                // empties the parsed list, so an empty adapter is installed below.
                                listener.onFilterChanged(77, Constants.DOCTOR_EDU_KEY, Constants.DOCTOR_EDU_VAL);
                                items.clear();
                                // Marks in SearchFlags that an education has been picked.
                                SearchFlags.educationSelected = true;
                            }
                        }


                        // Every type except the four grouped ones installs a flat adapter when
                        // items is non-null. When a parse left items null the list keeps its
                        // previous adapter.
                        if ((filterType != 7) && (filterType != 14) && (filterType != 38) && (filterType != 29)) {
                            if (items != null) {
                                // Type 35 uses RefineSearchAdapter, which receives the filter type
                                // along with the items.
                                if (filterType == 35) {
                                    RefineSearchAdapter adapter = new RefineSearchAdapter(getActivity(), filterType, items);
                                    list.setAdapter(adapter);
                                } else if (filterType == 78) {
                                    // With no rows the ListView is hidden and the empty state is
                                    // shown, with the action button labelled for the community
                                    // filter.
                                    if (items.size() == 0) {
                                        list.setVisibility(View.GONE);
                                        emptyTitle.setVisibility(View.VISIBLE);
                                        emptySubTitle.setVisibility(View.VISIBLE);
                                        empty_container.setVisibility(View.VISIBLE);
                                        emptyHint.setVisibility(View.VISIBLE);
                                        emptyActionButton.setVisibility(View.VISIBLE);
                                        emptyActionButton.setText(R.string.exclude_community_filter);
                                    } else {
                                        // With rows the empty state is hidden again, which matters
                                        // after an earlier empty result on the same screen.
                                        emptySubTitle.setVisibility(View.GONE);
                                        emptyTitle.setVisibility(View.GONE);
                                        empty_container.setVisibility(View.GONE);
                                        emptyHint.setVisibility(View.GONE);
                                        emptyActionButton.setVisibility(View.GONE);
                                        list.setVisibility(View.VISIBLE);
                                        itemAdapter = new FilterableListAdapter(mActivity, items);
                                        // refineMode tells the adapter which search type it is
                                        // showing, 78 here and 79 below.
                                        itemAdapter.refineMode = filterType;
                                        list.setAdapter(itemAdapter);
                                    }
                                } else if (filterType == 79) {
                                    if (items.size() == 0) {
                                        list.setVisibility(View.GONE);
                                        // The organization empty state also retitles emptyTitle,
                                        // which type 78 leaves as laid out.
                                        emptyTitle.setText(getString(R.string.organization));
                                        emptyTitle.setVisibility(View.VISIBLE);
                                        emptySubTitle.setVisibility(View.VISIBLE);
                                        empty_container.setVisibility(View.VISIBLE);
                                        emptyHint.setVisibility(View.VISIBLE);
                                        emptyActionButton.setVisibility(View.VISIBLE);
                                        emptyActionButton.setText(R.string.organization_filter);
                                    } else {
                                        emptySubTitle.setVisibility(View.GONE);
                                        emptyTitle.setVisibility(View.GONE);
                                        empty_container.setVisibility(View.GONE);
                                        emptyHint.setVisibility(View.GONE);
                                        emptyActionButton.setVisibility(View.GONE);
                                        list.setVisibility(View.VISIBLE);
                                        itemAdapter = new FilterableListAdapter(mActivity, items);
                                        itemAdapter.refineMode = filterType;
                                        list.setAdapter(itemAdapter);
                                    }
                                } else {
                                    itemAdapter = new FilterableListAdapter(mActivity, items);
                                    list.setAdapter(itemAdapter);
                                    // With more than 12 rows the height list opens scrolled to
                                    // position 12; with 12 or fewer it starts at the top.
                                    if (filterType == 21 && items.size() > 12) {
                                        list.setSelection(12);
                                    }
                                }
                            }
                        } else if (groupedItems != null) {
                            // The grouped types install the sectioned adapter only when
                            // parseGrouping returned a list.
                            headerAdapter = new ListView_Header_Adapter(mActivity, groupedItems);
                            list.setAdapter(headerAdapter);
                        }

                    } else {
                        // if response code not success
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.request_program), mActivity);
                        // After the failure toast the listener receives id "0" with key 0, the
                        // same signal sent for empty and exception bodies.
                        listener.onFilterChanged(0, "0", "");
                        retry_layout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // if response is null or empty
                CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.request_program), mActivity);
                // A null or empty body gets the same toast, callback and retry layout as a failed
                // response code.
                listener.onFilterChanged(0, "0", "");
                retry_layout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception in parsing or display is logged with the service code and the raw
            // response, and no callback is sent.
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + serviceCode, response);
        } finally {
            // The tracker is stopped only while the fragment is attached, since getString needs
            // its resources. A response that arrives after detach skips it.
            if (isAdded())
                TimeElapseUtils.getInstance(mActivity).trackStop(getString(R.string.single_call));
        }
    }

    /**
     * Receives the option chosen in this fragment.
     **/

    public interface FilterListener {
        /**
         * Called with key 0 for most choices and with a nonzero key for some types: 1 for
         * community, 2 for country and religion, 3 for caste, 4 for city, 6 for citizenship, 16
         * for resident status, and the filterType itself for several others. id is the chosen key;
         * "close" comes from the back arrow and "0" with an empty value signals a failure.
         */
        void onFilterChanged(int key, String id, String value);
    }
}
