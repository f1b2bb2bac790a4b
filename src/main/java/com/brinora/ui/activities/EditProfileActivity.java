package com.brinora.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EditprofileModel;
import com.brinora.ui.fragments.ProfileFilterFragment;
import com.brinora.ui.fragments.RefineSearchFragment;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import app.viewprofile.EditProfileFragment;
import listeners.ResponseListener;
import retrofit2.Response;

/**
 * Edits one section of the member's own profile. The caller names the section (extras requestFor,
 * title, logo and optionally fabAction); this screen loads the member's editable profile (request
 * 2052) into Constants, shows the section in EditProfileFragment, and opens the option list a field
 * needs over it (ProfileFilterFragment; RefineSearchFragment for the lists of several choices, ids
 * 101 up). The fragment and the lists share the static state below.
 */
public class EditProfileActivity extends BaseActivity implements EditProfileFragment.OnValueSelectedListener,
        ProfileFilterFragment.FilterListener, RefineSearchFragment.FilterChangeListener, ResponseListener {
    public static final int EDITABLE_PROFILE = 2052;

    /** The critical fields changed in this edit; saves send them with their edit status. */
    public static boolean EDITDOB, EDITMARITALSTATUS, EDITMOTHERTONGUE, EDITRELIGION, EDITCASTE, EDITDIVISION, EDITSUBCASTE,
            EDITDENOMINATION;
    public static boolean isAdditionalInfoEdited, isReligionChanged, isCasteChanged, isSubCasteChanged, isDenominationChanged,
            isOptionalCasteChanged, showCasteForDenomination;
    /** Which step of the religion, caste and division lists is open. */
    public static boolean isReligionSelection, isCasteSelection, isDivisionSelection, isSubCasteSelection, skipDivisionMapping;
    public static String denominationFlag = "0", casteFlag = "0", subCasteFlag = "0", sectFlag = "0", divisionFlag = "0",
            optionalCasteFlag = "0", optionalCasteText = "", casteDetailFlag = "0", otherCasteFlag = "0";
    public static String casteOthersText = "", subCasteOthersText = "", denominationOthersText = "", gothramText = "",
            enteredGothramText = "", fieldT0 = "", fieldU0 = "", fieldV0 = "";
    public static String casteMappingLabel, casteMappingMandatory, casteMappingFeature, casteMappingDisplayType,
            divisionMappingLabel, divisionMappingMandatory, divisionMappingFeature, divisionMappingDisplayType,
            subCasteMappingLabel, subCasteMappingMandatory, subCasteMappingDisplayType;

    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(EDITABLE_PROFILE));
    public EditProfileFragment editFragment;
    public View optionListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        optionListView = findViewById(R.id.rightSideDrawer);
        Constants.isEditProfile = true;
        Constants.EDITPROFILE_SECTION_REQUESTFOR = getIntent().getIntExtra("requestFor", 0);
        Constants.EDITPROFILE_SECTION_TITLE = getIntent().getStringExtra("title") == null ? "" : getIntent().getStringExtra("title");
        Constants.EDITPROFILE_SECTION_LOGO = getIntent().getIntExtra("logo", 0);
        setTitle(Constants.EDITPROFILE_SECTION_TITLE);
        EDITDOB = EDITMARITALSTATUS = EDITMOTHERTONGUE = EDITRELIGION = EDITCASTE = EDITDIVISION = EDITSUBCASTE = EDITDENOMINATION = false;
        isReligionChanged = isCasteChanged = isSubCasteChanged = isDenominationChanged = isOptionalCasteChanged = false;
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.Please_wait));
        RetrofitConnect.getInstance().AddToEnqueue(apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(EDITABLE_PROFILE),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(null, EDITABLE_PROFILE)), this, EDITABLE_PROFILE);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            EditprofileModel model = RetrofitConnect.getInstance().dataConvertor(response, EditprofileModel.class);
            if (!"200".equals(model.RESPONSECODE)) {
                onReceiveError(requestCode, model.ERRORDESC);
                return;
            }
            Constants.epModel = model;
            showProfile(model.MEMBERINFO);
            editFragment = new EditProfileFragment();
            editFragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.edit_profile_container, editFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            onReceiveError(requestCode, null);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String message) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        Toast.makeText(this, message == null || message.isEmpty() ? Constants.NETWORK_ERROR : message, Toast.LENGTH_LONG).show();
        finish();
    }

    /** The member's current values become the form's starting values. */
    public static void showProfile(EditprofileModel.MEMBERINFO info) {
        Constants.EDITPROFILE_SELF_BASIC_NAME = info.NAME;
        Constants.USER_GENDER = info.GENDER;
        String[] dob = info.DOB == null ? new String[0] : info.DOB.split("-");
        if (dob.length == 3) {
            Constants.year = Integer.parseInt(dob[0]);
            Constants.month = Integer.parseInt(dob[1]);
            Constants.day = Integer.parseInt(dob[2]);
        }
        Constants.regProfileCreatedBy = info.PROFILECREATEDBY.VALUE;
        Constants.regProfileCreatedByKey = info.PROFILECREATEDBY.KEY;
        Constants.regHeight = info.HEIGHT.VALUE;
        Constants.regHeightKey = info.HEIGHT.KEY;
        Constants.regPhysicalStatus = info.PHYSICALSTATUS.VALUE;
        Constants.regPhysicalStatusKey = info.PHYSICALSTATUS.KEY;
        Constants.regMaritalStatus = info.MARITALSTATUS.VALUE;
        Constants.regMaritalStatusKey = info.MARITALSTATUS.KEY;
        Constants.regNoofChildrens = info.NOOFCHILDREN.VALUE;
        Constants.regNoofChildrensKey = info.NOOFCHILDREN.KEY;
        Constants.regChildrenLivingStatus = info.CHILDRENLIVINGSTATUS.VALUE;
        Constants.regChildrenLivingStatusKey = info.CHILDRENLIVINGSTATUS.KEY;
        Constants.bodyTypeVal = info.BODYTYPE.VALUE;
        Constants.bodyTypeKey = info.BODYTYPE.KEY;
        Constants.complexionVal = info.COMPLEXION.VALUE;
        Constants.complexionKey = info.COMPLEXION.KEY;
        Constants.regMotherTongue = info.MOTHERTONGUE.VALUE;
        Constants.regMotherTongueKey = info.MOTHERTONGUE.KEY;
        Constants.regCountry = info.COUNTRY.VALUE;
        Constants.regCountryKey = info.COUNTRY.KEY;
        Constants.regState = info.STATE.VALUE;
        Constants.regStateKey = info.STATE.KEY;
        Constants.regCity = info.CITY.VALUE;
        Constants.regCityKey = info.CITY.KEY;
        Constants.regResidentStatus = info.RESIDENTSTATUS.VALUE;
        Constants.regResidentStatusKey = info.RESIDENTSTATUS.KEY;
        Constants.regCitizenship = info.CITIZENSHIP.VALUE;
        Constants.regCitizenshipKey = info.CITIZENSHIP.KEY;
        Constants.editPlaceofbirth = info.PLACEOFBIRTH;
        Constants.regFamilyValues = info.FAMILYVALUE.VALUE;
        Constants.regFamilyValuesKey = info.FAMILYVALUE.KEY;
        Constants.regFamilyType = info.FAMILYTYPE.VALUE;
        Constants.regFamilyTypeKey = info.FAMILYTYPE.KEY;
        Constants.regFamilyStatus = info.FAMILYSTATUS.VALUE;
        Constants.regFamilyStatusKey = info.FAMILYSTATUS.KEY;
        Constants.noOfBrothersVal = info.BROTHERS.VALUE;
        Constants.noOfBrothersKey = info.BROTHERS.KEY;
        Constants.brothersMarriedVal = info.BROTHERSMARRIED.VALUE;
        Constants.brothersMarriedKey = info.BROTHERSMARRIED.KEY;
        Constants.noOfSistersVal = info.SISTERS.VALUE;
        Constants.noOfSistersKey = info.SISTERS.KEY;
        Constants.sistersMarriedVal = info.SISTERSMARRIED.VALUE;
        Constants.sistersMarriedKey = info.SISTERSMARRIED.KEY;
        Constants.editfatheroccupation = info.FATHEROCCUPATION;
        Constants.editmotheroccupation = info.MOTHEROCCUPATION;
        Constants.editfamilyorigin = info.FAMILYORIGIN;
        Constants.eatingHabitsVal = info.EATINGHABITS.VALUE;
        Constants.eatingHabitsKey = info.EATINGHABITS.KEY;
        Constants.drinkingHabitsVal = info.DRINKINGHABITS.VALUE;
        Constants.drinkingHabitsKey = info.DRINKINGHABITS.KEY;
        Constants.smokingHabitsVal = info.SMOKINGHABITS.VALUE;
        Constants.smokingHabitsKey = info.SMOKINGHABITS.KEY;
        Constants.regReligion = info.RELIGION.VALUE;
        Constants.regReligionKey = info.RELIGION.KEY;
        Constants.regCaste = info.CASTE.VALUE;
        Constants.regCasteKey = info.CASTE.KEY;
        Constants.regSubCaste = info.SUBCASTE.VALUE;
        Constants.regSubCasteKey = info.SUBCASTE.KEY;
        Constants.starVal = info.STAR.VALUE;
        Constants.starKey = info.STAR.KEY;
        Constants.raasiVal = info.RAASI.VALUE;
        Constants.raasiKey = info.RAASI.KEY;
        Constants.gothramVal = info.GOTHRAMID.VALUE;
        Constants.gothramKey = info.GOTHRAMID.KEY;
        Constants.gothraVal = info.GOTHRAMTEXT;
        Constants.doshamSuthajatakamVal = info.DOSHAM.VALUE;
        Constants.doshamSuthajatakamKey = info.DOSHAM.KEY;
        Constants.suthajatakamVal = info.SUTHAJATAKAM.VALUE;
        Constants.suthajatakamKey = info.SUTHAJATAKAM.KEY;
        Constants.religiousValuesVal = info.RELIGIOUSVALUES.VALUE;
        Constants.religiousValuesKey = info.RELIGIOUSVALUES.KEY;
        Constants.religiousValuesOldKey = info.RELIGIOUSVALUES.KEY;
        Constants.ethinicityVal = info.ETHNICITY.VALUE;
        Constants.ethinicityKey = info.ETHNICITY.KEY;
        Constants.regEducation = info.EDUCATION.VALUE;
        Constants.regEducationKey = info.EDUCATION.KEY;
        Constants.regEmployed = info.EMPLOYEDIN.VALUE;
        Constants.regEmployedKey = info.EMPLOYEDIN.KEY;
        Constants.regOccupation = info.OCCUPATION.VALUE;
        Constants.regOccupationKey = info.OCCUPATION.KEY;
        Constants.editEducationdetail = info.EDUCATIONDETAIL;
        Constants.editOccupationdetail = info.OCCUPATIONDETAIL;
        Constants.editInstitutiondetail = info.COLLEGE;
        Constants.currencyTypeVal = info.CURRENCY.VALUE;
        Constants.currencyTypeKey = info.CURRENCY.KEY;
        Constants.currencyTypeKeyOld = info.CURRENCY.KEY;
        Constants.regAnnualIncome = info.ANNUALINCOME.VALUE;
        Constants.regAnnualIncomeKey = info.ANNUALINCOME.KEY;
        Constants.editAnnualincomedetail = info.ANNUALINCOME.VALUE;
        Constants.selectedHobbies = info.HOBBIES.VALUE;
        Constants.selectedMusic = info.MUSIC.VALUE;
        Constants.selectedSports = info.SPORTS.VALUE;
        Constants.selectedFood = info.FOOD.VALUE;
        Constants.serverselectedHobbies = info.HOBBIES.KEY;
        Constants.serverselectedMusic = info.MUSIC.KEY;
        Constants.serverselectedSports = info.SPORTS.KEY;
        Constants.serverselectedFood = info.FOOD.KEY;
        Constants.editotherhobbies = info.HOBBIESOTHERS;
        Constants.editothermusic = info.MUSICOTHERS;
        Constants.editothersport = info.SPORTSOTHERS;
        Constants.editotherfood = info.FOODOTHERS;
        EditprofileModel.PARTNERINFO partner = info.PARTNERINFO;
        Constants.partnerLookingStatus = partner.LOOKINGSTATUS.VALUE;
        Constants.partnerServerLookingStatus = partner.LOOKINGSTATUS.KEY;
        Constants.partnerAgeFromVal = partner.AGEFROM.VALUE;
        Constants.partnerAgeFromKey = partner.AGEFROM.KEY;
        Constants.partnerAgeToVal = partner.AGETO.VALUE;
        Constants.partnerAgeToKey = partner.AGETO.KEY;
        Constants.partnerHeightFromVal = partner.HEIGHTFROM.VALUE;
        Constants.partnerHeightFromKey = partner.HEIGHTFROM.KEY;
        Constants.partnerHeightToVal = partner.HEIGHTTO.VALUE;
        Constants.partnerHeightToKey = partner.HEIGHTTO.KEY;
        Constants.partnerHavingChildrenVal = partner.HAVECHILDREN.VALUE;
        Constants.partnerHavingChildrenKey = partner.HAVECHILDREN.KEY;
        Constants.partnerPhysicalStatus = partner.PHYSICALSTATUS.VALUE;
        Constants.partnerServerPhysicalStatus = partner.PHYSICALSTATUS.KEY;
        Constants.partnerMotherTongueVal = partner.MOTHERTONGUE.VALUE;
        Constants.partnerMotherTongueKey = partner.MOTHERTONGUE.KEY;
        Constants.partnerReligionVal = partner.RELIGION.VALUE;
        Constants.partnerServerReligionVal = partner.RELIGION.KEY;
        Constants.partnerDenominationVal = partner.DENOMINATION.VALUE;
        Constants.partnerServerDenominationVal = partner.DENOMINATION.KEY;
        Constants.partnerCasteVal = partner.CASTE.VALUE;
        Constants.partnerServerCasteVal = partner.CASTE.KEY;
        Constants.partnerSubcasteVal = partner.SUBCASTE.VALUE;
        Constants.partnerServerSubcasteVal = partner.SUBCASTE.KEY;
        Constants.partnerGothramVal = partner.GOTHRAM.VALUE;
        Constants.partnerServerGothramVal = partner.GOTHRAM.KEY;
        Constants.partnerDoshamVal = partner.DOSHAM.VALUE;
        Constants.partnerDoshamKey = partner.DOSHAM.KEY;
        Constants.partnerStarVal = partner.STAR.VALUE;
        Constants.partnerServerStarVal = partner.STAR.KEY;
        Constants.education = partner.EDUCATION.VALUE;
        Constants.serverEducation = partner.EDUCATION.KEY;
        Constants.partnerOccupationVal = partner.OCCUPATION.VALUE;
        Constants.partnerOccupationKey = partner.OCCUPATION.KEY;
        Constants.partnerEmployedinVal = partner.EMPLOYEDIN.VALUE;
        Constants.partnerEmployedinKey = partner.EMPLOYEDIN.KEY;
        Constants.partnerAnnualIncomeFromVal = partner.INCOMEFROM.VALUE;
        Constants.partnerAnnualIncomeFromKey = partner.INCOMEFROM.KEY;
        Constants.partnerAnnualIncomeToVal = partner.INCOMETO.VALUE;
        Constants.partnerAnnualIncomeToKey = partner.INCOMETO.KEY;
        Constants.partnerCountryVal = partner.COUNTRY.VALUE;
        Constants.partnerCountryKey = partner.COUNTRY.KEY;
        Constants.partnerIndianStateVal = partner.INDIASTATE.VALUE;
        Constants.partnerIndianStateKey = partner.INDIASTATE.KEY;
        Constants.partnerUsaStateVal = partner.USASTATE.VALUE;
        Constants.partnerUsaStateKey = partner.USASTATE.KEY;
        Constants.partnerIndianCityVal = partner.CITY.VALUE;
        Constants.partnerIndianCityKey = partner.CITY.KEY;
        Constants.partnerCitizenshipVal = partner.CITIZENSHIP.VALUE;
        Constants.partnerCitizenshipKey = partner.CITIZENSHIP.KEY;
        Constants.selectedEatingHabits = partner.EATINGHABITS.VALUE;
        Constants.serverselectedEatingHabits = partner.EATINGHABITS.KEY;
        Constants.selectedDrinkingHabits = partner.DRINKINGHABITS.VALUE;
        Constants.serverselectedDrinkingHabits = partner.DRINKINGHABITS.KEY;
        Constants.selectedSmokingHabits = partner.SMOKINGHABITS.VALUE;
        Constants.serverselectedSmokingHabits = partner.SMOKINGHABITS.KEY;
    }

    /** A field of the section opens its option list over the form. */
    @Override
    public void onSectionChanged(int sectionId) {
        Bundle arguments = new Bundle();
        arguments.putInt(getString(sectionId >= 101 ? R.string.arg_category_id : R.string.refine_search_key), sectionId);
        Fragment options = sectionId >= 101 ? new RefineSearchFragment() : new ProfileFilterFragment();
        options.setArguments(arguments);
        optionListView.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.rightSideDrawer, options).commitAllowingStateLoss();
    }

    /** An option was chosen (the list has put it in Constants) or the list was closed: the form shows it. */
    @Override
    public void onFilterChanged(int key, String id, String value) {
        closeOptionList();
        EDITRELIGION |= isReligionChanged;
        EDITCASTE |= isCasteChanged;
        EDITSUBCASTE |= isSubCasteChanged;
        EDITDENOMINATION |= isDenominationChanged;
        if (editFragment != null) {
            editFragment.showSection(Constants.EDITPROFILE_SECTION_REQUESTFOR);
        }
    }

    /** Options of a list of several choices were applied (RefineSearchFragment has put them in Constants). */
    @Override
    public void onValueSelected(int position, String key, String value) {
        onFilterChanged(position, key, value);
    }

    /** The list of several choices was left without applying. */
    @Override
    public void onCategoryChanged(int category) {
        closeOptionList();
    }

    private boolean closeOptionList() {
        Fragment options = getSupportFragmentManager().findFragmentById(R.id.rightSideDrawer);
        if (options == null) {
            return false;
        }
        getSupportFragmentManager().beginTransaction().remove(options).commitAllowingStateLoss();
        optionListView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!closeOptionList()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.isEditProfile = false;
    }
}
