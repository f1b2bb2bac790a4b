/*
 * Drives the second registration step, which collects country, state or area, city, citizenship,
 * resident status, marital status, children details and a willing-to-marry answer. Each answer
 * lives in static Constants fields. saveFieldValues copies the field texts into Constants, and
 * refreshFields copies them back. Picker screens are opened through the host's PageNavigator with
 * a page number, and onCreateView feeds the "firstPage" argument into showPage. showPage hides the
 * optional rows, may send a request, then calls updateLayoutVisibility and refreshFields;
 * refreshFields can call navigateNextPage to open the next unanswered picker. Replies return to
 * onReceiveResult keyed by service code, and a valid 517 reply stores the values, sets the stage
 * to "3" and starts the third page.
 */
package com.brinora.ui.fragments;

import ViewTagHelper.ErrorReporter;

import parsers.ResponseParser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FeatureOptionsAdapter;

import compat.ColorHelper;

import listeners.ResponseListener;

import com.appsflyer.AppsFlyerLib;
import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.database.SharedPreferenceDataNew;
import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registration second screen.
 */
@SuppressLint("NewApi")
public class RegistrationSecondFragment extends Fragment implements View.OnClickListener, ResponseListener, FeatureOptionsAdapter.OptionSelectListener {
    /**
     * Passed to RetrofitConnect.AddToEnqueue as the listener, so every reply reaches
     * onReceiveResult or onReceiveError with its service code.
     */
    public final RegistrationSecondFragment registrationSecondFragment = RegistrationSecondFragment.this;
    /**
     * Static list of the 20041 request parameters, rebuilt by showPage for page 1. The list built
     * in onCreateView is a local with the same name and does not touch this field.
     */
    public static ArrayList<String> communityDetailParams;
    /**
     * Every Call enqueued by sendRequest is appended here in send order.
     */
    public final ArrayList pendingRequests = new ArrayList();
    /**
     * Set in onAttach. onCreateView and most helpers dereference it, so it is non-null only once
     * the fragment is attached.
     */
    public Context context;
    public TextView titleTv, noteTv;
    public ScrollView registrationSecondScrollView;
    /**
     * These fields show the stored answers as text. saveFieldValues reads them into Constants, and
     * refreshFields writes non-empty Constants values back.
     */
    public EditText countryEditText, citizenshipEdittext, residentStatusEditText, noofChildrenEditText, childrenLivingEditText,
            stateEdittext, cityEdittext;
    /**
     * The citizenship, resident status and two children layouts are hidden by each showPage call
     * and shown again only by updateLayoutVisibility.
     */
    public TextInputLayout countryTextLayout, citizenshipTextLayout, residentStatusTextLayout, noofchildrenLayout, childrenLivingLayout,
            stateLayout, cityLayout;
    public Button regSecondSubmitButton;
    /**
     * The ten positional parameters of the 517 registration request, rebuilt on every call to
     * sendRegistrationDetailsToServer.
     */
    public ArrayList<String> regParamslist;
    public ApiServices apiservices;
    /**
     * Non-null only when the host context implements PageNavigator; every navigation call in this
     * class goes through it unchecked.
     */
    public PageNavigator pageNavigator;
    public RecyclerView featureOptionsRecyclerView;
    /**
     * Holds the feature entry read by WillingToMarryLoadTask, overwritten by each matching entry
     * in the scan.
     */
    public FeatureTypes_ModelClass feature = null;
    /**
     * WillingToMarryCheckListener writes its checked state into Constants.regWillingToMarriKey;
     * its visibility follows Constants.regWillingToMarriMandotary.
     */
    public SwitchCompat willingtomarried_Switch;

