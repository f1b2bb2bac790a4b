package app.viewprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import app.callbacks.DateWheelPopup;
import listeners.ResponseListener;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

// Fragment for editing the profile details.
public class EditProfileFragment extends Fragment implements View.OnClickListener, ResponseListener {

    public interface OnValueSelectedListener {
        void onSectionChanged(int sectionId);
    }

    /**
     * These four fields are static, so their values are shared by every instance of this fragment.
     * They are not reset when a new instance is created.
     */
    public static boolean isValueSelected;
    public static int selectedPosition;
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
    /**
     * The receiver is given a section id through onSectionChanged. This field stays null until
     * something assigns it, so it must be checked before each call.
     */
    public OnValueSelectedListener sectionListener;
    public LinearLayout drinkHabitsDetailLayout;
    public TextView familyValueText;
    public EditText annualIncomeLowerEdit;
    public EditText educationDetailEdit;
    public LinearLayout aboutMyselfDetails;
    public String gothramStatus;
    public LinearLayout bodyTypeDetailsLayout;
    public TextView partnerDivisionTitleText;
    public EditText divisionInput;
    public EditText aboutFamilyEdit;
    public TextView brothersMarriedText;
    public String raasiFlag;
    public LinearLayout doshamDetailsLayout;
    public TextView partnerSectTitleText;
    public EditText etFatherName;
    public EditText etMotherName;
    public TextView sistersMarriedText;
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
    public View denominationDetailView;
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
    public Calendar calendar;
    public View starView;
    public TextView partnerDenominationText;
    public EditText aboutMeInput;
    public TextView partnerGothramText;
    public View childrenDetailsView;
    public TextView partnerSectText;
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
    public DateWheelPopup datePickerDialog;
    public LinearLayout partnerDoshamCateDetailLayout;
    public EditText citizenshipInput;
    public View incomeDetailView;
    public TextView languageText;
    public View keyDetailView;
    public TextView eatingHabitsText;
    public String currentDate;
    public LinearLayout partnerGothramDetail;
    public EditText countryInput;
    public TextView smokingHabitsText;
    public TextView drinkHabitsText;
    public View brothersDetailsView;
    public TextView hobbiesLabelText;
    public boolean isEditInProgress;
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
    public boolean isSaveRequired;
    public LinearLayout partnerEduLayout;
    public TextView partnerIncomeToText;
    public LinearLayout partnerHaveChildLayout;
    public View gothramView;
    public View casteView;
    public TextView partnerAgeToText;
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
    public View eatingHabitsView;
    public LinearLayout partnerDrinkingLayout;
    public EditprofileSaveModel saveModel;
    public LinearLayout partnerSmokingLayout;
    public LinearLayout partnerLangLayout;
    public View smokingHabitsView;
    public View drinkHabitsView;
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
    public View heightView;
    public TextView sistersMarriedValueText;
    public View bodyTypeView;
    public LinearLayout allReligionsLayout;
    public EditText subCasteEdit;
    public View complexionView;
    public TextView childrenText;
    public View physicalStatusView;
    public View rootView;
    public LinearLayout casteDetailsLayout;
    public EditText casteDivisionEdit;
    public View languageView;
    public TextView suthajatakamText;
    public TextView partnerSuthajatakamText;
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
    public View occupationView;
    public View partnerOccupationView;
    public EditText etDescription;
    public TextView partnerLookingText;
    public TextView partnerPhysicalStatusText;
    public EditText etOccupationDetail;
    public View partnerDivisionView;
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
    public View partnerReligionView;
    public EditText etDrinkingHabits;
    public TextView residingCountryText;
    public TextView partnerMotherTongueText;
    public EditText etSmokingHabits;
    public TextView stateText;
    public View partnerDenominationView;
    public LinearLayout placeBirthLayout;
    public TextView residingStateText;
    public TextView residingCityText;
    public EditText etEatingHabits;
    public TextView allReligionText;
    public View partnerSectView;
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
    public View partnerStarView;
    public LinearLayout organizationNameLayout;
    public TextView partnerHavingChildrenText;
    /**
     * Starts null and is expected to be assigned before use.
     */
    public View parentView = null;
    /**
     * Starts null, unlike requestBody, so it must be created before values are added.
     */
    public ArrayList<String> requestParams = null;
    /**
     * Created with the fragment, so it is never null before something reassigns it.
     */
    public androidx.collection.ArrayMap<String, String> requestBody = new androidx.collection.ArrayMap<>();
    public String gothramFlag = null;
    public String casteFlag = null;
    public String subCasteFlag = null;
    /**
     * The option flags all start false. updateOptionFlag writes them by view id.
     */
    public boolean isSelectionChanged = false;
    public boolean isFirstOptionChecked = false;
    public boolean isSecondOptionChecked = false;
    public boolean isFourthOptionChecked = false;
    public boolean isFifthOptionChecked = false;
    public boolean isOtherOptionChecked = false;
    public boolean isThirdOptionChecked = false;
    public String partnerReligionFlag = null;
    public String partnerDenominationFlag = null;
    public String partnerSectFlag = null;
    public String partnerDivisionFlag = null;
    public String partnerGothramFlag = null;
    public String partnerStarFlag = null;
    public String partnerDoshamFlag = null;
    public String religionCode = null;
    public String denominationCode = null;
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
    /**
     * These two flags start as empty strings, while the other partner flags start null. Code
     * reading them has to handle both empty and null.
     */
    public String partnerCasteFlag = "";
    public String partnerSubCasteFlag = "";
    /**
     * rawIncomeKey and rawIncomeValue both start empty rather than null.
     */
    public String rawIncomeKey = "";
    /**
     * Built once per fragment instance at field initialisation, with base URL index 0. It is final
     * and cannot be swapped later.
     */
    public final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * A final reference to this instance, so code that needs the fragment itself, such as inner
     * classes, can refer to it without an outer-class qualifier.
     */
    public final EditProfileFragment currentFragment = this;
    /**
     * A raw-typed list, so the compiler does not check the type of the elements added to it.
     */
    public final ArrayList pendingCalls = new ArrayList<>();
    /**
     * Starts null and has no dialog until one is assigned.
     */
    public ProgressDialog progressDialog = null;
    /**
     * The chosen date parts start at zero until a value is picked. padWithZero turns a zero into
     * "00".
     */
    public int selectedYear = 0;
    public int selectedMonth = 0;
    public int selectedDay = 0;
    /**
     * pageFrom and fabAction start as empty strings, not null.
     */
    public String pageFrom = "";
    public String fabAction = "";
    public String rawIncomeValue = "";
    public boolean optionalFieldFlag = false;

