/*
 * Drives one edit-profile section at a time inside a host activity. onAttach stores the host,
 * which must implement OnValueSelectedListener, and onCreateView inflates one layout that holds
 * every section. onActivityCreated prepares the date helpers, calls showSection with the static
 * section code so that only that section is visible and filled from static Constants, and can then
 * simulate a tap on the field named by the "fabAction" extra. saveEditProfile turns Constants and
 * typed text into Retrofit form parameters and enqueues them with this fragment as the listener.
 * onReceiveResult checks the reply, sometimes through a blocking dialog, and handleSaveResponse
 * then picks the message and how the host closes, through finishWithResult or finishEditing.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callbacks.DateWheelPopup;
import compat.ColorHelper;
import listeners.ResponseListener;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.EditprofileModel;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.trustbagde.TrustBadgeActivity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

// Fragment for editing the profile details.
/**
 * Shows and saves individual form sections of an existing profile.
 * Values typed into a section are kept in {@link Constants} when the fragment is paused.
 *
 * Hub for the edit-profile screen. A click either opens a sub-section through sectionListener, or
 * validates the current section and saves it. The section is chosen by
 * Constants.EDITPROFILE_SECTION_REQUESTFOR. Most state is read from and written to static fields
 * on Constants and EditProfileActivity, so other screens see these changes.
 *
 * Edit-profile screen that reacts to save responses and decides how its host activity closes and
 * what result it returns to the caller.
 */
@SuppressWarnings( {"ResultOfMethodCallIgnored"})
public class EditProfileFragment extends Fragment implements View.OnClickListener, ResponseListener {

    // Contract the host activity must meet: onAttach throws ClassCastException when the activity
    // does not implement it. onClick hands it a fixed sub-screen number, for example 19, 66 or
    // 101, and leaves all mapping from number to screen to the host; the fragment never reads the
    // number back.
    public interface OnValueSelectedListener {
        /**
         * One number can come from several fields. For example, 70 is sent from the caste,
         * denomination and optional-caste taps, and each of those taps sets
         * Constants.regCasteLabel next to the call, so the host gets the label through Constants
         * rather than through this argument.
         */
        void onSectionChanged(int sectionId);
    }

    public static boolean isValueSelected;
    public static int selectedPosition;
    // posX, posY, gravity and isEditInProgress are static and are read only in showDatePicker,
    // which passes them unchanged to DateWheelPopup.applyPosition. No code in this class assigns
    // them, so they hold Java defaults (0 and false) unless they are set from outside.
    public static int posX;
    public static int posY;
    public EditText collegeInput;
    public EditText additionalDegreeInput;
    public LinearLayout doctorSectionLayout;
    public View denominationView;
    public LinearLayout communityDetailLayout;
    public TextView auxiliaryText;
    public EditText organizationInput;
    public EditText annualIncomeInput;
    public LinearLayout motherTongueDetail;
    // Assigned in onAttach to the host activity. Every navigation case in onClick calls
    // onSectionChanged on it, so a tap handled before attachment would throw NullPointerException.
    public OnValueSelectedListener sectionListener;
    public LinearLayout drinkHabitsDetailLayout;
    public TextView familyValueText;
    public EditText annualIncomeLowerEdit;
    public EditText educationDetailEdit;
    public LinearLayout aboutMyselfDetails;
    // Read only by onActivityCreated for the "Gothram" fabAction. It is parsed as an int: 1
    // simulates a tap on gothramText, and any other number only requests focus. A non-numeric
    // value throws NumberFormatException, which that method's catch logs, and null skips straight
    // to the focus request.
    public String gothramStatus;
    public LinearLayout bodyTypeDetailsLayout;
    public TextView partnerDivisionTitleText;
    public EditText divisionInput;
    public EditText aboutFamilyEdit;
    public TextView brothersMarriedText;
    // Set to "1" (compared case-insensitively), this makes the raasi field mandatory when section
    // 2055 is saved. null or any other value skips the check, so an empty raasi is then sent
    // without complaint.
    public String raasiFlag;
    public LinearLayout doshamDetailsLayout;
    public TextView partnerSectTitleText;
    public EditText etFatherName;
    public EditText etMotherName;
    public TextView sistersMarriedText;
    // Same rule as raasiFlag, for the ethnicity text. Only "1" blocks a save with an empty
    // ethnicityText, and the missing-field message names "ethinicity".
    public String ethnicityFlag;
    public LinearLayout levelUpDetailsLayout;
    public TextView specifiedDoshamText;
    public EditText etFatherOccupation;
    public EditText etMotherOccupation;
    public TextView musicTitleText;
    public LinearLayout hobbiesDetailsLayout;
    public TextView starText;
    public EditText etFatherNativePlace;
    public TextView partnerBranchTitleText;
    public TextView gothramText;
    public LinearLayout employmentDetailsLayout;
    public TextView partnerGothramTitleText;
    public EditText etMotherNativePlace;
    public TextView raasiText;
    public TextView partnerSubSectTitleText;
    public LinearLayout otherDetailsLayout;
    public TextView doctorSpecText;
    public EditText etFamilyOrigin;
    public TextView partnerStarTitleText;
    public TextView doctorEducationText;
    public LinearLayout indianStateDetailLayout;
    public TextView childrenCountText;
    public EditText etMotherHouseName;
    public TextView citizenshipText;
    public TextView otherLabelText;
    public LinearLayout sisterMarriedDetailLayout;
    public TextView childrenLivingStatusText;
    public View casteSubView;
    public TextView countryText;
    public TextView citizenshipValueText;
    public LinearLayout fatherDetailsMainLayout;
    public TextView partnerDoshamTitleText;
    public TextView denominationDetailView;
    public TextView partnerSubcasteTitleText;
    public TextView doctorSpecLabelText;
    public View subCasteView;
    public TextView employedInText;
    public View casteSectionView;
    public TextView partnerCasteTitleText;
    public TextView doctorGradLabelText;
    public View casteOptionalView;
    public TextView doctorSpecValueText;
    public View headerView;
    public TextView doctorEmployedInText;
    public EditText etTertiaryValue;
    public View dividerView;
    public TextView partnerCitizenshipTitleText;
    public View casteDividerView;
    public TextView doctorGraduText;
    public EditText ageEdit;
    public View secondDividerView;
    public TextView additionalDegreeText;
    public View inputDividerView;
    public TextView occupationText;
    public EditText casteInput;
    public TextView partnerDoshamCatTitleText;
    public View languageDividerView;
    public TextView languageTitleText;
    public View weightDividerView;
    public TextView indiaStateText;
    public EditText denominationEdit;
    public TextView sportsLabelText;
    public View languageExtraDividerView;
    public TextView partnerReligionText;
    // Replaced by a fresh Calendar.getInstance() in both onActivityCreated and showDatePicker, so
    // it always holds the time of the latest of those calls, never a user choice.
    public Calendar calendar;
    public View starView;
    public TextView partnerDenominationText;
    public EditText aboutMeInput;
    public TextView partnerGothramText;
    public View childrenDetailsView;
    public TextView partnerSectText;
    // Given the pattern "yyyy-MM-dd" in onActivityCreated, just before showSection runs. ageOn
    // parses both today's date and the birth date with it, so showSection for section 2054 depends
    // on that order.
    public SimpleDateFormat dateFormat;
    public View childrenLivingView;
    public TextView partnerStarText;
    public EditText otherSubCasteEdit;
    public TextView musicLabelText;
    public View sistersDetailsView;
    public TextView annualIncomeText;
    public Calendar todayCalendar;
    public LinearLayout horoscopeMainLayout;
    public TextView educationText;
    public EditText optionalCasteEdit;
    public TextView incomeTypeText;
    public View religionDetailsView;
    public TextView partnerDoshamText;
    public LinearLayout aboutFamilyDetailsLayout;
    public TextView partnerSubCasteText;
    public EditText maritalStatusEdit;
    public TextView gothramLabelText;
    public View denominationDetailsView;
    public TextView partnerEmployedInText;
    public LinearLayout partnerSuthajatakamDetailLayout;
    public LinearLayout partnerReligionGroupLayout;
    public EditText residentStatusInput;
    public TextView heightText;
    public View sectDetailsView;
    public TextView bodyTypeText;
    public LinearLayout partnerStarGroupLayout;
    public LinearLayout partnerBranchDetailsLayout;
    public View occupationDetailView;
    public TextView complexionText;
    public View educationDetailView;
    public TextView physicalStatusText;
    // Rebuilt each time showDatePicker runs; the previous popup object is simply replaced.
    public DateWheelPopup datePickerDialog;
    public LinearLayout partnerDoshamCateDetailLayout;
    public EditText citizenshipInput;
    public View incomeDetailView;
    public TextView languageText;
    public View keyDetailView;
    public TextView eatingHabitsText;
    // Filled from CommonUtilities.getCurrentDate in onActivityCreated and parsed by ageOn with
    // dateFormat. If its text does not match "yyyy-MM-dd", the parse throws and ageOn falls back
    // to 0.
    public String currentDate;
    public LinearLayout partnerGothramDetail;
    public EditText countryInput;
    public TextView smokingHabitsText;
    public TextView drinkHabitsText;
    public View brothersDetailsView;
    public TextView hobbiesLabelText;
    public static boolean isEditInProgress;
    public LinearLayout partnerChildrenDetailLayout;
    public EditText stateInput;
    public TextView sudhajathagamText;
    public TextView sistersCountText;
    public LinearLayout partnerReligionLayout;
    public TextView aboutFamilyText;
    public boolean isCurrencyChanged;
    public LinearLayout starLayout;
    public EditText cityInput;
    public TextView childrenLivingText;
    public TextView casteHeaderText;
    public View religionView;
    public TextView ethnicityText;
    public LinearLayout raasiLayout;
    public EditText weightInput;
    public TextView casteText;
    public TextView communityText;
    public View sectView;
    public TextView motherTongueText;
    public boolean isLvlUpRequired;
    public LinearLayout suthajatakamLayout;
    public TextView ageText;
    public LinearLayout gothramLayout;
    public LinearLayout partnerDenominationLayout;
    public View subCasteDetailsView;
    public TextView partnerEducationText;
    public LinearLayout partnerSectLayout;
    public TextView weightText;
    public LinearLayout sectLayout;
    public LinearLayout membershipLayout;
    public View doshamView;
    public TextView netWorthText;
    public LinearLayout partnerDivisionLayout;
    public TextView currencyText;
    public LinearLayout partnerOccupationLayout;
    public View suthajatakamView;
    public View ethnicityDetailsView;
    public TextView andText;
    // Only the about-family section (2059) uses this. The text watcher added in showSection sets
    // it whenever the typed text differs from aboutFamilyValue. The save tap then sends a request
    // when it is true and otherwise just finishes the host activity.
    public boolean isSaveRequired;
    public LinearLayout partnerEduLayout;
    public TextView partnerIncomeToText;
    public LinearLayout partnerHaveChildLayout;
    public View gothramView;
    public View casteView;
    public TextView partnerAgeToText;
    // Computed in onCreateView, and only when the fragment has arguments: true when the "push"
    // extra equals "viewprofile", ignoring case. finishWithResult uses it to choose between
    // returning a RESULT_OK intent to the caller and starting a new ViewProfileActivity.
    public boolean isFromViewProfile;
    public LinearLayout partnerJobLayout;
    public TextView brothersCountText;
    public LinearLayout partnerAgeFromLayout;
    public LinearLayout partnerAgeToLayout;
    public View ethnicityView;
    public EditText complexionInput;
    public String previousCurrencyVal;
    public LinearLayout partnerHeightFromLayout;
    public TextView profileCreatedByText;
    public LinearLayout partnerHeightToLayout;
    public LinearLayout partnerPrefCitizenshipLayout;
    public View communityView;
    public LinearLayout partnerPrefResidingLayout;
    // When this is "1", the save check for section 2055 requires sudhajathagamView to show text.
    // The missing-field message then uses Constants.suthajatakamLabel instead of a fixed word.
    public String suthajatakamFlag;
    public LinearLayout partnerLookingLayout;
    public LinearLayout partnerMaritalStatusLayout;
    public LinearLayout partnerPhysicalStatusLayout;
    public View motherTongueView;
    public LinearLayout partnerIncomeLowerLayout;
    public String partnerDenominationNA;
    public LinearLayout partnerIncomeUpperLayout;
    public LinearLayout partnerEatingLayout;
    public View dressCodeView;
    public TextView eatingHabitsView;
    public LinearLayout partnerDrinkingLayout;
    // Holds the last parsed save reply. It is a field because the prime-error dialog's OK listener
    // runs later and still needs to hand the same model to handleSaveResponse.
    public EditprofileSaveModel saveModel;
    public LinearLayout partnerSmokingLayout;
    public LinearLayout partnerLangLayout;
    public TextView smokingHabitsView;
    public TextView drinkHabitsView;
    public View sportsView;
    public LinearLayout partnerFamilyDetailsLayout;
    public LinearLayout partnerBranchLayout;
    public LinearLayout partnerSubSectLayout;
    public View musicView;
    public View hobbiesView;
    public View ageView;
    public CheckBox privacyCheckBox;
    public LinearLayout casteLayout;
    public EditText casteDetailsInput;
    public TextView heightView;
    public TextView sistersMarriedValueText;
    public TextView bodyTypeView;
    public LinearLayout allReligionsLayout;
    public EditText subCasteEdit;
    public TextView complexionView;
    public TextView childrenText;
    public TextView physicalStatusView;
    public View rootView;
    public LinearLayout casteDetailsLayout;
    public EditText casteDivisionEdit;
    public TextView languageView;
    public TextView suthajatakamText;
    public TextView partnerSuthajatakamText;
    // Host captured in onAttach. Toasts, dialogs, intents and shared-preference reads use it
    // instead of getActivity(). Nothing in this class clears it, so it still refers to the host
    // after detachment.
    public Activity activity;
    public LinearLayout doctorGradLayout;
    public EditText motherTongueEdit;
    public View readQuranView;
    public TextView devilText;
    public TextView partnerAgeFromText;
    public TextView partnerEatingText;
    public LinearLayout doctorSpecialityLayout;
    public EditText denominationInput;
    public View currencyView;
    public TextView partnerDrinkingText;
    public TextView partnerSmokingText;
    public TextView partnerLanguageText;
    public LinearLayout indianStateLayout;
    public EditText placeOfBirthInput;
    public View raasiView;
    public LinearLayout residentStatusLayout;
    public TextView partnerChildrenText;
    public TextView partnerAboutFamilyText;
    public EditText bodyTypeInput;
    public TextView occupationView;
    public View partnerOccupationView;
    public EditText etDescription;
    public TextView partnerLookingText;
    public TextView partnerPhysicalStatusText;
    public EditText etOccupationDetail;
    public TextView partnerDivisionView;
    public View partnerEducationView;
    public EditText sportsEdit;
    public TextView partnerHeightFromText;
    public TextView partnerHeightToText;
    public EditText foodEdit;
    public View usaStateView;
    public View otherStateDivider;
    public EditText musicEdit;
    public TextView otherStateText;
    public TextView otherDetailsText;
    public EditText etHobbiesOthers;
    public View indiaStateDivider;
    public TextView partnerReligionView;
    public EditText etDrinkingHabits;
    public TextView residingCountryText;
    public TextView partnerMotherTongueText;
    public EditText etSmokingHabits;
    public TextView stateText;
    public TextView partnerDenominationView;
    public LinearLayout placeBirthLayout;
    public TextView residingStateText;
    public TextView residingCityText;
    public EditText etEatingHabits;
    public TextView allReligionText;
    public TextView partnerSectView;
    public LinearLayout qualificationLayout;
    public TextView occupationDetailText;
    public TextView leftAmText;
    public EditText etSportsOthers;
    public TextView rightAmText;
    public View partnerSubcasteView;
    public LinearLayout additionalQualificationLayout;
    public TextView educationDetailText;
    public TextView partnerOccupationText;
    public EditText etFoodOthers;
    public LinearLayout employmentLayout;
    public TextView partnerStarView;
    public LinearLayout organizationNameLayout;
    public TextView partnerHavingChildrenText;
    public View parentView = null;
    // Positional strings for WebServiceUrlParameters.getRetroFitParameters. Each case of
    // saveEditProfile builds a new list. Where a section has old values or extra JSON, they follow
    // the new-value JSON in a fixed order, with "" standing in for an empty extra part.
    public ArrayList<String> requestParams = null;
    // Form fields for the doSaveEditProfile call. It starts as an empty ArrayMap, and each section
    // case in saveEditProfile replaces it with the map returned by getRetroFitParameters.
    public androidx.collection.ArrayMap<String, String> requestBody = new androidx.collection.ArrayMap<>();
    // Paired with epModel.MEMBERINFO.GOTHRAM.MANDATORY in the section 2055 check: both must be "1"
    // before an empty gothramText blocks the save.
    public String gothramFlag = null;
    public String casteFlag = null;
    public String subCasteFlag = null;
    public boolean isSelectionChanged = false;
    public boolean isFirstOptionChecked = false;
    public boolean isSecondOptionChecked = false;
    public boolean isFourthOptionChecked = false;
    public boolean isFifthOptionChecked = false;
    public boolean isOtherOptionChecked = false;
    public boolean isThirdOptionChecked = false;
    // The partner flags below work alike for section 2064. A value of "1" makes the matching
    // partner view mandatory, and the first empty mandatory one is named in the missing-field
    // message. partnerCasteFlag and partnerSubCasteFlag start as "" instead of null, which the
    // checks treat the same way.
    public String partnerReligionFlag = null;
    public String partnerDenominationFlag = null;
    public String partnerSectFlag = null;
    public String partnerDivisionFlag = null;
    public String partnerGothramFlag = null;
    public String partnerStarFlag = null;
    public String partnerDoshamFlag = null;
    public String religionCode = null;
    // If this or Constants.regDenominationKey equals "9997", the section 2055 request gains
    // CasteText from EditProfileActivity.casteOthersText, as long as that text is not empty.
    public String denominationCode = null;
    // If this equals "9997" and EditProfileActivity.subCasteOthersText is non-empty,
    // saveEditProfile(2055) adds that text, trimmed, as SubcasteText.
    public String casteCode = null;
    public String subCasteCode = null;
    public String motherTongueCode = null;
    public String citizenshipCode = null;
    public String countryCode = null;
    public String stateCode = null;
    public String cityCode = null;
    public String heightCode = null;
    public String bodyTypeCode = null;
    public String complexionCode = null;
    public String physicalStatusCode = null;
    public String eatingCode = null;
    public String drinkingCode = null;
    public String smokingCode = null;
    public String partnerCasteFlag = "";
    public String partnerSubCasteFlag = "";
    public String rawIncomeKey = "";
    // Built once per fragment instance from base URL index 0 of UrlGenerator. Every section save
    // goes through its doSaveEditProfile method.
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    // The same object as this, passed to RetrofitConnect.AddToEnqueue as the ResponseListener
    // whose onReceiveResult or onReceiveError gets the outcome.
    public final EditProfileFragment currentFragment = this;
    // Each Call created in saveEditProfile is appended here after it is built and before it is
    // enqueued.
    public final ArrayList pendingCalls = new ArrayList<>();
    // A new dialog is created and shown at the start of every saveEditProfile call. It is
    // dismissed by onReceiveError, by onReceiveResult when the partner response code is not "200"
    // or a prime error is shown, and by the finally block in handleSaveResponse.
    public ProgressDialog progressDialog = null;
    // The date the birth-date wheel opens on. When Constants.day and Constants.year are both
    // non-zero it is the stored birth date; otherwise it is today's month and day in the latest
    // allowed year. Month is 1-based here.
    public int selectedYear = 0;
    public int selectedMonth = 0;
    public int selectedDay = 0;
    // Re-read from the "pageFrom" extra after each save reply, with "" when the extra is absent.
    // The value "MBRPEN" (ignoring case) sends fabAction and pageFrom to
    // CommonServiceCodes.commonFATrack.
    public String pageFrom = "";
    // Filled by joining "" and the "fabAction" extra, so a missing extra turns into the
    // four-letter text "null". That is why every check compares it with "null" as well as testing
    // for empty.
    public String fabAction = "";
    public String rawIncomeValue = "";
    // When this is "1" and inputEditText is visible and empty, the section 2055 save stops and
    // shows the missing-field message from a string resource.
    public String optionalFieldFlag = null;