    /**
     * Hides the keyboard once the view exists; closeKeyBoard does nothing while getView() or its
     * window token is null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        closeKeyBoard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds the views and sets hints and labels from the stored gender and
     * community. It then shows the page from the arguments, builds the marital options list, wires
     * the city keyboard action and requests the country list.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_home_registration_true_second_new, container, false);
        // Fonts are first applied to the whole tree; the note, title and submit button are then
        // set to the regular font by name.
        CommonUtilities.getInstance().overrideFonts(getContext(), rootView);
        registrationSecondScrollView = (ScrollView) rootView.findViewById(R.id.registration_second_scroll_view);
        countryEditText = (EditText) rootView.findViewById(R.id.country);
        citizenshipEdittext = rootView.findViewById(R.id.citizemship);
        citizenshipTextLayout = rootView.findViewById(R.id.Citizen_layout);
        residentStatusEditText = rootView.findViewById(R.id.residentstatus);
        residentStatusTextLayout = rootView.findViewById(R.id.resident_layout);
        countryTextLayout = (TextInputLayout) rootView.findViewById(R.id.CountryTextLayout);
        noofChildrenEditText = (EditText) rootView.findViewById(R.id.noofchildren);
        noofchildrenLayout = (TextInputLayout) rootView.findViewById(R.id.no_of_childrenlayout);
        childrenLivingEditText = (EditText) rootView.findViewById(R.id.childliving);
        childrenLivingLayout = (TextInputLayout) rootView.findViewById(R.id.childliving_layout);
        stateEdittext = (EditText) rootView.findViewById(R.id.state);
        cityEdittext = (EditText) rootView.findViewById(R.id.city);
        regSecondSubmitButton = (Button) rootView.findViewById(R.id.button_reg_second);
        featureOptionsRecyclerView = (RecyclerView) rootView.findViewById(R.id.feature_options_List);
        willingtomarried_Switch = (SwitchCompat) rootView.findViewById(R.id.willingtomarried_Switch);

        // Title view and notes view
        titleTv = (TextView) rootView.findViewById(R.id.titla);
        stateLayout = (TextInputLayout) rootView.findViewById(R.id.stateLayout);
        cityLayout = (TextInputLayout) rootView.findViewById(R.id.cityLayout);
        noteTv = (TextView) rootView.findViewById(R.id.notes);
        titleTv.setVisibility(View.VISIBLE);
        // The title format receives "2" as the step number.
        titleTv.setText(String.format(getString(R.string.registration_title), "2"));
        CommonUtilities.getInstance().overrideFonts(context, noteTv, context.getString(R.string.font_name_regular));
        CommonUtilities.getInstance().overrideFonts(context, titleTv, context.getString(R.string.font_name_regular));
        CommonUtilities.getInstance().overrideFonts(context, regSecondSubmitButton, context.getString(R.string.font_name_regular));
        // The switch label depends on the community key: "2503" gives "sects", "2500" or "74"
        // gives "division". Any other key reads the caste-visibility preference, where "2" gives
        // "subcaste" and anything else gives "castes".
        if (Constants.regCommunityKey.equalsIgnoreCase("2503"))
            willingtomarried_Switch.setText(String.format(getString(R.string.willing_to_marry), "sects"));
        else if (Constants.regCommunityKey.equalsIgnoreCase("2500") || Constants.regCommunityKey.equalsIgnoreCase("74"))
            willingtomarried_Switch.setText(String.format(getString(R.string.willing_to_marry), "division"));
        else {
            // The preference value is compared as text through toString, so the stored type does
            // not matter as long as its string form is "2".
            Object value_aohprofilevalue = SharedPreferenceDataNew.sharedDataContextFile(context).getPref_file_value(getString(R.string.pref_key_caste_visibility));
            if (value_aohprofilevalue.toString().equalsIgnoreCase("2"))
                willingtomarried_Switch.setText(String.format(getString(R.string.willing_to_marry), "subcaste"));
            else
                willingtomarried_Switch.setText(String.format(getString(R.string.willing_to_marry), "castes"));
        }

        genderHintText = rootView.findViewById(R.id.spouse_type);
        // Constants.regGender "1" selects "groom" and every other value "bride". equalsIgnoreCase
        // is called on it directly, so it must be non-null here.
        genderHintText.setText(String.format(getString(R.string.spouse_type_hint), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")));
        // The six-argument clearValidation form resets each layout to its gender-based hint with
        // the drop-down drawable; the two children layouts get a single space as their hint.
        CommonUtilities.getInstance().clearValidation(countryTextLayout, countryEditText, String.format(getString(R.string.country_hint), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background), true);
        CommonUtilities.getInstance().clearValidation(stateLayout, stateEdittext, String.format(getString(R.string.hint_state), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background), true);
        CommonUtilities.getInstance().clearValidation(cityLayout, cityEdittext, String.format(getString(R.string.hint_city), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background), true);
        CommonUtilities.getInstance().clearValidation(citizenshipTextLayout, citizenshipEdittext, String.format(getString(R.string.hint_citizemship), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background), true);
        CommonUtilities.getInstance().clearValidation(residentStatusTextLayout, residentStatusEditText, String.format(getString(R.string.callback_residentstatus_hint), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background), true);
        CommonUtilities.getInstance().clearValidation(noofchildrenLayout, noofChildrenEditText, " ", getResources().getDrawable(R.drawable.spinner_egg_untested_background), true);
        CommonUtilities.getInstance().clearValidation(childrenLivingLayout, childrenLivingEditText, " ", getResources().getDrawable(R.drawable.spinner_egg_untested_background), true);

        // Setting the listeners
        willingtomarried_Switch.setOnCheckedChangeListener(new WillingToMarryCheckListener());
        // Text fields that open pickers route taps to onClick. State and city get their click
        // listener later, in refreshFields, and only for countries where they act as pickers.
        citizenshipEdittext.setOnClickListener(this);
        residentStatusEditText.setOnClickListener(this);
        noofChildrenEditText.setOnClickListener(this);
        childrenLivingEditText.setOnClickListener(this);
        countryEditText.setOnClickListener(this);
        regSecondSubmitButton.setOnClickListener(this);

        // Loading the pages
        if (getArguments() != null) {
            // getInt returns 0 when "firstPage" is missing. currentPage then stays 0, and showPage
            // neither sends a request nor clears any values for that page.
            currentPage = getArguments().getInt("firstPage");
        }
        // showPage must run before the options list is built: it hides the optional layouts and
        // may send the 20041 request.
        showPage(currentPage);

        // The options array depends on community key and gender, with gender "2" selecting the
        // "forgroom" variant. For example, community "2001" with gender "2" loads
        // reg_sikhoptionsforgroom, and any unlisted community falls to reg_hinduoptions or its
        // groom variant.
        if (Constants.regCommunityKey.equals("2006")) {
            if (Constants.regGender != null && Constants.regGender.equals("2"))
                setupOptionsList(context.getResources().getStringArray(R.array.reg_hinduoptionsnewforgroom));
            else
                setupOptionsList(context.getResources().getStringArray(R.array.reg_hinduoptionsnew));

        } else if (Constants.regCommunityKey.equals("2001")) {
            if (Constants.regGender != null && Constants.regGender.equals("2"))
                setupOptionsList(context.getResources().getStringArray(R.array.reg_sikhoptionsforgroom));
            else
                setupOptionsList(context.getResources().getStringArray(R.array.reg_sikhoptions));
        } else if (Constants.regCommunityKey.equals("2503") || Constants.regCommunityKey.equals("2008") || Constants.regCommunityKey.equals("2009")) {
            if (Constants.regGender != null && Constants.regGender.equals("2"))
                setupOptionsList(context.getResources().getStringArray(R.array.reg_othersoptionsnewforgroom));
            else
                setupOptionsList(context.getResources().getStringArray(R.array.reg_othersoptionsnew));

        } else {
            if (Constants.regGender != null && Constants.regGender.equals("2"))
                setupOptionsList(context.getResources().getStringArray(R.array.reg_hinduoptionsforgroom));
            else
                setupOptionsList(context.getResources().getStringArray(R.array.reg_hinduoptions));
        }
        // Any editor action on the city field can open a picker. Done with an empty citizenship
        // and a visible citizenship row opens page 6 and consumes the event. Otherwise, an empty
        // resident status with a visible row opens page 16, but false is returned so the default
        // action still runs.
        cityEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE && Constants.regCitizenship.isEmpty() && citizenshipTextLayout.getVisibility() == View.VISIBLE) {
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    // Citizenship is cleared before page 6 opens so the picker starts empty; the
                    // layout-click flags are reset to 0 as in the other non-location pickers.
                    Constants.regCitizenship = "";
                    Constants.regCitizenshipKey = "";
                    // The typed state and city are saved to Constants first, so refreshFields can
                    // restore them when this screen is shown again.
                    saveFieldValues();
                    pageNavigator.navigateToPage(6);
                    return true;
                }
                if (Constants.regResidentStatus.isEmpty() && residentStatusTextLayout.getVisibility() == View.VISIBLE) {
                    saveFieldValues();
                    pageNavigator.navigateToPage(16);
                }
                return false;
            }
        });
        // Three positional parameters: "2", the community key and the member id.
        ArrayList<String> communityDetailParams = new ArrayList<String>();
        communityDetailParams.add(String.valueOf(2));
        communityDetailParams.add(Constants.regCommunityKey);
        communityDetailParams.add(Constants.memberID);
        // Sent on every view creation; the reply fills Constants.CountryArrayResult.
        sendRequest(communityDetailParams, 500, 20131);
        return rootView;
    }

    /**
     * Builds a flex-wrapping list of selectable options; the adapter calls back onOptionSelected,
     * which re-derives visibility and moves to the next step.
     */
    public void setupOptionsList(String[] options) {
        // The layout manager is set up fully before the adapter is attached, so the first layout
        // pass already wraps options onto new rows.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        // Options run in rows and wrap onto the next row; set before the manager is attached.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        featureOptionsRecyclerView.setLayoutManager(flexboxLayoutManager);
        // The adapter's fields are set directly. selectionCallback is this fragment, so each
        // option tap ends in onOptionSelected.
        FeatureOptionsAdapter featureOptionsAdapter = new FeatureOptionsAdapter();
        featureOptionsAdapter.items = options;
        featureOptionsAdapter.context = context;
        featureOptionsAdapter.selectionCallback = this;
        featureOptionsRecyclerView.setAdapter(featureOptionsAdapter);
    }

