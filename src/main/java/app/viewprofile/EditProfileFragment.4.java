package app.viewprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import java.util.ArrayList;

import org.json.JSONObject;

import listeners.ResponseListener;
import retrofit2.Call;

//**Edit profile fragment
public class EditProfileFragment extends Fragment implements View.OnClickListener, ResponseListener {
    public static boolean isEditInProgress;
    public EditText aboutMeInput;
    public EditText etName;
    public EditText etGothramText;
    public LinearLayout layoutNetWorth;
    public String aboutMyselfValue;
    public String aboutFamilyValue;
    public String partnerDescriptionValue;
    public EditText aboutFamilyEdit;
    public EditText etEatingHabits;
    public TextView netWorthText;
    public EditText etDrinkingHabits;
    public EditText etSmokingHabits;
    public EditText etTertiaryValue;
    public EditText fatherOccupationInput;
    public TextView religiousValuesTextView;
    public EditText motherOccupationInput;
    public EditText etFatherName;
    /*  ***** Partner Expectation screen *******/
    public TextView partnerLookingStatusText;
    public EditText etMotherName;
    public TextView partnerHavingChildrenText;
    public EditText etFatherNativePlace;
    public TextView partnerAgeFromText;
    public EditText etMotherNativePlace;
    public TextView partnerAgeToText;
    public LinearLayout layoutDenominationContainer;
    public EditText etFatherHouseName;
    public TextView partnerHeightFromText;
    public EditText etMotherHouseName;
    public TextView partnerHeightToText;
    public EditText etFamilyOrigin;
    public TextView partnerMotherTongueText;
    public TextView partnerPhysicalStatusText;
    public EditText educationDetailEdit;
    public TextView partnerEducationText;
    public EditText occupationDetailEdit;
    public TextView hobbiesLabelText;
    public TextView partnerOccupationText;
    public EditText collegeInput;
    public TextView musicLabelText;
    public TextView partnerIncomeFromText;
    public EditText annualIncomeInput;
    public TextView sportsLabelText;
    public TextView partnerIncomeToText;
    public TextView foodLabelText;
    public TextView partnerEmployedInText;
    public TextView infoTextView;
    public LinearLayout buttonLayout;
    public View viewSeparatorOne;
    public View viewSeparatorTwo;
    public TextView privacyTextView;
    public boolean educationDetailFilled;
    public LinearLayout layoutStudyInfo;
    public LinearLayout layoutYetToStudyInfo;
    public View viewSeparatorThree;
    public View viewSeparatorFour;
    public View viewSeparatorFive;
    public CheckBox cbPrivacy;
    public EditText cityInput;
    public TextView otherStateView;
    public EditText stateInput;
    public TextView indiaStateView;
    public TextView residingCityView;
    public Activity activity;
    public TextView tvCountry;
    public TextView tvCitizenship;
    public EditText placeOfBirthInput;
    public EditText etDescription;
    public EditText etHobbiesOthers;
    public TextView tvWeight;
    public EditText etMusicOthers;
    public EditText etSportsOthers;
    public EditText etFoodOthers;
    public TextView eatingHabitsView;
    public TextView drinkHabitsView;
    public TextView smokingHabitsView;
    public ArrayList<String> requestParams = null;
    public androidx.collection.ArrayMap<String, String> requestBody = new androidx.collection.ArrayMap<>();
    public String casteCode = null;
    public String denominationCode = null;
    public String annualIncomeOld = "";
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public final EditProfileFragment listener = this;
    public final ArrayList pendingAPICalls = new ArrayList<>();
    public ProgressDialog progressDialog = null;

    public boolean isDoctorStatusSelected = false;