    public TextView headerTextView;
    public LinearLayout mainLayout;
    public TextView infoTextView;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public EditText inputEditText;
    public static int gravity;
    public Calendar toCalendar;
    public EditText secondaryEdit;
    public LinearLayout containerLayout;
    public TextView headerText;
    public EditText primaryEdit;
    public EditText etName;
    public EditText etGothramText;
    public LinearLayout layoutNetWorth;
    // Original about-me text taken from epModel when section 2053 is shown. It goes first in the
    // request, ahead of the typed text, so the two can be compared.
    public String aboutMyselfValue;
    public String aboutFamilyValue;
    public String partnerDescriptionValue;
    public TextView religiousValuesTextView;
    /*  ***** Partner Expectation screen *******/
    public TextView partnerLookingStatusText;
    public LinearLayout layoutDenominationContainer;
    public EditText etFatherHouseName;
    public TextView partnerIncomeFromText;
    public TextView foodLabelText;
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
    public TextView otherStateView;
    public TextView indiaStateView;
    public TextView residingCityView;
    public TextView tvCountry;
    public TextView tvCitizenship;
    public TextView tvWeight;
    public EditText etMusicOthers;
    // Copy of Constants.regAnnualIncomeKey taken when section 2056 is shown, before an option list
    // can change that key. For currency key "98" it is sent as the old Annual_Income.
    public String annualIncomeOld = "";
    // Sent as Doctor_Education_Status in the section 20139 request: "1" when true, "2" when false.
    public boolean isDoctorStatusSelected = false;
    public TextView brothersCountView;
    public TextView aboutFamilyView;
    public TextView sudhajathagamView;
    public TextView educationView;
    // Income input for the doctor section. Its checks in onClick mirror the ones on
    // annualIncomeInput for section 2056 and depend on isCurrencyNotType98 in the same way.
    public EditText doctorAnnualIncomeInput;
    public TextView familyValueView, familyTypeText, familyStatusText, otherLabelView, doctorCurrencyText, profileCreatedByView, auxiliaryView, childrenCountView, partnerCasteView, childrenLivingStatusView, partnerSubCasteView, partnerGothramView, partnerDoshamView;
    public LinearLayout casteOtherLayout, subCasteLayout, childrenLayout, otherCountryStateLayout, indiaStateLayout, doshamLayout, residingCityLayout, otherLayout;
    // When this equals "9997", the section 2055 save requires otherSubCasteEdit to hold text and
    // otherwise reports "sub caste description".
    public String casteOverrideCode = null;
    // Set when a section of the education / occupation screen was changed
    public boolean occupationChanged = false;
    public boolean educationChanged = false;
    public boolean familyChanged = false;
    // Section 2056 is sent only when at least one of these five flags is true; with all five false
    // the save tap just finishes the host. Several onClick cases set sectionEdited before they
    // open an education, employment or income list.
    public boolean sectionEdited = false;
    public boolean incomeChanged = false;
    // "1" marks the matching field as mandatory
    public String gothraFlag = null;
    // Fifteen section containers that showSection shows one at a time. The container at zero-based
    // position n in its array belongs to section code 2053 + n, and doctorSectionView belongs to
    // code 20139.
    public View sectionViewOne, sectionViewTwo, sectionViewThree, sectionViewFour, sectionViewFive, sectionViewSix, sectionViewSeven, sectionViewEight, sectionViewNine, sectionViewTen, sectionViewEleven, sectionViewTwelve, sectionViewThirteen, sectionViewFourteen, sectionViewFifteen, doctorSectionView;
    public LinearLayout aboutMeLayout, occupationLayout, organizationLayout, primaryLayout, secondaryLayout;
    public TextView sectionTitleText;
    // False until the first showSection call, which sets it to true. Its value before that call is
    // the fill argument given to typed(), so typed fields get the Constants value only the first
    // time.
    public boolean sectionFilled;

    // True unless the active currency type key is "98".
    public static boolean isCurrencyNotType98() {
        // Callers use this to pick between a typed income amount (true) and an income chosen from
        // a list (false, key "98").
        boolean equalsIgnoreCase;
        // An empty current key, after trimming, falls back to currencyTypeKeyOld: for example
        // currencyTypeKey "  " with currencyTypeKeyOld "98" gives false. A null key throws inside
        // the try, and the catch logs it and also returns false, so a failure counts the same as
        // "98".
        try {
            equalsIgnoreCase = (Constants.currencyTypeKey.trim().length() == 0 ? Constants.currencyTypeKeyOld
                    : Constants.currencyTypeKey).equalsIgnoreCase("98");
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            return false;
        }
        return !equalsIgnoreCase;
    }

    // Stores the checked state of the option with the given view id.
    public static void updateOptionFlag(EditProfileFragment fragment, int viewId, boolean checked) {
        // Maps a watched EditText's id to the matching is…OptionChecked field. An id that is not
        // listed changes nothing. The ids are raw resource numbers, so they must match the views
        // given to watchTextChanges.
        if (viewId == 2131361822) {
            fragment.isFirstOptionChecked = checked;
        } else if (viewId == 2131362355) {
            fragment.isSecondOptionChecked = checked;
        } else if (viewId == 2131362370) {
            fragment.isThirdOptionChecked = checked;
        } else if (viewId == 2131362350) {
            fragment.isFourthOptionChecked = checked;
        } else if (viewId == 2131362369) {
            fragment.isFifthOptionChecked = checked;
        } else if (viewId == 2131362343 || viewId == 2131362337) {
            fragment.isOtherOptionChecked = true;
        }
    }

    // Pads values below ten with a leading zero.
    public static String padWithZero(int value) {
        // Used for the day and month of the birth date, both in the request and in the date text.
        // For example, 7 gives "07" and 12 gives "12".
        if (value >= 10) {
            return String.valueOf(value);
        }
        return "0" + String.valueOf(value);
    }

    // Opens ViewProfileActivity for the member's own id from Constants.MATRIID, with an empty
    // UserName and the extras push "frompush" and from "searchbyid". finishEditing and the first
    // onClick case use it for launches whose CallFrom is "Notify". Any exception is only logged.
    public final void openViewProfile() {
        try {
            Intent intent = new Intent(getActivity(), ViewProfileActivity.class);
            intent.putExtra("matriId", Constants.MATRIID);
            intent.putExtra("UserName", "");
            intent.putExtra("push", "frompush");
            intent.putExtra("from", "searchbyid");
            startActivity(intent);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Decides the next screen after a successful save. putRequest is compared with the section
    // codes that saveEditProfile sends. For the non-partner sections, a fabAction launch (anything
    // other than empty, "null" or "partner_pref") shows a toast and calls finishEditing; every
    // other launch stores the same text as TOASTCONTENT in data.SHOWPOPUP and leaves through
    // finishWithResult or showProfileSavedDialog.
    public final void handleSaveResponse(int putRequest, EditprofileSaveModel data) {
        try {
            if (activity != null) {
                // Read again from the intent on every reply. When the extra is missing, "" + null
                // produces "null", which the checks below treat as no fabAction.
                fabAction = "" + activity.getIntent().getStringExtra("fabAction");
            }
            switch (putRequest) {
                case 2053:
                    // Example: fabAction "star" takes the toast-and-finishEditing path, while "",
                    // "null" or "partner_pref" take the popup path. This test is repeated in the
                    // same form for every profile section below.
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The about me information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The about me information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2054:
                    // The cached home-screen mother tongue is updated only when a mother-tongue
                    // key was chosen and the cached COOKIEINFO.MOTHERTONGUE already exists. It
                    // gets Constants.regMotherTongue, the shown label, not the key.
                    if (!Constants.regMotherTongueKey.isEmpty()) {
                        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null) {
                            if (HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE != null) {
                                HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE = Constants.regMotherTongue;
                            }
                        }
                    }
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The basic information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The basic information that you have modified will be validated before getting updated on your profile.";
                        if (data.MEMBERINFO != null) {
                            // A TRUSTBADGES value of "1" in the reply opens
                            // showProfileSavedDialog, whose buttons then decide the exit. Any
                            // other value, or a reply without MEMBERINFO, leaves straight away
                            // through finishWithResult with reloadFrom 1.
                            if (data.MEMBERINFO.TRUSTBADGES != null && data.MEMBERINFO.TRUSTBADGES.equalsIgnoreCase("1")) {
                                showProfileSavedDialog(data);
                            } else {
                                finishWithResult(data.SHOWPOPUP, 1);
                            }
                        } else {
                            finishWithResult(data.SHOWPOPUP, 1);
                        }
                    }
                    break;
                case 2055:
                    // After a save in this section the cached profile's ABOUTPARTNER completeness
                    // is set to "1". PROFILECOMPLETENESS is expected to be present whenever
                    // profileInfo is.
                    if (HomeScreenActivity.profileInfo != null) {
                        HomeScreenActivity.profileInfo.PROFILECOMPLETENESS.ABOUTPARTNER = "1";
                    }
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The religious information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The religious information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2057:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The location information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The location information that you have modified will be validated before getting updated on your profile.";
                        if (data.MEMBERINFO != null) {
                            if (data.MEMBERINFO.TRUSTBADGES != null && data.MEMBERINFO.TRUSTBADGES.equalsIgnoreCase("1")) {
                                showProfileSavedDialog(data);
                            } else {
                                finishWithResult(data.SHOWPOPUP, 1);
                            }
                        } else {
                            finishWithResult(data.SHOWPOPUP, 1);
                        }
                    }
                    break;
                case 2058:
                    if (HomeScreenActivity.profileInfo != null) {
                        // After a family save the cached ABOUTFAMILY completeness becomes "1", so
                        // other screens reading HomeScreenActivity.profileInfo see the change
                        // without reloading.
                        HomeScreenActivity.profileInfo.PROFILECOMPLETENESS.ABOUTFAMILY = "1";
                    }
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The family information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The family information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2059:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The family information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The family information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                // The doctor education code 20139 shares this branch with 2056, including the
                // trust-badge popup choice.
                case 2056:
                case 20139:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The professional information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The professional information that you have modified will be validated before getting updated on your profile.";
                        EditprofileSaveModel.MEMBERINFO memberInfo = data.MEMBERINFO;
                        if (memberInfo != null) {
                            String verificationBadge = memberInfo.TRUSTBADGES;
                            if (verificationBadge != null && verificationBadge.equalsIgnoreCase("1")) {
                                showProfileSavedDialog(data);
                            } else {
                                finishWithResult(data.SHOWPOPUP, 1);
                            }
                        } else {
                            finishWithResult(data.SHOWPOPUP, 1);
                        }
                    }
                    break;
                case 2060:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The habits information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The habits information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2061:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The lifestyle information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The lifestyle information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2062:
                    if (HomeScreenActivity.profileInfo != null) {
                        HomeScreenActivity.profileInfo.PROFILECOMPLETENESS.ABOUTPARTNER = "1";
                    }
                    // falls through to the shared partner preference handling
                case 2063:
                case 2064:
                case 2065:
                case 2066:
                case 2067:

                    // All partner-preference saves (2062 to 2067) skip the fabAction test. They
                    // store "1" under the preference key "PatnerStatus", take the popup text from
                    // a string resource, and always return with reloadFrom 2 instead of 1.
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "PatnerStatus", "1");
                    data.SHOWPOPUP.TOASTCONTENT = getString(2131889218);