    /**
     * Builds a Retrofit call and enqueues it with this fragment as the listener. Mod key 500 uses
     * base URL index 0, and any other key uses index 20050. The request path comes from the mod
     * key, and the body comes from the parameter list plus the service code, which also comes back
     * as the code in the callbacks. For example, sendRequest(regParamslist, 517, 517) posts to the
     * 517 path on the 20050 base and is answered with code 517.
     */
    public void sendRequest(ArrayList<String> async_params, int mod_key, int service_code) {
        try {

            if (mod_key == 500) {
                apiservices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
            } else {
                apiservices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20050));
            }
            Call<String> apiCall = apiservices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(mod_key), WebServiceUrlParameters.getInstance().getRetroFitParameters(async_params, service_code));
            pendingRequests.add(apiCall);
            // The Call is recorded in pendingRequests before it is enqueued.
            RetrofitConnect.getInstance().AddToEnqueue(apiCall, registrationSecondFragment, service_code);
        } catch (Exception e) {
            // Any exception is logged, and nothing is enqueued once it is thrown, so no callback
            // follows for that request.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * prepare and send the registration request
     */
    public void sendRegistrationDetailsToServer() {
        // Builds the registration JSON from Constants and sends it as request 517. The caller must
        // already have checked that every required answer is present.
        try {
            // This timer is stopped under the same state_city key in
            // WillingToMarryLoadTask.onPostExecute, and only when the willing-to-marry field is
            // mandatory.
            TimeElapseUtils.getInstance(context).trackStart(getString(R.string.state_city), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_reg), getString(R.string.state_city), getString(R.string.label_getall_locations)));

            JSONObject json = new JSONObject();

            json.put("CommunityId", Constants.regCommunityKey);
            json.put("MemberId", Constants.memberID);
            json.put("Country", Constants.regCountryKey);
            // For the five country keys 98, 222, 162, 18 and 195, the state goes as a key. The
            // city goes as an id when a city key was picked, otherwise as the typed name. For
            // example, key "222" with an empty city key sends Residing_State plus Residing_City
            // text. All other countries send the typed state text as Residing_Area and the typed
            // city.
            if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
                json.put("Residing_State", Constants.regStateKey);
                if (!Constants.regCityKey.isEmpty()) {
                    json.put("ResidingCityId", Constants.regCityKey);
                } else {
                    json.put("Residing_City", Constants.regCity);
                }
            } else {
                json.put("Residing_Area", Constants.regState);
                json.put("Residing_City", Constants.regCity);
            }
            json.put("Citizenship", Constants.regCitizenshipKey);
            // Resident_Status is sent only when citizenship differs from the country of residence.
            // This comparison is case-sensitive, unlike the equalsIgnoreCase checks in showPage.
            if (!Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
                json.put("Resident_Status", Constants.regResidentStatusKey);
            }
            json.put("Marital_Status", Constants.regMaritalStatusKey);
            // Children fields are left out of the JSON when their keys are empty, for example for
            // marital key "1", where the children rows are never shown.
            if (!Constants.regNoofChildrensKey.isEmpty()) {
                json.put("No_Of_Children", Constants.regNoofChildrensKey);
            }
            if (!Constants.regChildrenLivingStatusKey.isEmpty()) {
                json.put("Children_Living_Status", Constants.regChildrenLivingStatusKey);
            }
            {
                // The progress dialog shown here is cancelled by onReceiveResult, or by
                // onReceiveError when the error response is "1".
                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progress_dialog_message));
                // The ten positions are fixed: JSON body, community key, "2", two empty slots, the
                // stored InstallSrcTrack value, source, subsource and two empty slots.
                // getRetroFitParameters receives them in this order.
                regParamslist = new ArrayList<String>();
                regParamslist.add(json.toString());//Registration details object
                regParamslist.add(Constants.regCommunityKey);     //commid
                regParamslist.add(String.valueOf(2));
                regParamslist.add("");
                regParamslist.add("");
                regParamslist.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack"));
                regParamslist.add(context.getResources().getString(R.string.source)); // source
                regParamslist.add(context.getResources().getString(R.string.Registration_subsource)); //subsource
                regParamslist.add("");
                regParamslist.add("");
                sendRequest(regParamslist, 517, 517);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    /**
     * Set to 1 when the children pickers should be offered next. It is set by the children-count
     * click, by onOptionSelected for marital keys other than "1", and by refreshFields when the
     * children count is non-zero. navigateNextPage resets it to 0 after opening page 17 or 18. It
     * is static, so it outlives the fragment instance.
     */
    public static int childrenPromptPending = 0;
    /**
     * Static flag that, while true, skips the automatic submit in showPage. Only a successful 517
     * reply sets it back to false. The submit button path does not read it.
     */
    public static boolean submitInProgress = false;

    /**
     * Hides every optional row, then acts on the page number. Page 1 requests the willing-to-marry
     * data, page 20 clears the children answers, and page 2 clears state and city. Some pages lead
     * to an automatic submit when every answer is present. After that, updateLayoutVisibility
     * re-shows rows from Constants and refreshFields restores the texts.
     */
    public void showPage(int currentPage) {
        this.currentPage = currentPage;
        citizenshipTextLayout.setVisibility(View.GONE);
        residentStatusTextLayout.setVisibility(View.GONE);
        noofchildrenLayout.setVisibility(View.GONE);
        childrenLivingLayout.setVisibility(View.GONE);
        willingtomarried_Switch.setVisibility(View.GONE);
        // Page 1 needs a connection. It shows the progress dialog and sends request 20041 with
        // "39", the community key and four key slots.
        if (currentPage == 1) {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(R.string.progress_dialog_message));
                communityDetailParams = new ArrayList<String>();
                communityDetailParams.add(String.valueOf(39));
                communityDetailParams.add(Constants.regCommunityKey);
                // Each key keeps its slot even when empty, so the list always has six entries in
                // the same order.
                if (!Constants.regReligionKey.isEmpty()) {
                    communityDetailParams.add(Constants.regReligionKey);
                } else {
                    communityDetailParams.add("");
                }
                if (!Constants.regCasteKey.isEmpty()) {
                    communityDetailParams.add(Constants.regCasteKey);
                } else {
                    communityDetailParams.add("");
                }
                if (!Constants.regSubCasteKey.isEmpty()) {
                    communityDetailParams.add(Constants.regSubCasteKey);
                } else {
                    communityDetailParams.add("");
                }
                if (!Constants.regDenominationKey.isEmpty()) {
                    communityDetailParams.add(Constants.regDenominationKey);
                } else {
                    communityDetailParams.add("");
                }
                sendRequest(communityDetailParams, 500, 20041);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
        } else if (currentPage == 20) {
            // Page 20 clears both text and key of the children count and living status, so
            // updateLayoutVisibility hides the living-status row afterward.
            Constants.regNoofChildrens = "";
            Constants.regNoofChildrensKey = "";
            Constants.regChildrenLivingStatus = "";
            Constants.regChildrenLivingStatusKey = "";
        } else if (currentPage != 16 && (currentPage != 6 || !Constants.regCitizenshipKey.equalsIgnoreCase(Constants.regCountryKey))
                && (!Constants.regCountryIPLocation.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18")
                || !Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18")
                || currentPage != 4)) {
            // Page 2 clears state and city from both Constants and the fields and makes the state
            // field typeable. refreshFields then turns it back into a picker for the five listed
            // country keys.
            if (currentPage == 2) {
                Constants.regState = "";
                Constants.regStateKey = "";
                Constants.regCity = "";
                Constants.regCityKey = "";
                stateEdittext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                stateEdittext.getText().clear();
                cityEdittext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                cityEdittext.getText().clear();
                stateEdittext.setFocusable(true);
                stateEdittext.setFocusableInTouchMode(true);
                stateEdittext.requestFocus();
                stateEdittext.findFocus();
                stateEdittext.invalidate();
            }
        } else if ( // submit once all the required details are filled
                (((!Constants.regMaritalStatusKey.isEmpty() && ((!Constants.regMaritalStatusKey.equalsIgnoreCase("1") && !Constants.regNoofChildrensKey.isEmpty() && (Constants.regNoofChildrensKey.equalsIgnoreCase("0") || !Constants.regChildrenLivingStatusKey.isEmpty())) || Constants.regMaritalStatusKey.equalsIgnoreCase("1")))) &&
                        (!Constants.regCountryKey.isEmpty()) &&
                        (!Constants.regState.isEmpty()) &&
                        (!Constants.regCity.isEmpty()) &&
                        (!Constants.regCitizenship.isEmpty()) && ((!Constants.regCitizenshipKey.equalsIgnoreCase(Constants.regCountryKey) && !Constants.regResidentStatus.isEmpty()) || Constants.regCitizenshipKey.equalsIgnoreCase(Constants.regCountryKey))
                ) & !submitInProgress
        ) {
            // With a connection, field analytics and the continue event are sent before the
            // registration request itself.
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                sendFieldAnalytics();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg), context.getResources().getString(R.string.action_enterprofile), context.getResources().getString(R.string.label_continue_profile), 1);
                sendRegistrationDetailsToServer();
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(context);
            }
        } else {
            // Reached when an answer is missing or the flag is already set. The flag stays true
            // until a successful 517 reply, so later calls to showPage skip the automatic submit.
            submitInProgress = true;
        }
        // Visibility is set before refreshFields, because refreshFields reads the children-count
        // row's visibility to decide whether to show the keyboard.
        updateLayoutVisibility();
        refreshFields();
    }


    /**
     * Sends one analytics event per answered field, all with the same category and action and a
     * label naming the field.
     */
    public void sendFieldAnalytics() {
        if (!Constants.regCountry.isEmpty()) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.ga_label_country), 1);
        }
        if (!Constants.regMaritalStatus.isEmpty()) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.profile_hint_marital_status), 1);
        }
        if (!Constants.regChildrenLivingStatus.isEmpty()) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.ga_label_children_living_status), 1);
        }
        if (!Constants.regNoofChildrens.isEmpty()) {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.total_children), 1);
        }

        // For the five listed country keys, a state event is sent when the state is non-empty.
        // Keys 98, 162 and 18 add a city event when the city is non-empty, and keys 222 and 195
        // add an area event with no check on its text.
        if (Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
            if (!Constants.regState.isEmpty()) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.ga_label_state), 1);
            }
            if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) {
                if (!Constants.regCity.isEmpty()) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.ga_label_city), 1);
                }
            } else {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.label_area), 1);
            }
        }
        if (!Constants.regCountryKey.equalsIgnoreCase("98") || !Constants.regCountryKey.equalsIgnoreCase("162") || !Constants.regCountryKey.equalsIgnoreCase("18")) {
            // Resident status and citizenship events are each sent only when their stored text is
            // non-empty.
            if (!Constants.regResidentStatus.isEmpty()) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.label_hid_residence_status), 1);
            }
            if (!Constants.regCitizenship.isEmpty()) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.ga_label_citizenship), 1);
            }
        }
        // The willing-to-marry event needs the field to be mandatory ("1") and the switch to be
        // checked, which stores key "2". A null mandatory value is skipped here without error.
        if (!Constants.regWillingToMarriKey.isEmpty() && Constants.regWillingToMarriMandotary != null && Constants.regWillingToMarriMandotary.equals("1") && Constants.regWillingToMarriKey.equalsIgnoreCase("2")) {

            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg_fields), context.getResources().getString(R.string.action_reg_fields), context.getResources().getString(R.string.Willing_marrybasicfield), 1);
        }
    }

    public void closeKeyBoard() {
        // Uses the attached context, so it must run after onAttach; the view and window token
        // checks make early calls harmless.
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getView() != null && getView().getWindowToken() != null) {
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    /**
     * Picker clicks save the current texts to Constants, clear the answer being re-picked and any
     * answers that depend on it, set the layout-click flags and open a page. Country opens 2,
     * state 3, city 4, citizenship 6, resident status 16, children count 17 and living status 18.
     */
    @Override
    public void onClick(View view) {
        closeKeyBoard();
        switch (view.getId()) {
            case R.id.country:
                if(CommonUtilities.getInstance().isNetAvailable(context)){
                    // Community key "2006" leaves the country click without effect, though the
                    // online check and the break still run.
                    if (!Constants.regCommunityKey.equals("2006")) {
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.country), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_reg), getString(R.string.country), getString(R.string.label_country)));
                        saveFieldValues();
                        Constants.countryLayoutClick = 1;
                        // State and city depend on the country, so they are cleared before a new
                        // country is picked.
                        Constants.regState = "";
                        Constants.regStateKey = "";
                        Constants.regCity = "";
                        Constants.regCityKey = "";
                        if (!Constants.regCommunityKey.isEmpty()) {
                            pageNavigator.navigateToPage(2);
                        } else {
                            // With no community chosen, a toast is shown instead of opening the
                            // country picker.
                            CommonUtilities.getInstance().displayToastMessage("Please choose community", context);
                        }
                    }
                    break;

                }else{
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.state:
                // For countries outside the five listed keys, the state is typed, so a click only
                // raises the keyboard.
                if (!Constants.regCountryKey.equalsIgnoreCase("222") && !Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18") && !Constants.regCountryKey.equalsIgnoreCase("195")) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), stateEdittext);
                } else {
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.country), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_reg), getString(R.string.country), getString(R.string.label_state)));
                        saveFieldValues();
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 1;
                        Constants.regState = "";
                        Constants.regStateKey = "";
                        Constants.regCity = "";
                        Constants.regCityKey = "";
                        pageNavigator.navigateToPage(3);
                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(context);
                    }
                }
                break;
            case R.id.city:
                // The city opens a picker only when a state key exists and the country is 98, 162
                // or 18. In every other case the field takes focus and shows the keyboard for
                // typing.
                if (Constants.regStateKey.isEmpty() || (!Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18"))) {
                    cityEdittext.setFocusableInTouchMode(true);
                    cityEdittext.requestFocus();
                    cityEdittext.findFocus();
                    cityEdittext.invalidate();
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), cityEdittext);
                } else {
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.country), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_reg), getString(R.string.country), getString(R.string.label_city)));
                        saveFieldValues();
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 0;
                        // Only the city is cleared, because the picked state stays valid.
                        Constants.regCity = "";
                        Constants.regCityKey = "";
                        pageNavigator.navigateToPage(4);
                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(context);
                    }
                }
                break;
            case R.id.citizemship:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // Like the country field, citizenship ignores clicks for community "2006".
                    if (!Constants.regCommunityKey.equals("2006")) {
                        TimeElapseUtils.getInstance(context).trackStart(getString(R.string.country), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_reg), getString(R.string.country), getString(R.string.label_citizenship)));
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 0;
                        saveFieldValues();
                        Constants.regCitizenship = "";
                        Constants.regCitizenshipKey = "";
                        pageNavigator.navigateToPage(6);
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.residentstatus:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.country), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_reg), getString(R.string.country), getString(R.string.acc_action_title_residence_hid)));
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    saveFieldValues();
                    Constants.regResidentStatus = "";
                    Constants.regResidentStatusKey = "";
                    pageNavigator.navigateToPage(16);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.noofchildren:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.country), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_reg), getString(R.string.country), getString(R.string.Profile_hint_no_Of_Children)));
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    // Arms the children prompt before page 17 opens, so navigateNextPage can offer
                    // the living-status picker after a non-zero count.
                    childrenPromptPending = 1;
                    saveFieldValues();
                    Constants.regNoofChildrens = "";
                    Constants.regNoofChildrensKey = "";
                    pageNavigator.navigateToPage(17);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case R.id.childliving:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(R.string.country), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.category_reg), getString(R.string.country), getString(R.string.Profile_hint_children_living_status)));
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    saveFieldValues();
                    Constants.regChildrenLivingStatus = "";
                    Constants.regChildrenLivingStatusKey = "";
                    pageNavigator.navigateToPage(18);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            // Checks answers in a fixed order and shows only the first failure. A missing marital
            // status turns the hint text red, scrolls to it and saves the scroll position.
            // Children, citizenship and resident status are checked only while their rows are
            // visible.
            case R.id.button_reg_second:
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    sendFieldAnalytics();//Send the field analytics
                    clearValidationErrors();//Clear the error message if any set before.
                    if (Constants.regMaritalStatus.isEmpty()) {
                        genderHintText.setText(getString(R.string.spouse_type_hint_error));
                        genderHintText.setTextColor(Color.RED);
                        genderHintText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.close), null);
                        if (registrationSecondScrollView != null) {
                            registrationSecondScrollView.scrollTo(0, genderHintText.getTop());
                            Constants.scrollPosition = registrationSecondScrollView.getScrollY();
                        }
                    } else if (Constants.regNoofChildrens.isEmpty() && noofchildrenLayout.getVisibility() == View.VISIBLE) {
                        CommonUtilities.getInstance().setError(noofchildrenLayout, noofChildrenEditText, getString(R.string.total_children_hint_error), context);
                    } else if (Constants.regChildrenLivingStatus.isEmpty() && childrenLivingLayout.getVisibility() == View.VISIBLE) {
                        CommonUtilities.getInstance().setError(childrenLivingLayout, childrenLivingEditText, getString(R.string.Profile_hint_children_living_status_error), context);
                    } else if (Constants.regCountry.isEmpty()) {
                        CommonUtilities.getInstance().setError(countryTextLayout, countryEditText, getString(R.string.register_country_error), context);
                    } else if (stateEdittext.getText().toString().trim().isEmpty()) {
                        if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
                            CommonUtilities.getInstance().setError(stateLayout, stateEdittext, getString(R.string.register_state_error), context);
                        } else {
                            CommonUtilities.getInstance().setError(stateLayout, stateEdittext, getString(R.string.register_area_error), context);
                        }
                    } else if (stateEdittext.getText().toString().trim().startsWith(".")) {
                        CommonUtilities.getInstance().setError(stateLayout, stateEdittext, getString(R.string.error_field_name_start) + " " + getString(R.string.lcstandard_stateName) + " " + getString(R.string.error_field_name_end), context);
                    } else if (stateEdittext.getText().toString().trim().length() < 3) {
                        CommonUtilities.getInstance().setError(stateLayout, stateEdittext, getString(R.string.lcstandard_stateName) + " " + getString(R.string.callback_state_validation_msg), context);
                    } else if (cityEdittext.getText().toString().trim().isEmpty()) {
                        if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) {
                            CommonUtilities.getInstance().setError(cityLayout, cityEdittext, getString(R.string.register_city_error), context);
                        } else {
                            CommonUtilities.getInstance().setError(cityLayout, cityEdittext, getString(R.string.register_city_error_nri), context);
                        }
                    } else if (cityEdittext.getText().toString().trim().startsWith(".")) {
                        CommonUtilities.getInstance().setError(cityLayout, cityEdittext, getString(R.string.error_field_name_start) + " " + getString(R.string.callback_standard_city) + " " + getString(R.string.error_field_name_end), context);
                    } else if (cityEdittext.getText().toString().trim().length() < 3) {
                        CommonUtilities.getInstance().setError(cityLayout, cityEdittext, getString(R.string.callback_standard_city) + " " + getString(R.string.callback_state_validation_msg), context);
                    } else if (Constants.regCitizenship.isEmpty() && citizenshipTextLayout.getVisibility() == View.VISIBLE) {
                        CommonUtilities.getInstance().setError(citizenshipTextLayout, citizenshipEdittext, getString(R.string.register_citizenship_error), context);
                    } else if (Constants.regResidentStatus.isEmpty() && residentStatusTextLayout.getVisibility() == View.VISIBLE) {
                        CommonUtilities.getInstance().setError(residentStatusTextLayout, residentStatusEditText, getString(R.string.Residentstatusaddhidbasicfield_hint), context);
                    } else if (Constants.regWillingToMarriKey.isEmpty() && willingtomarried_Switch.getVisibility() == View.VISIBLE) {
                        CommonUtilities.getInstance().setError(citizenshipTextLayout, citizenshipEdittext, getString(R.string.register_citizenship_error), context);
                    } else {
                        // When all checks pass, the request is sent directly; the submitInProgress
                        // flag plays no part on this path.
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_reg), context.getResources().getString(R.string.action_enterprofile), context.getResources().getString(R.string.label_continue_profile), 1);
                        sendRegistrationDetailsToServer();
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                // This tracking event is sent on every submit tap, whether validation passed or
                // not.
                CommonServiceCodes.getInstance().sendFATrack(context, R.string.fa_category_registration, R.string.fa_step_two, R.string.fa_category_registration);
                break;
        }
        // Errors are cleared after every click except submit, so an error just set by the submit
        // checks stays visible.
        if (view.getId() != R.id.button_reg_second) {
            clearValidationErrors();
        }
    }

    /**
     * clear all the validation errors and update details in constants
     */
    public void clearValidationErrors() {
        saveFieldValues();
        // clears layout error message
        CommonUtilities.getInstance().clearValidation(noofchildrenLayout, noofChildrenEditText, " ", getResources().getDrawable(R.drawable.spinner_egg_untested_background));
        CommonUtilities.getInstance().clearValidation(childrenLivingLayout, childrenLivingEditText, " ", getResources().getDrawable(R.drawable.spinner_egg_untested_background));
        CommonUtilities.getInstance().clearValidation(countryTextLayout, countryEditText, String.format(getString(R.string.country_hint), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background));
        if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
            CommonUtilities.getInstance().clearValidation(stateLayout, stateEdittext, String.format(getString(R.string.hint_state), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background));
        } else {
            CommonUtilities.getInstance().clearValidation(stateLayout, stateEdittext, String.format(getString(R.string.hint_state), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), null);
        }
        CommonUtilities.getInstance().clearValidation(cityLayout, cityEdittext, String.format(getString(R.string.hint_city), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) ? getResources().getDrawable(R.drawable.spinner_egg_untested_background) : null);
        CommonUtilities.getInstance().clearValidation(citizenshipTextLayout, citizenshipEdittext, String.format(getString(R.string.hint_citizemship), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background));
        genderHintText.setText(String.format(getString(R.string.spouse_type_hint), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")));
        // The marital hint goes back to its normal text and primary color, with the error icon
        // removed.
        genderHintText.setTextColor(ColorHelper.getColor(context, R.color.colorPrimary));
        genderHintText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        CommonUtilities.getInstance().clearValidation(residentStatusTextLayout, residentStatusEditText, String.format(getString(R.string.callback_residentstatus_hint), (Constants.regGender.equalsIgnoreCase("1") ? "groom" : "bride")), getResources().getDrawable(R.drawable.spinner_egg_untested_background));
    }

    /**
     * Save all the details from the fields to constants
     */
    public void saveFieldValues() {
        // Only the display texts are copied; the matching Constants keys are set only by the
        // picker pages and are untouched here.
        Constants.regCountry = countryEditText.getText().toString();
        Constants.regState = stateEdittext.getText().toString();
        Constants.regCity = cityEdittext.getText().toString();
        Constants.regCitizenship = citizenshipEdittext.getText().toString();
        Constants.regResidentStatus = residentStatusEditText.getText().toString();
        Constants.regNoofChildrens = noofChildrenEditText.getText().toString();
        Constants.regChildrenLivingStatus = childrenLivingEditText.getText().toString();
    }

    /**
     * The page last passed to showPage, or 0 when none was given.
     */
    public int currentPage;

    /**
     * Opens the picker for the first missing answer. Nothing happens while the marital status text
     * is empty. Marital key "1" goes straight to location and citizenship. Any other key first
     * offers the children pickers while childrenPromptPending is 1.
     */
    public void navigateNextPage() {
        if (!Constants.regMaritalStatus.isEmpty() && Constants.regMaritalStatusKey.equals("1"))
        {
            // With no country, page 2 opens, and state and city are cleared because they depend on
            // it.
            if (Constants.regCountryKey.isEmpty()) {
                Constants.regState = "";
                Constants.regStateKey = "";
                Constants.regCity = "";
                Constants.regCityKey = "";
                pageNavigator.navigateToPage(2);
            } else if (!Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("222") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18") && !Constants.regCountryKey.equalsIgnoreCase("195") && Constants.regCountryKey.isEmpty()
                    || !Constants.regState.isEmpty()) {
                // A city is required before moving on only for keys 98, 162 and 18. For other
                // countries, or once a city is set, the citizenship and resident checks run;
                // otherwise page 4 opens.
                if (!Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18") || !Constants.regCity.isEmpty()) {
                    // Citizenship is asked when it is empty and the country differs from
                    // regCountryIPLocation, the same rule that shows the citizenship row. For
                    // example, IP "98" with country "222" and empty citizenship opens page 6.
                    if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() && Constants.regCitizenship.isEmpty() && !Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 0;
                        Constants.regCitizenship = "";
                        Constants.regCitizenshipKey = "";
                        pageNavigator.navigateToPage(6);
                    } else if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() && Constants.regResidentStatus.isEmpty() && !Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 0;
                        Constants.regResidentStatus = "";
                        Constants.regResidentStatusKey = "";
                        pageNavigator.navigateToPage(16);
                    }
                } else {
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    Constants.regCity = "";
                    Constants.regCityKey = "";
                    pageNavigator.navigateToPage(4);
                }
            } else {
                Constants.countryLayoutClick = 0;
                Constants.stateLayoutClick = 0;
                Constants.regCity = "";
                Constants.regCityKey = "";
                pageNavigator.navigateToPage(3);
            }
        } else if (!Constants.regMaritalStatus.isEmpty() && !Constants.regMaritalStatusKey.equals("1"))
        {
            // Opens the children-count picker once. The flag is reset after navigateToPage, so a
            // later call moves on to location.
            if (!Constants.regMaritalStatusKey.equals("1") && !Constants.regMaritalStatus.isEmpty() && Constants.regNoofChildrensKey.isEmpty() && childrenPromptPending == 1) {
                pageNavigator.navigateToPage(17);
                childrenPromptPending = 0;
            } else if (!Constants.regNoofChildrensKey.equals("0") && !Constants.regNoofChildrensKey.isEmpty() && Constants.regChildrenLivingStatus.isEmpty() && childrenPromptPending == 1) {
                pageNavigator.navigateToPage(18);
                childrenPromptPending = 0;
            } else if (Constants.regCountryKey.isEmpty()) {
                Constants.regState = "";
                Constants.regStateKey = "";
                Constants.regCity = "";
                Constants.regCityKey = "";
                pageNavigator.navigateToPage(2);
            } else if (!Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("222") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18") && !Constants.regCountryKey.equalsIgnoreCase("195") && Constants.regCountryKey.isEmpty()
                    || !Constants.regState.isEmpty()) {
                if (!Constants.regCountryKey.equalsIgnoreCase("98") && !Constants.regCountryKey.equalsIgnoreCase("162") && !Constants.regCountryKey.equalsIgnoreCase("18") || !Constants.regCity.isEmpty()) {
                    if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() && Constants.regCitizenship.isEmpty() && !Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 0;
                        Constants.regCitizenship = "";
                        Constants.regCitizenshipKey = "";
                        // On this path, resident status is cleared along with citizenship, so it
                        // is asked again after a new citizenship is picked.
                        Constants.regResidentStatus = "";
                        Constants.regResidentStatusKey = "";
                        pageNavigator.navigateToPage(6);
                    } else if (!Constants.regState.isEmpty() && !Constants.regCity.isEmpty() && Constants.regResidentStatus.isEmpty() && !Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
                        Constants.countryLayoutClick = 0;
                        Constants.stateLayoutClick = 0;
                        Constants.regResidentStatus = "";
                        Constants.regResidentStatusKey = "";
                        pageNavigator.navigateToPage(16);
                    }
                } else {
                    Constants.countryLayoutClick = 0;
                    Constants.stateLayoutClick = 0;
                    Constants.regCity = "";
                    Constants.regCityKey = "";
                    pageNavigator.navigateToPage(4);
                }
            } else {
                // A missing state opens page 3 with countryLayoutClick set to 1, whereas the
                // marital-"1" path sets it to 0.
                Constants.regCity = "";
                Constants.regCityKey = "";
                Constants.countryLayoutClick = 1;
                Constants.stateLayoutClick = 0;
                pageNavigator.navigateToPage(3);
            }
        }
    }

    /**
     * Mostly only shows rows, relying on showPage having hidden them first. When the country
     * equals regCountryIPLocation, citizenship is copied from the country, so the resident check
     * below sees equal keys. For example, IP "98" and country "98" give citizenship key "98" and a
     * hidden resident row. These two steps must keep this order.
     */
    public void updateLayoutVisibility() {
        if (!Constants.regCountryIPLocation.equals(Constants.regCountryKey)) {
            citizenshipTextLayout.setVisibility(View.VISIBLE);
        } else {
            Constants.regCitizenship = Constants.regCountry;
            Constants.regCitizenshipKey = Constants.regCountryKey;
        }
        if (!Constants.regCountryKey.equals(Constants.regCitizenshipKey)) {
            residentStatusTextLayout.setVisibility(View.VISIBLE);
        }
        // The children-count row is shown for any non-empty marital status except key "1", and it
        // is hidden again on each call.
        if (Constants.regMaritalStatusKey.equals("1") || Constants.regMaritalStatus.isEmpty())
        {
            noofchildrenLayout.setVisibility(View.GONE);
        } else {
            noofchildrenLayout.setVisibility(View.VISIBLE);
        }
        // The living-status row is shown only for a count key that is neither empty nor "0".
        if ((!Constants.regNoofChildrensKey.equals("0") && !Constants.regNoofChildrensKey.isEmpty()))
        {
            childrenLivingLayout.setVisibility(View.VISIBLE);
        } else {
            childrenLivingLayout.setVisibility(View.GONE);
        }
        // equals is called on regWillingToMarriMandotary directly, so it must be non-null before
        // any showPage call.
        if(Constants.regWillingToMarriMandotary.equals("1")){
            willingtomarried_Switch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets how state and city behave, then restores texts from Constants and may open the next
     * picker. For the five listed keys, state becomes a non-focusable picker that opens page 3.
     * For keys 98, 162 and 18, city becomes a picker once a state key exists. For 222 and 195,
     * city stays typeable.
     */
    public void refreshFields() {
        if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195")) {
            stateEdittext.setLongClickable(false);
            stateEdittext.setFocusable(false);
            stateEdittext.setClickable(true);
            stateEdittext.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.spinner_egg_untested_background), null);
            stateEdittext.setOnClickListener(this);
            if (Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18")) {
                if (!Constants.regStateKey.isEmpty()) {
                    cityEdittext.setLongClickable(false);
                    cityEdittext.setFocusable(false);
                    cityEdittext.setClickable(true);
                    cityEdittext.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.spinner_egg_untested_background), null);
                    cityEdittext.setOnClickListener(this);
                }
            } else {
                cityEdittext.setEnabled(true);
                cityEdittext.setFocusable(true);
                // The keyboard is raised only when the children questions are out of the way,
                // either because the row is hidden or because a living status is already answered.
                // It is raised when a state exists but no city. For example, a visible children
                // row with an empty living status keeps the keyboard down.
                if ((noofchildrenLayout.getVisibility() == View.GONE) || ((noofchildrenLayout.getVisibility() == View.VISIBLE) && (!Constants.regChildrenLivingStatus.isEmpty()))) {
                    if (!Constants.regState.isEmpty() && Constants.regCity.isEmpty()) {
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), cityEdittext);
                    }
                }
            }
        } else if (!Constants.regCountryKey.isEmpty() && Constants.regState.isEmpty()) {
            stateEdittext.setFocusable(true);
            if ((noofchildrenLayout.getVisibility() == View.GONE) || ((noofchildrenLayout.getVisibility() == View.VISIBLE) && (!Constants.regChildrenLivingStatus.isEmpty()))) {
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), stateEdittext);
            }
        }
        // Only non-empty values are written back, so an empty Constants value leaves any existing
        // field text in place.
        if (!Constants.regCountry.isEmpty()) {
            countryEditText.setText(Constants.regCountry);
        }
        if (!Constants.regState.isEmpty()) {
            stateEdittext.setText(Constants.regState);
        }
        if (!Constants.regCity.isEmpty()) {
            cityEdittext.setText(Constants.regCity);
        }
        if (!Constants.regCitizenship.isEmpty()) {
            citizenshipEdittext.setText(Constants.regCitizenship);
        }
        if (!Constants.regResidentStatus.isEmpty()) {
            residentStatusEditText.setText(Constants.regResidentStatus);
        }
        if (!Constants.regNoofChildrens.isEmpty()) {
            noofChildrenEditText.setText(Constants.regNoofChildrens);
        }
        if (!Constants.regChildrenLivingStatus.isEmpty()) {
            childrenLivingEditText.setText(Constants.regChildrenLivingStatus);
        }
        // A non-zero children count re-arms the children prompt on each refresh.
        if (!Constants.regNoofChildrensKey.equals("0") && !Constants.regNoofChildrensKey.isEmpty()) {
            childrenPromptPending = 1;
        }

        // Picker countries and an empty country key always move on to the next picker. For typed
        // countries this happens only once state and city are both filled, or when the
        // living-status row is visible and unanswered, so the user can type first.
        if ((Constants.regCountryKey.equalsIgnoreCase("98") || Constants.regCountryKey.equalsIgnoreCase("222") || Constants.regCountryKey.equalsIgnoreCase("") || Constants.regCountryKey.equalsIgnoreCase("162") || Constants.regCountryKey.equalsIgnoreCase("18") || Constants.regCountryKey.equalsIgnoreCase("195"))) {
            navigateNextPage();
        } else if (!(Constants.regState.isEmpty()) && !(Constants.regCity.isEmpty())) {
            navigateNextPage();
        } else if (Constants.regChildrenLivingStatus.isEmpty() && childrenLivingLayout.getVisibility() == View.VISIBLE) {
            navigateNextPage();
        }
        // clearValidationErrors also runs saveFieldValues, writing the restored field texts back
        // into Constants.
        clearValidationErrors();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is stored in a static so onResume, and the next instance, can restore it.
        Constants.scrollPosition = registrationSecondScrollView.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the scroll until the view has been laid out; scrolling earlier would have
        // no content height to scroll within.
        registrationSecondScrollView.post(new Runnable() {
            public void run() {
                registrationSecondScrollView.scrollTo(0, Constants.scrollPosition);
            }
        });
    }

    public String exceptionMessage;
    public TextView genderHintText;

    @Override
    public void onReceiveResult(int code, Response result) {
        // The body is cast to String because sendRequest enqueues Call<String>. The progress
        // dialog is cancelled for every reply, whatever its code.
        String response = (String) result.body();
        CommonUtilities.getInstance().cancelProgressDialog(context);

        if (response != null && !response.isEmpty()) {
            // Error replies carry their message after the first "~": "ExceptionBlock~Some text"
            // shows "Some text". A reply with no "~" throws on index 1, which is caught and
            // reported.
            if (response.contains("ExceptionBlock")) {
                try {
                    String exceptionBlock[] = response.split("~");
                    exceptionMessage = exceptionBlock[1];
                    if (!exceptionMessage.isEmpty()) {
                        CommonUtilities.getInstance().serviceException(context, exceptionMessage);
                    }
                } catch (Exception e) {
                    ErrorReporter.report("", code, ExceptionTrack.getInstance(), e, result);
                }
            } else {

                // The 20131 (countries) and 20041 (willing to marry) replies fill the lists; 517 is
                // the registration reply.
                if (code != 517) {
                    // A valid 20131 reply is parsed with parser code 505 into
                    // Constants.CountryArrayResult. A JSON failure is only printed.
                    if (code == 20131) {
                        JSONObject resultData = CommonUtilities.getInstance().convertToJsonObject(response);
                        ResponseParser parser = new ResponseParser(context);
                        try {
                            if (CommonUtilities.getInstance().isServiceResponseValidOrNot(resultData.getString("RESPONSECODE"), resultData.getString("ERRORDESC"))) {
                                if (code == 20131) {
                                    Constants.CountryArrayResult = (ArrayList) parser.parse(505, resultData);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other non-517 code, in practice the 20041 reply, is parsed with
                        // WILLING_MARRY_CODE and then scanned off the main thread by
                        // WillingToMarryLoadTask. An invalid reply shows Constants.errorMessage as
                        // a toast.
                        JSONObject resultData = CommonUtilities.getInstance().convertToJsonObject(response);
                        ResponseParser parser = new ResponseParser(context);
                        try {
                            if (CommonUtilities.getInstance().isServiceResponseValidOrNot(resultData.getString("RESPONSECODE"), resultData.getString("ERRORDESC"))) {
                                parser.parse(WILLING_MARRY_CODE, resultData);
                                new WillingToMarryLoadTask().execute(new String[0]);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, context);
                            }
                        } catch (JSONException e) {
                            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + code, result);
                        }
                    }
                } else {
                    // On a valid registration reply, the scroll position is reset, an event is
                    // logged and the values are written to the database between open and close.
                    // The stage "3" is saved and the third page is started with "secondPage" set
                    // to 2. The host is finished and the submit flag is cleared.
                    JSONObject resultData = CommonUtilities.getInstance().convertToJsonObject(response);
                    if (CommonUtilities.getInstance().isRegistrationServiceResponseValidOrNot(resultData)) {
                        Constants.scrollPosition = 0;
                        Constants.trkReferrer = getString(R.string.source);
                        AppsFlyerLib.getInstance().logEvent(context, "Registration Second Screen", null);
                        DatabaseConnectionHelper mDbConnectionHelper = new DatabaseConnectionHelper(getContext());
                        mDbConnectionHelper.openDB();
                        mDbConnectionHelper.insertRegValues();
                        mDbConnectionHelper.closeDB();
                        SharedPreferenceDataNew.sharedDataContextFile(getContext()).savePref_file_value(getString(R.string.key_cur_reg_stage), "3");
                        Intent registrationHomeThirdpage = new Intent(context, Registration_ThirdPage_Home_FragmentActivity.class);
                        registrationHomeThirdpage.putExtra("secondPage", 2);
                        startActivity(registrationHomeThirdpage);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        submitInProgress = false;
                    } else {
                        // A rejected reply shows Constants.errorMessage, or the generic HTTP error
                        // when that message is empty.
                        if (!Constants.errorMessage.isEmpty()) {
                            CommonUtilities.getInstance().showErrorDialog(context, "Alert", Constants.errorMessage);
                        } else {
                            CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.http_error));
                        }
                    }
                }
            }
        } else {
            // A null or empty body gets the generic HTTP error dialog.
            CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.http_error));
        }
    }


    @Override
    public void onReceiveError(int code, String response) {
        // Only an error response of "1" on an attached fragment cancels the dialog and shows an
        // alert; any other value is ignored here.
        if ((response.equalsIgnoreCase("1")) && isAdded()) {
            CommonUtilities.getInstance().cancelProgressDialog(context);
            CommonUtilities.getInstance().showErrorDialog(context, "Alert", context.getResources().getString(R.string.http_error));
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The context must be stored before onCreateView runs. pageNavigator stays null unless the
        // host implements PageNavigator.
        this.context = activity;
        if (context instanceof PageNavigator) {
            pageNavigator = (PageNavigator) context;
        }
    }

    /**
     * Implemented by the host; the int argument is the page number of the picker or step to show.
     */
    public interface PageNavigator {
        void navigateToPage(int value);
    }

    /**
     * Parser code for the willing-to-marry reply, passed to ResponseParser.parse.
     */
    private final static int WILLING_MARRY_CODE = 534;

    /**
     * Scans the stored willing-to-marry entries off the main thread and updates the switch
     * afterward. For every entry titled "WILLINGTOMARRY" whose feature, mandatory and display type
     * values are all "1", it sets the field to mandatory and stores its database field; a later
     * match overwrites an earlier one.
     */
    public final class WillingToMarryLoadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Object doInBackground(Object[] params) {
            // The loop counter doubles as the result: 1 once a non-empty list has been scanned,
            // and 0 when the list is empty.
            int result = 0;
            if (SharedPreferenceData.getInstance().getWillingToMarryValues().size() > 0) {
                for (; result < SharedPreferenceData.getInstance().getWillingToMarryValues().size(); result++) {
                    if (((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getWillingToMarryValues().get(result)).getMainTitle().equals("WILLINGTOMARRY")) {
                        MainObject_FeatureTypes_ModelClass features = (MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getWillingToMarryValues().get(result);
                        feature = new FeatureTypes_ModelClass();
                        feature = features.getFeatureTypes_ModelClass();
                        if (feature.getFeature().equals("1")) {
                            if (feature.getMandatory().equals("1") && feature.getDisplayType().equals("1")) {
                                Constants.regWillingToMarriMandotary = "1";
                                Constants.regWillingMarriDBFiled = ((MainObject_FeatureTypes_ModelClass) SharedPreferenceData.getInstance().getWillingToMarryValues().get(result)).getFeatureTypes_ModelClass().getDbField();
                            }
                        }
                    }
                }
                result = 1;
            }
            return result;
        }

        @Override
        public void onPostExecute(Object result) {
            // The result is cast to Integer for super. Only the Constants values written in
            // doInBackground drive the switch.
            super.onPostExecute((Integer) result);
            if (Constants.regWillingToMarriMandotary.equals("1")) {
                willingtomarried_Switch.setVisibility(View.VISIBLE);
                // The switch is checked unless the database field is "Caste_Nobar" in any case.
                // setChecked fires WillingToMarryCheckListener only when the state changes, and
                // the listener stores "2" or "1".
                willingtomarried_Switch.setChecked(!Constants.regWillingMarriDBFiled.equalsIgnoreCase("Caste_Nobar"));
                // The isAdded guard keeps getString from running after the fragment has detached.
                if (isAdded()) {
                    TimeElapseUtils.getInstance(context).trackStop(getString(R.string.state_city));
                }
            }
        }
    }

    @Override
    public void onOptionSelected() {
        // Picking a status other than "1" starts the children step; the children answers are cleared
        // because a new status makes the old answers invalid.
        if (!Constants.regMaritalStatusKey.equals("1") && !Constants.regMaritalStatusKey.isEmpty()) {
            childrenPromptPending = 1;
        }
        // Clearing the two fields, then calling saveFieldValues, also clears the children texts in
        // Constants along with the keys cleared here.
        noofChildrenEditText.setText("");
        childrenLivingEditText.setText("");
        Constants.regNoofChildrensKey = "";
        Constants.regChildrenLivingStatusKey = "";
        // Visibility is recomputed from the new marital status before navigateNextPage reads it,
        // so a status with key "1" hides both children rows.
        updateLayoutVisibility();
        saveFieldValues();
        clearValidationErrors();
        navigateNextPage();
    }
}