    // True unless the active currency type key is "98".
    public static boolean isCurrencyNotType98() {
        boolean equalsIgnoreCase;
        try {
            // A key that is empty after trimming falls back to Constants.currencyTypeKeyOld, so
            // the old key decides only when the current one is blank. The match ignores case, and
            // only the current key is trimmed before the length check. A null key throws inside
            // the try, and the method then returns false.
            equalsIgnoreCase = (Constants.currencyTypeKey.trim().length() == 0 ? Constants.currencyTypeKeyOld
                    : Constants.currencyTypeKey).equalsIgnoreCase("98");
        } catch (Exception e) {
            // Any failure is logged and reported as false, the same answer as a "98" match.
            // Callers cannot tell a failure apart from that key.
            ExceptionTrack.getInstance().TrackLog(e);
            return false;
        }
        // Inverts the match: true for every key except "98", with any letter case.
        return !equalsIgnoreCase;
    }

    // Stores the checked state of the option with the given view id.
    public static void updateOptionFlag(EditProfileFragment fragment, int viewId, boolean checked) {
        // The ids are compared as raw integers, so each must equal the generated id of the
        // matching checkbox in the current build. If the resource ids change, the comparisons no
        // longer match and the flags stop updating.
        if (viewId == 2131361822) {
            // Each branch writes only its own flag and leaves the other options as they were. An
            // id matching no branch changes nothing.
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
        // Values of ten or more are returned unchanged, so 12 gives "12" and 123 gives "123".
        // Below ten a "0" is prefixed, so 7 gives "07" and 0 gives "00".
        if (value >= 10) {
            return String.valueOf(value);
        }
        // The prefix is added for any value below ten, including negative ones.
        return "0" + String.valueOf(value);
    }

    /**
     * Opens ViewProfileActivity for the profile id held in Constants.MATRIID, so that value must
     * be set before this runs.
     */
    public final void openViewProfile() {
        try {
            // getActivity() supplies the context. If the fragment is detached it returns null, and
            // the exception raised here is caught below.
            Intent intent = new Intent(getActivity(), ViewProfileActivity.class);
            intent.putExtra("matriId", Constants.MATRIID);
            // The user name is sent empty and "push" and "from" carry fixed markers. The receiving
            // activity gets the same extras on every call.
            intent.putExtra("UserName", "");
            intent.putExtra("push", "frompush");
            intent.putExtra("from", "searchbyid");
            startActivity(intent);
        } catch (Exception e) {
            // A failure to build or start the intent is only logged. Nothing is shown to the user
            // and the fragment stays where it is.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