                    finishWithResult(data.SHOWPOPUP, 2);
                    break;
            }
            if (activity != null) {
                // pageFrom falls back to "" when the extra is missing, so the comparison below
                // works on a value taken from the current intent.
                pageFrom = activity.getIntent().getStringExtra("pageFrom") != null ? activity.getIntent().getStringExtra("pageFrom") : "";
            }
            if (pageFrom != null) {
                if (pageFrom.equalsIgnoreCase("MBRPEN")) {
                    CommonServiceCodes.getInstance().commonFATrack(activity, fabAction, pageFrom, "");
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        } finally {
            // Runs on every path, even when a case throws or the activity is already finishing, so
            // the dialog started by saveEditProfile does not stay on screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    // Ends the editor after a save. A fabAction launch (not "partner_pref") sets result 200 and
    // also finishes Constants.viewProfileActivity. A "fromCommReq" launch returns 101 with the
    // communication extras. Otherwise, when the editor was opened from a profile view, the popup
    // model and reloadFrom go back as RESULT_OK; when it was not, a fresh ViewProfileActivity is
    // started in edit mode.
    public final void finishWithResult(EditprofileSaveModel.SHOWPOPUP popup, int reloadFrom) {
        fabAction = "";
        if (activity != null) {
            fabAction = "" + activity.getIntent().getStringExtra("fabAction");
        }
        // The fabAction is read again here, so this test uses the launching intent even if a
        // caller changed the field first.
        if (activity != null && !fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
            activity.setResult(200);
            getActivity().finish();
            // finish() only schedules closing the activity, so these statements still run;
            // isSelfProfile is left true for whichever screen comes next.
            Constants.isSelfProfile = true;
            Constants.viewProfileActivity.finish();
        } else {
            // The "fromCommReq" launch reuses its own intent and adds communicationFrom
            // "Comm_Receive" and spinPosition "0" for result code 101.
            if (getActivity() != null && getActivity().getIntent().getBooleanExtra("fromCommReq", false)) {
                Intent intent = getActivity().getIntent();
                intent.putExtra("communicationFrom", "Comm_Receive");
                intent.putExtra("spinPosition", "0");
                activity.setResult(101, intent);
                getActivity().finish();
            } else {
                if (getActivity() != null) {
                    // When the editor was not opened from a profile view, the editor finishes and
                    // a new ViewProfileActivity is started with actionFor "edit";
                    // Constants.viewProfileActivity is then finished as well.
                    if (!isFromViewProfile) {
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), ViewProfileActivity.class);
                        intent.putExtra("matriId", "" + Constants.MATRIID);

                        ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                        if (profileInfo != null) {
                            intent.putExtra("UserName", profileInfo.COOKIEINFO.NAME);
                        }
                        intent.putExtra("from", "searchbyid");
                        intent.putExtra("actionFor", "edit");
                        startActivity(intent);
                        Constants.viewProfileActivity.finish();
                    } else {
                        // The popup model travels as Gson JSON in the "popup" extra, so the caller
                        // receives it as a string together with reloadFrom.
                        Gson popupDataBuilder = new Gson();
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("matriId", "" + Constants.MATRIID);
                        ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                        if (profileInfo != null) {
                            intent.putExtra("UserName", profileInfo.COOKIEINFO.NAME);
                        }
                        intent.putExtra("from", "searchbyid");
                        intent.putExtra("actionFor", "edit");
                        intent.putExtra("request", "searchbyid");
                        intent.putExtra("popup", popupDataBuilder.toJson(popup));
                        // reloadFrom is 1 for profile sections and 2 for partner sections, as
                        // chosen in handleSaveResponse, so the caller can tell which part of the
                        // profile changed.
                        intent.putExtra("reloadFrom", reloadFrom);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();


                    }
                }
            }

            // Set on every path without a fabAction, including when getActivity() already returned
            // null and nothing was finished.
            Constants.isSelfProfile = true;
        }
    }

    // Ends the editor on the fabAction path. A CallFrom of "commHistory" returns RESULT_OK with
    // the launching intent. "from_inter" just finishes without setting a result. Otherwise the
    // result is 101 for "fromCommReq"; a "Notify" CallFrom with a fabAction opens view profile and
    // sets no result; any other launch gets 200. isSelfProfile is then set and the activity
    // finishes. Exceptions are logged.
    public final void finishEditing() {
        try {
            // The CallFrom extra is read twice; a missing extra skips this branch instead of
            // throwing.
            if (getActivity() != null && getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("commHistory")) {
                Intent intent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else if (getActivity() != null && getActivity().getIntent().getBooleanExtra("from_inter", false)) {
                getActivity().finish();
            } else {
                if (getActivity() != null && getActivity().getIntent().getBooleanExtra("fromCommReq", false)) {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("communicationFrom", "Comm_Receive");
                    intent.putExtra("spinPosition", "0");
                    activity.setResult(101, intent);
                } else if (fabAction != null && !fabAction.isEmpty() && getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("Notify")) {

                    openViewProfile();

                } else {
                    // 200 with an empty Intent is the default result for fabAction launches that
                    // match none of the special callers.
                    activity.setResult(200, new Intent());
                }
                Constants.isSelfProfile = true;
                getActivity().finish();
            }

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Opens the birth-date wheel. With a current year Y, the years offered run from Y-70 up to
    // Y-21 when Constants.USER_GENDER is "1", or up to Y-18 otherwise. The wheel starts on the
    // stored birth date when there is one; the choice is handled by BirthDatePickerListener.
    @SuppressLint("ValidFragment")
    public final void showDatePicker() {

        calendar = Calendar.getInstance();

        Calendar maxDateCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();

        // Latest allowed birth year: 21 years back for male users, 18 otherwise.
        long maxAge = 0;
        // Only "1" gets the 21-year limit. Any other value, including an empty one, gets 18.
        if(Constants.USER_GENDER.equals("1")){
            int maleMinAge = Integer.parseInt("21");
            maxAge = calendar.get(calendar.YEAR) - maleMinAge;
        }else{
            int femaleMinAge = Integer.parseInt("18");
            maxAge = calendar.get(calendar.YEAR) - femaleMinAge;
        }

        // A stored date is used only when both day and year are non-zero, so a birth date that was
        // never chosen (all zeros) falls back to the computed default.
        if (Constants.day!=0 && Constants.year!= 0){
            selectedYear = Constants.year;
            selectedMonth = Constants.month;
            selectedDay = Constants.day;
        }
        else{
            selectedYear = (int) maxAge;
            // Calendar.MONTH is zero-based, so +1 puts selectedMonth in 1–12 like Constants.month;
            // the default text below subtracts 1 again for getMonthForInt.
            selectedMonth = calendar.get(calendar.MONTH) +1;
            selectedDay = calendar.get(calendar.DATE);
        }

        // The oldest year offered is the current year minus 70, whatever the gender.
        long minAge = 0;
        int minFemaleAge = Integer.parseInt("70");
        minAge = maxDateCalendar.get(maxDateCalendar.YEAR) - minFemaleAge;
        // The default date text is made of the year, getMonthForInt of the zero-based month, and
        // the day padded to two digits. For example, day 5 becomes "05".
        String defaultValue = selectedYear + "-" + CommonUtilities.getInstance().getMonthForInt(selectedMonth - 1) + "-" + padWithZero(selectedDay);
        DateWheelPopup.Builder builder = new DateWheelPopup.Builder(activity, new BirthDatePickerListener(this));
        builder.confirmText = "SET";
        builder.cancelText = "CANCEL";
        builder.textSize = 16;
        builder.cancelColor = ColorHelper.getColor(activity, R.color.secondary_text_google_chat);
        builder.confirmColor = ColorHelper.getColor(activity, R.color.secondary_text_google_chat);
        // The long year bounds are cast to int for the builder; minYear is the oldest birth year
        // allowed and maxYear the most recent.
        builder.minYear = (int) minAge;
        builder.maxYear = (int) maxAge;
        builder.defaultDate = defaultValue;
        datePickerDialog = builder.build();
        // Key events on the wheel's content view go to BackPressKeyListener, so back presses are
        // handled there rather than by the host activity.
        datePickerDialog.getContentView().setOnKeyListener(new BackPressKeyListener());
        // Where the popup is placed comes entirely from the static posX, posY, gravity and
        // isEditInProgress fields.
        datePickerDialog.applyPosition(posX, posY, gravity, isEditInProgress);
        datePickerDialog.showAnimated(activity);
    }

    // Shows a popup that cannot be cancelled, with MEMBERINFO.MESSAGE_CONTENT as its text and
    // MESSAGE_BUTTON_CONTENT on the main button. The main button finishes the host and opens
    // TrustBadgeActivity from "EditProf"; the other button leaves through finishWithResult with
    // reloadFrom 1. Once shown, the cached TRUSTBADGELEVEL drops by one when it is above 1: for
    // example "3" becomes "2" and "1" stays "1".
    public final void showProfileSavedDialog(final EditprofileSaveModel model ) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key and outside taps cannot close it; one of the two
            // buttons has to be pressed.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.delete_profile_success_popup);
            // The window background is made transparent, so only the layout's own shape is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView messageText = (TextView) dialog.findViewById(R.id.succesMsgText);
            messageText.setText(model.MEMBERINFO.MESSAGE_CONTENT);
            Button okBtn = (Button) dialog.findViewById(R.id.okTrustBtn);
            Button lteroptBtn = (Button) dialog.findViewById(R.id.lterBtn);
            okBtn.setText(model.MEMBERINFO.MESSAGE_BUTTON_CONTENT);

            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The host finishes before TrustBadgeActivity is started from it. That still
                    // works because finish() only schedules the close.
                    getActivity().finish();
                    getActivity().startActivity(new Intent(getActivity(), TrustBadgeActivity.class).putExtra("from", "EditProf"));
                    CommonUtilities.getInstance().setTransition(activity, 0);
                    Constants.isSelfProfile = true;
                }
            });

            lteroptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The standard save exit runs first, and the dialog is cancelled afterwards.
                    finishWithResult(model.SHOWPOPUP, 1);
                    dialog.cancel();
                }
            });

            // Showing the dialog does not block; the level change below runs right away, before
            // the user taps either button.
            dialog.show();

            try {
                if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO!=null) {
                    // An empty level is left alone. A non-numeric level throws
                    // NumberFormatException, which the inner catch prints.
                    if (!HomeScreenActivity.profileInfo.COOKIEINFO.TRUSTBADGELEVEL.isEmpty()) {
                        int trustBadge = Integer.valueOf(HomeScreenActivity.profileInfo.COOKIEINFO.TRUSTBADGELEVEL);
                        if (trustBadge > 1) {
                            HomeScreenActivity.profileInfo.COOKIEINFO.TRUSTBADGELEVEL = String.valueOf(trustBadge - 1);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Builds and sends the save request for one section. A modal progress dialog is shown first.
    // The switch on functionId then fills requestParams, usually new-value JSON, then old values,
    // then extra JSON or "", and converts it with getRetroFitParameters using a service code per
    // section, for example 2069 for 2053 and 20004 for 2056 and 20139. Values come mostly from
    // Constants, which the option screens fill, plus text read from the section's views.
    public final void saveEditProfile(int functionId){
        try{

            // The dialog cannot be cancelled by the user, so only the reply handling dismisses it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("saving...");
            progressDialog.show();

            // Reused by several cases. A case creates only the objects it needs, so the others
            // stay null for that call.
            JSONObject jsonObject =  null, jsonOldValues = null,incomeJson=null;
            switch (functionId){
                // Basic details. A field is sent only when its key in Constants is non-empty, so
                // an untouched field keeps its server value. Birth date, marital status and mother
                // tongue are added only when onClick set the matching EDIT flag on
                // EditProfileActivity.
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
                            // The weight unit is the second whitespace-separated word of the
                            // weight label; for example "60 Kg" sends "Kg". A label with a single
                            // word throws ArrayIndexOutOfBoundsException; the catch below logs it,
                            // and none of the later fields are added.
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

                        if(!Constants.regNoofChildrensKey.isEmpty()){
                            jsonObject.put("No_Of_Children", Constants.regNoofChildrens);
                        }
                        if(!Constants.regChildrenLivingStatusKey.isEmpty()){
                            jsonObject.put("Children_Living_Status", Constants.regChildrenLivingStatusKey);
                        }

                        // Day and month are padded to two digits, so 3 becomes "03"; the year is
                        // sent as it is.
                        if (EditProfileActivity.EDITDOB) {
                            jsonObject.put("DOBDay", String.valueOf(padWithZero(Constants.day)));
                            jsonObject.put("DOBMonth", String.valueOf(padWithZero(Constants.month)));
                            jsonObject.put("DOBYear", String.valueOf(Constants.year));
                        }

                        if (EditProfileActivity.EDITMARITALSTATUS) {
                            jsonObject.put("Marital_Status", Constants.regMaritalStatusKey);
                        }
                        if (EditProfileActivity.EDITMOTHERTONGUE) {
                            jsonObject.put("Mother_TongueId", Constants.regMotherTongueKey);
                        }

                        // When any of the three critical fields is edited, the paid status and all
                        // seven CRITICAL_PI edit states from epModel go with the request.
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
                        // Name and Publish "1" are sent on every basic save, whether or not the
                        // name changed.
                        jsonObject.put("Name", etName.getText().toString());
                        jsonObject.put("Publish", "1");

                        jsonNameOldValues.put("Name", Constants.EDITPROFILE_SELF_BASIC_NAME);

                        langOldValues.put("Languages_Selected", Constants.serverselectedLanguages);

                        // Three strings in this order: the new values, the old name from
                        // Constants.EDITPROFILE_SELF_BASIC_NAME, and the old language selection.
                        // They are converted with service code 2081.
                        requestParams.add(jsonObject.toString());
                        requestParams.add(jsonNameOldValues.toString());
                        requestParams.add(langOldValues.toString());

                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2081);

                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;

                // About me. Two plain strings, the text loaded by showSection followed by the
                // typed text, rather than JSON.
                case 2053:
                    requestParams=new ArrayList<>();
                    requestParams.add(aboutMyselfValue);
                    requestParams.add(aboutMeInput.getText().toString());
                    requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2069);
                    break;
                // About family, in the same old-then-new form as about me but with service code
                // 20006.
                case 2059:
                    requestParams=new ArrayList<>();
                    requestParams.add(aboutFamilyValue);
                    requestParams.add(aboutFamilyEdit.getText().toString());
                    requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20006);
                    break;
                // Partner description, loaded in showSection 2062 and sent in the same
                // old-then-new form with service code 20007.
                case 2062:
                    requestParams=new ArrayList<>();
                    requestParams.add(partnerDescriptionValue);
                    requestParams.add(etTertiaryValue.getText().toString());
                    requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20007);
                    break;
                // Habits. Each key is sent only when its label on screen is non-empty; the keys
                // themselves come from Constants, set by the option lists.
                case 2060:
                    jsonObject = new JSONObject();
                    try {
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
                // Hobbies and interests. The four selections come from Constants.serverselected…
                // and are sent when their label shows text. Each non-empty "others" field sends
                // the typed text plus the earlier value from Constants as the old value.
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
                // Family details. Value, type and status are tested on their display text in
                // Constants, but the key is what gets sent.
                case 2058:
                    jsonObject = new JSONObject();
                    jsonOldValues = new JSONObject();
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
                        // Net worth goes into its own JSON, and only when its row is visible, its
                        // label has text and Constants.regNetworth is non-empty.
                        if(layoutNetWorth.getVisibility() == View.VISIBLE){
                            if(!netWorthText.getText().toString().isEmpty()){
                                if(!Constants.regNetworth.isEmpty()){
                                    jsonNetworth.put("Net_Worth", Constants.regNetworthKey);
                                }
                            }
                        }


                        // Father occupation, mother occupation and family origin are sent when the
                        // field has text, paired with the value loaded from Constants as the old
                        // value.
                        if (!TextUtils.isEmpty(etFatherOccupation.getText().toString())) {
                            jsonObject.put("Father_Occupation", etFatherOccupation.getText().toString());
                            jsonOldValues.put("Father_Occupation", Constants.editfatheroccupation);
                        }
                        if (!TextUtils.isEmpty(etMotherOccupation.getText().toString())) {
                            jsonObject.put("Mother_Occupation", etMotherOccupation.getText().toString());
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

                        // Parent names, native places and house names are sent only for community
                        // "3000", and only when the typed text differs from the loaded value
                        // ignoring case. For example, changing "abc" to "ABC" sends nothing.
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
                            if (!TextUtils.isEmpty(etMotherHouseName.getText().toString()) && !etMotherHouseName.getText().toString().equalsIgnoreCase(Constants.editmothermothername)) {
                                jsonObject.put("Mother_House_Name", etMotherHouseName.getText().toString());
                                jsonOldValues.put("Mother_House_Name", Constants.editmothermothername);
                            }
                        }
                        // Always four entries: new values, old values, the net-worth JSON or "",
                        // and the calculators JSON or "". Each part keeps the same position even
                        // when it is empty.
                        requestParams.add(jsonObject.toString());
                        requestParams.add(jsonOldValues.toString());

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
                // Partner basics. A value is sent only when its text on screen is non-empty.
                // Looking status, physical status and mother tongue go through
                // CommonUtilities.getAnyKey; age and height keys are sent as stored.
                case 2063:
                    jsonObject = new JSONObject();
                    try {
                        if (!android.text.TextUtils.isEmpty(partnerLookingStatusText.getText().toString())) {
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
                // Partner religion. JSONObject.put replaces an earlier value under the same name,
                // so a non-empty sect overwrites Denomination and a non-empty division overwrites
                // CasteId.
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
                        // Writes under the same "Denomination" key as above; whichever of the two
                        // puts runs last decides the sent value.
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
                        // When the Suthajatakam key is "1", Chevvai_Dosham is sent as "".
                        // Otherwise a dosham key of "1" is replaced by partnerDoshamCATServerKey,
                        // and any other non-empty choice is sent as it is.
                        if (!Constants.partnerSuthajatakamKey.isEmpty()) {
                            jsonObject.put("Suthajatakam", Constants.partnerSuthajatakamKey);
                        }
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

                        // The branch value goes through getAnyKey with partnerBranchVal itself,
                        // not a separate key field.
                        if (!Constants.partnerBranchVal.isEmpty()) {
                            jsonObject.put("Branch", CommonUtilities.getInstance().getAnyKey(Constants.partnerBranchVal));
                        }

                        requestParams.add(jsonObject.toString());
                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20016);
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;
                // Partner location. Both state fields and the district fall back to "0" when their
                // text is empty, while country and citizenship are simply left out when empty.
                case 2066:
                    jsonObject = new JSONObject();
                    try {
                        if (!android.text.TextUtils.isEmpty(tvCountry.getText().toString())) {
                            jsonObject.put("Country", CommonUtilities.getInstance().getAnyKey(Constants.partnerCountryKey));
                        }
                        // Each state or district is sent whenever its view shows text, even when
                        // its row is hidden.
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
                // Partner profession. Education sends Constants.serverEducation directly,
                // occupation goes through getAnyKey, and income range and employed-in keys are
                // sent as stored.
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

                    // Built outside the try, so whatever was put before an exception is still
                    // sent.
                    requestParams = new ArrayList<>();
                    requestParams.add(jsonObject.toString());
                    requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20014);
                    break;
                // Partner habits. The three selections come from Constants.serverselected… and are
                // sent only when the matching field shows text.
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

                // Education and work. Income_Type and its old value are always sent. When a
                // currency label exists but no new currency key was picked, the old key is used
                // and also written back into Constants.currencyTypeKey.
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
                        jsonObject.put("Income_Type", Constants.regIncome);
                        jsonOldValues.put("Income_Type", Constants.incomeTypeKeyOld);
                        // The old currency key is always paired with the new one, so a currency
                        // that did not change is sent twice with the same value.
                        if (!Constants.currencyTypeVal.isEmpty()) {
                            if(Constants.currencyTypeKey.isEmpty()){// falls back to the stored currency key
                                Constants.currencyTypeKey = Constants.currencyTypeKeyOld;
                            }
                            jsonObject.put("Income_Currency", Constants.currencyTypeKey);
                            jsonOldValues.put("Income_Currency", Constants.currencyTypeKeyOld);
                        }

                        if (!TextUtils.isEmpty("edit_edt_annual_income_value")) {
                            // For a currency other than "98" the typed amount is sent with
                            // Constants.editAnnualincomedetail as the old value. For "98" the
                            // income option key is sent with the key captured when the section
                            // opened.
                            if(isCurrencyNotType98()){
                                jsonObject.put("Annual_Income", annualIncomeInput.getText().toString());
                                jsonOldValues.put("Annual_Income", Constants.editAnnualincomedetail);
                            }else{
                                jsonObject.put("Annual_Income", Constants.regAnnualIncomeKey);
                                jsonOldValues.put("Annual_Income", annualIncomeOld);
                            }

                        }

                        if (!TextUtils.isEmpty("edit_edt_education_detail_value")) {
                            // Education and occupation details are sent only when the typed text
                            // differs from the loaded one, ignoring case, with the loaded value as
                            // the old value.
                            if (!educationDetailEdit.getText().toString().equalsIgnoreCase(Constants.editEducationdetail)) {
                                jsonObject.put("Education_Detail", educationDetailEdit.getText().toString());
                                jsonOldValues.put("Education_Detail", Constants.editEducationdetail);
                            }
                        }
                        if (!TextUtils.isEmpty("edit_edt_occupation_detail_value")) {
                            if (!etOccupationDetail.getText().toString().equalsIgnoreCase(Constants.editOccupationdetail)) {
                                jsonObject.put("Occupation_Detail", etOccupationDetail.getText().toString());
                                jsonOldValues.put("Occupation_Detail",  Constants.editOccupationdetail);
                            }
                        }
                        // Outside APP_TYPE "2162", a changed college text goes into the extra JSON
                        // as InstitutionName. For community "2103" the picked institution from
                        // Constants is sent instead, with its key as the old InstitutionId.
                        if (!Constants.APP_TYPE.equals("2162")) {
                            if (!TextUtils.isEmpty("edit_edt_college_value")) {
                                if (!collegeInput.getText().toString().equalsIgnoreCase(Constants.editInstitutiondetail)) {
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
                        // When free text for colleges is not enabled, APP_TYPE "2162" outside
                        // community "2100" always sends the picked institution name and id,
                        // whether or not they changed.
                        if(!CommonUtilities.getInstance().checkClgInsFreeText()){
                            if(Constants.APP_TYPE.equals("2162") && !Constants.regCommunityKey.equalsIgnoreCase("2100")){
                                incomeJson.put("InstitutionName",Constants.INSTITUTION_VAL);
                                incomeJson.put("InstitutionId",Constants.INSTITUTION_KEY);
                            }
                        }

                        // For community "2103", a picked organization goes in the extra JSON, with
                        // its key as the old OrganizationId.
                        if(Constants.COMMUNITYID.equals("2103")) {
                            if (!Constants.ORGANIZATION_VAL.isEmpty()) {
                                incomeJson.put("OrganizationName", Constants.ORGANIZATION_VAL);
                                jsonOldValues.put("OrganizationId", Constants.ORGANIZATION_KEY);
                            }
                        }

                        // Three entries: new values, old values, and the institution/organization
                        // JSON or "".
                        requestParams.add(jsonObject.toString());
                        requestParams.add(jsonOldValues.toString());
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

                // Doctor education. Education_Category is always DOCTOR_EDU_KEY, and
                // DOCTOR_EDU_VAL decides which field carries a key while the rest are blanked.
                // "UG" sends doctorGraduKey as Education_Subcategory; "PG" sends it as
                // Health_Profile_Available and doctorSpecKey as Specialisation; any other value
                // sends doctorSpecKey as Super_Specialisation.
                case 20139:
                    jsonObject = new JSONObject();
                    JSONObject docEduJson = new JSONObject();
                    try {
                        requestParams = new ArrayList<>();
                        jsonObject.put("Education_Category",Constants.DOCTOR_EDU_KEY);
                        // Sent in the separate doctor JSON rather than the main one, together with
                        // the specialisation fields.
                        docEduJson.put("Doctor_Education_Status",isDoctorStatusSelected ? "1" : "2");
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
                        // Employed-in keys "101" and "102" clear all three income fields.
                        // Otherwise income follows the section 2056 rules but without old values.
                        if((Constants.regEmployedKey.equalsIgnoreCase("101") || Constants.regEmployedKey.equalsIgnoreCase("102"))){
                            jsonObject.put("Annual_Income", "");
                            jsonObject.put("Income_Currency", "");
                            jsonObject.put("Income_Type", "");

                        }else {
                            if (!TextUtils.isEmpty("edit_edt_annual_income_value")) {
                                if(isCurrencyNotType98()){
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

                        // The second slot is "", so the doctor JSON sits third: the same slot the
                        // 2056 request uses for its extra JSON, under the same service code 20004.
                        requestParams.add(jsonObject.toString());
                        requestParams.add("");
                        requestParams.add(docEduJson.toString());


                        requestBody = WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20004);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Religious details. Three parts: the main values, old values for the critical and
                // typed fields, and Dress_Up/Read_Quran in a separate JSON that is sent third or
                // as "".
                case 2055:
                    jsonObject = new JSONObject();
                    jsonOldValues = new JSONObject();
                    JSONObject jsonSubCaste = new JSONObject();

                    try {
                        requestParams = new ArrayList<>();

                        // Ethnicity, star, raasi and gothram send their keys when the display
                        // value in Constants is non-empty.
                        if (!Constants.ethinicityVal.isEmpty()) {
                            jsonObject.put("Ethnicity", Constants.ethinicityKey);
                        }
                        if (!Constants.dresscodeVal.isEmpty()) {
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
                        // Same dosham rule as the partner section: a Suthajatakam key of "1" sends
                        // "", a dosham key of "1" is replaced by specifiedDoshamServerKeyVal, and
                        // any other non-empty key is sent as it is.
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
                        // Typed gothra text is sent with Constants.gothraVal as its old value.
                        if (!TextUtils.isEmpty(etGothramText.getText().toString())) {
                            jsonObject.put("GothramText", etGothramText.getText().toString());
                            jsonOldValues.put("GothramText", Constants.gothraVal);
                        }
                        if (!TextUtils.isEmpty(religiousValuesTextView.getText().toString())) {
                            jsonObject.put("Religious_Values", Constants.religiousValuesKey);
                            jsonOldValues.put("Religious_Values", Constants.religiousValuesOldKey);
                        }
                        // Each EDIT flag on EditProfileActivity, set by the matching onClick case,
                        // adds the new key and the key loaded in epModel as the old value.
                        if (EditProfileActivity.EDITRELIGION) {
                            jsonObject.put("Religion", Constants.regReligionKey);
                            jsonOldValues.put("Religion", Constants.epModel.MEMBERINFO.RELIGION.KEY);
                        }
                        if (EditProfileActivity.EDITCASTE) {
                            jsonObject.put("CasteId", Constants.regCasteKey);
                            EditprofileModel.CASTE caste = Constants.epModel.MEMBERINFO.CASTE;
                            if (caste != null) {
                                jsonOldValues.put("CasteId", caste.KEY);
                            }
                            // When both CASTE and CASTE_DIVISION exist, the division key
                            // overwrites the caste key as the old CasteId.
                            EditprofileModel.CASTEDIVISION casteDivision = Constants.epModel.MEMBERINFO.CASTE_DIVISION;
                            if (casteDivision != null) {
                                jsonOldValues.put("CasteId", casteDivision.KEY);
                            }
                        }
                        // Division uses the same CasteId field as caste, carrying
                        // Constants.regCasteKey.
                        if (EditProfileActivity.EDITDIVISION) {
                            jsonObject.put("CasteId", Constants.regCasteKey);
                            jsonOldValues.put("CasteId", Constants.epModel.MEMBERINFO.DIVISION.KEY);
                        }
                        // Besides this subcaste edit, a casteCode of "9997" with a non-empty
                        // subCasteOthersText adds that text as SubcasteText just below.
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
                            // When the denomination container is visible the chosen denomination
                            // goes under CasteId, otherwise under Denomination.
                            if(layoutDenominationContainer !=null && layoutDenominationContainer.getVisibility() == View.VISIBLE){
                                jsonObject.put("CasteId", Constants.regDenominationKey);
                            }else{
                                jsonObject.put("Denomination", Constants.regDenominationKey);
                            }

                            EditprofileModel.MEMBERINFO memberInfo = Constants.epModel.MEMBERINFO;
                            // The old denomination comes from SECT when it has a DISPTYPE, else
                            // from DENOMINATION when its key is present. If neither exists, no old
                            // value is sent.
                            if(memberInfo.SECT != null && memberInfo.SECT.DISPTYPE !=null){
                                jsonOldValues.put("Denomination", memberInfo.SECT.KEY);
                            }else if(memberInfo.DENOMINATION !=null && memberInfo.DENOMINATION.KEY !=null){
                                jsonOldValues.put("Denomination", memberInfo.DENOMINATION.KEY);
                            }

                        }

                        //caste
                        if (Constants.regCasteKey.equalsIgnoreCase("9997")) {
                            // A caste key of "9997" with non-empty optional caste text adds that
                            // text, trimmed, as CasteText.
                            if (!Constants.regOptionalCast.trim().isEmpty()) {
                                jsonObject.put("CasteText", Constants.regOptionalCast.trim());
                            }
                        }
                        //denomination text
                        if( (denominationCode != null && denominationCode.equals("9997")) ||
                                (Constants.regDenominationKey !=null && Constants.regDenominationKey.equals("9997"))){
                            // Later puts under CasteText replace earlier ones. So when the
                            // denomination text below is also set and the container is visible, it
                            // replaces casteOthersText.
                            if (!EditProfileActivity.casteOthersText.isEmpty()) {
                                jsonObject.put("CasteText", EditProfileActivity.casteOthersText);
                            }
                        }

                        // Denomination free text goes under CasteText or DenominationText,
                        // following the same container rule as the denomination key.
                        if(Constants.regDenominationKey !=null && Constants.regDenominationKey.equals("9997")){
                            if(!EditProfileActivity.denominationOthersText.isEmpty()){
                                if(layoutDenominationContainer !=null && layoutDenominationContainer.getVisibility() == View.VISIBLE){
                                    jsonObject.put("CasteText", EditProfileActivity.denominationOthersText);
                                }else{
                                    jsonObject.put("DenominationText", EditProfileActivity.denominationOthersText);
                                }

                            }

                        }

                        // Religion, caste, subcaste or denomination edits send the paid status and
                        // the same seven CRITICAL_PI states as the basic section.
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

                        // Publish "1" goes with every religious save.
                        jsonObject.put("Publish", "1");

                        // Position matters here as in the other sections: new values, old values,
                        // then the subcaste-extra JSON or "".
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

                // Location. Country, resident status and citizenship are sent when their labels in
                // Constants are non-empty; state and city depend on the country key.
                case 2057:
                    jsonObject = new JSONObject();

                    try {
                        requestParams = new ArrayList<>();

                        // When no place of birth was stored yet, the typed text is trimmed,
                        // written into Constants.editPlaceofbirth and sent; otherwise the stored
                        // value is sent.
                        if (Constants.editPlaceofbirth.isEmpty()) {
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
                        // Country keys "222", "98", "162", "18" and "195" send the chosen state
                        // key as Residing_State. Any other country sends the typed state text as
                        // Residing_Area and also stores it in Constants.regState. The empty and
                        // non-empty branches do the same thing.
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
                        // Country keys "98", "162" and "18" send the chosen city key as
                        // ResidingCityId. Others send the typed city as Residing_City and store it
                        // in Constants.regCity.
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


            // Every section posts to the same URL code 2068. Sections differ only in requestBody
            // and in functionId, which goes to AddToEnqueue along with this fragment as listener.
            Call<EditprofileSaveModel> saveProfile = apiServices.doSaveEditProfile(UrlGenerator.getRetrofitRequestUrlForPost(2068),requestBody);
            pendingCalls.add(saveProfile);
            // Enqueued asynchronously, so the progress dialog stays up until onReceiveResult or
            // onReceiveError runs on this fragment.
            RetrofitConnect.getInstance().AddToEnqueue(saveProfile, currentFragment, functionId);

        }catch (Exception ignored){
            // not reported
        }
    }



    /**
     * Collapses the text to three lines and lets the toggle expand or collapse it
     */
    @SuppressWarnings("deprecation")
    public final void setupExpandableText(final TextView tv, final TextView tvToggle){
        // post() defers the check until the TextView has been laid out, because getLineCount is 0
        // before layout.
        tv.post(() -> {
            // For example, a text that wraps to 5 lines collapses to 3 and shows the toggle, while
            // one of 3 lines hides it.
            int lineCount = tv.getLineCount();
            if (lineCount > 3) {
                // Collapsed mode
                tv.setMaxLines(3);
                tvToggle.setText(getString(R.string.MoreLabel));
                tvToggle.setVisibility(View.VISIBLE);
            } else {
                // Hide the toggle when the text fits in three lines
                tvToggle.setVisibility(View.GONE);
            }
        });
        // Set click event for toggle
        tvToggle.setOnClickListener(view -> {
            // The toggle's own label holds the state: showing MoreLabel means collapsed. Expanding
            // raises the limit to 50 lines rather than removing it, so longer texts still stop at
            // 50.
            if (tvToggle.getText().toString().equalsIgnoreCase(getString(R.string.MoreLabel))) {
                tv.setMaxLines(50);

                tvToggle.setText(getString(R.string.LessLabel));
                tvToggle.setTextColor(ColorHelper.getColor(getActivity(), R.color.profileRed));

            } else {
                tv.setMaxLines(3);
                tvToggle.setText(getString(R.string.MoreLabel));
                tvToggle.setTextColor(ColorHelper.getColor(getActivity(), R.color.profileRed));
            }
        });
    }

    /**
     * Used to check whether the field was changed from its last loaded value
     * 
     * @param editText
     *            EditText object for which we need to track changes
     * @param currentValueOnEditText
     *            Value of that EditText viewed before doing changes
     */
    public final void watchTextChanges(EditText editText,
            String currentValueOnEditText) {
        // Compares the whole current text with the value passed in on each change. For example,
        // with an original "abc", typing "abcd" sets the flag and deleting the "d" clears it
        // again. A null original marks every change.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if (currentValueOnEditText != null) {
                    if (currentValueOnEditText.equals(s.toString()))
                        EditProfileFragment.updateOptionFlag(EditProfileFragment.this, editText.getId(), false);
                    else
                        EditProfileFragment.updateOptionFlag(EditProfileFragment.this, editText.getId(), true);
                } else {
                    EditProfileFragment.updateOptionFlag(EditProfileFragment.this, editText.getId(), true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Watchers pile up: calling this twice for the same EditText adds a second watcher.
        editText.addTextChangedListener(textWatcher);

    }

    // Creates the date helpers before showSection, which needs them for the age display. On the
    // first creation, when the "reload" argument is not true, it then taps or focuses the field
    // named by the "fabAction" extra, so the user starts in that field's option list.
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();

        currentDate = CommonUtilities.getInstance().getCurrentDate();

        // The section code is the static Constants.EDITPROFILE_SECTION_REQUESTFOR, set before this
        // fragment starts; the fragment never changes it.
        showSection(Constants.EDITPROFILE_SECTION_REQUESTFOR);

        try {
            // Opens the field requested by the "fabAction" extra
            if (activity != null) {
                // Without arguments the fabAction jump is skipped completely.
                if (getArguments() != null) {
                    // A "reload" argument of true skips the jump, so only a fresh start opens the
                    // named field.
                    if (!getArguments().getBoolean("reload", false)) {
                        fabAction = activity.getIntent().getStringExtra("fabAction") + "";
                        // The names are compared ignoring case. The view tapped must belong to the
                        // current section, because showSection finds only that section's fields;
                        // otherwise the call throws NullPointerException and the catch logs it.
                        if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("star")) {
                            starText.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Rassi")) {
                            raasiText.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Gothram")) {
                            // Gothram opens its list only when gothramStatus parses to 1;
                            // otherwise the field just gets focus.
                            if (gothramStatus != null && Integer.parseInt(gothramStatus) == 1) {
                                gothramText.performClick();
                            } else {
                                gothramText.requestFocus();
                            }
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Sudhajathagam")) {
                            sudhajathagamView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Language known")) {
                            languageView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Complexion")) {
                            complexionView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Body type")) {
                            bodyTypeView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Eating_habits")) {
                            eatingHabitsView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Drink_habits")) {
                            drinkHabitsView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Smoking_habits")) {
                            smokingHabitsView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("About_family")) {
                            aboutFamilyView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Hobbies")) {
                            casteHeaderText.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Professionl preference")) {
                            educationView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Interests")) {
                            casteHeaderText.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Education details")) {
                            educationView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Occupation")) {
                            occupationView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Father Occupation")) {
                            // The occupation actions open the keyboard on the typed field instead
                            // of tapping anything.
                            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), etFatherOccupation);
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("Mother Occupation")) {
                            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), etMotherOccupation);
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("No of brothers")) {
                            brothersCountView.performClick();
                        } else if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && fabAction.equalsIgnoreCase("No of sisters")) {
                            sistersCountText.performClick();
                        }
                    }
                }
            }
        }catch (Exception e){
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        // Uses the deprecated Activity overload of onAttach.
        super.onAttach(activity);
        // Cached before the interface check, so activity is set even when the check below throws.
        this.activity = activity;
        // Attaching fails with ClassCastException unless the host implements
        // OnValueSelectedListener.
        if (activity instanceof OnValueSelectedListener)
            sectionListener = (OnValueSelectedListener) activity;
        else
            throw new ClassCastException(activity.toString()
                    + " must implemenet EditProfileFragment");
    }


    @Override
    public void onClick(View view) {
        // A single listener for every field. The case that switches on
        // EDITPROFILE_SECTION_REQUESTFOR validates and saves. Most other ids forward a fixed
        // sub-screen number to sectionListener; some first need a network connection, and some
        // need the member to still be allowed to edit that critical field.
        switch (view.getId()) {
            // Finishes the host first. A "Notify" launch with a fabAction also opens view profile,
            // and a toast from a string resource is shown in every case.
            case 2131362073:
                getActivity().finish();
                if(!(fabAction.isEmpty())&&fabAction!= null&&
                        getActivity().getIntent().getStringExtra("CallFrom") != null
                        && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("Notify")){
                    openViewProfile();
                }
                Toast.makeText(getActivity(), "" + activity.getResources().getString(2131889061), Toast.LENGTH_LONG).show();
                break;

            case 2131363946:
                // Only the first failing check in each section is reported, through
                // showEditFieldMissed, and nothing is sent until all checks pass.
                switch (Constants.EDITPROFILE_SECTION_REQUESTFOR) {
                    // Each basic check passes if either the screen text or the chosen key is
                    // present, so a value loaded from the server counts as filled.
                    case 2054:
                        try {
                            // The name is trimmed before the test, so a name made only of spaces
                            // counts as missing.
                            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                CommonUtilities.showEditFieldMissed(activity, ("name"));
                            } else if (TextUtils.isEmpty(profileCreatedByView.getText().toString()) && Constants.regProfileCreatedByKey.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, ("profile created"));
                            } else if (TextUtils.isEmpty(heightView.getText().toString()) && Constants.regHeightKey.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, ("height"));
                            } else if (TextUtils.isEmpty(physicalStatusView.getText().toString()) && Constants.regPhysicalStatusKey.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, ("physical status"));
                            } else if (!Constants.regMaritalStatusKey.equalsIgnoreCase("1") && childrenLayout != null && childrenLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(childrenCountView.getText().toString().trim())) {
                                CommonUtilities.showEditFieldMissed(activity, ("No.of Children"));
                            } else if (!Constants.regMaritalStatusKey.equalsIgnoreCase("1") && !Constants.regNoofChildrensKey.trim().isEmpty() && !Constants.regNoofChildrensKey.equalsIgnoreCase("0") && (Constants.regChildrenLivingStatusKey.equalsIgnoreCase("0") || Constants.regChildrenLivingStatus.isEmpty())) {
                                if(TextUtils.isEmpty(childrenLivingStatusView.getText().toString())){
                                    CommonUtilities.showEditFieldMissed(activity, ("children living status"));
                                }else{
                                    saveEditProfile(2054);
                                }

                            } else {
                                saveEditProfile(2054);
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                        break;

                    case 2053:
                        try {
                            // About me needs at least 50 characters after trimming. For example,
                            // 49 trimmed characters shows the message and replaces the field with
                            // its trimmed text.
                            if (aboutMeInput.getText().toString().trim().length() < 50) {
                                aboutMeInput.setText(aboutMeInput.getText().toString().trim());
                                Toast.makeText(getActivity(), "" + activity.getResources().getString(2131887845), Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                saveEditProfile(2053);
                            }

                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2055:
                        // Two gothram sources exist in epModel, GOTHRAM and GOTHRA, each with its
                        // own flag field. An empty visible gothramText blocks the save when either
                        // source is MANDATORY "1" and its flag is "1".
                        try {
                            // Check if the Gothram mandatory or no :
                            if (gothramText.getVisibility() == View.VISIBLE && Constants.epModel.MEMBERINFO.GOTHRAM != null && Constants.epModel.MEMBERINFO.GOTHRAM.MANDATORY.equalsIgnoreCase("1") && gothramFlag != null && gothramFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(gothramText.getText().toString())) {


                                CommonUtilities.showEditFieldMissed(activity, ("gothram"));
                                return;
                            }


                            // Check if the Gothram mandatory or no :
                            if (gothramText.getVisibility() == View.VISIBLE && Constants.epModel.MEMBERINFO.GOTHRA != null && Constants.epModel.MEMBERINFO.GOTHRA.MANDATORY.equalsIgnoreCase("1") && gothraFlag != null && gothraFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(gothramText.getText().toString())) {

                                // Same message as the GOTHRAM check, so the user cannot tell which
                                // of the two rules applied.
                                CommonUtilities.showEditFieldMissed(activity, ("gothram"));
                                return;
                            }

                            // From here each check returns right after its message, so at most one
                            // message is shown per tap.
                            if (raasiFlag != null && raasiFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(raasiText.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity, ("raasi"));
                                return;
                            }

                            if (ethnicityFlag != null && ethnicityFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(ethnicityText.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity, ("ethinicity"));
                                return;
                            }



                            // The message uses the label from Constants instead of a fixed word.
                            if (suthajatakamFlag != null && suthajatakamFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(sudhajathagamView.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity,Constants.suthajatakamLabel);
                                return;
                            }

                            // A casteOverrideCode of "9997" requires otherSubCasteEdit to be
                            // filled.
                            if ((casteOverrideCode != null && casteOverrideCode.equals("9997")) && TextUtils.isEmpty(otherSubCasteEdit.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity, "sub caste description");
                                return;
                            }

                            // The extra input is checked only while it is visible.
                            if (optionalFieldFlag != null && optionalFieldFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(inputEditText.getText().toString()) && inputEditText.getVisibility() == View.VISIBLE) {

                                CommonUtilities.showEditFieldMissed(activity, getResources().getString(2131889548));
                                return;
                            }

                            // For denomination key "9997" the visible free-text fields must be
                            // filled. The caste/division input is checked only while the
                            // denomination detail is hidden.
                            if (Constants.regDenominationKey!=null&&Constants.regDenominationKey.equalsIgnoreCase("9997") && TextUtils.isEmpty(denominationDetailView.getText().toString()) && denominationDetailView.getVisibility() == View.VISIBLE) {
                                CommonUtilities.showEditFieldMissed(activity, getResources().getString(2131889092));
                                return;
                            }


                            if (Constants.regDenominationKey!=null&&Constants.regDenominationKey.equalsIgnoreCase("9997") && casteDivisionEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(casteDivisionEdit.getText().toString())&&denominationDetailView.getVisibility()==View.GONE) {

                                CommonUtilities.showEditFieldMissed(activity, "Caste/Division");
                                return;
                            }


                            // From here on, each free-text input is required only while its own
                            // layout is visible.
                            if (TextUtils.isEmpty(casteInput.getText().toString()) && casteLayout.getVisibility() == View.VISIBLE) {
                                CommonUtilities.showEditFieldMissed(activity, getResources().getString(2131889338));
                                return;
                            }

                            if (Constants.regDenominationKey!=null&&Constants.regDenominationKey.equalsIgnoreCase("9997") && TextUtils.isEmpty(denominationInput.getText().toString()) && denominationInput.getVisibility() == View.VISIBLE) {
                                CommonUtilities.showEditFieldMissed(activity, getResources().getString(2131889088));
                                return;
                            }

                            if (TextUtils.isEmpty(divisionInput.getText().toString()) && casteOtherLayout.getVisibility() == View.VISIBLE) {
                                CommonUtilities.showEditFieldMissed(activity, "Division");
                                return;
                            }

                            // The message reuses the label shown next to the optional caste input.
                            if (TextUtils.isEmpty(optionalCasteEdit.getText().toString()) && otherLayout.getVisibility() == View.VISIBLE) {
                                // the missing-field message uses the label shown next to the optional caste input
                                CommonUtilities.showEditFieldMissed(activity, otherLabelView.getText().toString());
                                return;
                            }
                            if (TextUtils.isEmpty(casteDetailsInput.getText().toString()) && casteDetailsLayout.getVisibility() == View.VISIBLE) {
                                CommonUtilities.showEditFieldMissed(activity, getResources().getString(2131889334));
                                return;
                            }
                            // Sub caste is required whenever its row is visible; showSection shows
                            // that row only when Constants.regSubCaste is non-empty.
                            if (subCasteLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(subCasteEdit.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity, "Sub Caste");
                                return;
                            }



                            // When the dosham row is visible a specified dosham must be chosen;
                            // both branches end in saveEditProfile(2055).
                            if (doshamLayout.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(specifiedDoshamText.getText().toString())) {
                                    CommonUtilities.showEditFieldMissed(activity, "specified Dosham");
                                    return;
                                }
                                saveEditProfile(2055);
                            }

                            else {
                                saveEditProfile(2055);
                            }


                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }

                        break;

                    // Education and work. The employed-in key "7" skips the occupation,
                    // organization, detail, currency and income checks. In both cases no request
                    // is sent when none of the five change flags is set.
                    case 2056:
                        try {
                            // As in the basic section, either the shown text or the key in
                            // Constants is enough.
                            if (TextUtils.isEmpty(educationView.getText().toString()) && Constants.regEducation.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "highest education");
                            } else if ((Constants.APP_TYPE.equals("2162") && !CommonUtilities.getInstance().checkClgInsFreeText()) && (Constants.INSTITUTION_KEY.isEmpty()) &&
                                    (!Constants.regCommunityKey.equalsIgnoreCase("2100"))) {
                                // APP_TYPE "2162" without free-text colleges requires a picked
                                // institution key, except in community "2100".
                                CommonUtilities.showEditFieldMissed(activity, "a College/Institution");
                            } else if (TextUtils.isEmpty(employedInText.getText().toString()) && Constants.regEmployed.isEmpty()) {
                                // Everything below depends on the employed-in key, so it has to be
                                // present first.
                                CommonUtilities.showEditFieldMissed(activity, "employed in");
                            } else if (!Constants.regEmployedKey.equalsIgnoreCase("7")) {
                                // Occupation is required for every employed-in key except "7".
                                if (TextUtils.isEmpty(occupationView.getText().toString()) && Constants.regOccupation.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(activity, "occupation");
                                } else if ((Constants.COMMUNITYID.equalsIgnoreCase("2103") || Constants.regCommunityKey.equalsIgnoreCase("2103")) && (TextUtils.isEmpty(organizationInput.getText().toString()) && Constants.ORGANIZATION_VAL.isEmpty())) {
                                    // Community "2103" needs an organization, typed or picked.
                                    CommonUtilities.showEditFieldMissed(activity, "Organization");
                                } else if (TextUtils.isEmpty(etOccupationDetail.getText().toString()) && Constants.regEmployed.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("details of occupation"));
                                } else if (TextUtils.isEmpty(currencyText.getText().toString()) && Constants.currencyTypeVal.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("currency type"));

                                } else if (TextUtils.isDigitsOnly(annualIncomeInput.getText().toString()) && TextUtils.isEmpty(annualIncomeInput.getText().toString()) && isCurrencyNotType98()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("Annual Income"));
                                } else if (TextUtils.isEmpty(annualIncomeInput.getText().toString()) && !isCurrencyNotType98()) {
                                    // For currency "98" the income field, which then shows a list
                                    // label, must not be empty.
                                    CommonUtilities.showEditFieldMissed(activity, ("Annual Income "));
                                } else if (!sectionEdited && !familyChanged && !educationChanged && !occupationChanged && !incomeChanged) {
                                    // With nothing marked changed, the host just finishes and no
                                    // request is sent.
                                    getActivity().finish();
                                } else
                                    saveEditProfile(2056);

                            } else if (Constants.regEmployedKey.equalsIgnoreCase("7")) {
                                // Employed key "7" still sends only when a change flag is set.
                                if (!sectionEdited && !familyChanged && !educationChanged && !occupationChanged && !incomeChanged) {
                                    getActivity().finish();
                                } else
                                    saveEditProfile(2056);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;


                    case 20139:
                        try {

                            // UG and PG need the graduation text, and the message says which one
                            // is missing.
                            if (TextUtils.isEmpty(doctorGraduText.getText().toString()) && (Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("UG")||Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("PG"))) {
                                if(Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("UG"))
                                CommonUtilities.showEditFieldMissed(activity, "Graduation");
                                else
                                    CommonUtilities.showEditFieldMissed(activity, "Post Graduation");
                            } else if (TextUtils.isEmpty(doctorSpecValueText.getText().toString()) && Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("PG")) {
                                // PG also needs a specialisation.
                                CommonUtilities.showEditFieldMissed(activity, "Specialisation");
                            } else if (TextUtils.isEmpty(doctorGraduText.getText().toString()) && Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("Super Specialisation")) {
                                // The super-specialisation check reads doctorGraduText, and its
                                // message names "Super Specialisation".
                                CommonUtilities.showEditFieldMissed(activity, "Super Specialisation");
                            } else if (TextUtils.isEmpty(doctorEmployedInText.getText().toString()) && Constants.regEmployed.isEmpty()) {
                                // Employed-in is needed before the income checks that follow.
                                CommonUtilities.showEditFieldMissed(activity, "employed in");
                            } else if(!(Constants.regEmployedKey.equalsIgnoreCase("101")||Constants.regEmployedKey.equalsIgnoreCase("102"))) {

                                // Employed keys other than "101" and "102" also need currency and
                                // income, with the section 2056 rules applied to the doctor
                                // inputs.
                                if (TextUtils.isEmpty(doctorCurrencyText.getText().toString()) && Constants.currencyTypeVal.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("currency type"));

                                } else if (TextUtils.isDigitsOnly(doctorAnnualIncomeInput.getText().toString()) && TextUtils.isEmpty(doctorAnnualIncomeInput.getText().toString()) && isCurrencyNotType98()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("Annual Income"));
                                } else if (TextUtils.isEmpty(doctorAnnualIncomeInput.getText().toString()) && !isCurrencyNotType98()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("Annual Income "));
                                }else
                                    saveEditProfile(20139);

                            }else
                                saveEditProfile(20139);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2057:
                        try {
                            // Location. Each field passes with either typed text or a label in
                            // Constants.
                            if (TextUtils.isEmpty(countryInput.getText().toString()) && Constants.regCountry.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, ("country"));

                            } else if (TextUtils.isEmpty(stateInput.getText().toString()) && Constants.regState.isEmpty()) {
                                // The message depends on the country: keys with listed states say
                                // "state", others "enter state".
                                if (Constants.regCountryKey.equalsIgnoreCase("222")||Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162")||Constants.regCountryKey.equalsIgnoreCase("18")||Constants.regCountryKey.equalsIgnoreCase("195")) {
                                    CommonUtilities.showEditFieldMissed(activity, "state");
                                }
                                else  {
                                    CommonUtilities.showEditFieldMissed(activity, "enter state");}

                            } else if (TextUtils.isEmpty(cityInput.getText().toString()) && Constants.regCity.isEmpty()) {

                                // The same split for the city: keys "98", "162" and "18" say
                                // "city", others "enter city".
                                if (Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162")||Constants.regCountryKey.equalsIgnoreCase("18")) {
                                    CommonUtilities.showEditFieldMissed(activity, "city");
                                }
                                else  {
                                    CommonUtilities.showEditFieldMissed(activity, "enter city");
                                }
                            } else if (residentStatusLayout.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(residentStatusInput.getText().toString()) && Constants.regResidentStatus.isEmpty())) {
                                // Resident status is required only while its row is visible;
                                // showSection hides it for key "98".
                                CommonUtilities.showEditFieldMissed(activity, "Resident Status");

                            } else if (!(Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162")||Constants.regCountryKey.equalsIgnoreCase("18")) && (TextUtils.isEmpty(placeOfBirthInput.getText().toString()) && Constants.editPlaceofbirth.isEmpty())) {
                                // Place of birth is required for every country key except "98",
                                // "162" and "18".
                                CommonUtilities.showEditFieldMissed(activity, "enter your place of birth");

                            } else {
                                saveEditProfile(2057);
                            }


                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                        break;

                    case 2058:
                        try {
                            // Family. Value, type and status each pass with either the label or
                            // the Constants value.
                            if (TextUtils.isEmpty(familyValueView.getText().toString()) && Constants.regFamilyValues.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "family value");
                            } else if (TextUtils.isEmpty(familyTypeText.getText().toString()) && Constants.regFamilyType.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "family type");
                            } else if (TextUtils.isEmpty(familyStatusText.getText().toString()) && Constants.regFamilyStatus.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "family status");
                            } else if (layoutNetWorth.getVisibility() == View.VISIBLE && netWorthText.getText().toString().isEmpty()) {
                                // Net worth is required only while its row is visible.
                                CommonUtilities.showEditFieldMissed(activity, "the Net Worth");
                            } else if (TextUtils.isEmpty(brothersCountView.getText().toString()) && Constants.noOfBrothersVal.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "No of Brothers option");

                            } else if (!(brothersMarriedText.getText().toString()).equalsIgnoreCase("None") && !brothersCountView.getText().toString().equalsIgnoreCase("None") &&
                                    (((brothersMarriedText.getText().toString()).isEmpty())
                                            || ((Integer.parseInt(brothersMarriedText.getText().toString()) > Integer.parseInt(brothersCountView.getText().toString())) && (Integer.parseInt(Constants.brothersMarriedVal) > Integer.parseInt(Constants.noOfBrothersVal))))) {
                                // Skipped when either brothers text reads "None". Otherwise the
                                // married count must be present, and it fails when it exceeds the
                                // total both on screen and in Constants: 3 married of 2 fails, 1
                                // of 2 passes. Text that is not a number throws
                                // NumberFormatException; the catch logs it and nothing is saved.
                                CommonUtilities.showEditFieldMissed(activity, "valid No of Brothers married");

                            } else if (TextUtils.isEmpty(sistersCountText.getText().toString()) && Constants.noOfSistersVal.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, ("No of Sisters option"));
                            } else if (!(sistersMarriedText.getText().toString()).equalsIgnoreCase("None") && !sistersCountText.getText().toString().equalsIgnoreCase("None") &&
                                    (((sistersMarriedText.getText().toString()).isEmpty())
                                            || ((Integer.parseInt(sistersMarriedText.getText().toString()) > Integer.parseInt(sistersCountText.getText().toString()) && (Integer.parseInt(Constants.sistersMarriedVal) > Integer.parseInt(Constants.noOfSistersVal)))))) {
                                // The same rule for sisters, using the sisters views and the
                                // sisters values in Constants.
                                CommonUtilities.showEditFieldMissed(activity, "valid No of Sisters married");
                            } else {
                                saveEditProfile(2058);
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                        break;

                    case 2059:
                        // About family is sent only when the watcher saw a change; otherwise the
                        // host finishes with nothing sent.
                        if (isSaveRequired) {
                            saveEditProfile(2059);
                        } else {
                            getActivity().finish();
                        }
                        break;

                    case 2060:
                        // Habits, hobbies and partner description are saved without any checks.
                        saveEditProfile(2060);
                        break;

                    case 2061:
                        saveEditProfile(2061);
                        break;

                    case 2062:
                        saveEditProfile(2062);
                        break;

                    case 2063:
                        // Ages are compared as ints. "To" below "From" is rejected, and so is a
                        // span over 22 years: 25 to 48 (23) fails, while 25 to 47 passes.
                        if (!TextUtils.isEmpty(Constants.partnerAgeFromKey) && !TextUtils.isEmpty(Constants.partnerAgeToKey) && Integer.parseInt(Constants.partnerAgeToKey) < Integer.parseInt(Constants.partnerAgeFromKey)) {
                            CommonUtilities.showEditFieldMissed(activity, activity.getResources().getString(2131889219));
                        } else if (!TextUtils.isEmpty(Constants.partnerAgeFromKey) && !TextUtils.isEmpty(Constants.partnerAgeToKey) && ((Integer.parseInt(Constants.partnerAgeToKey) - Integer.parseInt(Constants.partnerAgeFromKey)) > 22)) {
                            CommonUtilities.showEditFieldMissed(activity, activity.getResources().getString(2131889214));
                        } else if (!TextUtils.isEmpty(Constants.partnerHeightFromKey) && !TextUtils.isEmpty(Constants.partnerHeightToKey) && Float.parseFloat(Constants.partnerHeightToKey) < Float.parseFloat(Constants.partnerHeightFromKey)) {
                            // Heights are compared as floats, so fractional keys order correctly;
                            // a "To" below "From" is rejected.
                            CommonUtilities.showEditFieldMissed(activity, "valid No. of Height To option");
                        } else {
                            saveEditProfile(2063);
                        }
                        break;

                    case 2064:
                        // Checked in this order, and the first mandatory partner field that is
                        // empty is named.
                        if (partnerReligionFlag != null && partnerReligionFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerReligionView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "religion");
                        } else if (partnerDenominationFlag != null && partnerDenominationFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerDenominationView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "denomination");
                        } else if (partnerCasteFlag != null && partnerCasteFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerCasteView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "caste");
                        } else if (partnerDivisionFlag != null && partnerDivisionFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerDivisionView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "division");
                        } else if (partnerSectFlag != null && partnerSectFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerSectView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "sect");
                        } else if (partnerSubCasteFlag != null && partnerSubCasteFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerSubCasteView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "subcaste");
                        } else if (partnerGothramFlag != null && partnerGothramFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerGothramView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "gothram");
                        } else if (partnerDoshamFlag != null && partnerDoshamFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerDoshamView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "dhosam");
                        } else if (partnerStarFlag != null && partnerStarFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(partnerStarView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "star");
                        } else {
                            saveEditProfile(2064);
                        }
                        break;

                    case 2065:
                        // Income keys are compared as floats; an upper bound below the lower one
                        // is rejected.
                        if (!TextUtils.isEmpty(Constants.partnerAnnualIncomeFromKey) && !TextUtils.isEmpty(Constants.partnerAnnualIncomeToKey) && Float.parseFloat(Constants.partnerAnnualIncomeToKey) < Float.parseFloat(Constants.partnerAnnualIncomeFromKey)) {
                            CommonUtilities.showEditFieldMissed(activity, activity.getResources().getString(2131889217));

                        } else {
                            saveEditProfile(2065);
                        }
                        break;

                    case 2066:
                        // contains() finds the key anywhere in partnerCountryKey. isShown() also
                        // requires every parent to be visible, so a hidden section skips the
                        // check.
                        if (Constants.partnerCountryKey.contains("98") && indiaStateLayout.isShown() &&
                                (TextUtils.isEmpty((indiaStateView).getText().toString()))) {
                            CommonUtilities.showEditFieldMissed(activity, "Residing India State");

                        } else if (((Constants.partnerCountryKey).contains("222") || Constants.partnerCountryKey.contains("162") ||Constants.partnerCountryKey.contains("18") ||
                                Constants.partnerCountryKey.contains("195")) && otherCountryStateLayout.isShown() &&
                                        (TextUtils.isEmpty((otherStateView).getText().toString()))) {
                            // The message names the state field by the first key found, checking
                            // "222", then "18", then "195", with "162" as the fallback.
                            CommonUtilities.showEditFieldMissed(activity, (Constants.partnerCountryKey).contains("222") ? "Residing USA State" : Constants.partnerCountryKey.contains("18")?"Residing Bangladesh State":Constants.partnerCountryKey.contains("195")?"Residing Srilanka State":"Residing Pakistan State");

                        } else if (residingCityLayout.isShown() && TextUtils.isEmpty(residingCityView.getText().toString())) {
                            // The city is checked only while its row is shown; showSection ties
                            // that row to the "98" state row.
                            CommonUtilities.showEditFieldMissed(activity, "Residing City");
                        } else {
                            saveEditProfile(2066);
                        }
                        break;

                    case 2067:
                        // Partner habits are saved without checks.
                        saveEditProfile(2067);
                        break;

                    default:
                        break;
                }
                break;

            case 2131362590:
                // Plain navigation: this id and the many like it below forward a fixed sub-screen
                // number and do nothing else.
                sectionListener.onSectionChanged(19);
                break;

            case 2131362342:
                // A critical field may be edited when the member is unpaid (PAID_STATUS "0"), or
                // paid with the matching CRITICAL_PI flag "0". && binds tighter than ||, so it
                // reads (paid and flag "0") or unpaid. Otherwise a notice from a string resource
                // is shown.
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.AGE.equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")){
                    showDatePicker();

                    // Set as soon as the picker opens, so saveEditProfile(2054) sends the birth
                    // date fields from then on.
                    EditProfileActivity.EDITDOB = true;

                }else
                    CommonUtilities.getInstance().showEditProfileBasicDetails(activity,activity,
                            activity.getResources().getString(2131886084));

                break;

            case 2131362546:
                sectionListener.onSectionChanged(21);
                break;

            case 2131362607:
                sectionListener.onSectionChanged(29);
                break;

            case 2131362362:
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.MARITALSTATUS.equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")){

                    // The marital-status list needs a network connection; EDITMARITALSTATUS is set
                    // only when the list is actually opened.
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        sectionListener.onSectionChanged(66);
                        EditProfileActivity.EDITMARITALSTATUS = true;

                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                    }
                }else
                    CommonUtilities.getInstance().showEditProfileBasicDetails(activity,activity,
                            activity.getResources().getString(2131886435));


                break;

            case 2131362556:
                sectionListener.onSectionChanged(17);
                break;

            case 2131362522:
                sectionListener.onSectionChanged(18);
                break;

            case 2131362367:
                // Same paid/CRITICAL_PI rule for mother tongue, plus the network check.
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.MOTHERTONGUE.equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        sectionListener.onSectionChanged(67);
                        EditProfileActivity.EDITMOTHERTONGUE = true;

                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                    }
                }else
                    CommonUtilities.getInstance().showEditProfileBasicDetails(activity,activity,
                            activity.getResources().getString(2131886458));

                break;

            case 2131362519:
                sectionListener.onSectionChanged(30);
                break;

            case 2131362524:
                sectionListener.onSectionChanged(31);
                break;

            case 2131362587:
                sectionListener.onSectionChanged(22);
                break;

            case 2131362532:
                sectionListener.onSectionChanged(32);
                break;

            case 2131362531:
                sectionListener.onSectionChanged(33);
                break;

            case 2131362601:
                sectionListener.onSectionChanged(34);
                break;

            case 2131362525:
                sectionListener.onSectionChanged(2);
                break;

            case 2131362598:
                // The state list opens only for countries with listed states; for the others the
                // state is typed, so the tap does nothing.
                if (Constants.regCountryKey.equalsIgnoreCase("222") ||Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162") ||Constants.regCountryKey.equalsIgnoreCase("18")||Constants.regCountryKey.equalsIgnoreCase("195")) {
                    sectionListener.onSectionChanged(3);
                }
                break;

            case 2131362597:
                // The city list needs a state to be chosen first; other countries type their city,
                // so the tap does nothing.
                if (Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162")||Constants.regCountryKey.equalsIgnoreCase("18")) {
                    if (TextUtils.isEmpty(Constants.regState)) {
                        CommonUtilities.showEditFieldMissed(activity, "enter state");
                    } else
                        sectionListener.onSectionChanged(4);
                }
                break;

            case 2131362596:
                // The community and member id are copied into the registration fields before
                // sub-screen 16 opens.
                Constants.regCommunityKey = Constants.COMMUNITYID;
                Constants.memberID = Constants.MATRIID;
                sectionListener.onSectionChanged(16);
                break;

            case 2131362523:
                sectionListener.onSectionChanged(6);
                break;

            case 2131362372:
                // Each of these list screens needs a network connection and otherwise shows the
                // network error dialog.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    sectionListener.onSectionChanged(101);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case 2131362371:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    sectionListener.onSectionChanged(102);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }

                break;

            case 2131362374:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    sectionListener.onSectionChanged(103);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case 2131362540:
                sectionListener.onSectionChanged(26);
                break;

            case 2131362539:
                sectionListener.onSectionChanged(23);
                break;

            case 2131362538:
                sectionListener.onSectionChanged(25);
                break;

            case 2131362555:
                sectionListener.onSectionChanged(80);
                break;

            case 2131362600:
                sectionListener.onSectionChanged(53);
                break;

            case 2131362521:
                sectionListener.onSectionChanged(36);
                break;

            case 2131362599:
                sectionListener.onSectionChanged(54);
                break;

            case 2131362520:
                sectionListener.onSectionChanged(37);
                break;

            case 2131362533:
                // The education and occupation taps set sectionEdited, which lets the section 2056
                // save go ahead.
                sectionEdited = true;
                sectionListener.onSectionChanged(7);
                break;

            case 2131362534:
                sectionListener.onSectionChanged(38);
                break;

            case 2131362549:
                sectionListener.onSectionChanged(39);
                break;

            case 2131362526:
            case 2131364622:
                sectionEdited = true;
                sectionListener.onSectionChanged(40);
                break;

            case 2131362535:
                sectionEdited = true;
                sectionListener.onSectionChanged(8);
                // These taps also mark EditProfileActivity.isAdditionalInfoEdited as true.
                EditProfileActivity.isAdditionalInfoEdited = Boolean.TRUE;
                break;

            case 2131362370:
                sectionEdited = true;
                sectionListener.onSectionChanged(79);
                EditProfileActivity.isAdditionalInfoEdited = Boolean.TRUE;
                break;

            case 2131362350:
                sectionEdited = true;
                sectionListener.onSectionChanged(78);
                EditProfileActivity.isAdditionalInfoEdited = Boolean.TRUE;
                break;

            case 2131362616:
                sectionEdited = true;
                // Clears Constants.isEditProfile before opening sub-screen 8, which the other tap
                // for 8 above does not do.
                Constants.isEditProfile = false;
                sectionListener.onSectionChanged(8);
                EditProfileActivity.isAdditionalInfoEdited = Boolean.TRUE;
                break;

            case 2131362604:
                // Any typed gothra text is stored in EditProfileActivity.enteredGothramText before
                // another list opens, so the host keeps it while this section is covered.
                if(!TextUtils.isEmpty(etGothramText.getText()))
                    EditProfileActivity.enteredGothramText = etGothramText.getText().toString();
                sectionListener.onSectionChanged(41);
                break;

            case 2131362591:
                if(!TextUtils.isEmpty(etGothramText.getText()))
                    EditProfileActivity.enteredGothramText = etGothramText.getText().toString();
                sectionListener.onSectionChanged(42);
                break;

            case 2131362545:
                sectionListener.onSectionChanged(43);
                break;

            case 2131362528:
                if(!TextUtils.isEmpty(etGothramText.getText()))
                    EditProfileActivity.enteredGothramText = etGothramText.getText().toString();
                sectionListener.onSectionChanged(44);
                break;

            case 2131362606:
                sectionListener.onSectionChanged(46);
                break;

            case 2131362594:
                sectionListener.onSectionChanged(47);
                break;

            case 2131362473:
                // From here many list taps need a network connection; without one, the network
                // error dialog is shown instead.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(110);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362470:
                sectionListener.onSectionChanged(48);
                break;

            case 2131362468:
                sectionListener.onSectionChanged(49);
                break;

            case 2131362469:
                sectionListener.onSectionChanged(50);
                break;

            case 2131362471:
                sectionListener.onSectionChanged(51);
                break;

            case 2131362472:
                sectionListener.onSectionChanged(52);
                break;

            case 2131362537:
                sectionListener.onSectionChanged(58);
                break;

            case 2131362530:
                sectionListener.onSectionChanged(61);
                break;

            case 2131362593:
                sectionListener.onSectionChanged(62);
                break;

            case 2131362550:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(104);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362548:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(105);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362554:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(107);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362603:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(108);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362543:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(109);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362475:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(111);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362562:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(112);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362474:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(113);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362557:
                sectionEdited = true;
                sectionListener.onSectionChanged(14);
                break;

            case 2131362579:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(114);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362580:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(115);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362578:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(116);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362561:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(117);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362570:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(118);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362576:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(119);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362574:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(55);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362575:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(56);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362571:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(137);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362567:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(57);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362565:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(132);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362586:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(131);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362577:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(120);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362584:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(121);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362582:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(122);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362581:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(123);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362569:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(124);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362563:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(125);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362573:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(126);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362560:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(127);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362552:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    if(!TextUtils.isEmpty(etGothramText.getText()))
                        EditProfileActivity.enteredGothramText = etGothramText.getText().toString();
                    sectionListener.onSectionChanged(128);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362583:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(129);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362558:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(130);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            // Denomination. Besides the paid/CRITICAL_PI rule, it is allowed right after a
            // religion change. After a religion change or with showCasteForDenomination set, the
            // caste list (70) opens with the denomination label; otherwise the denomination list
            // (69) opens.
            case 2131362352:
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.DENOMINATION.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isReligionChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        Constants.regDenominationLabel = activity.getResources().getString(2131886196);
                        if(EditProfileActivity.isReligionChanged||EditProfileActivity.showCasteForDenomination){
                            // Sets isReligionChanged to true even when only
                            // showCasteForDenomination led here.
                            EditProfileActivity.isReligionChanged = true;
                            Constants.regCasteLabel = activity.getResources().getString(2131886196);
                            sectionListener.onSectionChanged(70);
                        }else
                            sectionListener.onSectionChanged(69);



                        // Marks the denomination as changed and clears the optional-caste,
                        // caste-detail and other-caste state.
                        EditProfileActivity.isDenominationChanged = true;
                        EditProfileActivity.denominationFlag = "1";
                        EditProfileActivity.isOptionalCasteChanged = false;
                        EditProfileActivity.optionalCasteFlag = "0";
                        EditProfileActivity.optionalCasteText = "";
                        EditProfileActivity.casteDetailFlag = "0";
                        EditProfileActivity.otherCasteFlag = "0";

                    }else
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());

                }else {
                    FragmentActivity fragmentActivity = getActivity();
                    CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                            activity.getResources().getString(2131889338));
                }

                break;

            case 2131362375:
                // Religion follows the paid/CRITICAL_PI rule and has no exception after other
                // edits.
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.RELIGION.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        sectionListener.onSectionChanged(68);
                        // Choosing a religion clears every dependent change flag and resets the
                        // caste, subcaste, denomination, sect, division, optional-caste and detail
                        // flags to "0".
                        EditProfileActivity.isReligionChanged = true;
                        EditProfileActivity.isCasteChanged = false;
                        EditProfileActivity.isSubCasteChanged = false;
                        EditProfileActivity.isDenominationChanged = false;
                        EditProfileActivity.denominationFlag = "0";
                        EditProfileActivity.casteFlag = "0";
                        EditProfileActivity.subCasteFlag = "0";
                        EditProfileActivity.sectFlag = "0";
                        EditProfileActivity.divisionFlag = "0";
                        EditProfileActivity.optionalCasteFlag = "0";
                        EditProfileActivity.optionalCasteText = "";
                        EditProfileActivity.casteDetailFlag = "0";
                        EditProfileActivity.otherCasteFlag = "0";
                    }else
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }else {
                    FragmentActivity fragmentActivity = getActivity();
                    CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                            activity.getResources().getString(2131889359));
                }
                break;

            case 2131362349:
                // Caste is also allowed right after a religion change.
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.CASTE.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isReligionChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        sectionListener.onSectionChanged(70);
                        // The label is set after the list request, within the same tap.
                        Constants.regCasteLabel = getResources().getString(2131889334);
                        EditProfileActivity.isCasteChanged = true;
                        EditProfileActivity.isSubCasteChanged = false;
                        EditProfileActivity.isOptionalCasteChanged = false;
                        EditProfileActivity.casteFlag = "0";
                        EditProfileActivity.subCasteFlag = "0";
                        EditProfileActivity.otherCasteFlag = "0";
                        EditProfileActivity.casteDetailFlag = "0";
                        EditProfileActivity.optionalCasteText = "0";
                        EditProfileActivity.optionalCasteFlag = "0";
                        // The chosen caste key is cleared, so a caste must be picked again before
                        // the next save.
                        Constants.regCasteKey = "";
                    }else
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }else {
                    FragmentActivity fragmentActivity = getActivity();
                    CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                            activity.getResources().getString(2131889334));
                }
                break;

            case 2131362377:
                // A second denomination field with the same rule but its own string resource for
                // the label.
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.DENOMINATION.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isReligionChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        Constants.regDenominationLabel = activity.getResources().getString(2131886698);
                        if(EditProfileActivity.isReligionChanged||EditProfileActivity.showCasteForDenomination){
                            Constants.regCasteLabel = activity.getResources().getString(2131886698);
                            sectionListener.onSectionChanged(70);
                        }else
                            sectionListener.onSectionChanged(69);
                        EditProfileActivity.isDenominationChanged = true;
                        EditProfileActivity.isOptionalCasteChanged = false;
                        EditProfileActivity.optionalCasteFlag = "0";
                        EditProfileActivity.optionalCasteText = "0";
                        EditProfileActivity.casteDetailFlag = "0";
                        EditProfileActivity.otherCasteFlag = "0";
                    }else
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }else {
                    FragmentActivity fragmentActivity = getActivity();
                    CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                            activity.getResources().getString(2131889362));
                }
                break;

            case 2131362380:
                // Subcaste is unlocked by a caste change instead of a religion change.
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.SUBCASTE.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isCasteChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        sectionListener.onSectionChanged(72);
                        Constants.regSubCasteLabel = activity.getResources().getString(2131889365);
                        EditProfileActivity.isSubCasteChanged = true;

                    }else
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());

                }else {
                    FragmentActivity fragmentActivity = getActivity();
                    CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                            activity.getResources().getString(2131889365));
                }

                break;

            case 2131362378: {
                // These ids always show the notice from a string resource and never open a list.
                FragmentActivity fragmentActivity = getActivity();
                CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity, activity.getResources().getString(2131889366));
                break;
            }

            case 2131362346:
                // A changed religion counts as a denomination change, which unlocks this field
                // below.
                if(EditProfileActivity.isReligionChanged){
                    EditProfileActivity.isDenominationChanged = true;
                }
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.CASTE.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isDenominationChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        // Community "25" uses the caste list with the cached religion, which needs
                        // HomeScreenActivity.profileInfo to be loaded; other communities open the
                        // optional caste list (71).
                        if((SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Community_Id")).equals("25")) {

                            Constants.regReligionKey =HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION;

                            Constants.regCasteLabel =activity.getResources().getString(2131886145);
                            sectionListener.onSectionChanged(70);
                            EditProfileActivity.isCasteChanged=true;
                        }else {
                            sectionListener.onSectionChanged(71);
                            EditProfileActivity.isOptionalCasteChanged = true;
                        }
                        // The optional caste text is cleared whenever either list opens.
                        Constants.regOptionalCast = "";
                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                    }

                }else{
                    FragmentActivity fragmentActivity = getActivity();
                    CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                            activity.getResources().getString(2131889340));
                }
                break;

            case 2131362354: {
                FragmentActivity fragmentActivity = getActivity();
                CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                        activity.getResources().getString(2131889340));
                break;
            }

            case 2131362344: {
                FragmentActivity fragmentActivity = getActivity();
                CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                        activity.getResources().getString(2131889333));
                break;
            }

            case 2131362353: {
                FragmentActivity fragmentActivity = getActivity();
                CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity,
                        activity.getResources().getString(2131889339));
                break;
            }

            case 2131362343:
            case 2131362337:
                // Both income ids mark the section as edited before deciding between the keyboard
                // and a list.
                sectionEdited = true;
                // for a non-default currency the income is typed in directly
                if (isCurrencyNotType98()) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), annualIncomeInput);
                    return;
                }
                // For currency "98" the income comes from list 65, which needs a network
                // connection.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(65);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131364624:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.onSectionChanged(76);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131364621:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    // Doctor education key "21" opens list 75, any other key opens 74.
                    if(Constants.DOCTOR_EDU_KEY.equalsIgnoreCase("21"))
                sectionListener.onSectionChanged(75);
                    else
                        sectionListener.onSectionChanged(74);

                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131364627:
                // The flag tells the shared list 75 that the specialisation field opened it;
                // onCreateView resets it to false.
                Constants.isDoctorSpecialClick = true;
                sectionListener.onSectionChanged(75);
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // activity is already set here because onAttach runs before onCreate.
        super.onCreate(savedInstanceState);
        // Restores MATRIID from the "UserMatriId" shared preference when the static value is
        // empty, before showSection and the saves read it.
        if (Constants.MATRIID.isEmpty())
            Constants.MATRIID = SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; a later call returns the same rootView, so views and typed text
        // survive the view being recreated.
        if (rootView == null)
            rootView = inflater.inflate(2131558530, container, false);

        if (getArguments() != null) {
            // Needs arguments; without them isFromViewProfile stays false and finishWithResult
            // starts a new profile screen.
            isFromViewProfile = activity.getIntent().getStringExtra("push") != null && activity.getIntent().getStringExtra("push").equalsIgnoreCase("viewprofile");
        }

        // Reset on every view creation, so only a specialisation tap made afterwards leaves it
        // true.
        Constants.isDoctorSpecialClick = false;

        sectionTitleText = (TextView) rootView.findViewById(R.id.section_title_text);
        // The title text and its left icon come from Constants, set by whoever opened this
        // section.
        sectionTitleText.setText(Constants.EDITPROFILE_SECTION_TITLE);
        sectionTitleText.setCompoundDrawablesWithIntrinsicBounds(Constants.EDITPROFILE_SECTION_LOGO, 0, 0, 0);
        sectionViewOne = rootView.findViewById(R.id.sectionViewOne);
        sectionViewTwo = rootView.findViewById(R.id.sectionViewTwo);
        sectionViewThree = rootView.findViewById(R.id.sectionViewThree);
        sectionViewFour = rootView.findViewById(R.id.sectionViewFour);
        doctorSectionView = rootView.findViewById(R.id.doctorSectionView);
        sectionViewFive = rootView.findViewById(R.id.sectionViewFive);
        sectionViewSix = rootView.findViewById(R.id.sectionViewSix);
        sectionViewSeven = rootView.findViewById(R.id.sectionViewSeven);
        sectionViewEight = rootView.findViewById(R.id.sectionViewEight);
        sectionViewFourteen = rootView.findViewById(R.id.sectionViewFourteen);
        secondDividerView = rootView.findViewById(R.id.secondDividerView);
        sectionViewTen = rootView.findViewById(R.id.sectionViewTen);
        sectionViewEleven = rootView.findViewById(R.id.sectionViewEleven);
        sectionViewTwelve = rootView.findViewById(R.id.sectionViewTwelve);
        sectionViewThirteen = rootView.findViewById(R.id.sectionViewThirteen);
        sectionViewFifteen = rootView.findViewById(R.id.sectionViewFifteen);
        occupationLayout = (LinearLayout) rootView.findViewById(R.id.occupation_layout);
        organizationLayout = (LinearLayout) rootView.findViewById(R.id.organization_layout);
        primaryLayout = (LinearLayout) rootView.findViewById(R.id.primary_layout);
        secondaryLayout = (LinearLayout) rootView.findViewById(R.id.secondary_layout);
        // These two layouts send their taps to onClick like every other field.
        primaryLayout.setOnClickListener(this);
        secondaryLayout.setOnClickListener(this);

        return rootView;
    }

    /**
     * Shows the section being edited, with the member's current values (Constants, as the host
     * loaded them or an option list changed them), and routes its fields' clicks to onClick. Typed
     * fields are filled the first time only, so an option chosen later keeps what was typed.
     */
    public final void showSection(int section) {
        // sectionViewNine is looked up here rather than in onCreateView; the array below needs all
        // fifteen containers to be non-null.
        sectionViewNine = rootView.findViewById(R.id.sectionViewNine);
        View[] sections = {sectionViewOne, sectionViewTwo, sectionViewThree, sectionViewFour, sectionViewFive, sectionViewSix,
                sectionViewSeven, sectionViewEight, sectionViewNine, sectionViewTen, sectionViewEleven, sectionViewTwelve,
                sectionViewThirteen, sectionViewFourteen, sectionViewFifteen};
        // Section code 2053 + i shows the i-th container. For example, 2056 shows sectionViewFour
        // (i = 3), while 20139 hides all fifteen and shows only the doctor container.
        for (int i = 0; i < sections.length; i++) {
            sections[i].setVisibility(section == 2053 + i ? View.VISIBLE : View.GONE);
        }
        doctorSectionView.setVisibility(section == 20139 ? View.VISIBLE : View.GONE);
        // The save and cancel listeners are attached on every call, replacing the earlier ones.
        rootView.findViewById(R.id.ep_save).setOnClickListener(this);
        rootView.findViewById(R.id.ep_cancel).setOnClickListener(this);
        EditprofileModel.MEMBERINFO info = Constants.epModel.MEMBERINFO;
        // fill is true only on the first call, and the flag is set right away, so any later call
        // leaves typed text alone.
        boolean fill = !sectionFilled;
        sectionFilled = true;
        switch (section) {
            case 2053:
                // The loaded text is kept separately from the field, so the save can send it as
                // the old value.
                aboutMyselfValue = info.ABOUTME;
                aboutMeInput = typed(R.id.ep_about_me, info.ABOUTME, fill);
                break;
            case 2054:
                etName = typed(R.id.ep_name_input, Constants.EDITPROFILE_SELF_BASIC_NAME, fill);
                profileCreatedByView = shown(R.id.ep_section_19, Constants.regProfileCreatedBy);
                // The age is empty when no birth year is stored; otherwise it is the whole years
                // up to today from ageOn.
                ageText = shown(R.id.ep_dob, Constants.year == 0 ? "" : String.valueOf(ageOn(Constants.year, Constants.month, Constants.day)));
                shown(R.id.ep_marital_status, Constants.regMaritalStatus);
                childrenLayout = rootView.findViewById(R.id.ep_children_layout);
                // The children row is hidden for marital key "1" or when no marital status is
                // chosen.
                childrenLayout.setVisibility(Constants.regMaritalStatusKey.isEmpty() || Constants.regMaritalStatusKey.equals("1") ? View.GONE : View.VISIBLE);
                childrenCountView = shown(R.id.ep_section_17, Constants.regNoofChildrens);
                childrenLivingStatusView = shown(R.id.ep_section_18, Constants.regChildrenLivingStatus);
                motherTongueText = shown(R.id.ep_mother_tongue, Constants.regMotherTongue);
                heightView = shown(R.id.ep_section_21, Constants.regHeight);
                // Weight comes straight from epModel, not from Constants, so a weight picked on
                // another screen shows only through that model.
                tvWeight = shown(R.id.ep_weight, info.WEIGHT);
                bodyTypeView = shown(R.id.ep_section_30, Constants.bodyTypeVal);
                complexionView = shown(R.id.ep_section_31, Constants.complexionVal);
                physicalStatusView = shown(R.id.ep_section_22, Constants.regPhysicalStatus);
                break;
            case 2055:
                shown(R.id.ep_religion, Constants.regReligion);
                casteLayout = rootView.findViewById(R.id.ep_caste_layout);
                // Cast to EditText, so the caste field must be an EditText in the layout or this
                // throws ClassCastException.
                casteInput = (EditText) shown(R.id.ep_caste, Constants.regCaste);
                subCasteLayout = rootView.findViewById(R.id.ep_subcaste_layout);
                // The subcaste row is shown only when a subcaste value exists, which also turns on
                // its save check.
                subCasteLayout.setVisibility(Constants.regSubCaste.isEmpty() ? View.GONE : View.VISIBLE);
                subCasteEdit = (EditText) shown(R.id.ep_subcaste, Constants.regSubCaste);
                starText = shown(R.id.ep_section_41, Constants.starVal);
                raasiText = shown(R.id.ep_section_42, Constants.raasiVal);
                gothramText = shown(R.id.ep_section_43, Constants.gothramVal);
                aboutMeLayout = rootView.findViewById(R.id.ep_gothram_layout);
                // The gothra text is the only typed field here, so an option chosen later does not
                // overwrite it.
                etGothramText = typed(R.id.ep_gothram_text, Constants.gothraVal, fill);
                sudhajathagamView = shown(R.id.ep_section_46, Constants.suthajatakamVal);
                doshamLayout = rootView.findViewById(R.id.ep_dosham_layout);
                // The dosham row appears only when doshamSuthajatakamKey is "1", which makes the
                // specified dosham mandatory on save.
                doshamLayout.setVisibility(Constants.doshamSuthajatakamKey.equals("1") ? View.VISIBLE : View.GONE);
                specifiedDoshamText = shown(R.id.ep_section_44, Constants.doshamSuthajatakamVal);
                religiousValuesTextView = shown(R.id.ep_section_47, Constants.religiousValuesVal);
                // These fields get no text or listener here; they are only found so the save
                // checks can read them.
                ethnicityText = rootView.findViewById(R.id.ep_ethnicity);
                otherSubCasteEdit = rootView.findViewById(R.id.ep_other_subcaste);
                inputEditText = rootView.findViewById(R.id.ep_input_extra);
                denominationDetailView = rootView.findViewById(R.id.ep_denomination_detail);
                casteDivisionEdit = rootView.findViewById(R.id.ep_caste_division);
                denominationInput = rootView.findViewById(R.id.ep_other_denomination);
                casteOtherLayout = rootView.findViewById(R.id.ep_caste_other_layout);
                divisionInput = rootView.findViewById(R.id.ep_division_input);
                otherLayout = rootView.findViewById(R.id.ep_other_layout);
                optionalCasteEdit = rootView.findViewById(R.id.ep_optional_caste_input);
                otherLabelView = rootView.findViewById(R.id.ep_other_label);
                casteDetailsLayout = rootView.findViewById(R.id.ep_caste_details_layout);
                casteDetailsInput = rootView.findViewById(R.id.ep_caste_details_input);
                break;
            case 2056:
                educationView = shown(R.id.ep_section_7, Constants.regEducation);
                educationDetailEdit = typed(R.id.ep_education_detail, Constants.editEducationdetail, fill);
                collegeInput = typed(R.id.ep_college, Constants.editInstitutiondetail, fill);
                employedInText = shown(R.id.ep_section_8, Constants.regEmployed);
                occupationView = shown(R.id.ep_section_14, Constants.regOccupation);
                etOccupationDetail = typed(R.id.ep_occupation_detail, Constants.editOccupationdetail, fill);
                // The organization starts from the picked organization value and stays typed.
                organizationInput = typed(R.id.ep_organization, Constants.ORGANIZATION_VAL, fill);
                currencyText = shown(R.id.ep_section_40, Constants.currencyTypeVal);
                // Captured before the income field is filled, so the save can send the original
                // key as the old value.
                annualIncomeOld = Constants.regAnnualIncomeKey;
                // For currency "98" the field shows the list label and cannot get focus by touch,
                // so taps go to the list. For other currencies it shows the typed amount and can
                // be edited.
                annualIncomeInput = (EditText) shown(R.id.ep_annual_income, isCurrencyNotType98() ? Constants.editAnnualincomedetail : Constants.regAnnualIncome);
                annualIncomeInput.setFocusableInTouchMode(isCurrencyNotType98());
                break;
            case 2057:
                // matches() tests the whole key, so "98" matches but "198" does not.
                boolean listedStates = Constants.regCountryKey.matches("222|98|162|18|195");
                boolean listedCities = Constants.regCountryKey.matches("98|162|18");
                countryInput = (EditText) shown(R.id.ep_section_2, Constants.regCountry);
                stateInput = (EditText) shown(R.id.ep_state, Constants.regState);
                // State and city can be typed only for countries without a list.
                stateInput.setFocusableInTouchMode(!listedStates);
                cityInput = (EditText) shown(R.id.ep_state_input, Constants.regCity);
                cityInput.setFocusableInTouchMode(!listedCities);
                residentStatusLayout = rootView.findViewById(R.id.ep_resident_status_layout);
                // Resident status is hidden for key "98", which also skips its save check.
                residentStatusLayout.setVisibility(Constants.regCountryKey.equals("98") ? View.GONE : View.VISIBLE);
                residentStatusInput = (EditText) shown(R.id.ep_community, Constants.regResidentStatus);
                citizenshipInput = (EditText) shown(R.id.ep_section_6, Constants.regCitizenship);
                placeOfBirthInput = typed(R.id.ep_place_of_birth, Constants.editPlaceofbirth, fill);
                break;
            case 2058:
                familyValueView = shown(R.id.ep_section_26, Constants.regFamilyValues);
                familyTypeText = shown(R.id.ep_section_23, Constants.regFamilyType);
                familyStatusText = shown(R.id.ep_section_25, Constants.regFamilyStatus);
                // The net-worth row is found but its visibility is not changed here; the layout's
                // default decides whether the row and its check apply.
                layoutNetWorth = rootView.findViewById(R.id.ep_net_worth_layout);
                netWorthText = shown(R.id.ep_section_80, Constants.regNetworth);
                etFatherOccupation = typed(R.id.ep_father_occupation, Constants.editfatheroccupation, fill);
                etMotherOccupation = typed(R.id.ep_mother_occupation, Constants.editmotheroccupation, fill);
                etFamilyOrigin = typed(R.id.ep_family_origin, Constants.editfamilyorigin, fill);
                // The parents' names, native places and house names are kept for community 3000.
                rootView.findViewById(R.id.ep_parent_details_layout).setVisibility(!Constants.MATRIID.isEmpty()
                        && SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Community_Id").equalsIgnoreCase("3000") ? View.VISIBLE : View.GONE);
                // Parent fields are filled even while their layout is hidden, so the community
                // "3000" save compares against loaded values.
                etFatherName = typed(R.id.ep_father_name, Constants.editfathername, fill);
                etMotherName = typed(R.id.ep_mother_name, Constants.editmothername, fill);
                etFatherNativePlace = typed(R.id.ep_father_native_place, Constants.editfathernative, fill);
                etMotherNativePlace = typed(R.id.ep_mother_native_place, Constants.editmothernative, fill);
                etFatherHouseName = typed(R.id.ep_father_house_name, Constants.editfatherhousename, fill);
                etMotherHouseName = typed(R.id.ep_mother_house_name, Constants.editmothermothername, fill);
                // The count and married labels are compared numerically by the save check unless
                // one reads "None".
                brothersCountView = shown(R.id.ep_section_36, Constants.noOfBrothersVal);
                brothersMarriedText = shown(R.id.ep_section_37, Constants.brothersMarriedVal);
                sistersCountText = shown(R.id.ep_section_53, Constants.noOfSistersVal);
                sistersMarriedText = shown(R.id.ep_section_54, Constants.sistersMarriedVal);
                break;
            case 2059:
                aboutFamilyValue = info.ABOUTFAMILY;
                aboutFamilyEdit = typed(R.id.ep_about_family, info.ABOUTFAMILY, fill);
                // The watcher is added only on the first fill, so repeated calls do not stack
                // watchers.
                if (fill) {
                    aboutFamilyEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Compares against the loaded text, so typing a character and deleting
                            // it again brings the flag back to false.
                            isSaveRequired = !s.toString().equals(aboutFamilyValue);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
                break;
            case 2060:
                // Display labels only; the keys the save sends stay in Constants.
                eatingHabitsView = shown(R.id.ep_section_32, Constants.eatingHabitsVal);
                drinkHabitsView = shown(R.id.ep_section_33, Constants.drinkingHabitsVal);
                smokingHabitsView = shown(R.id.ep_section_34, Constants.smokingHabitsVal);
                break;
            case 2061:
                // A label that stays empty leaves its selection out of the request.
                hobbiesLabelText = shown(R.id.ep_section_105, Constants.selectedHobbies);
                musicLabelText = shown(R.id.ep_section_107, Constants.selectedMusic);
                sportsLabelText = shown(R.id.ep_section_108, Constants.selectedSports);
                foodLabelText = shown(R.id.ep_section_109, Constants.selectedFood);
                etHobbiesOthers = typed(R.id.ep_hobbies_others, Constants.editotherhobbies, fill);
                etMusicOthers = typed(R.id.ep_music_others, Constants.editothermusic, fill);
                etSportsOthers = typed(R.id.ep_sports_others, Constants.editothersport, fill);
                etFoodOthers = typed(R.id.ep_food_others, Constants.editotherfood, fill);
                break;
            case 2062:
                // Kept for the old-value slot of the partner description request.
                partnerDescriptionValue = info.PARTNERDESCRIPTION;
                etTertiaryValue = typed(R.id.ep_partner_description, info.PARTNERDESCRIPTION, fill);
                break;
            case 2063:
                // Each label here doubles as the "send this field" test in saveEditProfile(2063).
                partnerLookingStatusText = shown(R.id.ep_section_110, Constants.partnerLookingStatus);
                partnerAgeFromText = shown(R.id.ep_section_49, Constants.partnerAgeFromVal);
                partnerAgeToText = shown(R.id.ep_section_50, Constants.partnerAgeToVal);
                partnerHeightFromText = shown(R.id.ep_section_51, Constants.partnerHeightFromVal);
                partnerHeightToText = shown(R.id.ep_section_52, Constants.partnerHeightToVal);
                partnerHavingChildrenText = shown(R.id.ep_section_48, Constants.partnerHavingChildrenVal);
                partnerPhysicalStatusText = shown(R.id.ep_section_111, Constants.partnerPhysicalStatus);
                partnerMotherTongueText = shown(R.id.ep_section_113, Constants.partnerMotherTongueVal);
                break;
            case 2064:
                // Display values for the mandatory-field checks on partner religion.
                partnerReligionView = shown(R.id.ep_section_120, Constants.partnerReligionVal);
                partnerDenominationView = shown(R.id.ep_section_125, Constants.partnerDenominationVal);
                partnerCasteView = shown(R.id.ep_section_127, Constants.partnerCasteVal);
                partnerSubCasteView = shown(R.id.ep_section_121, Constants.partnerSubcasteVal);
                partnerDivisionView = shown(R.id.ep_section_124, Constants.partnerDivisionVal);
                partnerSectView = shown(R.id.ep_section_123, Constants.partnerSectVal);
                partnerGothramView = shown(R.id.ep_section_126, Constants.partnerGothramVal);
                partnerDoshamView = shown(R.id.ep_section_57, Constants.partnerDoshamVal);
                partnerStarView = shown(R.id.ep_section_122, Constants.partnerStarVal);
                break;
            case 2065:
                // Partner education shows Constants.education but sends Constants.serverEducation.
                partnerEducationText = shown(R.id.ep_section_118, Constants.education);
                partnerOccupationText = shown(R.id.ep_section_119, Constants.partnerOccupationVal);
                partnerEmployedInText = shown(R.id.ep_section_137, Constants.partnerEmployedinVal);
                partnerIncomeFromText = shown(R.id.ep_section_55, Constants.partnerAnnualIncomeFromVal);
                partnerIncomeToText = shown(R.id.ep_section_56, Constants.partnerAnnualIncomeToVal);
                break;
            case 2066:
                // India's states and cities show while India is picked, the other listed countries' states while one of them is
                tvCountry = shown(R.id.ep_section_112, Constants.partnerCountryVal);
                // The "98" state row is shown whenever partnerCountryKey contains "98".
                indiaStateLayout = rootView.findViewById(R.id.ep_india_state_layout);
                indiaStateLayout.setVisibility(Constants.partnerCountryKey.contains("98") ? View.VISIBLE : View.GONE);
                indiaStateView = shown(R.id.ep_section_114, Constants.partnerIndianStateVal);
                otherCountryStateLayout = rootView.findViewById(R.id.ep_other_state_layout);
                // A key list containing any of "222", "162", "18" or "195" shows the other-state
                // row.
                otherCountryStateLayout.setVisibility(Constants.partnerCountryKey.matches(".*(222|162|18|195).*") ? View.VISIBLE : View.GONE);
                otherStateView = shown(R.id.ep_section_115, Constants.partnerUsaStateVal);
                residingCityLayout = rootView.findViewById(R.id.ep_city_layout);
                // The city row simply copies the "98" state row's visibility.
                residingCityLayout.setVisibility(indiaStateLayout.getVisibility());
                residingCityView = shown(R.id.ep_section_116, Constants.partnerIndianCityVal);
                tvCitizenship = shown(R.id.ep_section_117, Constants.partnerCitizenshipVal);
                break;
            case 2067:
                // Cast to EditText, since the partner habit fields are EditTexts in the layout.
                etEatingHabits = (EditText) shown(R.id.ep_section_101, Constants.selectedEatingHabits);
                etDrinkingHabits = (EditText) shown(R.id.ep_section_102, Constants.selectedDrinkingHabits);
                etSmokingHabits = (EditText) shown(R.id.ep_section_103, Constants.selectedSmokingHabits);
                break;
        }
    }

    /** A field that opens an option list, showing its value. */
    private TextView shown(int id, String value) {
        // Sets the value and sends taps to onClick; the id must be a TextView or subclass inside
        // rootView.
        TextView field = rootView.findViewById(id);
        field.setText(value);
        field.setOnClickListener(this);
        return field;
    }

    /** A typed field, given the current value the first time. */
    private EditText typed(int id, String value, boolean fill) {
        // Writes the value only when fill is true; otherwise the field keeps what the user typed.
        EditText field = rootView.findViewById(id);
        if (fill) {
            field.setText(value);
        }
        return field;
    }

    /** Age in whole years today of a birth date. */
    private int ageOn(int year, int month, int day) {
        // Builds the birth date as "year-MM-dd" with padded month and day, for example month 4 and
        // day 9 give "-04-09", and passes today, that date and a Calendar to
        // CommonUtilities.compareTwoDates.
        try {
            return CommonUtilities.getInstance().compareTwoDates(dateFormat.parse(currentDate),
                    dateFormat.parse(year + "-" + padWithZero(month) + "-" + padWithZero(day)), Calendar.getInstance());
        } catch (Exception e) {
            // A parse failure is logged and the age shows as 0.
            ExceptionTrack.getInstance().TrackLog(e);
            return 0;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // These fields are static, so without this reset a later screen would still see this
        // session's country, state, city and citizenship choices.
        Constants.regCountry = "";
        Constants.regCountryKey = "";
        Constants.regState = "";
        Constants.regStateKey = "";
        Constants.regCity = "";
        Constants.regCityKey = "";
        // The "clicked" flags are cleared too, so the next session's onPause treats the state and
        // city as typed.
        Constants.isClickedOnCountry = false;
        Constants.isClickedOnState = false;
        Constants.isClickedOnCity = false;
        Constants.placeOfBirthVal = "";
        Constants.regCitizenship = "";
        Constants.regCitizenshipKey = "";
        Constants.regResidentStatus = "";
    }

    @Override
    public final void onPause() {
        // Copies typed text of the section being edited into Constants; the section code decides
        // which fields are copied.
        super.onPause();
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2054 && !TextUtils.isEmpty(etName.getText())) {
            etName.getText().toString();
            String savedGothram = EditProfileActivity.gothramText;
        }

        // The net-worth label is kept in Constants.regNetworth, the value the save tests for
        // emptiness.
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2058 && !TextUtils.isEmpty(netWorthText.getText().toString()))
            Constants.regNetworth = netWorthText.getText().toString();

        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2056) {
            // Education, occupation, college and organization go to the *_temp fields, not to the
            // fields showSection reads.
            if (!TextUtils.isEmpty(educationDetailEdit.getText()))
                Constants.editeducationdetail_temp = educationDetailEdit.getText().toString();
            if (!TextUtils.isEmpty(etOccupationDetail.getText()))
                Constants.editoccupation_temp = etOccupationDetail.getText().toString();
            if (!TextUtils.isEmpty(collegeInput.getText()))
                Constants.editcollege_temp = collegeInput.getText().toString();
            if (!TextUtils.isEmpty(organizationInput.getText()))
                Constants.Organization_temp = organizationInput.getText().toString();
            // Income is kept only if it is all digits, non-empty, and isCurrencyNotType98()
            // holds. TextUtils.isDigitsOnly returns true for an empty string, which is why the
            // emptiness check follows.
            if (TextUtils.isDigitsOnly(annualIncomeInput.getText().toString())) {
                if (!TextUtils.isEmpty(annualIncomeInput.getText())) {
                    if (isCurrencyNotType98())
                        Constants.editAnnualincomedetail = annualIncomeInput.getText().toString();
                }
            }
        }

        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2057) {
            if (!Constants.regCountryKey.equalsIgnoreCase("98") || !Constants.regCountryKey.equalsIgnoreCase("222") || !Constants.regCountryKey.equalsIgnoreCase("162") || !Constants.regCountryKey.equalsIgnoreCase("18") || !Constants.regCountryKey.equalsIgnoreCase("195")) {
                // A typed state or city is kept only if that field was not last chosen from a list
                // (isClickedOnState or isClickedOnCity).
                if (!TextUtils.isEmpty(stateInput.getText()) && !Constants.isClickedOnState)
                    Constants.regState = stateInput.getText().toString();
                if (!TextUtils.isEmpty(cityInput.getText()) && !Constants.isClickedOnCity)
                    Constants.regCity = cityInput.getText().toString();
            }
            // The place of birth goes to Constants.placeOfBirthVal, which onDestroy clears.
            if (!TextUtils.isEmpty(placeOfBirthInput.getText()))
                Constants.placeOfBirthVal = placeOfBirthInput.getText().toString();
        }

        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2058) {

            // Father occupation is copied even when empty, so clearing the field clears the stored
            // value.
            Constants.editfatheroccupation = etFatherOccupation.getText().toString();

            if (!TextUtils.isEmpty(etFamilyOrigin.getText()))
                Constants.editfatheroccupation = etFatherOccupation.getText().toString();

            // Mother occupation and family origin are copied only when non-empty, so an emptied
            // field keeps its earlier value.
            if (!TextUtils.isEmpty(etMotherOccupation.getText()))
                Constants.editmotheroccupation = etMotherOccupation.getText().toString();

            if (!TextUtils.isEmpty(etFamilyOrigin.getText()))
                Constants.editfamilyorigin = etFamilyOrigin.getText().toString();

            // The parent details are kept only for community "3000", matching where they are shown
            // and saved.
            if (!Constants.MATRIID.isEmpty()) {
                if (SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Community_Id").equalsIgnoreCase("3000")) {
                    if (!TextUtils.isEmpty(etFatherName.getText()))
                        Constants.editfathername = etFatherName.getText().toString();

                    if (!TextUtils.isEmpty(etMotherName.getText()))
                        Constants.editmothername = etMotherName.getText().toString();

                    if (!TextUtils.isEmpty(etFatherNativePlace.getText()))
                        Constants.editfathernative = etFatherNativePlace.getText().toString();

                    if (!TextUtils.isEmpty(etMotherNativePlace.getText()))
                        Constants.editmothernative = etMotherNativePlace.getText().toString();

                    if (!TextUtils.isEmpty(etFatherHouseName.getText()))
                        Constants.editfatherhousename = etFatherHouseName.getText().toString();

                    if (!TextUtils.isEmpty(etMotherHouseName.getText()))
                        Constants.editmothermothername = etMotherHouseName.getText().toString();
                }
            }
        }


        // The "others" texts for hobbies go to the *_temp fields.
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2061) {
            if (!TextUtils.isEmpty(etHobbiesOthers.getText()))
                Constants.editotherhobbies_temp = etHobbiesOthers.getText().toString();
            if (!TextUtils.isEmpty(etMusicOthers.getText()))
                Constants.editothermusic_temp = etMusicOthers.getText().toString();
            if (!TextUtils.isEmpty(etSportsOthers.getText()))
                Constants.editothersport_temp = etSportsOthers.getText().toString();
            if (!TextUtils.isEmpty(etFoodOthers.getText()))
                Constants.editotherfood_temp = etFoodOthers.getText().toString();
        }

        // Typed gothra text is kept in EditProfileActivity.gothramText, but only while its layout
        // is visible.
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2055 && aboutMeLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(etGothramText.getText()))
                EditProfileActivity.gothramText = etGothramText.getText().toString();
        }

    }

    @Override
    public final void onReceiveError(int requestCode, String result) {
        // Only dismisses the dialog: no message is shown, and the section stays open for another
        // try.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public final void onReceiveResult(final int requestCode, Response response) {
        try {
            // Set before the reply is checked, so it is 1 even when the save is rejected below.
            WebAppsActivity.profileUpdated = 1;
            // Converts the raw Retrofit response into the save model; a conversion failure lands
            // in the outer catch with the request code.
            saveModel = RetrofitConnect.getInstance().dataConvertor(response, EditprofileSaveModel.class);

            // When MEMBERPARTNERINFO is missing, the response-code check is skipped.
            if (saveModel.MEMBERPARTNERINFO != null) {
                // Any code other than "200" dismisses the dialog, toasts ERRORDESC and stops,
                // leaving the section open.
                if (!saveModel.MEMBERPARTNERINFO.RESPONSECODE.equalsIgnoreCase("200")) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(activity, saveModel.MEMBERPARTNERINFO.ERRORDESC, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // A non-empty PRIMEERROR content delays the normal flow until the user answers a
            // dialog.
            if (saveModel.MEMBERINFO != null && saveModel.MEMBERINFO.PRIMEERROR != null && saveModel.MEMBERINFO.PRIMEERROR.CONTENT != null && !saveModel.MEMBERINFO.PRIMEERROR.CONTENT.isEmpty()) {
                try {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // The dialog cannot be cancelled; its two buttons are the only way forward.
                    final Dialog primeDialog = new Dialog(getActivity());
                    primeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    primeDialog.setCancelable(false);
                    primeDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                    primeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    primeDialog.getWindow().setGravity(Gravity.CENTER);
                    primeDialog.setContentView(R.layout.prime_error_custom_popup);

                    final TextView okTextView = (TextView) primeDialog.findViewById(R.id.ok_textview);
                    TextView contentTextView = (TextView) primeDialog.findViewById(R.id.dialog_content);
                    final TextView preferenceTextView = (TextView) primeDialog.findViewById(R.id.make_preference_textview);
                    final TextView popupTilteTextView = (TextView) primeDialog.findViewById(R.id.popup_title);

                    contentTextView.setText(saveModel.MEMBERINFO.PRIMEERROR.CONTENT);

                    // A non-empty TYPE adds a title and the preference button, and the main button
                    // turns into a grey "close". Otherwise only a primary-coloured OK is shown.
                    if (saveModel.MEMBERINFO.PRIMEERROR.TYPE != null && !saveModel.MEMBERINFO.PRIMEERROR.TYPE.equals("")) {
                        popupTilteTextView.setVisibility(View.VISIBLE);
                        preferenceTextView.setVisibility(View.VISIBLE);
                        popupTilteTextView.setText(saveModel.MEMBERINFO.PRIMEERROR.TYPE);
                        okTextView.setText(getString(R.string.close));
                        okTextView.setBackground(getResources().getDrawable(R.drawable.button_rounded_rect_grey));
                        okTextView.setTextColor(ColorHelper.getColor(activity, R.color.darkgray));
                    } else {
                        popupTilteTextView.setVisibility(View.GONE);
                        preferenceTextView.setVisibility(View.GONE);
                        okTextView.setText(getString(R.string.ok));
                        okTextView.setBackground(getResources().getDrawable(R.drawable.rect_rounded_corners_primary_color));
                        okTextView.setTextColor(ColorHelper.getColor(activity, R.color.white));
                    }
                    okTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            primeDialog.dismiss();
                            // Continues the normal flow with the stored reply; requestCode is
                            // final so this listener can capture it.
                            handleSaveResponse(requestCode, saveModel);
                        }
                    });

                    preferenceTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            primeDialog.dismiss();
                            // The preference button skips handleSaveResponse completely and goes
                            // to TrustBadgeActivity from "EditProf".
                            getActivity().finish();
                            getActivity().startActivity(new Intent(getActivity(), TrustBadgeActivity.class).putExtra("from", "EditProf"));
                            CommonUtilities.getInstance().setTransition(activity, 0);
                            Constants.isSelfProfile = true;

                        }
                    });
                    primeDialog.show();
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            } else
                handleSaveResponse(requestCode, saveModel);
        } catch (Exception e) {
            // Failures are reported with the request code and the raw response, and the progress
            // dialog is not dismissed here.
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
        }
    }

    @Override
    public final void setInitialSavedState(Fragment.SavedState state) {
        // Only forwards to Fragment's own implementation.
        super.setInitialSavedState(state);
    }

}