    /**
     * Builds the request body for one edit-profile section, chosen by functionId, then posts it to
     * the save endpoint. The same functionId is passed to the enqueue call so the response can be
     * matched to its section. The progress dialog is shown first and cannot be cancelled, so the
     * listener must dismiss it.
     */
    public final void saveEditProfile(int functionId){
        try{

            // Shown before any field is read. If building the body throws, the outer catch
            // swallows the error and the dialog stays up, because nothing here dismisses it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("saving...");
            progressDialog.show();

            // Each case fills only the objects it needs. Any case that throws inside its own try
            // keeps the previous requestBody, which still gets posted below.
            JSONObject jsonObject =  null, jsonOldValues = null,incomeJson=null;
            switch (functionId){
                case 2054:
                    jsonObject =  new JSONObject();
                    JSONObject jsonNameOldValues = new JSONObject();
                    JSONObject langOldValues = new JSONObject();
                    try {
                        requestParams = new ArrayList<>();
                        if (!Constants.regProfileCreatedByKey.isEmpty()) {
                            jsonObject.put("Profile_Created_By", Constants.regProfileCreatedByKey);
                        }
                        if(!Constants.regHeightKey.isEmpty()){
                            jsonObject.put("Height", Constants.regHeightKey);
                        }

                        if (!Constants.weightKey.isEmpty()) {
                            jsonObject.put("Weight", Constants.weightKey);
                            // Assumes tvWeight holds at least two whitespace-separated tokens
                            // (value then unit); with one token the [1] index throws, the outer
                            // catch logs it, and no Weight fields are sent.
                            jsonObject.put("Weight_Unit", tvWeight.getText().toString().trim().split("\\s+")[1]);
                        }
                        if (!Constants.bodyTypeKey.isEmpty()) {
                            jsonObject.put("Body_Type", Constants.bodyTypeKey);
                        }
                        if (!Constants.complexionKey.isEmpty()) {
                            jsonObject.put("Complexion", Constants.complexionKey);
                        }
                        if(!Constants.regPhysicalStatusKey.isEmpty()){
                            jsonObject.put("Physical_Status", Constants.regPhysicalStatusKey);
                        }

                        // The guard tests regNoofChildrensKey but the value sent is
                        // regNoofChildrens, so the key and the sent field are different constants.
                        if(!Constants.regNoofChildrensKey.isEmpty()){
                            jsonObject.put("No_Of_Children", Constants.regNoofChildrens);
                        }
                        if(!Constants.regChildrenLivingStatusKey.isEmpty()){
                            jsonObject.put("Children_Living_Status", Constants.regChildrenLivingStatusKey);
                        }

                        if (EditProfileActivity.EDITDOB) {
                            jsonObject.put("DOBDay", String.valueOf(padTwoDigits(Constants.day)));
                            jsonObject.put("DOBMonth", String.valueOf(padTwoDigits(Constants.month)));
                            jsonObject.put("DOBYear", String.valueOf(Constants.year));
                        }

                        if (EditProfileActivity.EDITMARITALSTATUS) {
                            jsonObject.put("Marital_Status", Constants.regMaritalStatusKey);
                        }
                        if (EditProfileActivity.EDITMOTHERTONGUE) {
                            jsonObject.put("Mother_TongueId", Constants.regMotherTongueKey);
                        }

                        // Any critical edit (DOB, marital status, mother tongue) resends all seven
                        // CRITICAL_PI edit-status flags plus Paid_Status from epModel; epModel and
                        // its ADDITIONALINFO.CRITICAL_PI must be loaded or this throws and the
                        // block is logged.
                        if (EditProfileActivity.EDITDOB || EditProfileActivity.EDITMARITALSTATUS || EditProfileActivity.EDITMOTHERTONGUE) {
                            jsonObject.put("Paid_Status", Constants.epModel.PAID_STATUS.toString());
                            jsonObject.put("ageedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.AGE);
                            jsonObject.put("maritaledit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.MARITALSTATUS);
                            jsonObject.put("mothertngedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.MOTHERTONGUE);
                            jsonObject.put("religionedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.RELIGION);
                            jsonObject.put("casteedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.CASTE);
                            jsonObject.put("subcasteedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.SUBCASTE);
                            jsonObject.put("denominationedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.DENOMINATION);
                        }
                        jsonObject.put("Name", etName.getText().toString());
                        jsonObject.put("Publish", "1");

                        jsonNameOldValues.put("Name", Constants.EDITPROFILE_SELF_BASIC_NAME);

                        langOldValues.put("Languages_Selected", Constants.serverselectedLanguages);

                        // Order matters: WebServiceUrlParameters maps entries by position for
                        // request 2081, so new values, old name and old languages must stay in
                        // this sequence.
                        requestParams.add(jsonObject.toString());
                        requestParams.add(jsonNameOldValues.toString());
                        requestParams.add(langOldValues.toString());

                        // A failure before this line leaves requestBody as it was from the last
                        // save or the initial empty map, and the call at the end still goes out
                        // with it.
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2081);

                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;

                // Free-text sections (about me, about family, partner description) send the old
                // value first and the edited text second.
                case 2053:
                    requestParams=new ArrayList<>();
                    requestParams.add(aboutMyselfValue);
                    requestParams.add(aboutMeInput.getText().toString());
                    requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2069);
                    break;
                case 2059:
                    requestParams=new ArrayList<>();
                    requestParams.add(aboutFamilyValue);
                    requestParams.add(aboutFamilyEdit.getText().toString());
                    requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20006);
                    break;
                case 2062:
                    requestParams=new ArrayList<>();
                    requestParams.add(partnerDescriptionValue);
                    requestParams.add(etTertiaryValue.getText().toString());
                    requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20007);
                    break;
                case 2060:
                    jsonObject = new JSONObject();
                    try {
                        // Lifestyle fields are sent only when their display text is non-empty; the
                        // key constants are sent, not the shown text.
                        if (! android.text.TextUtils.isEmpty(eatingHabitsView.getText().toString())) {
                            jsonObject.put("Eating_Habits",Constants.eatingHabitsKey);
                        }
                        if (!TextUtils.isEmpty(drinkHabitsView.getText().toString())) {
                            jsonObject.put("Drink", Constants.drinkingHabitsKey);
                        }
                        if (! android.text.TextUtils.isEmpty( smokingHabitsView.getText().toString())) {
                            jsonObject.put("Smoke", Constants.smokingHabitsKey);
                        }
                        requestParams = new ArrayList<>();
                        requestParams.add(jsonObject.toString());
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20009);

                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;
                case 2061:
                    jsonObject = new JSONObject();
                    jsonOldValues = new JSONObject();
                    try {
                        if (!android.text.TextUtils.isEmpty(hobbiesLabelText.getText().toString())) {
                            jsonObject.put("Hobbies_Selected",Constants.serverselectedHobbies);
                        }
                        if (!android.text.TextUtils.isEmpty(musicLabelText.getText().toString())) {
                            jsonObject.put("Music_Selected", Constants.serverselectedMusic);
                        }
                        if (!android.text.TextUtils.isEmpty(sportsLabelText.getText().toString())) {
                            jsonObject.put("Sports_Selected", Constants.serverselectedSports);
                        }
                        if(!TextUtils.isEmpty(foodLabelText.getText().toString())){
                            jsonObject.put("Food_Selected",Constants.serverselectedFood);
                        }
                        // Each "others" free-text field pairs the new text with its stored old
                        // value. The old value is added only when the new text is non-empty, so
                        // the two objects always carry the same keys.
                        if (! android.text.TextUtils.isEmpty( etHobbiesOthers.getText().toString())) {
                            jsonObject.put("Hobbies_Others",etHobbiesOthers.getText().toString());
                            jsonOldValues.put("Hobbies_Others",Constants.editotherhobbies);
                        }
                        if (! android.text.TextUtils.isEmpty( etMusicOthers.getText().toString())) {
                            jsonObject.put("Music_Others",etMusicOthers.getText().toString());
                            jsonOldValues.put("Music_Others",Constants.editothermusic);
                        }
                        if (! android.text.TextUtils.isEmpty( etSportsOthers.getText().toString())) {
                            jsonObject.put("Sports_Others",etSportsOthers.getText().toString());
                            jsonOldValues.put("Sports_Others",Constants.editothersport);
                        }
                        if (! TextUtils.isEmpty( etFoodOthers.getText().toString())) {
                            jsonObject.put("Food_Others",etFoodOthers.getText().toString());
                            jsonOldValues.put("Food_Others",Constants.editotherfood);
                        }

                        requestParams = new ArrayList<>();
                        requestParams.add(jsonObject.toString());
                        requestParams.add(jsonOldValues.toString());
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20010);

                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;
                case 2058:
                    jsonObject = new JSONObject();
                    jsonOldValues = new JSONObject();
                    // Net worth and calculators go as separate positional parameters;
                    // jsonCalculators is never filled here, so that slot is always the empty
                    // string.
                    JSONObject jsonNetworth = new JSONObject();
                    JSONObject jsonCalculators = new JSONObject();

                    try {
                        requestParams = new ArrayList<>();
                        if (!Constants.regFamilyValues.isEmpty()) {
                            jsonObject.put("Family_Value", Constants.regFamilyValuesKey);
                        }
                        if (!Constants.regFamilyType.isEmpty()) {
                            jsonObject.put("Family_Type", Constants.regFamilyTypeKey);
                        }
                        if (!Constants.regFamilyStatus.isEmpty()) {
                            jsonObject.put("Family_Status", Constants.regFamilyStatusKey);
                        }
                        // Net worth is sent only when its row is visible, its text is non-empty,
                        // and a value was picked, all three together.
                        if(layoutNetWorth.getVisibility() == View.VISIBLE){
                            if(!netWorthText.getText().toString().isEmpty()){
                                if(!Constants.regNetworth.isEmpty()){
                                    jsonNetworth.put("Net_Worth", Constants.regNetworthKey);
                                }
                            }
                        }


                        if (!TextUtils.isEmpty(fatherOccupationInput.getText().toString())) {
                            jsonObject.put("Father_Occupation", fatherOccupationInput.getText().toString());
                            jsonOldValues.put("Father_Occupation", Constants.editfatheroccupation);
                        }
                        if (!TextUtils.isEmpty(motherOccupationInput.getText().toString())) {
                            jsonObject.put("Mother_Occupation", motherOccupationInput.getText().toString());
                            jsonOldValues.put("Mother_Occupation", Constants.editmotheroccupation);
                        }
                        if (!TextUtils.isEmpty(etFamilyOrigin.getText().toString())) {
                            jsonObject.put("Family_Origin", etFamilyOrigin.getText().toString());
                            jsonOldValues.put("Family_Origin", Constants.editfamilyorigin);
                        }
                        if (!Constants.noOfBrothersVal.isEmpty()) {
                            jsonObject.put("Brothers", Constants.noOfBrothersKey);
                        }
                        if (!Constants.brothersMarriedVal.isEmpty()) {
                            jsonObject.put("Brothers_Married", Constants.brothersMarriedKey);
                        }
                        if (!Constants.noOfSistersVal.isEmpty()) {
                            jsonObject.put("Sisters", Constants.noOfSistersKey);
                        }
                        if (!Constants.sistersMarriedVal.isEmpty()) {
                            jsonObject.put("Sisters_Married", Constants.sistersMarriedKey);
                        }

                        // Parent names, native places and house names are sent only for
                        // Community_Id "3000" with a non-empty MATRIID. Each is sent only when
                        // non-empty and different from the stored value, ignoring case, so
                        // unchanged fields are left out.
                        if (!Constants.MATRIID.isEmpty() && SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Community_Id").equalsIgnoreCase("3000")) {
                            if (!TextUtils.isEmpty(etFatherName.getText().toString()) && !etFatherName.getText().toString().equalsIgnoreCase(Constants.editfathername)) {
                                jsonObject.put("Father_Name", etFatherName.getText().toString());
                                jsonOldValues.put("Father_Name", Constants.editfathername);
                            }
                            if (!TextUtils.isEmpty(etMotherName.getText().toString()) && !etMotherName.getText().toString().equalsIgnoreCase(Constants.editmothername)) {
                                jsonObject.put("Mother_Name", etMotherName.getText().toString());
                                jsonOldValues.put("Mother_Name", Constants.editmothername);
                            }
                            if (!TextUtils.isEmpty(etFatherNativePlace.getText().toString()) && !etFatherNativePlace.getText().toString().equalsIgnoreCase(Constants.editfathernative)) {
                                jsonObject.put("Father_Native_Place", etFatherNativePlace.getText().toString());
                                jsonOldValues.put("Father_Native_Place", Constants.editfathernative);
                            }
                            if (!TextUtils.isEmpty(etMotherNativePlace.getText().toString()) && !etMotherNativePlace.getText().toString().equalsIgnoreCase(Constants.editmothernative)) {
                                jsonObject.put("Mother_Native_Place", etMotherNativePlace.getText().toString());
                                jsonOldValues.put("Mother_Native_Place", Constants.editmothernative);
                            }
                            if (!TextUtils.isEmpty(etFatherHouseName.getText().toString()) && !etFatherHouseName.getText().toString().equalsIgnoreCase(Constants.editfatherhousename)) {
                                jsonObject.put("Father_House_Name", etFatherHouseName.getText().toString());
                                jsonOldValues.put("Father_House_Name", Constants.editfatherhousename);
                            }
                            // The stored-value constant for mother's house name is
                            // editmothermothername.
                            if (!TextUtils.isEmpty(etMotherHouseName.getText().toString()) && !etMotherHouseName.getText().toString().equalsIgnoreCase(Constants.editmothermothername)) {
                                jsonObject.put("Mother_House_Name", etMotherHouseName.getText().toString());
                                jsonOldValues.put("Mother_House_Name", Constants.editmothermothername);
                            }
                        }
                        requestParams.add(jsonObject.toString());
                        requestParams.add(jsonOldValues.toString());

                        // Slot positions are fixed for request 20005, so an empty object is
                        // replaced by "" rather than left out, keeping the later slot in place.
                        if(jsonNetworth.length()!=0){
                            requestParams.add(jsonNetworth.toString());
                        }else{
                            requestParams.add("");
                        }
                        if(jsonCalculators.length()!=0){
                            requestParams.add(jsonCalculators.toString());
                        }else{
                            requestParams.add("");
                        }
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20005);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;
                case 2063:
                    jsonObject = new JSONObject();
                    try {
                        if (!android.text.TextUtils.isEmpty(partnerLookingStatusText.getText().toString())) {
                            // getAnyKey turns the stored partner selection into the key string the
                            // server expects.
                            jsonObject.put("Looking_Status",CommonUtilities.getInstance().getAnyKey(Constants.partnerServerLookingStatus));
                        }
                        if (!android.text.TextUtils.isEmpty(partnerAgeFromText.getText().toString())) {
                            jsonObject.put("Age_From", Constants.partnerAgeFromKey);
                        }
                        if (!android.text.TextUtils.isEmpty(partnerAgeToText.getText().toString())) {
                            jsonObject.put("Age_To", Constants.partnerAgeToKey);
                        }
                        if (!android.text.TextUtils.isEmpty(partnerHeightFromText.getText().toString())) {
                            jsonObject.put("Height_From", Constants.partnerHeightFromKey);
                        }
                        if (!android.text.TextUtils.isEmpty(partnerHeightToText.getText().toString())) {
                            jsonObject.put("Height_To", Constants.partnerHeightToKey);
                        }
                        if (!android.text.TextUtils.isEmpty(partnerHavingChildrenText.getText().toString())) {
                            jsonObject.put("Have_Children", Constants.partnerHavingChildrenKey);
                        }
                        if (!android.text.TextUtils.isEmpty(partnerPhysicalStatusText.getText().toString())) {
                            jsonObject.put("Physical_Status", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerPhysicalStatus));
                        }

                        //Mother tongue is not sent for community 3000
                        if(!Constants.MATRIID.isEmpty() && !SharedPreferenceData.getInstance().getDataInSharedPreferences(activity,"Community_Id").equalsIgnoreCase("3000")){
                            if (!TextUtils.isEmpty(partnerMotherTongueText.getText().toString())) {
                                jsonObject.put("Mother_Tongue", CommonUtilities.getInstance().getAnyKey(Constants.partnerMotherTongueKey));
                            }
                        }
                        requestParams = new ArrayList<>();
                        requestParams.add(jsonObject.toString());
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20011);

                    } catch (Exception ignored) {
                        // not reported
                    }
                    break;
                case 2064:
                    jsonObject = new JSONObject();

                    try {
                        requestParams = new ArrayList<>();

                        if (!Constants.partnerReligionVal.isEmpty()) {
                            jsonObject.put("Religion", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerReligionVal));
                        }
                        if (!Constants.partnerDenominationVal.isEmpty()) {
                            jsonObject.put("Denomination", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerDenominationVal));
                        }
                        if (!Constants.partnerCasteVal.isEmpty()) {
                            jsonObject.put("CasteId", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerCasteVal));
                        }
                        if (!Constants.partnerSubcasteVal.isEmpty()) {
                            jsonObject.put("SubcasteId", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerSubcasteVal));
                        }
                        // Sect and division reuse the Denomination and CasteId keys, so when both
                        // are set, the later put replaces the earlier religion-level value.
                        if (!Constants.partnerSectVal.isEmpty()) {
                            jsonObject.put("Denomination", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerSectVal));
                        }
                        if (!Constants.partnerDivisionVal.isEmpty()) {
                            jsonObject.put("CasteId", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerDivisionVal));
                        }
                        if(!Constants.partnerStarVal.isEmpty()){
                            jsonObject.put("Star", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerStarVal));
                        }
                        if(!Constants.partnerGothramVal.isEmpty()){
                            jsonObject.put("GothramId", CommonUtilities.getInstance().getAnyKey(Constants.partnerServerGothramVal));
                        }
                        if (!Constants.partnerSuthajatakamKey.isEmpty()) {
                            jsonObject.put("Suthajatakam", Constants.partnerSuthajatakamKey);
                        }
                        // Suthajatakam key "1" forces Chevvai_Dosham to empty. Otherwise a dosham
                        // key of "1" is replaced by the specific CAT server key, and any other key
                        // is sent as is.
                        if (!Constants.partnerSuthajatakamKey.equalsIgnoreCase("1")) {

                            if (!Constants.partnerDoshamVal.isEmpty()) {
                                if(!Constants.partnerDoshamKey.trim().equalsIgnoreCase("1")){
                                    jsonObject.put("Chevvai_Dosham", Constants.partnerDoshamKey);
                                }else {
                                    jsonObject.put("Chevvai_Dosham",Constants.partnerDoshamCATServerKey);
                                }

                            }
                        }else {
                            jsonObject.put("Chevvai_Dosham", "");
                        }

                        if (!Constants.partnerBranchVal.isEmpty()) {
                            // Unlike the other fields, Branch passes the display value
                            // partnerBranchVal, not a server-key constant, to getAnyKey.
                            jsonObject.put("Branch", CommonUtilities.getInstance().getAnyKey(Constants.partnerBranchVal));
                        }

                        requestParams.add(jsonObject.toString());
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20016);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;
                case 2066:
                    jsonObject = new JSONObject();
                    try {
                        if (!android.text.TextUtils.isEmpty(tvCountry.getText().toString())) {
                            jsonObject.put("Country", CommonUtilities.getInstance().getAnyKey(Constants.partnerCountryKey));
                        }
                        // USA state, India state and district always appear; "0" is sent when the
                        // field is blank, so the server gets an explicit clear rather than a
                        // missing key.
                        if (!android.text.TextUtils.isEmpty(otherStateView.getText().toString())) {
                            jsonObject.put("Resident_USA_State", CommonUtilities.getInstance().getAnyKey(Constants.partnerUsaStateKey));
                        } else {
                            jsonObject.put("Resident_USA_State", "0");
                        }
                        if (!android.text.TextUtils.isEmpty(indiaStateView.getText().toString())) {
                            jsonObject.put("Resident_India_State", CommonUtilities.getInstance().getAnyKey(Constants.partnerIndianStateKey));
                        } else {
                            jsonObject.put("Resident_India_State", "0");
                        }

                        if (!android.text.TextUtils.isEmpty(residingCityView.getText().toString())) {
                            jsonObject.put("Resident_District", CommonUtilities.getInstance().getAnyKey(Constants.partnerIndianCityKey));
                        } else {
                            jsonObject.put("Resident_District", "0");
                        }
                        if (!android.text.TextUtils.isEmpty(tvCitizenship.getText().toString())) {
                            jsonObject.put("Citizenship", CommonUtilities.getInstance().getAnyKey(Constants.partnerCitizenshipKey));
                        }

                        requestParams = new ArrayList<>();
                        requestParams.add(jsonObject.toString());
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20012);

                    } catch (Exception ignored) {
                        // not reported
                    }
                    break;
                case 2065:
                    jsonObject = new JSONObject();
                    try {
                        if (!android.text.TextUtils.isEmpty(partnerEducationText.getText().toString())) {
                            jsonObject.put("Education",Constants.serverEducation);
                        }
                        if (!android.text.TextUtils.isEmpty(partnerOccupationText.getText().toString())) {
                            jsonObject.put("Occupation",CommonUtilities.getInstance().getAnyKey(Constants.partnerOccupationKey));
                        }
                        //Partner Anuual income range from
                        if (!android.text.TextUtils.isEmpty(partnerIncomeFromText.getText().toString())) {
                            jsonObject.put("StIncome", Constants.partnerAnnualIncomeFromKey);
                        }
                        //Partner Anuual income range To
                        if (!android.text.TextUtils.isEmpty(partnerIncomeToText.getText().toString())) {
                            jsonObject.put("EndIncome", Constants.partnerAnnualIncomeToKey);
                        }
                        if (!android.text.TextUtils.isEmpty(partnerEmployedInText.getText().toString())) {
                            jsonObject.put("Employed_In", Constants.partnerEmployedinKey);
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }

                    // Runs outside the try, so a JSON error partway still sends whatever was put
                    // before it.
                    requestParams = new ArrayList<>();
                    requestParams.add(jsonObject.toString());
                    requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20014);
                    break;
                case 2067:
                    jsonObject = new JSONObject();

                    try {
                        if (!android.text.TextUtils.isEmpty(etEatingHabits.getText().toString())) {
                            jsonObject.put("Eating_Habits",Constants.serverselectedEatingHabits);
                        }
                        if (!android.text.TextUtils.isEmpty(etDrinkingHabits.getText().toString())) {
                            jsonObject.put("Drinking_Habits", Constants.serverselectedDrinkingHabits);
                        }
                        if (! android.text.TextUtils.isEmpty( etSmokingHabits.getText().toString())) {
                            jsonObject.put("Smoking_Habits", Constants.serverselectedSmokingHabits);
                        }

                        requestParams = new ArrayList<>();
                        requestParams.add(jsonObject.toString());
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20013);

                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;

                case 2056:
                    jsonObject = new JSONObject();
                    jsonOldValues = new JSONObject();
                    incomeJson = new JSONObject();

                    try {
                        requestParams = new ArrayList<>();
                        if (!Constants.regEducation.isEmpty()) {
                            jsonObject.put("Education_Subcategory", Constants.regEducationKey);
                        }
                        if (!Constants.regEmployed.isEmpty()) {
                            jsonObject.put("Employed_In", Constants.regEmployedKey);
                        }
                        if(!Constants.regOccupation.isEmpty()){
                            jsonObject.put("Occupation", Constants.regOccupationKey);
                        }
                        // Income type and its old value are always sent, even when empty.
                        jsonObject.put("Income_Type", Constants.regIncome);
                        jsonOldValues.put("Income_Type", Constants.incomeTypeKeyOld);
                        if (!Constants.currencyTypeVal.isEmpty()) {
                            // An empty selected currency key falls back to the stored one, and
                            // this also writes to the global constant, so later saves see the
                            // fallback.
                            if(Constants.currencyTypeKey.isEmpty()){// falls back to the stored currency key
                                Constants.currencyTypeKey = Constants.currencyTypeKeyOld;
                            }
                            jsonObject.put("Income_Currency", Constants.currencyTypeKey);
                            jsonOldValues.put("Income_Currency", Constants.currencyTypeKeyOld);
                        }

                        // The argument is a non-empty literal, so this check always passes and
                        // Annual_Income is always sent.
                        if (!TextUtils.isEmpty("edit_edt_annual_income_value")) {
                            // When the currency is not the default, the typed amount is sent;
                            // otherwise the chosen income-range key is sent along with the old
                            // range captured in annualIncomeOld.
                            if(isNotDefaultCurrency()){
                                jsonObject.put("Annual_Income", annualIncomeInput.getText().toString());
                                jsonOldValues.put("Annual_Income", Constants.editAnnualincomedetail);
                            }else{
                                jsonObject.put("Annual_Income", Constants.regAnnualIncomeKey);
                                jsonOldValues.put("Annual_Income", annualIncomeOld);
                            }

                        }

                        // The literal check always passes; in effect the detail is sent only when
                        // it differs from the stored value, ignoring case.
                        if (!TextUtils.isEmpty("edit_edt_education_detail_value")) {
                            if (!educationDetailEdit.getText().toString().equalsIgnoreCase(Constants.editEducationdetail)) {
                                jsonObject.put("Education_Detail", educationDetailEdit.getText().toString());
                                jsonOldValues.put("Education_Detail", Constants.editEducationdetail);
                            }
                        }
                        if (!TextUtils.isEmpty("edit_edt_occupation_detail_value")) {
                            if (!occupationDetailEdit.getText().toString().equalsIgnoreCase(Constants.editOccupationdetail)) {
                                jsonObject.put("Occupation_Detail", occupationDetailEdit.getText().toString());
                                jsonOldValues.put("Occupation_Detail",  Constants.editOccupationdetail);
                            }
                        }
                        // Apps of type "2162" skip the free-text college block and rely on the
                        // institution picker below.
                        if (!Constants.APP_TYPE.equals("2162")) {
                            if (!TextUtils.isEmpty("edit_edt_college_value")) {
                                if (!collegeInput.getText().toString().equalsIgnoreCase(Constants.editInstitutiondetail)) {
                                    // Community "2103" sends the picked institution name, but its
                                    // old value goes under InstitutionId with the key.
                                    if(Constants.COMMUNITYID.equalsIgnoreCase("2103")){
                                        incomeJson.put("InstitutionName",Constants.INSTITUTION_VAL);
                                        jsonOldValues.put("InstitutionId",Constants.INSTITUTION_KEY);
                                    }else{
                                        incomeJson.put("InstitutionName", collegeInput.getText().toString());
                                        jsonOldValues.put("InstitutionName",  Constants.editInstitutiondetail);
                                    }

                                }
                            }
                        }
                        // When college free text is not allowed, app 2162 outside community "2100"
                        // sends both the picked name and its id.
                        if(!CommonUtilities.getInstance().checkClgInsFreeText()){
                            if(Constants.APP_TYPE.equals("2162") && !Constants.regCommunityKey.equalsIgnoreCase("2100")){
                                incomeJson.put("InstitutionName",Constants.INSTITUTION_VAL);
                                incomeJson.put("InstitutionId",Constants.INSTITUTION_KEY);
                            }
                        }

                        if(Constants.COMMUNITYID.equals("2103")) {
                            if (!Constants.ORGANIZATION_VAL.isEmpty()) {
                                incomeJson.put("OrganizationName", Constants.ORGANIZATION_VAL);
                                jsonOldValues.put("OrganizationId", Constants.ORGANIZATION_KEY);
                            }
                        }

                        requestParams.add(jsonObject.toString());
                        requestParams.add(jsonOldValues.toString());
                        // The institution/organization object is the third slot; an empty one
                        // becomes "".
                        if(incomeJson.length() > 0){
                            requestParams.add(incomeJson.toString());
                        }else{
                            requestParams.add("");
                        }

                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20004);

                    } catch (Exception ignored) {
                        // not reported
                    }
                    break;

                // Doctor education save. It uses the same endpoint id 20004 as case 2056 but sends
                // an empty old-values slot and the doctor object third.
                case 20139:
                    jsonObject = new JSONObject();
                    JSONObject docEduJson = new JSONObject();
                    try {
                        requestParams = new ArrayList<>();
                        jsonObject.put("Education_Category",Constants.DOCTOR_EDU_KEY);
                        // "1" means the doctor status was selected, "2" means it was not.
                        docEduJson.put("Doctor_Education_Status",isDoctorStatusSelected ? "1" : "2");
                        // UG stores the graduation key as the subcategory. PG stores it as
                        // Health_Profile_Available with the specialisation. Anything else is
                        // treated as super-specialisation. Fields that do not apply are sent as ""
                        // so older values are cleared.
                        if (Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("UG")) {
                            jsonObject.put("Education_Subcategory", Constants.doctorGraduKey);
                            jsonObject.put("Health_Profile_Available", "");
                            docEduJson.put("Specialisation","");
                            docEduJson.put("Super_Specialisation","");
                        }else if (Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("PG")){
                            jsonObject.put("Health_Profile_Available", Constants.doctorGraduKey);
                            docEduJson.put("Specialisation",Constants.doctorSpecKey);
                            jsonObject.put("Education_Subcategory", "");
                            docEduJson.put("Super_Specialisation","");
                        }else {
                            jsonObject.put("Health_Profile_Available", "");
                            docEduJson.put("Specialisation","");
                            docEduJson.put("Super_Specialisation",Constants.doctorSpecKey);
                            jsonObject.put("Education_Subcategory", "");
                        }


                        if (!Constants.regEmployed.isEmpty()) {
                            jsonObject.put("Employed_In", Constants.regEmployedKey);
                        }
                        // Employed-in keys "101" and "102" clear all income fields with empty
                        // strings.
                        if((Constants.regEmployedKey.equalsIgnoreCase("101") || Constants.regEmployedKey.equalsIgnoreCase("102"))){
                            jsonObject.put("Annual_Income", "");
                            jsonObject.put("Income_Currency", "");
                            jsonObject.put("Income_Type", "");

                        }else {
                            // The literal check always passes, so the income rule is the same as
                            // in case 2056, but without old values.
                            if (!TextUtils.isEmpty("edit_edt_annual_income_value")) {
                                if(isNotDefaultCurrency()){
                                    jsonObject.put("Annual_Income", annualIncomeInput.getText().toString());
                                }else{
                                    jsonObject.put("Annual_Income", Constants.regAnnualIncomeKey);
                                }
                            }
                            if (!Constants.currencyTypeVal.isEmpty()) {
                                if(Constants.currencyTypeKey.isEmpty()){// falls back to the stored currency key
                                    Constants.currencyTypeKey = Constants.currencyTypeKeyOld;
                                }
                                jsonObject.put("Income_Currency", Constants.currencyTypeKey);
                            }
                            jsonObject.put("Income_Type", Constants.regIncome);

                        }

                        requestParams.add(jsonObject.toString());
                        requestParams.add("");
                        requestParams.add(docEduJson.toString());


                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20004);

                    } catch (Exception e) {
                        // This case prints the stack trace instead of using ExceptionTrack.
                        e.printStackTrace();
                    }
                    break;

                case 2055:
                    jsonObject = new JSONObject();
                    jsonOldValues = new JSONObject();
                    JSONObject jsonSubCaste = new JSONObject();

                    try {
                        requestParams = new ArrayList<>();

                        if (!Constants.ethinicityVal.isEmpty()) {
                            jsonObject.put("Ethnicity", Constants.ethinicityKey);
                        }
                        if (!Constants.dresscodeVal.isEmpty()) {
                            // Dress-up and Quran-reading go in a separate third object, not the
                            // main one.
                            jsonSubCaste.put("Dress_Up", Constants.dresscodeyKey);
                        }
                        if (!Constants.readquranVal.isEmpty()) {
                            jsonSubCaste.put("Read_Quran", Constants.readquranKey);
                        }
                        if (!Constants.starVal.isEmpty()) {
                            jsonObject.put("Star", Constants.starKey);
                        }
                        if (!Constants.raasiVal.isEmpty()) {
                            jsonObject.put("Raasi", Constants.raasiKey);
                        }
                        if (!Constants.gothramVal.isEmpty()) {
                            jsonObject.put("GothramId", Constants.gothramKey);
                        }
                        if (!Constants.suthajatakamKey.isEmpty()) {
                            jsonObject.put("Suthajatakam", Constants.suthajatakamKey);
                        }
                        // Same dosham rule as the partner case: suthajatakam "1" clears it, and a
                        // dosham key of "1" maps to the specified server key.
                        if (!Constants.suthajatakamKey.equalsIgnoreCase("1")) {
                            if (!Constants.doshamSuthajatakamKey.isEmpty()) {
                                if (!Constants.doshamSuthajatakamKey.trim().equalsIgnoreCase("1")) {
                                    jsonObject.put("Chevvai_Dosham", Constants.doshamSuthajatakamKey);
                                } else {
                                    jsonObject.put("Chevvai_Dosham", Constants.specifiedDoshamServerKeyVal);
                                }
                            }
                        } else {
                            jsonObject.put("Chevvai_Dosham", "");
                        }
                        if (!TextUtils.isEmpty(etGothramText.getText().toString())) {
                            jsonObject.put("GothramText", etGothramText.getText().toString());
                            jsonOldValues.put("GothramText", Constants.gothraVal);
                        }
                        if (!TextUtils.isEmpty(religiousValuesTextView.getText().toString())) {
                            jsonObject.put("Religious_Values", Constants.religiousValuesKey);
                            jsonOldValues.put("Religious_Values", Constants.religiousValuesOldKey);
                        }
                        if (EditProfileActivity.EDITRELIGION) {
                            jsonObject.put("Religion", Constants.regReligionKey);
                            jsonOldValues.put("Religion", Constants.epModel.MEMBERINFO.RELIGION.KEY);
                        }
                        if (EditProfileActivity.EDITCASTE) {
                            jsonObject.put("CasteId", Constants.regCasteKey);
                            // When both caste and caste division exist, the division key
                            // overwrites the old CasteId.
                            EditprofileModel.CASTE caste = Constants.epModel.MEMBERINFO.CASTE;
                            if (caste != null) {
                                jsonOldValues.put("CasteId", caste.KEY);
                            }
                            EditprofileModel.CASTEDIVISION casteDivision = Constants.epModel.MEMBERINFO.CASTE_DIVISION;
                            if (casteDivision != null) {
                                jsonOldValues.put("CasteId", casteDivision.KEY);
                            }
                        }
                        if (EditProfileActivity.EDITDIVISION) {
                            jsonObject.put("CasteId", Constants.regCasteKey);
                            jsonOldValues.put("CasteId", Constants.epModel.MEMBERINFO.DIVISION.KEY);
                        }
                        if (EditProfileActivity.EDITSUBCASTE) {
                            jsonObject.put("SubcasteId", Constants.regSubCasteKey);
                            jsonOldValues.put("SubcasteId", Constants.epModel.MEMBERINFO.SUBCASTE.KEY);
                        }

                        //Sub caste text
                        if(casteCode != null && casteCode.equals("9997") && (!EditProfileActivity.subCasteOthersText.isEmpty())){
                            //Add subcaste text
                            jsonObject.put("SubcasteText", EditProfileActivity.subCasteOthersText.trim());
                        }

                        //denomination
                        if(EditProfileActivity.EDITDENOMINATION){
                            // When the denomination container is visible, the denomination is sent
                            // as CasteId, and its text below as CasteText.
                            if(layoutDenominationContainer !=null && layoutDenominationContainer.getVisibility() == View.VISIBLE){
                                jsonObject.put("CasteId", Constants.regDenominationKey);
                            }else{
                                jsonObject.put("Denomination", Constants.regDenominationKey);
                            }

                            EditprofileModel.MEMBERINFO memberInfo = Constants.epModel.MEMBERINFO;
                            // The old denomination comes from SECT when it has a display type,
                            // otherwise from DENOMINATION. When neither is set, no old value is
                            // sent.
                            if(memberInfo.SECT != null && memberInfo.SECT.DISPTYPE !=null){
                                jsonOldValues.put("Denomination", memberInfo.SECT.KEY);
                            }else if(memberInfo.DENOMINATION !=null && memberInfo.DENOMINATION.KEY !=null){
                                jsonOldValues.put("Denomination", memberInfo.DENOMINATION.KEY);
                            }

                        }

                        //caste
                        if (Constants.regCasteKey.equalsIgnoreCase("9997")) {
                            if (!Constants.regOptionalCast.trim().isEmpty()) {
                                jsonObject.put("CasteText", Constants.regOptionalCast.trim());
                            }
                        }
                        //denomination text
                        if( (denominationCode != null && denominationCode.equals("9997")) ||
                                (Constants.regDenominationKey !=null && Constants.regDenominationKey.equals("9997"))){
                            if (!EditProfileActivity.casteOthersText.isEmpty()) {
                                jsonObject.put("CasteText", EditProfileActivity.casteOthersText);
                            }
                        }

                        // This block runs after the one above, so for denomination "9997" with the
                        // container visible, denominationOthersText replaces casteOthersText as
                        // CasteText.
                        if(Constants.regDenominationKey !=null && Constants.regDenominationKey.equals("9997")){
                            if(!EditProfileActivity.denominationOthersText.isEmpty()){
                                if(layoutDenominationContainer !=null && layoutDenominationContainer.getVisibility() == View.VISIBLE){
                                    jsonObject.put("CasteText", EditProfileActivity.denominationOthersText);
                                }else{
                                    jsonObject.put("DenominationText", EditProfileActivity.denominationOthersText);
                                }

                            }

                        }

                        // Religious edits resend the full set of critical-edit flags, as in case
                        // 2054.
                        if (EditProfileActivity.EDITRELIGION || EditProfileActivity.EDITCASTE || EditProfileActivity.EDITSUBCASTE || EditProfileActivity.EDITDENOMINATION) {
                            jsonObject.put("Paid_Status", Constants.epModel.PAID_STATUS.toString());
                            jsonObject.put("ageedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.AGE);
                            jsonObject.put("maritaledit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.MARITALSTATUS);
                            jsonObject.put("mothertngedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.MOTHERTONGUE);
                            jsonObject.put("religionedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.RELIGION);
                            jsonObject.put("casteedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.CASTE);
                            jsonObject.put("subcasteedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.SUBCASTE);
                            jsonObject.put("denominationedit_status", Constants.epModel.ADDITIONALINFO.CRITICAL_PI.DENOMINATION);
                        }

                        jsonObject.put("Publish", "1");

                        requestParams.add(jsonObject.toString());
                        requestParams.add(jsonOldValues.toString());

                        if(jsonSubCaste.length()!=0){
                            requestParams.add(jsonSubCaste.toString());
                        }else{
                            requestParams.add("");
                        }
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams,  20015);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;

                case 2057:
                    jsonObject = new JSONObject();

                    try {
                        requestParams = new ArrayList<>();

                        if (Constants.editPlaceofbirth.isEmpty()) {
                            // Each of these OR'd inequalities is always true, because a key cannot
                            // equal all three at once, so Place_Of_Birth is always sent. When the
                            // stored value is empty, the input text is also stored into the
                            // constant.
                            if(Constants.regCountryKey.compareTo("98")!=0 || Constants.regCountryKey.compareTo("162")!=0 || Constants.regCountryKey.compareTo("18")!=0) {
                                jsonObject.put("Place_Of_Birth", Constants.editPlaceofbirth = placeOfBirthInput.getText().toString().trim());
                            }
                        } else {
                            if(!Constants.regCountryKey.equalsIgnoreCase("98") || !Constants.regCountryKey.equalsIgnoreCase("162") || !Constants.regCountryKey.equalsIgnoreCase("18")) {
                                jsonObject.put("Place_Of_Birth", Constants.editPlaceofbirth);
                            }
                        }

                        if (!Constants.regCountry.isEmpty()){
                            jsonObject.put("Country", Constants.regCountryKey);
                        }
                        // Both branches behave the same way. Countries 222, 98, 162, 18 and 195
                        // send a state key; any other country sends the typed area and stores it
                        // in Constants.regState.
                        if(Constants.regState.isEmpty()) {
                            if(Constants.regCountryKey.equalsIgnoreCase("222") ||
                                    Constants.regCountryKey.equalsIgnoreCase("98") ||
                                    Constants.regCountryKey.equalsIgnoreCase("162") ||
                                    Constants.regCountryKey.equalsIgnoreCase("18") ||
                                    Constants.regCountryKey.equalsIgnoreCase("195")){
                                jsonObject.put("Residing_State", Constants.regStateKey);
                            }else{
                                jsonObject.put("Residing_Area", Constants.regState = stateInput.getText().toString().trim());
                            }
                        }else{
                            if(Constants.regCountryKey.equalsIgnoreCase("222") ||
                                    Constants.regCountryKey.equalsIgnoreCase("98") ||
                                    Constants.regCountryKey.equalsIgnoreCase("162") ||
                                    Constants.regCountryKey.equalsIgnoreCase("18") ||
                                    Constants.regCountryKey.equalsIgnoreCase("195")){
                                jsonObject.put("Residing_State", Constants.regStateKey);
                            }else {
                                jsonObject.put("Residing_Area", Constants.regState = stateInput.getText().toString().trim());
                            }
                        }
                        // Countries 98, 162 and 18 send a city id; others send the typed city and
                        // store it in Constants.regCity, no matter what was stored before.
                        if(Constants.regCity.isEmpty()) {
                            if(Constants.regCountryKey.equalsIgnoreCase("98") ||
                                    Constants.regCountryKey.equalsIgnoreCase("162") ||
                                    Constants.regCountryKey.equalsIgnoreCase("18")){
                                jsonObject.put("ResidingCityId", Constants.regCityKey);
                            }else {
                                jsonObject.put("Residing_City", Constants.regCity = cityInput.getText().toString().trim());
                            }
                        }else{
                            if(Constants.regCountryKey.equalsIgnoreCase("98") ||
                                    Constants.regCountryKey.equalsIgnoreCase("162") ||
                                    Constants.regCountryKey.equalsIgnoreCase("18")){
                                jsonObject.put("ResidingCityId", Constants.regCityKey);
                            }else {
                                jsonObject.put("Residing_City", Constants.regCity = cityInput.getText().toString().trim());
                            }
                        }

                        if (!Constants.regResidentStatus.isEmpty()){
                            jsonObject.put("Resident_Status", Constants.regResidentStatusKey);
                        }

                        if(!Constants.regCitizenship.isEmpty()){
                            jsonObject.put("Citizenship", Constants.regCitizenshipKey);
                        }

                        requestParams.add(jsonObject.toString());
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20003);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;
            }


            // Every section posts to the same request URL (2068). Only the body differs, and
            // functionId routes the response.
            Call<EditprofileSaveModel> saveProfile = apiServices.doSaveEditProfile(UrlGenerator.getRetrofitRequestUrlForPost(2068),requestBody);
            // Kept so pending calls can be tracked; nothing here removes them.
            pendingAPICalls.add(saveProfile);
            RetrofitConnect.getInstance().AddToEnqueue(saveProfile, listener, functionId);

        }catch (Exception ignored){
            // not reported
        }
    }


}
