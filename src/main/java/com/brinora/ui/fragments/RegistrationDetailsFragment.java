/*
 * Runs the first registration form: community, gender, name, date of birth, contact and passcode,
 * plus community-specific religion, denomination, caste, subcaste, mother tongue and appearance
 * answers. It checks these and posts them to the registration service. Every value is mirrored
 * into static Constants fields through saveFormToConstants, so restoreFormFields can rebuild the
 * form after any selection step. Picking a community, religion, caste or denomination calls
 * loadStepData, which records the step in menuFlag and sends a request. onReceiveResult routes
 * each reply by menuFlag or lookup request code, usually to an AsyncTask that sets visibility
 * codes before applyVisibilityRules and restoreFormFields redraw the form.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DateWheelPopup;

import adapters.FeatureOptionsAdapter;

import com.appsflyer.AppsFlyerLib;
import com.brinora.CommunityApplication;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.database.SharedPreferenceDataNew;
import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_StateClass;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.login.LoginMainActivity;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import app.viewprofile.BackPressKeyListener;
import app.viewprofile.FragmentDatePickerListener;
import app.viewprofile.PolicyClickableSpan;

import listeners.ResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import parsers.ResponseParser;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One instance receives its own clicks, touches, network replies through ResponseListener, and
 * option picks from FeatureOptionsAdapter, so every event on the form ends up in this class. The
 * host activity has to implement PageNavigator for any selection step to open, because
 * pageNavigator is only set when the attached context is one.
 */
public class RegistrationDetailsFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, ResponseListener, FeatureOptionsAdapter.OptionSelectListener {

    /**
     * Parameters of the latest community or lookup request built by loadStepData,
     * applyVisibilityRules or onReceiveResult. The field is static, so it outlives this fragment
     * instance, and each new request replaces the list instead of adding to it.
     */
    public static ArrayList<String> pendingRequestParams;
    /**
     * Handed to applyPosition each time the date wheel opens. The gender buttons set it back to
     * false whenever they clear a stored date of birth.
     */
    public static boolean dobSelected;
    /**
     * Wheel positions handed back to the date picker through applyPosition so it reopens where it
     * was. They are static, so they survive the fragment being recreated. They are reset to 5
     * whenever the stored date of birth is cleared, either by a gender switch or by a switch into
     * community 2000.
     */
    public static int lastMonthPosition;
    public static int lastYearPosition;
    public static int lastDayPosition;
    /**
     * Community key that was shown when the community field was last filled. restoreFormFields
     * compares it with Constants.regCommunityKey to notice a switch into community 2000 and then
     * drops the stored date of birth.
     */
    public static String lastCommunityKey = "";

    /**
     * Inputs looked up in onCreateView. Their text is copied into Constants by saveFormToConstants
     * and put back by restoreIfSet and restoreFormFields, so the Constants copy is what validation
     * and submission actually read.
     */
    public EditText nameField, countryCodeField, mobileField, emailField, passcodeField, dobField, religionField,
            denominationField, casteField, subcasteField, motherTongueField, communityField, optionalCasteField, otherDenominationField, otherCasteField;
    /**
     * Wrappers that show the hint, helper text and error for each input. CommonUtilities.setError
     * and clearValidation always take a layout together with its field.
     */
    public TextInputLayout nameLayout, countryCodeLayout, mobileLayout, dobLayout, passcodeLayout, emailLayout, communityLayout,
            testUrlLayout, otherDenominationLayout, otherCasteLayout, optionalCasteLayout,
            religionLayout, denominationLayout, casteLayout, subcasteLayout, motherTongueLayout;
    public View rootView = null;
    public Button submitButton, appearanceButtonB, appearanceButtonA, loginButton, groomButton, brideButton;
    public ApiServices apiService = null;
    public FeatureTypes_ModelClass featureType;
    public ConstraintLayout appearanceLayout;
    public RecyclerView featuresList;
    /**
     * Labels, plus the inline error lines for profile-created-by, gender and appearance. These
     * three answers have no TextInputLayout of their own, so their errors are drawn by changing
     * text, colour and an end drawable.
     */
    public TextView headerText, genderLabel, profileCreatedByLabel, profileCreatedByError, genderError, appearanceError, loginLinkText, termsText;
    public ScrollView formScroll;
    public ImageView passcodeToggle = null;
    /**
     * Read in onCreateView for the SIM state and SIM country. submitRegistration reads it again
     * for the operator name sent in the device details.
     */
    public TelephonyManager telephonyManager;
    public Context context;
    public SimpleDateFormat dateFormat;
    public Calendar calendar, dobCalendar;
    /**
     * Step of the latest loadStepData call, or the value passed in the drawer argument.
     * onReceiveResult routes a non-lookup reply by it: 777 means the community list, 1 feature
     * types, 2 caste, 3 subcaste and 11 denomination. Any other value treats the reply as the
     * registration result, which is why submitRegistration sets it to 0.
     */
    public int menuFlag;
    /**
     * simCountryCode is the first part of the country entry that findCountryCode matched from the
     * SIM or locale country, and it is sent with community requests. serviceExceptionMessage holds
     * the text after the first '~' of an ExceptionBlock reply.
     */
    public String currentDate, serviceExceptionMessage, simCountryCode;
    /**
     * Shown only when Constants.testCheck is set. On every submit tap in that mode, its text is
     * stored under TESTWEBPATH in shared preferences.
     */
    public EditText testUrlField;
    /**
     * True while the passcode is drawn as plain text. The eye toggle flips it together with the
     * transformation method and icon, so the three always agree.
     */
    public boolean passcodeVisible = true;
    /**
     * Records whether the passcode watcher has already put its length error on screen. The error
     * is then set once per invalid stretch and cleared once when the length becomes valid, instead
     * of on every keystroke.
     */
    public Boolean passcodeErrorShown = Boolean.FALSE;
    /**
     * Both flags become true only when the profile-created-by key is "1", inside
     * initCreatedByMode. The email handlers check selfCreatedFlag, and handleMobileFocus checks
     * selfCreatedPrefilled before asking the system for the phone number.
     */
    public boolean selfCreatedFlag = false;
    public boolean selfCreatedPrefilled = false;
    /**
     * Year, month and day the date wheel opens on. They are filled either from the stored
     * Constants date or from the latest allowed birth year in the date-of-birth click branch.
     */
    public int selectedYear = 0;
    public int selectedMonth = 0;
    public int selectedDay = 0;

    /**
     * casteRequestParams holds the parameters of the latest caste, subcaste or denomination
     * request from loadStepData. registerParams holds the ten positional registration parameters
     * built by submitRegistration.
     */
    public ArrayList<String> casteRequestParams;
    public ArrayList<String> registerParams;

    /**
     * Date wheel rebuilt on every date-of-birth click. Its chosen date is delivered through the
     * FragmentDatePickerListener wrapped around this fragment.
     */
    public DateWheelPopup datePickerDialog;
    /**
     * communityOptions is parsed from the community list reply and saved for the community step.
     * casteOptions and subcasteOptions are recreated by the load tasks and saved to preferences
     * for the selection steps.
     */
    public ArrayList<RefineSearchCheckBox_ModelClass> communityOptions, casteOptions, subcasteOptions;
    /**
     * One reusable item whose value and position are overwritten for each option, with addValues
     * called on it to produce the list entry.
     */
    public RefineSearchCheckBox_ModelClass checkBoxItem;

    /**
     * Matches strings made only of ASCII digits, including the empty string.
     */
    public final String digitsPattern = "^[0-9]*$";

    /**
     * Collects each Retrofit call that sendRequest creates. The list is raw-typed and only ever
     * added to in this class.
     */
    public final ArrayList pendingCalls = new ArrayList();
    /**
     * Reference to this fragment that sendRequest passes as the listener when it enqueues a call,
     * so replies come back to onReceiveResult and onReceiveError.
     */
    public final RegistrationDetailsFragment thisFragment = this;

    /**
     * Host activity, cast in onAttach. goToStep opens a numbered selection or input step, and it
     * stays null when the host does not implement the interface.
     */
    public RegistrationDetailsFragment.PageNavigator pageNavigator;

    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the fragment is created. fetchFormData(2) launches it with the phone-number hint
     * intent, and the callback below receives the user's choice.
     */
    public final ActivityResultLauncher<IntentSenderRequest> phoneNumberHintLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult activityResult) {
            try {
                // The sign-in client reads the chosen number out of the result intent. It throws
                // when no number was picked, which the catch below handles.
                String phoneNumber = Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(activityResult.getData());
                // The country prefix is removed using a string array resource before the number
                // fills the mobile field. The form is then saved so Constants.regMobileNumber
                // holds the stripped number before the mother tongue step opens.
                mobileField.setText(CommonUtilities.getInstance().eliminateCountrycode(context.getResources().getStringArray(2130903043), phoneNumber));
                saveFormToConstants();
                pageNavigator.goToStep(9);
            } catch (Exception exp) {
                // A cancelled or failed hint is not reported. Instead, the keyboard opens on the
                // mobile field so the number can be typed by hand.
                exp.getMessage();
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileField);
            }
        }
    });

    /**
     * Public no-argument constructor, required so the fragment manager can recreate the fragment.
     */
    public RegistrationDetailsFragment() {
    }

    /**
     * Implemented by the host activity. The steps requested here are 1 from the community field, 5
     * from country code, 9 from mother tongue and the phone hint, 10 from religion, 11 from
     * denomination, 12 from caste and 13 from subcaste.
     */
    public interface PageNavigator {
        void goToStep(int step);
    }

    /**
     * Zero-pads small non-negative numbers to two characters. For example, 7 gives "07", 12 gives
     * "12", and 0 gives "00", which is what submitRegistration sends when no day was chosen.
     */
    public static String padTwoDigits(int n) {
        return n >= 10 ? String.valueOf(n) : "0" + String.valueOf(n);
    }

    /**
     * Skips null and empty values, so a blank stored value never overwrites text the layout
     * already holds.
     */
    private void restoreIfSet(EditText field, String value) {
        if (value != null && !value.isEmpty()) {
            field.setText(value);
        }
    }

    /**
     * Called by FeatureOptionsAdapter when an option chip is picked. The form is saved and every
     * error reset, so a picked option immediately removes any earlier complaint.
     */
    @Override
    public final void onOptionSelected() {
        saveFormToConstants();
        clearAllValidationErrors();
    }

    /**
     * Keeps the host context for resources, dialogs and preferences, and picks up the navigator.
     * onAttach runs before onCreateView, which depends on context already being set.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof RegistrationDetailsFragment.PageNavigator) {
            pageNavigator = (RegistrationDetailsFragment.PageNavigator) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after onCreateView, so dateFormat, calendar and currentDate are not yet set while the
     * view is being built. The date-of-birth click creates its own calendars, so it does not rely
     * on these.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        currentDate = CommonUtilities.getInstance().getCurrentDate();
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (getActivity() != null) {
                // Resize mode shrinks the window above the keyboard, so the lower inputs of the
                // scroll view stay reachable while typing.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            rootView = inflater.inflate(2131558561, container, false);
            CommonUtilities.getInstance().overrideFonts(getContext(), rootView);
            /* Step flag passed as arguments from the drawer */
            Bundle bundle = this.getArguments();
            // Without arguments, menuFlag stays 0, so loadStepData below only re-applies the
            // stored visibility and values without sending a request.
            if (bundle != null) {
                menuFlag = bundle.getInt("flagFromRightMenu");
            }
            formScroll = (ScrollView) rootView.findViewById(2131363958);
            termsText = (TextView) rootView.findViewById(2131363852);
            nameField = (EditText) rootView.findViewById(2131363815);
            nameLayout = (TextInputLayout) rootView.findViewById(2131363816);
            countryCodeField = (EditText) rootView.findViewById(2131363771);
            mobileField = (EditText) rootView.findViewById(2131363812);
            countryCodeLayout = (TextInputLayout) rootView.findViewById(2131363772);
            mobileLayout = (TextInputLayout) rootView.findViewById(2131363813);
            emailField = (EditText) rootView.findViewById(2131363796);
            emailLayout = (TextInputLayout) rootView.findViewById(2131363797);
            passcodeField = (EditText) rootView.findViewById(2131363831);
            passcodeLayout = (TextInputLayout) rootView.findViewById(2131363832);
            dobField = (EditText) rootView.findViewById(2131363779);
            dobLayout = (TextInputLayout) rootView.findViewById(2131363780);
            religionField = (EditText) rootView.findViewById(2131363834);
            denominationField = (EditText) rootView.findViewById(2131363778);
            casteField = (EditText) rootView.findViewById(2131363753);
            subcasteField = (EditText) rootView.findViewById(2131363847);
            motherTongueField = (EditText) rootView.findViewById(2131363814);
            optionalCasteField = (EditText) rootView.findViewById(2131363827);
            otherDenominationField = (EditText) rootView.findViewById(2131363826);
            otherCasteField = (EditText) rootView.findViewById(2131363825);
            communityField = (EditText) rootView.findViewById(2131363767);
            communityLayout = (TextInputLayout) rootView.findViewById(2131363768);

            submitButton = (Button) rootView.findViewById(2131363817);
            appearanceButtonA = (Button) rootView.findViewById(2131361921);
            appearanceButtonB = (Button) rootView.findViewById(2131363981);
            loginButton = (Button) rootView.findViewById(2131363811);
            loginLinkText = (TextView) rootView.findViewById(2131364130);
            groomButton = (Button) rootView.findViewById(2131363324);
            brideButton = (Button) rootView.findViewById(2131362682);
            appearanceLayout = (ConstraintLayout) rootView.findViewById(2131361933);
            featuresList = (RecyclerView) rootView.findViewById(2131362886);
            genderLabel = (TextView) rootView.findViewById(2131363802);
            profileCreatedByLabel = (TextView) rootView.findViewById(2131362186);
            headerText = (TextView) rootView.findViewById(2131363857);
            profileCreatedByError = (TextView) rootView.findViewById(2131362187);
            genderError = (TextView) rootView.findViewById(2131362872);
            appearanceError = (TextView) rootView.findViewById(2131363752);
            religionLayout = (TextInputLayout) rootView.findViewById(2131363021);
            denominationLayout = (TextInputLayout) rootView.findViewById(2131363013);
            casteLayout = (TextInputLayout) rootView.findViewById(2131363012);
            subcasteLayout = (TextInputLayout) rootView.findViewById(2131363023);
            motherTongueLayout = (TextInputLayout) rootView.findViewById(2131363011);
            otherDenominationLayout = (TextInputLayout) rootView.findViewById(2131363019);
            otherCasteLayout = (TextInputLayout) rootView.findViewById(2131363018);
            optionalCasteLayout = (TextInputLayout) rootView.findViewById(2131363020);
            passcodeToggle = (ImageView) rootView.findViewById(2131363602);
            testUrlLayout = (TextInputLayout) rootView.findViewById(2131364670);
            testUrlField = (EditText) rootView.findViewById(2131364669);

            //to set font
            CommonUtilities.getInstance().overrideFonts(context, headerText, context.getString(2131887962));
            CommonUtilities.getInstance().overrideFonts(context, loginLinkText, context.getString(2131887962));
            CommonUtilities.getInstance().overrideFonts(context, loginButton, context.getString(2131887962));
            CommonUtilities.getInstance().overrideFonts(context, submitButton, context.getString(2131887962));

            // The login button is always shown on this form; its click opens the login screen.
            loginButton.setVisibility(View.VISIBLE);

            // Every community-dependent input starts hidden. applyVisibilityRules and
            // restoreFormFields reveal them again from the visibility codes once a community's
            // feature types are known.
            motherTongueField.setVisibility(View.GONE);
            motherTongueLayout.setVisibility(View.GONE);
            otherCasteLayout.setVisibility(View.GONE);
            otherDenominationLayout.setVisibility(View.GONE);
            otherCasteField.setVisibility(View.GONE);
            otherDenominationField.setVisibility(View.GONE);
            optionalCasteField.setVisibility(View.GONE);
            religionLayout.setVisibility(View.GONE);
            denominationLayout.setVisibility(View.GONE);
            casteLayout.setVisibility(View.GONE);
            subcasteLayout.setVisibility(View.GONE);
            optionalCasteLayout.setVisibility(View.GONE);
            // The test URL row exists only for test builds that set Constants.testCheck. Its text
            // is saved on submit.
            if (Constants.testCheck) {
                testUrlLayout.setVisibility(View.VISIBLE);
            } else {
                testUrlLayout.setVisibility(View.GONE);
            }

            appearanceButtonA.setOnClickListener(this);
            appearanceButtonB.setOnClickListener(this);
            // Date of birth and country code are filled by a picker or a separate step, so they
            // take clicks instead of focus. Long-press is also turned off on the country code,
            // which blocks the paste menu.
            dobField.setFocusable(false);
            dobField.setClickable(true);
            dobField.setOnClickListener(this);
            countryCodeField.setLongClickable(false);
            countryCodeField.setFocusable(false);
            countryCodeField.setClickable(true);
            countryCodeField.setOnClickListener(this);
            communityField.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            groomButton.setOnClickListener(this);
            brideButton.setOnClickListener(this);
            passcodeToggle.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            emailField.setOnClickListener(this);
            mobileField.setOnClickListener(this);
            // Email and mobile get both click and touch listeners. onTouch reacts on ACTION_DOWN
            // and returns false, so the normal click handling still follows the touch.
            emailField.setOnTouchListener(this);
            mobileField.setOnTouchListener(this);
            // The community is restored first, so lastCommunityKey matches what is on screen
            // before restoreFormFields later compares against it.
            if (!Constants.regCommunity.isEmpty()) {
                communityField.setText(Constants.regCommunity);
                lastCommunityKey = Constants.regCommunityKey;
            }
            // Clearing errors also writes the current field values into Constants, so this runs
            // after the stored values are put back into the fields.
            restoreIfSet(nameField, Constants.regName);
            restoreIfSet(dobField, Constants.regDOB);
            restoreIfSet(countryCodeField, Constants.regCountryCode);
            restoreIfSet(mobileField, Constants.regMobileNumber);
            restoreIfSet(emailField, Constants.regEmail);
            restoreIfSet(passcodeField, Constants.regPasscode);
            restoreIfSet(optionalCasteField, Constants.regOptionalCast);
            restoreIfSet(casteField, Constants.regCaste);
            restoreIfSet(otherCasteField, Constants.regOtherCaste);
            restoreIfSet(otherDenominationField, Constants.regOtherDenomination);
            // Runs after the stored values are in the fields, because it saves the fields back
            // into Constants and clears only the errors whose values now pass.
            clearAllValidationErrors();
            // Helper texts start with the neutral "bride/groom". They are rewritten with the
            // chosen word when a gender button is tapped or a stored gender is restored.
            nameLayout.setHelperText(String.format(getString(2131886513), "bride/groom"));
            dobLayout.setHelperText(String.format(getString(2131886231), "bride/groom"));
            telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            // APP_TYPE "2" shows the community chooser. applyVisibilityRules may hide it again
            // when only one community is stored outside the community package.
            if (Constants.APP_TYPE.equals("2")) {
                communityLayout.setVisibility(View.VISIBLE);
            } else {
                communityLayout.setVisibility(View.GONE);
            }

            // The SIM's country is used when the SIM is ready, and otherwise the locale's
            // two-letter country. findCountryCode leaves simCountryCode empty when neither matches
            // an entry.
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                simCountryCode = findCountryCode(telephonyManager.getSimCountryIso());
            } else {
                String country_code = this.context.getResources().getConfiguration().locale.getCountry();//Gives you the ISO2 country code
                simCountryCode = findCountryCode(country_code);
            }

            // Flexbox direction 0 is a row, and wrapping lets the option chips spill onto as many
            // lines as they need.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(0);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            featuresList.setLayoutManager(layoutManager);
            // Options come from a string array resource, and the adapter calls back
            // onOptionSelected on this fragment.
            FeatureOptionsAdapter sprMaritalStatusAdapter = new FeatureOptionsAdapter(getResources().getStringArray(2130903084), context, this);
            featuresList.setAdapter(sprMaritalStatusAdapter);

            // The terms links and the initial load run last, because loadStepData uses the views,
            // listeners and simCountryCode set up above.
            setupTermsLinks(termsText);
            loadStepData(menuFlag);

            // Leaving or entering the passcode field saves the whole form and refreshes every
            // error state, so a passcode in range loses its error as soon as focus moves.
            passcodeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    clearAllValidationErrors();
                }
            });
            // The IME "next" action on the name opens the date picker directly, since the date
            // field cannot take focus.
            nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        dobField.performClick();
                        return true;
                    }
                    return false;
                }
            });
            // Any editor action on the passcode closes the keyboard and moves on to the mobile
            // number, which may start the phone-number hint for self-created profiles. Returning
            // true consumes the action.
            passcodeField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                    handleMobileFocus();
                    return true;
                }
            });

            nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        dobField.performClick();
                        return true;
                    }
                    return false;
                }
            });

            // Acts only on "done" when a number is typed and the mother tongue row is visible. It
            // then opens whichever selection is still missing: community 3000 checks denomination
            // before mother tongue. Other actions return false and keep their default handling.
            mobileField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((actionId == EditorInfo.IME_ACTION_DONE) &&
                            (mobileField.getText().length() != 0) && (motherTongueField.getVisibility() == View.VISIBLE)) {
                        saveFormToConstants();
                        if (Constants.regCommunityKey.equals("3000") && denominationField.getText().length() == 0) {
                            Constants.religionLayoutClick = 1;
                            pageNavigator.goToStep(11);
                        } else if (motherTongueField.getText().length() == 0) {
                            pageNavigator.goToStep(9);
                        }
                        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                        return true;
                    }
                    return false;
                }
            });

            // Three sides share one dimension and the right side uses another, so the text does
            // not run under the end icon of the date field.
            dobField.setPadding(getResources().getDimensionPixelSize(2131165194),
                    getResources().getDimensionPixelSize(2131165194),
                    getResources().getDimensionPixelSize(2131165249),
                    getResources().getDimensionPixelSize(2131165194));

            // Live passcode check while typing. It works independently of the submit check, which
            // repeats the same 6 to 12 rule on the saved value.
            passcodeField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Validates the passcode length (6 to 12) while typing
                    int chkPwdLength = s.toString().trim().length();
                    if (chkPwdLength < 6 || s.toString().trim().length() > 12) {
                        if (!passcodeErrorShown) {
                            CommonUtilities.getInstance().setError(passcodeLayout, passcodeField,
                                    getString(!passcodeField.getText().toString().isEmpty() ? 2131889116 : 2131889114),
                                    context);
                            scrollToView(passcodeLayout);
                            passcodeToggle.setVisibility(View.GONE);
                            passcodeErrorShown = Boolean.TRUE;
                        } else if (s.toString().trim().isEmpty() && passcodeErrorShown) {
                            passcodeErrorShown = Boolean.FALSE;
                            CommonUtilities.getInstance().setError(passcodeLayout, passcodeField,
                                    getString(2131889114), context);
                        }
                    } else if (!s.toString().isEmpty() && s.toString().length() >= 6 && s.toString().length() <= 12) {
                        if (passcodeErrorShown) {
                            passcodeErrorShown = Boolean.FALSE;
                            passcodeToggle.setVisibility(View.VISIBLE);
                            CommonUtilities.getInstance().clearValidation(passcodeLayout, passcodeField, getString(2131886592),
                                    null);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

        return rootView;
    }

    /**
     * Posting waits for the layout pass, so scrollTo lands on measured content. The stored
     * position comes from onPause or scrollToView, and is reset to 0 after a successful
     * registration.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Restore the stored scroll position
        formScroll.post(new Runnable() {
            @Override
            public void run() {
                formScroll.scrollTo(0, Constants.scrollPosition);
            }
        });
    }

    /**
     * The scroll position is kept in a static, so it also survives the fragment being replaced
     * while a selection step is open.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Store the scroll position to restore it when returning to this fragment
        Constants.scrollPosition = formScroll.getScrollY();
    }

    /**
     * Turns each underlined span of the HTML terms string into a PolicyClickableSpan over the same
     * range and with the same flags, so the underlined words become tappable links.
     * LinkMovementMethod is what routes taps on the text to those spans.
     */
    public final void setupTermsLinks(TextView tncEntry) {
        CharSequence content = CommonUtilities.getInstance().setFromHtml(context.getResources().getString(2131889330));
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int length = content.length();
        // getSpans returns an array snapshot, so adding clickable spans inside the loop does not
        // change what is iterated.
        for (UnderlineSpan span : builder.getSpans(0, length, UnderlineSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);

            builder.setSpan(new PolicyClickableSpan(this, builder, start, end), start, end, flags);
        }
        tncEntry.setText(builder);
        tncEntry.setMovementMethod(LinkMovementMethod.getInstance());
        tncEntry.setClickable(true);
        tncEntry.setLinkTextColor(ContextCompat.getColor(context, 2131099946));
    }

    /**
     * Dispatches on view id; each case id is the one its view was looked up with in onCreateView.
     * Most cases save the form before leaving for another step, so restoreFormFields can rebuild
     * it on return. After the switch, every click except submit clears all errors, which would
     * otherwise erase the error the submit branch just set.
     */
    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        switch (view.getId()) {
            // Email field.
            case 2131363796:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                // With an empty email on a self-created profile, the tap goes through
                // fetchFormData(1). Otherwise the field is made focusable and the keyboard opens
                // on it.
                if (emailField.getText().toString().trim().length() == 0 && Constants.regProfileCreatedByKey.equalsIgnoreCase("1") && selfCreatedFlag) {
                    fetchFormData(1);
                } else {
                    //code to show keyboard when focus on edittext
                    emailField.setFocusable(true);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailField);
                }
                break;

            // Mobile field. handleMobileFocus decides between the phone-number hint and the
            // keyboard.
            case 2131363812:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                handleMobileFocus();
                break;

            // Date-of-birth field. A community and then a gender are required first, because the
            // allowed age range depends on the gender's start age. Without them, the matching
            // error is shown instead of the picker.
            case 2131363779:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                saveFormToConstants();
                if (!Constants.regCommunityKey.isEmpty()) {
                    if (!Constants.regGender.isEmpty()) {
                        if (rootView != null) {
                            rootView.clearFocus();
                        }
                        calendar = Calendar.getInstance();
                        Calendar currentCalendar = Calendar.getInstance();
                        dobCalendar = Calendar.getInstance();
                        long minYear;
                        // minYear holds the latest selectable birth year. It is the current year
                        // minus the gender's start age ("1" uses regMStartAge, others
                        // regFStartAge), or the current year when that age is empty. With a start
                        // age of 21, it is 21 years before the current year.
                        if (Constants.regGender.equals("1")) {
                            if (Constants.regMStartAge.isEmpty()) {
                                minYear = (long) currentCalendar.get(Calendar.YEAR);
                            } else {
                                minYear = (long) calendar.get(Calendar.YEAR) - Integer.parseInt(Constants.regMStartAge);
                            }
                        } else {
                            if (Constants.regFStartAge.isEmpty()) {
                                minYear = (long) currentCalendar.get(Calendar.YEAR);
                            } else {
                                minYear = (long) calendar.get(Calendar.YEAR) - Integer.parseInt(Constants.regFStartAge);
                            }
                        }

                        // A date chosen earlier, with day and year both non-zero, reopens the
                        // wheel on it. Otherwise the wheel opens on today's month and day in the
                        // latest allowed year.
                        if (Constants.day != 0 && Constants.year != 0) {
                            selectedYear = Constants.year;
                            selectedMonth = Constants.month;
                            selectedDay = Constants.day;
                        } else {
                            selectedYear = (int) minYear;
                            selectedMonth = calendar.get(Calendar.MONTH) + 1;
                            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                        }
                        // maxYear holds the oldest selectable year, 70 years back. It feeds the
                        // builder's minYear, while minYear feeds the builder's maxYear, so the
                        // wheel spans from 70 years back to the start-age year.
                        long maxYear = currentCalendar.get(Calendar.YEAR) - Integer.parseInt("70");
                        // The default date is year, month and day joined by dashes. The month
                        // comes from getMonthForInt on a zero-based index, and the day is
                        // zero-padded, so day 4 becomes "04".
                        String defaultDateString = selectedYear + "-" + CommonUtilities.getInstance().getMonthForInt(selectedMonth - 1) + "-" + padTwoDigits(selectedDay);
                        DateWheelPopup.Builder builder = new DateWheelPopup.Builder(context, new FragmentDatePickerListener(this));
                        builder.confirmText = "SET";
                        builder.cancelText = "CANCEL";
                        builder.textSize = 16;
                        builder.cancelColor = ContextCompat.getColor(context, 2131099734);
                        builder.confirmColor = ContextCompat.getColor(context, 2131099734);
                        builder.minYear = (int) maxYear; // min year in loop
                        builder.maxYear = (int) minYear; // max year in loop
                        builder.defaultDate = defaultDateString;
                        datePickerDialog = builder.build();
                        // Key presses on the popup content go to BackPressKeyListener. The wheel
                        // then restores the last stored positions before it is shown over the host
                        // activity, which is the context saved in onAttach.
                        datePickerDialog.getContentView().setOnKeyListener(new BackPressKeyListener());
                        datePickerDialog.applyPosition(lastYearPosition, lastMonthPosition, lastDayPosition, dobSelected);
                        datePickerDialog.showAnimated((Activity) context);

                    } else {
                        // Missing gender: the gender error is drawn and scrolled to. The community
                        // error is cleared, since a community is known at this point.
                        genderError.setText(getString(2131888135));
                        genderError.setTextColor(ContextCompat.getColor(context, 2131100650));
                        scrollToView(genderError);
                        //clear the community error
                        CommonUtilities.getInstance().clearValidation(communityLayout, communityField, getString(2131886742), getResources().getDrawable(2131231452));
                    }
                } else {
                    // Missing community: its error is set on the community layout and scrolled
                    // into view.
                    CommonUtilities.getInstance().setError(communityLayout, communityField, getString(2131887652), context);
                    scrollToView(communityLayout);
                }
                break;

            // Community field. The community step loads from the service, so the network is
            // checked first; a timing track starts before step 1 opens.
            case 2131363767:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(2131889003), new TimeElapseUtils.TimeTrack(
                            TimeUnit.MILLISECONDS, getString(2131887409), getString(2131889003),
                            getString(2131888581)));
                    saveFormToConstants();
                    pageNavigator.goToStep(1);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            // Groom button. Choosing a gender clears any date of birth already picked, because its
            // allowed range depends on gender: Constants day, month and year go to 0, the wheel
            // positions to 5, and the field empties.
            case 2131363324:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                saveFormToConstants();
                CommonUtilities.getInstance().clearValidation(nameLayout, nameField, String.format(getString(2131886513), "groom"), null);
                CommonUtilities.getInstance().clearValidation(dobLayout, dobField, String.format(getString(2131886231), "groom"), getResources().getDrawable(2131231454));
                if (Constants.regDOB.length() > 0) {
                    Constants.day = 0;
                    Constants.month = 0;
                    Constants.year = 0;
                    dobSelected = false;
                    lastMonthPosition = 5;
                    lastYearPosition = 5;
                    lastDayPosition = 5;
                    Constants.regDOB = "";
                    dobField.setText("");
                }
                // initCreatedByMode runs here before regGender becomes "1", so it still sees the
                // previous gender when deciding whether to open the keyboard on the name.
                brideButton.setBackgroundResource(2131231453);
                initCreatedByMode();
                brideButton.setTextColor(ContextCompat.getColor(context, 2131099724));
                groomButton.setBackgroundResource(2131231475);
                groomButton.setTextColor(ContextCompat.getColor(context, 2131100716));
                // Gender codes are "1" for the groom button and "2" for the bride button. Both the
                // date range and the submit age check read this value.
                Constants.regGender = "1";
                // With no name yet the keyboard opens on the name field, whatever
                // initCreatedByMode decided.
                if (nameField.getText().length() == 0) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameField);
                }
                CommonServiceCodes.getInstance().trackNavigationDrawer(context, 1, 202);
                nameLayout.setHelperText(String.format(getString(2131886513), "groom"));
                dobLayout.setHelperText(String.format(getString(2131886231), "groom"));
                break;

            // Bride button, mirroring the groom branch with gender "2". Here regGender is set
            // before initCreatedByMode, which therefore sees the new gender.
            case 2131362682:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                saveFormToConstants();
                CommonUtilities.getInstance().clearValidation(nameLayout, nameField, String.format(getString(2131886513), "bride"), null);
                CommonUtilities.getInstance().clearValidation(dobLayout, dobField, String.format(getString(2131886231), "bride"), getResources().getDrawable(2131231454));
                if (Constants.regDOB.length() > 0) {
                    Constants.day = 0;
                    Constants.month = 0;
                    Constants.year = 0;
                    dobSelected = false;
                    lastMonthPosition = 5;
                    lastYearPosition = 5;
                    lastDayPosition = 5;
                    Constants.regDOB = "";
                    dobField.setText("");
                }
                groomButton.setBackgroundResource(2131231453);
                groomButton.setTextColor(ContextCompat.getColor(context, 2131099724));
                brideButton.setBackgroundResource(2131231475);
                brideButton.setTextColor(ContextCompat.getColor(context, 2131100716));
                Constants.regGender = "2";
                initCreatedByMode();
                if (nameField.getText().length() == 0) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameField);
                }
                CommonServiceCodes.getInstance().trackNavigationDrawer(context, 1, 202);
                nameLayout.setHelperText(String.format(getString(2131886513), "bride"));
                dobLayout.setHelperText(String.format(getString(2131886231), "bride"));
                break;

            // Country code field. For community 2006 the click does nothing, and loadStepData also
            // removes the field's end icon there. For other communities, a community must be
            // chosen before step 5 opens.
            case 2131363771:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    if (!Constants.regCommunityKey.equals("2006")) {
                        saveFormToConstants();

                        if (!Constants.regCommunityKey.isEmpty()) {
                            TimeElapseUtils.getInstance(context).trackStart(getString(2131889003), new TimeElapseUtils.TimeTrack(
                                    TimeUnit.MILLISECONDS, getString(2131887409), getString(2131889003),
                                    getString(2131888589)));
                            pageNavigator.goToStep(5);
                        } else {
                            //  Display invalid community field error
                            CommonUtilities.getInstance().setError(communityLayout, communityField, getString(2131887652), context);
                            scrollToView(communityLayout);
                        }
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            // Passcode eye toggle. passcodeVisible true means plain text is showing, so the click
            // masks it and swaps the icon, and the reverse. The same analytics event is sent
            // either way.
            case 2131363602:
                if (!passcodeVisible) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(2131887371), context.getResources().getString(2131886945),
                            context.getResources().getString(2131888449), 1L);
                    passcodeField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passcodeVisible = true;
                    passcodeToggle.setImageResource(2131231532);
                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(2131887371), context.getResources().getString(2131886945),
                            context.getResources().getString(2131888449), 1L);
                    passcodeField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passcodeVisible = false;
                    passcodeToggle.setImageResource(2131231531);
                }
                // Moving the selection to the end keeps the cursor after the last character once
                // the transformation method has changed.
                passcodeField.setSelection(passcodeField.getText().length());
                break;

            // Login button. Login tracking and analytics are sent before LoginMainActivity starts.
            // The progress dialog is cancelled right after startActivity returns, because starting
            // an activity does not wait for it to appear.
            case 2131363811:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        CommonServiceCodes.getInstance().callLoginTrackAPI(getResources().getString(2131886752), getResources().getString(2131886093), getResources().getString(2131886425), "", "", "", "", "", "");
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, getResources().getString(2131889351), getResources().getString(2131886660),
                                getResources().getString(2131888741), 1L);

                        CommonUtilities.getInstance().showProgressDialog(context, "Loading...");
                        Intent intent = new Intent(context, LoginMainActivity.class);
                        startActivity(intent);
                        CommonUtilities.getInstance().cancelProgressDialog(context);

                    } else {
                        // Offline, only a toast is shown and no activity starts.
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(2131889011), context);
                    }
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
                break;

            case 2131363814: // Mother Tongue
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(2131889003),
                            new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(2131887409),
                                    getString(2131889003), getString(2131888435)));
                    // Saving before goToStep lets restoreFormFields put the typed values back when
                    // the step returns.
                    saveFormToConstants();
                    pageNavigator.goToStep(9);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            case 2131363834: // Religion
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(2131889003),
                            new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(2131887409),
                                    getString(2131889003), getString(2131888491)));
                    saveFormToConstants();
                    // Marks in Constants that the religion row opened this step before switching
                    // to step 10.
                    Constants.religionLayoutClick = 1;
                    pageNavigator.goToStep(10);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;
            // Opening the denomination step also empties the stored caste, its key and the
            // other-caste input, since a new denomination brings a new caste list. These lines run
            // after goToStep returns.
            case 2131363778: // Denomination
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(2131889003),
                            new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(2131887409),
                                    getString(2131889003), getString(2131888359)));
                    saveFormToConstants();
                    Constants.religionLayoutClick = 1;
                    pageNavigator.goToStep(11);
                    Constants.regCaste = "";
                    Constants.regCasteKey = "";
                    casteField.setText("");
                    otherCasteLayout.setVisibility(View.GONE);
                    otherCasteField.setText("");
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            case 2131363753: // Caste
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(2131889003),
                            new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(2131887409),
                                    getString(2131889003), getString(2131888339)));
                    saveFormToConstants();
                    // Marks in Constants that the caste row opened this step before switching to
                    // step 12.
                    Constants.casteLayoutClick = 1;
                    pageNavigator.goToStep(12);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                break;

            case 2131363847: // Subcaste
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(2131889003),
                            new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(2131887409),
                                    getString(2131889003), getString(2131888532)));
                    saveFormToConstants();
                    pageNavigator.goToStep(13);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            // The two appearance buttons work as a pair. The tapped one gets the selected
            // background and text colour and the other gets the plain ones; regAppearance becomes
            // "1" for the first and "2" for the second. restoreFormFields redraws the same
            // pairing.
            case 2131361921:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                appearanceButtonB.setBackgroundResource(2131231453);
                appearanceButtonB.setTextColor(ContextCompat.getColor(context, 2131100653));
                appearanceButtonA.setTextColor(ContextCompat.getColor(context, 2131100716));
                appearanceButtonA.setBackgroundResource(2131231475);
                Constants.regAppearance = "1";
                break;

            case 2131363981:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                appearanceButtonA.setBackgroundResource(2131231453);
                appearanceButtonA.setTextColor(ContextCompat.getColor(context, 2131100653));
                appearanceButtonB.setBackgroundResource(2131231475);
                appearanceButtonB.setTextColor(ContextCompat.getColor(context, 2131100716));
                Constants.regAppearance = "2";
                break;

            // Submit button. It saves the form and copies free-text answers (visibility code 3)
            // into Constants, then clears old errors and checks community, profile-created-by,
            // gender, name, date of birth and age in that order. Only the first failure is shown,
            // and if all pass, validateAndSubmit continues with the remaining fields.
            case 2131363817:
                CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    TimeElapseUtils.getInstance(context).trackStart(getString(2131889004),
                            new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(2131887409),
                                    getString(2131889004), getString(2131888485)));

                    saveFormToConstants();

                    CommonServiceCodes.getInstance().GATracking(context);
                    // saveFormToConstants does not read religion, denomination, subcaste or mother
                    // tongue, so typed free-text answers for them are copied here. Caste is copied
                    // again only for completeness of the same pattern.
                    if (Constants.denominationVisiblility == 3) {
                        Constants.regDenomination = (denominationField.getText().toString());
                    }
                    if (Constants.religionVisiblility == 3) {
                        Constants.regReligion = (religionField.getText().toString());
                    }
                    if (Constants.castVisiblility == 3) {
                        Constants.regCaste = (casteField.getText().toString());
                    }
                    if (Constants.subcastVisiblility == 3) {
                        Constants.regSubCaste = (subcasteField.getText().toString());
                    }
                    if (Constants.motherTongueVisiblility == 3) {
                        Constants.regMotherTongue = (motherTongueField.getText().toString());
                    }

                    // Errors are cleared first, so only the failure found by the chain below stays
                    // on screen.
                    clearAllValidationErrors();
                    if (Constants.regCommunity.isEmpty()) {
                        CommonUtilities.getInstance().setError(communityLayout, communityField, getString(2131887652), context);
                        scrollToView(communityField);
                        if (rootView != null) {
                            rootView.clearFocus();
                        }
                    } else if (Constants.regProfileCreatedBy.isEmpty()) {
                        profileCreatedByError.setText(getString(2131889264));
                        profileCreatedByError.setTextColor(ContextCompat.getColor(context, 2131100650));
                        profileCreatedByError.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131231456), null);
                        scrollToView(profileCreatedByLabel);
                        if (rootView != null) {
                            rootView.clearFocus();
                        }
                    } else if (Constants.regGender.isEmpty()) {
                        genderError.setText(getString(2131888135));
                        genderError.setTextColor(ContextCompat.getColor(context, 2131100650));
                        genderError.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131231456), null);
                        scrollToView(genderLabel);
                        if (rootView != null) {
                            rootView.clearFocus();
                        }
                    } else if (Constants.regName.isEmpty()) {
                        if (Constants.regGender.equalsIgnoreCase("1")) {
                            CommonUtilities.getInstance().setError(nameLayout, nameField, String.format(getString(2131889002), "Groom"), context);
                        } else if (Constants.regGender.equalsIgnoreCase("2")) {
                            CommonUtilities.getInstance().setError(nameLayout, nameField, String.format(getString(2131889002), "Bride"), context);
                        }
                        scrollToView(nameField);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameField);
                    } else if (Constants.regName.startsWith(".")) {
                        CommonUtilities.getInstance().setError(nameLayout, nameField, getString(2131889006), context);
                        scrollToView(nameField);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameField);
                    } else if (Constants.regName.length() < 3) {
                        CommonUtilities.getInstance().setError(nameLayout, nameField, getString(2131889000) + " " + getString(2131888855), context);
                        scrollToView(nameField);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameField);
                    } else if (Constants.regDOB.isEmpty()) {
                        CommonUtilities.getInstance().setError(dobLayout, dobField, getString(2131887777), context);
                        if (rootView != null) {
                            rootView.clearFocus();
                        }
                        scrollToView(dobField);
                    } else if (Constants.regGender.equals("1")) {
                        if (Constants.differentialYears < 21) {
                            scrollToView(dobField);
                            CommonUtilities.getInstance().setError(dobLayout, dobField, getString(2131887211), context);
                        } else {
                            validateAndSubmit();
                        }
                    } else if (Constants.regGender.equals("2")) {
                        if (Constants.differentialYears < 18) {
                            scrollToView(dobField);
                            CommonUtilities.getInstance().setError(dobLayout, dobField, getString(2131887210), context);
                        } else {
                            validateAndSubmit();
                        }
                    }
                    // The test URL is stored on every submit tap in test mode, even when
                    // validation failed.
                    if (Constants.testCheck) {
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "TESTWEBPATH", testUrlField.getText().toString());
                    }
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(context);
                }
                // Sent on every submit tap, whatever the validation or network outcome.
                CommonServiceCodes.getInstance().sendFATrack(context, 2131889515, 2131887100, 2131889515);
                break;
        }
        // Submit is excluded because its branch sets errors that this call would immediately
        // erase.
        if (view.getId() != 2131363817) {
            clearAllValidationErrors();
        }
    }

    /**
     * Second half of submit validation, covering email, passcode, mobile and the
     * community-specific rows. Like the first half it stops at the first failure.
     * submitRegistration is called only when everything passes and the network is up.
     */
    @SuppressLint("DefaultLocale")
    public final void validateAndSubmit() {
        if (rootView != null) {
            rootView.clearFocus();
        }
        // For +971, a leading "971" typed into the number is dropped before the checks, so "971"
        // followed by nine digits keeps only those nine digits.
        if (Constants.regCountryCode.equals("+971") &&
                Constants.regMobileNumber.trim().length() != 0 &&
                Constants.regMobileNumber.startsWith("971")) {
            Constants.regMobileNumber = Constants.regMobileNumber.substring(3);
        }
        // Email rules: not empty, no leading ".", and accepted by isEmailAddressValid. Each
        // failure opens the keyboard on the email field.
        if (Constants.regEmail.isEmpty()) {
            CommonUtilities.getInstance().setError(emailLayout, emailField, getString(2131887882), context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailField);
        } else if (Constants.regEmail.startsWith(".")) {
            CommonUtilities.getInstance().setError(emailLayout, emailField, getString(2131887883), context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailField);
        } else if (!CommonUtilities.getInstance().isEmailAddressValid(Constants.regEmail)) {
            CommonUtilities.getInstance().setError(emailLayout, emailField, getString(2131887883), context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailField);
        } else if (Constants.regPasscode.isEmpty()) {
            passcodeToggle.setVisibility(View.GONE);
            CommonUtilities.getInstance().setError(passcodeLayout, passcodeField, getString(2131889114), context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), passcodeField);
        } else if (Constants.regPasscode.length() >= 6 && Constants.regPasscode.length() <= 12) {
            if (Constants.regCountryCode.isEmpty()) {
                passcodeToggle.setVisibility(View.VISIBLE);
                CommonUtilities.getInstance().setError(mobileLayout, mobileField, getString(2131888302), context);
            } else if (Constants.regMobileNumber.isEmpty()) {
                passcodeToggle.setVisibility(View.VISIBLE);
                CommonUtilities.getInstance().setError(mobileLayout, mobileField,
                        getString(2131888909), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileField);
            } else if (Constants.regMobileNumber.startsWith("0") && !Constants.regCountryCode.equals("+971")) {
                CommonUtilities.getInstance().setError(mobileLayout, mobileField,
                        getString(2131888912), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileField);
            } else if ((Constants.regCountryCode.equals("+91") && (Constants.regMobileNumber.length() < 10 || Constants.regMobileNumber.length() > 10))) {
                CommonUtilities.getInstance().setError(mobileLayout, mobileField, getString(2131888912), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileField);
            } else if (Constants.regCountryCode.equals("+971") && Constants.regMobileNumber.startsWith("0") &&
                    (Constants.regMobileNumber.length() != 10 || ((!Constants.regMobileNumber.substring(1).startsWith("50")) &&
                            !Constants.regMobileNumber.substring(1).startsWith("52") && !Constants.regMobileNumber.substring(1).startsWith("55") && !Constants.regMobileNumber.substring(1).startsWith("56")))) {
                CommonUtilities.getInstance().setError(mobileLayout, mobileField,
                        getString(2131888912), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileField);
            } else if (Constants.regCountryCode.equals("+971") && !Constants.regMobileNumber.startsWith("0") &&
                    (Constants.regMobileNumber.length() != 9 || ((!Constants.regMobileNumber.startsWith("50")) &&
                            !Constants.regMobileNumber.startsWith("52") && !Constants.regMobileNumber.startsWith("55") && !Constants.regMobileNumber.startsWith("56")))) {
                CommonUtilities.getInstance().setError(mobileLayout, mobileField,
                        getString(2131888912), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileField);
            } else if (!Constants.regMobileNumber.matches(digitsPattern) && Constants.regMobileNumber.equals("0000000000")) {
                CommonUtilities.getInstance().setError(mobileLayout, mobileField, getString(2131888912), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileField);
            } else if (Constants.regMotherTongueMandatory.equals("1") && Constants.regMotherTongue.isEmpty()) {
                CommonUtilities.getInstance().setError(motherTongueLayout, motherTongueField, getString(2131888926), context);
            } else if (Constants.apperanceVisiblility == 1 && Constants.regAppearance.isEmpty()) {
                appearanceError.setVisibility(View.VISIBLE);
                appearanceError.setTextColor(Color.RED);
                appearanceError.setText(getString(2131887255));
                appearanceError.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(2131231456), null);
                scrollToView(appearanceLayout);
            } else if (Constants.regReligionMandatory.equals("1") && Constants.regReligion.isEmpty()) {
                CommonUtilities.getInstance().setError(religionLayout, religionField, "Please select the " + Constants.regReligionLabel.toLowerCase(), context);
            } else if (Constants.regDenominationMandatory.equals("1") && Constants.regDenomination.isEmpty()) {
                CommonUtilities.getInstance().setError(denominationLayout, denominationField, "Please select the " + Constants.regDenominationLabel.toLowerCase(), context);
            } else if (otherDenominationField.getVisibility() == View.VISIBLE && Constants.regDenominationMandatory.equals("1") && Constants.regDenominationKey.equals("9997") && otherDenominationField.getText().toString().trim().isEmpty()) {
                CommonUtilities.getInstance().setError(otherDenominationLayout, otherDenominationField, "Please enter other " + Constants.regDenominationLabel.toLowerCase(), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationField);
            } else if (otherDenominationField.getVisibility() == View.VISIBLE &&
                    Constants.regDenominationMandatory.equals("1") &&
                    Constants.regDenominationKey.equals("9997") &&
                    otherDenominationField.getText().toString().trim().startsWith(".")) {
                CommonUtilities.getInstance().setError(otherDenominationLayout, otherDenominationField,
                        getString(2131887290) + " other " + Constants.regDenominationLabel.toLowerCase() + " " + getString(2131887291), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationField);
            } else if (otherDenominationField.getVisibility() == View.VISIBLE && Constants.regDenominationMandatory.equals("1") && Constants.regDenominationKey.equals("9997") && otherDenominationField.getText().toString().trim().length() < 3) {
                CommonUtilities.getInstance().setError(otherDenominationLayout, otherDenominationField, "Other " + Constants.regDenominationLabel.toLowerCase() + " " + getString(2131888855), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationField);
            } else if (Constants.regCasteMandatory.equals("1") && Constants.regCaste.isEmpty() && Constants.castVisiblility != 3) {
                CommonUtilities.getInstance().setError(casteLayout, casteField, "Please select the " + Constants.regCasteLabel.toLowerCase(), context);
            } else if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3 && Constants.regCaste.isEmpty()) {
                CommonUtilities.getInstance().setError(casteLayout, casteField, "Please enter the " + Constants.regCasteLabel.toLowerCase(), context);
            } else if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3 && Constants.regCaste.startsWith(".")) {
                CommonUtilities.getInstance().setError(casteLayout, casteField,
                        getString(2131887290) + " " + Constants.regCasteLabel.toLowerCase() + " " + getString(2131887291), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteField);
            } else if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3 && Constants.regCaste.length() < 3) {
                CommonUtilities.getInstance().setError(casteLayout, casteField, Constants.regCasteLabel + " " + getString(2131888855), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteField);
            } else if (otherCasteField.getVisibility() == View.VISIBLE && Constants.regCasteMandatory.equals("1") && Constants.regCasteKey.equals("9997") && otherCasteField.getText().toString().trim().isEmpty()) {
                CommonUtilities.getInstance().setError(otherCasteLayout, otherCasteField, "Please enter other " + Constants.regCasteLabel.toLowerCase(), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteField);
            } else if (otherCasteField.getVisibility() == View.VISIBLE && Constants.regCasteMandatory.equals("1") && Constants.regCasteKey.equals("9997") && otherCasteField.getText().toString().trim().startsWith(".")) {
                CommonUtilities.getInstance().setError(otherCasteLayout, otherCasteField,
                        getString(2131887290) + " other " + Constants.regCasteLabel.toLowerCase() + " " + getString(2131887291), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteField);
            } else if (otherCasteField.getVisibility() == View.VISIBLE && Constants.regCasteMandatory.equals("1") && Constants.regCasteKey.equals("9997") && otherCasteField.getText().toString().trim().length() < 3) {
                CommonUtilities.getInstance().setError(otherCasteLayout, otherCasteField, "Other " + Constants.regCasteLabel.toLowerCase() + " " + getString(2131888855), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteField);
            } else if (Constants.regSubCasteMandatory.equals("1") && Constants.regSubCaste.isEmpty()) {
                CommonUtilities.getInstance().setError(subcasteLayout, subcasteField, "Please select the " + Constants.regSubCasteLabel.toLowerCase(), context);
            } else if (optionalCasteField.getVisibility() == View.VISIBLE && Constants.regSubCasteMandatory.equals("1") && Constants.regSubCasteKey.equals("9997") && optionalCasteField.getText().toString().trim().isEmpty()) {
                CommonUtilities.getInstance().setError(optionalCasteLayout, optionalCasteField, "Please enter " + getString(2131889670).toLowerCase(), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), optionalCasteField);
            } else if (optionalCasteField.getVisibility() == View.VISIBLE && Constants.regSubCasteMandatory.equals("1") && Constants.regSubCasteKey.equals("9997") && optionalCasteField.getText().toString().trim().startsWith(".")) {
                CommonUtilities.getInstance().setError(optionalCasteLayout, optionalCasteField,
                        getString(2131887290) + getString(2131889670).toLowerCase() + " " + getString(2131887291), context);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), optionalCasteField);
            } else if (optionalCasteField.getVisibility() == View.VISIBLE && Constants.regSubCasteMandatory.equals("1") && Constants.regSubCasteKey.equals("9997") && optionalCasteField.getText().toString().trim().length() < 3) {
                CommonUtilities.getInstance().setError(optionalCasteLayout, optionalCasteField, getString(2131889670).toLowerCase() + " " + getString(2131888855), context);
            } else if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(2131887409), context.getResources().getString(2131886945),
                        context.getResources().getString(2131888482), 1L);
                submitRegistration();
            } else {
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context);
            }
        } else {
            passcodeToggle.setVisibility(View.GONE);
            CommonUtilities.getInstance().setError(passcodeLayout, passcodeField, getString(2131889116), context);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), passcodeField);
        }
    }

    /**
     * Parses the community reply on a background thread and turns each mandatory feature into
     * Constants: a mandatory flag, a visibility code, and a label or preset value. onReceiveResult
     * creates it when menuFlag is 1. onPostExecute then redraws the form from those values.
     */
    public final class FeatureTypesLoadTask extends AsyncTask<String, Boolean, String> {
        public ProgressDialog progressDialog;
        /**
         * Parser and reply object handed over by onReceiveResult; the parse itself happens in
         * doInBackground.
         */
        public final ResponseParser responseParser;
        public final JSONObject jsonObject;

        public FeatureTypesLoadTask(ResponseParser responseParser, JSONObject jsonObject) {
            this.responseParser = responseParser;
            this.jsonObject = jsonObject;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built every time but shown only while the fragment is attached and the
            // activity is not finishing, since showing a dialog on a finishing window fails.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(context.getResources().getString(2131889284));
            if (isAdded() && getActivity() != null && !getActivity().isFinishing() && progressDialog != null) {
                progressDialog.show();
            }
            // Mother tongue and religion are cleared before parsing, so a community without them
            // does not keep another community's values. Other features keep whatever they hold
            // until set below.
            Constants.motherTongueVisiblility = 0;
            Constants.regMotherTongueMandatory = "";
            Constants.regMotherTongue = "";
            Constants.motherLabel = "";
            Constants.regMotherTongueKey = "";
            Constants.religionVisiblility = 0;
            Constants.regReligionLabel = "";
            Constants.regReligion = "";
            Constants.regReligionKey = "";
            Constants.regReligionMandatory = "";
        }

        @Override
        protected String doInBackground(String... strings) {
            // Parser code 526 stores the feature list in SharedPreferenceData, which the loop
            // reads back. An empty list returns "error" and leaves Constants as reset.
            responseParser.parse(526, jsonObject);
            if (SharedPreferenceData.getInstance().getFeatureTypeValues().size() > 0) {
                for (int feature = 0; feature < SharedPreferenceData.getInstance().getFeatureTypeValues().size(); feature++) {
                    // A feature is handled only when both its feature and mandatory flags are "1".
                    // Display type "1" means a picker with a label, "2" a value preset by the
                    // service with the row hidden, and "3" free text with a label.
                    if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("RELIGION")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regReligionMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.religionVisiblility = 1;
                                    Constants.regReligionLabel = featureType.getLabel();
                                    break;
                                case "2":
                                    // For display type 2 the loop assigns every entry in turn, so
                                    // the last entry's value and key remain; two entries leave the
                                    // second one.
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.religionVisiblility = 2;
                                        for (int reli = 0; reli < featureType.getRefineSearchStateClasses().size(); reli++) {
                                            Constants.regReligion = featureType.getRefineSearchStateClasses().get(reli).getValue();
                                            Constants.regReligionKey = featureType.getRefineSearchStateClasses().get(reli).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.religionVisiblility = 3;
                                    Constants.regReligionLabel = featureType.getLabel();
                                    break;
                                default:
                                    // Only the religion switch resets visibility to 0 for an
                                    // unknown display type. The other switches keep their previous
                                    // code.
                                    Constants.religionVisiblility = 0;
                                    break;
                            }
                        }
                    } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("DENOMINATION")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regDenominationMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.denominationVisiblility = 1;
                                    Constants.regDenominationLabel = featureType.getLabel();
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.denominationVisiblility = 2;
                                        for (int deno = 0; deno < featureType.getRefineSearchStateClasses().size(); deno++) {
                                            Constants.regDenomination = featureType.getRefineSearchStateClasses().get(deno).getValue();
                                            Constants.regDenominationKey = featureType.getRefineSearchStateClasses().get(deno).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.denominationVisiblility = 3;
                                    Constants.regDenominationLabel = featureType.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("CASTE")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regCasteMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.castVisiblility = 1;
                                    Constants.regCasteLabel = featureType.getLabel();
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.castVisiblility = 2;
                                        for (int caste = 0; caste < featureType.getRefineSearchStateClasses().size(); caste++) {
                                            Constants.regCaste = featureType.getRefineSearchStateClasses().get(caste).getValue();
                                            Constants.regCasteKey = featureType.getRefineSearchStateClasses().get(caste).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.castVisiblility = 3;
                                    Constants.regCasteLabel = featureType.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("SUBCASTE")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regSubCasteMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.subcastVisiblility = 1;
                                    Constants.regSubCasteLabel = featureType.getLabel();
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.subcastVisiblility = 2;
                                        for (int subCaste = 0; subCaste < featureType.getRefineSearchStateClasses().size(); subCaste++) {
                                            Constants.regSubCaste = featureType.getRefineSearchStateClasses().get(subCaste).getValue();
                                            Constants.regSubCasteKey = featureType.getRefineSearchStateClasses().get(subCaste).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.subcastVisiblility = 3;
                                    Constants.regSubCasteLabel = featureType.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("MOTHERTONGUE")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regMotherTongueMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.motherTongueVisiblility = 1;
                                    Constants.motherLabel = featureType.getLabel();
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.motherTongueVisiblility = 2;
                                        for (int mother = 0; mother < featureType.getRefineSearchStateClasses().size(); mother++) {
                                            Constants.regMotherTongue = featureType.getRefineSearchStateClasses().get(mother).getValue();
                                            Constants.regMotherTongueKey = featureType.getRefineSearchStateClasses().get(mother).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.motherTongueVisiblility = 3;
                                    Constants.motherLabel = featureType.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("APPEARANCE")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regAppearanceMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.apperanceVisiblility = 1;
                                    break;
                                case "2":
                                    Constants.apperanceVisiblility = 2;
                                    break;
                                case "3":
                                    Constants.apperanceVisiblility = 3;
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("RELIGIOUS")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regReligiousMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.religiousVisiblility = 1;
                                    Constants.regReligiousLabel = featureType.getLabel();
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.religiousVisiblility = 2;
                                        for (int religious = 0; religious < featureType.getRefineSearchStateClasses().size(); religious++) {
                                            Constants.regReligious = featureType.getRefineSearchStateClasses().get(religious).getValue();
                                            Constants.regReligiousKey = featureType.getRefineSearchStateClasses().get(religious).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.religiousVisiblility = 3;
                                    Constants.regReligiousLabel = featureType.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("GOTHRAM")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regGothramMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.gothramVisiblility = 1;
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.gothramVisiblility = 2;
                                        for (int gothram = 0; gothram < featureType.getRefineSearchStateClasses().size(); gothram++) {
                                            Constants.regGothram = featureType.getRefineSearchStateClasses().get(gothram).getValue();
                                            Constants.regGothramKey = featureType.getRefineSearchStateClasses().get(gothram).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.gothramVisiblility = 3;
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getMainTitle().equals("ETHINICITY")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getFeatureTypeValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regEthinicityMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.ethinicityVisiblility = 1;
                                    Constants.regEthinicityLabel = featureType.getLabel();
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.ethinicityVisiblility = 2;
                                        for (int ethinicity = 0; ethinicity < featureType.getRefineSearchStateClasses().size(); ethinicity++) {
                                            Constants.regEthinicity = featureType.getRefineSearchStateClasses().get(ethinicity).getValue();
                                            Constants.regEthinicityKey = featureType.getRefineSearchStateClasses().get(ethinicity).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.ethinicityVisiblility = 3;
                                    Constants.regEthinicityLabel = featureType.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }

                return "success";
            } else {
                return "error";
            }

        }

        /**
         * Runs on the main thread. Visibility is applied first, then values, then a posted scroll
         * restore once layout has run. The finally block dismisses this task's own dialog if it is
         * still showing; the shared progress dialog is cancelled separately.
         */
        @Override
        protected void onPostExecute(String strFromDoInBg) {
            try {
                super.onPostExecute(strFromDoInBg);
                applyVisibilityRules();
                restoreFormFields();
                formScroll.post(new FeatureTypesScrollRunnable(this));
                CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            } finally {
                if (isAdded() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss(); // dismiss dialog
                }
            }
        }
    }

    /**
     * Handles the denomination reply (menuFlag 11). The caste options now depend on the chosen
     * denomination, so caste and the "other" texts are reset first, and then "DIVISIONMAPPING"
     * sets the caste row. Returns 1 when cast values were present and 0 otherwise.
     */
    public final class DivisionLoadTask extends AsyncTask<String, Boolean, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constants.castVisiblility = 0;
            Constants.regCasteLabel = "";
            Constants.regCaste = "";
            Constants.regCasteKey = "";
            Constants.regCasteMandatory = "";
            Constants.regOtherDenomination = "";
            Constants.regOtherCaste = "";
            Constants.regOptionalCast = "";
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));
        }

        @Override
        protected Integer doInBackground(String... strings) {
            int isSuccess = 0;
            // casteOptions and checkBoxItem are created here, before saveCasteRefineList appends
            // to them for a picker caste.
            if (SharedPreferenceData.getInstance().getCastValues().size() > 0) {
                casteOptions = new ArrayList<>();
                checkBoxItem = new RefineSearchCheckBox_ModelClass();
                for (int feature = 0; feature < SharedPreferenceData.getInstance().getCastValues().size(); feature++) {
                    if (SharedPreferenceData.getInstance().getCastValues().get(feature).getMainTitle()
                            .equals("DIVISIONMAPPING")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getCastValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regCasteMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.castVisiblility = 1;
                                    Constants.regCasteLabel = featureType.getLabel();
                                    // Picker caste: the options of this mapping become the stored
                                    // caste list for the caste step.
                                    saveCasteRefineList();
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.castVisiblility = 2;
                                        for (int caste = 0; caste < featureType.getRefineSearchStateClasses().size(); caste++) {
                                            Constants.regCaste = featureType.getRefineSearchStateClasses().get(caste).getValue();
                                            Constants.regCasteKey = featureType.getRefineSearchStateClasses().get(caste).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.castVisiblility = 3;
                                    Constants.regCasteLabel = featureType.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                isSuccess = 1;
            }
            return isSuccess;
        }

        /**
         * Redraws rows and values from the new caste state and closes the shared progress dialog.
         */
        @Override
        protected void onPostExecute(Integer strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            applyVisibilityRules();
            restoreFormFields();
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    /**
     * Handles the religion reply (menuFlag 2) through the cultural-background list under
     * "CASTEMAPPING". The previous caste and "other" texts are cleared first, and the subcaste too
     * when one was set, since they belonged to the old religion.
     */
    public final class CasteLoadTask extends AsyncTask<String, Boolean, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constants.castVisiblility = 0;
            Constants.regCasteKey = "";
            Constants.regCasteLabel = "";
            Constants.regCasteMandatory = "";
            Constants.regCaste = "";
            Constants.regOptionalCast = "";
            Constants.regOtherCaste = "";
            Constants.regOtherDenomination = "";
            if (!Constants.regSubCaste.isEmpty()) {
                Constants.regSubCaste = "";
                Constants.regSubCasteKey = "";
            }
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));
        }

        @Override
        protected String doInBackground(String... strings) {
            String isSuccess;
            if (SharedPreferenceData.getInstance().getCalturalBgs().size() > 0) {
                casteOptions = new ArrayList<>();
                checkBoxItem = new RefineSearchCheckBox_ModelClass();
                for (int feature = 0; feature < SharedPreferenceData.getInstance().getCalturalBgs().size(); feature++) {
                    if (SharedPreferenceData.getInstance().getCalturalBgs().get(feature).getMainTitle()
                            .equals("CASTEMAPPING")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getCalturalBgs().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regCasteMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.castVisiblility = 1;
                                    Constants.regCasteLabel = featureType.getLabel();
                                    saveCasteRefineList();
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.castVisiblility = 2;
                                        for (int caste = 0; caste < featureType.getRefineSearchStateClasses().size(); caste++) {
                                            Constants.regCaste = featureType.getRefineSearchStateClasses().get(caste).getValue();
                                            Constants.regCasteKey = featureType.getRefineSearchStateClasses().get(caste).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.castVisiblility = 3;
                                    Constants.regCasteLabel = featureType.getLabel();
                                    break;
                                default:
                                    // Unknown display types hide caste (code 0) here, while
                                    // DivisionLoadTask keeps the previous code.
                                    Constants.castVisiblility = 0;
                                    break;
                            }
                        }
                    }
                }
                isSuccess = "success";
            } else
                isSuccess = "error";
            return isSuccess;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            applyVisibilityRules();
            restoreFormFields();
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    /**
     * Handles the caste reply (menuFlag 3) under "SUBCASTEMAPPING". Subcaste is reset, along with
     * the other-caste text when set. For a picker subcaste, the stored subCasteList preference is
     * replaced with the new options, and the form then scrolls to the subcaste row.
     */
    public final class SubCasteLoadTask extends AsyncTask<String, Boolean, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Constants.subcastVisiblility = 0;
            Constants.regSubCasteLabel = "";
            Constants.regSubCaste = "";
            Constants.regSubCasteKey = "";
            Constants.regSubCasteMandatory = "";
            if (!Constants.regOtherCaste.isEmpty())
                Constants.regOtherCaste = "";
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));
        }

        @Override
        protected String doInBackground(String... strings) {
            String isSuccess;
            if (SharedPreferenceData.getInstance().getSubCastValues().size() > 0) {
                subcasteOptions = new ArrayList<>();
                checkBoxItem = new RefineSearchCheckBox_ModelClass();
                for (int feature = 0; feature < SharedPreferenceData.getInstance().getSubCastValues().size(); feature++) {
                    if (SharedPreferenceData.getInstance().getSubCastValues().get(feature).getMainTitle()
                            .equals("SUBCASTEMAPPING")) {
                        featureType = new FeatureTypes_ModelClass();
                        featureType = SharedPreferenceData.getInstance().getSubCastValues().get(feature).getFeatureTypes_ModelClass();
                        if (featureType.getFeature().equals("1") && featureType.getMandatory().equals("1")) {
                            Constants.regSubCasteMandatory = featureType.getMandatory();
                            switch (featureType.getDisplayType()) {
                                case "1":
                                    Constants.subcastVisiblility = 1;
                                    Constants.regSubCasteLabel = featureType.getLabel();
                                    try {
                                        if (getActivity() != null) {
                                            // commit writes synchronously, so the old list is gone
                                            // before the new one is saved.
                                            getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("subCasteList").commit();
                                        }
                                        if (featureType.getRefineSearchStateClasses().size() > 0) {
                                            for (int subCaste = 0; subCaste < featureType.getRefineSearchStateClasses().size(); subCaste++) {
                                                // checkBoxItem is refilled for every entry, and
                                                // addValues is called on it to produce each list
                                                // item.
                                                checkBoxItem.value = featureType.getRefineSearchStateClasses().get(subCaste).getValue();
                                                checkBoxItem.position = featureType.getRefineSearchStateClasses().get(subCaste).getKey();
                                                subcasteOptions.add(checkBoxItem.addValues(checkBoxItem));
                                            }
                                            SharedPreferenceData.getInstance().saveSubCasteArrayList(getActivity(), subcasteOptions);
                                        }
                                    } catch (Exception e) {
                                        ExceptionTrack.getInstance().TrackLog(e);
                                    }
                                    break;
                                case "2":
                                    if (featureType.getRefineSearchStateClasses().size() > 0) {
                                        Constants.subcastVisiblility = 2;
                                        for (int subCaste = 0; subCaste < featureType.getRefineSearchStateClasses().size(); subCaste++) {
                                            Constants.regSubCaste = featureType.getRefineSearchStateClasses().get(subCaste).getValue();
                                            Constants.regSubCasteKey = featureType.getRefineSearchStateClasses().get(subCaste).getKey();
                                        }
                                    }
                                    break;
                                case "3":
                                    Constants.subcastVisiblility = 3;
                                    Constants.regSubCasteLabel = featureType.getLabel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                isSuccess = "success";
            } else
                isSuccess = "error";
            return isSuccess;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            applyVisibilityRules();
            restoreFormFields();
            // Posted, so the scroll happens after the subcaste row has been laid out.
            formScroll.post(new SubCasteScrollRunnable(this));
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    /**
     * Builds the registration JSON from Constants, then the device details and ten positional
     * parameters, and posts them with code 517. menuFlag is set to 0 first, so onReceiveResult
     * treats the reply as the registration result rather than a form step.
     */
    public final void submitRegistration() {
        menuFlag = 0;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectDeviceDetails = new JSONObject();
            // Asks for the FCM token. The device details below use whatever Constants.sFcmToken
            // holds at that moment.
            CommonUtilities.getInstance().getFcmToken(getActivity(), "", true);
            jsonObject.put("CommunityId", Constants.regCommunityKey);
            jsonObject.put("Name", Constants.regName);
            jsonObject.put("Gender", Constants.regGender);
            // Day and month are zero-padded, so day 5 and month 3 are sent as "05" and "03". The
            // year is sent unpadded.
            jsonObject.put("DOBDay", String.valueOf(padTwoDigits(Constants.day)));
            jsonObject.put("DOBMonth", String.valueOf(padTwoDigits(Constants.month)));
            jsonObject.put("DOBYear", String.valueOf(Constants.year));
            jsonObject.put("Email", Constants.regEmail);
            jsonObject.put("Password", Constants.regPasscode);
            jsonObject.put("Country_Code", Constants.regCountryCode);
            jsonObject.put("Contact_Mobile", Constants.regMobileNumber);
            jsonObject.put("Profile_Created_By", Constants.regProfileCreatedByKey);

            jsonObjectDeviceDetails.put("DeviceToBe", "reg");
            jsonObjectDeviceDetails.put("ConnType", "");
            jsonObjectDeviceDetails.put("RegId", Constants.sFcmToken);
            jsonObjectDeviceDetails.put("OpName", telephonyManager.getNetworkOperatorName());

            // A mandatory picked religion is sent as its key and anything else, including free
            // text, as ReligionText. The caste, subcaste and denomination IDs are added only when
            // mandatory.
            if (Constants.regReligionMandatory.equals("1") && Constants.religionVisiblility != 3) {
                jsonObject.put("Religion", Constants.regReligionKey);
            } else {
                jsonObject.put("ReligionText", Constants.regReligion);
            }

            // && binds tighter than ||, so CasteId is sent for a mandatory picked caste (code 1)
            // and for any preset caste (code 2). A mandatory free-text caste (code 3) sends the
            // field's trimmed text as CasteText. A key of 9997 with the Other input visible then
            // sends that input as CasteText.
            if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 1 || Constants.castVisiblility == 2) {
                jsonObject.put("CasteId", Constants.regCasteKey);
            } else if (Constants.regCasteMandatory.equals("1") && Constants.castVisiblility == 3) {
                jsonObject.put("CasteText", casteField.getText().toString().trim());
            }
            if ((Constants.regCasteKey.equals("9997") && Constants.regCasteMandatory.equals("1") && otherCasteField.getVisibility() == View.VISIBLE)) {
                jsonObject.put("CasteText", otherCasteField.getText().toString().trim());
            }

            // SubcasteId and Denomination are sent whenever mandatory, even with an empty key.
            // Their "Other" texts are added only for key 9997 with the input visible.
            if (Constants.regSubCasteMandatory.equals("1")) {
                jsonObject.put("SubcasteId", Constants.regSubCasteKey);
            }

            if (Constants.regSubCasteKey.equals("9997") && Constants.regSubCasteMandatory.equals("1") && optionalCasteField.getVisibility() == View.VISIBLE) {
                jsonObject.put("SubcasteText", optionalCasteField.getText().toString().trim());
            }

            if (Constants.regDenominationMandatory.equals("1")) {
                jsonObject.put("Denomination", Constants.regDenominationKey);
            }

            if (Constants.regDenominationKey.equals("9997") && Constants.regDenominationMandatory.equals("1") && otherDenominationField.getVisibility() == View.VISIBLE) {
                jsonObject.put("DenominationText", otherDenominationField.getText().toString().trim());
            }

            // Mother tongue follows the religion pattern: a picked mandatory value sends its key,
            // and anything else sends its text.
            if (Constants.regMotherTongueMandatory.equals("1") && Constants.motherTongueVisiblility != 3) {
                jsonObject.put("Mother_TongueId", Constants.regMotherTongueKey);
            } else {
                jsonObject.put("Mother_TongueText", Constants.regMotherTongue);
            }

            if (Constants.regAppearanceMandatory.equals("1")) {
                jsonObject.put("Appearance", Constants.regAppearance);
            }

            // The referrer name is kept in Constants and sent again as the fifth parameter below.
            Constants.Reg_UTM_Source = CommonServiceCodes.getInstance().getRefferrerName(context.getResources().getString(2131886109), context);

            CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(2131889284));
            // The order is positional: payload JSON, community key, "2", device JSON, referrer,
            // install source, two string resources and two empty strings. getRetroFitParameters
            // receives it together with request code 517.
            registerParams = new ArrayList<>();
            registerParams.add(jsonObject.toString());
            registerParams.add(Constants.regCommunityKey);
            registerParams.add(String.valueOf(2));
            registerParams.add(jsonObjectDeviceDetails.toString());// Device details
            registerParams.add(CommonServiceCodes.getInstance().getRefferrerName(context.getResources().getString(2131886109), context));
            registerParams.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack"));
            registerParams.add(context.getResources().getString(2131886093));
            registerParams.add(context.getResources().getString(2131886094));
            registerParams.add("");
            registerParams.add("");
            sendRequest(registerParams, 517, 517);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Endpoint 500 uses the base URL from selector 0, and every other endpoint uses selector
     * 20050. The request code travels with the call and comes back to onReceiveResult or
     * onReceiveError, which is how replies are told apart. Exceptions while building the call are
     * only logged.
     */
    public final void sendRequest(ArrayList<String> params, int endpoint, int requestCode) {
        try {
            if (endpoint == 500) {
                apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
            } else {
                apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20050));
            }
            Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(endpoint),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(params, requestCode));
            pendingCalls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, thisFragment, requestCode);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Sets menuFlag to the step first, because that decides how the next reply is routed. It then
     * hides appearance and the "other" inputs and sends the request for the step. Steps without a
     * request, including step 3 for unlisted communities, only re-apply visibility and stored
     * values.
     */
    public final void loadStepData(int step) {
        menuFlag = step;
        appearanceLayout.setVisibility(View.GONE);
        optionalCasteLayout.setVisibility(View.GONE);
        otherCasteField.setVisibility(View.GONE);
        otherDenominationField.setVisibility(View.GONE);
        otherCasteLayout.setVisibility(View.GONE);
        otherDenominationLayout.setVisibility(View.GONE);
        // Country code is fixed for community 2006, so its end icon is removed to match the click
        // doing nothing there.
        if (Constants.regCommunityKey.equals("2006")) {
            countryCodeField.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // New community: every dependent text is cleared, the rows hidden and the community
        // Constants reset before the feature types are requested. The request carries the
        // community key and SIM country code, with reply code 514.
        if (step == 1) {
            religionField.getText().clear();
            motherTongueField.getText().clear();
            casteField.getText().clear();
            otherCasteField.getText().clear();
            subcasteField.getText().clear();
            denominationField.getText().clear();
            otherDenominationField.getText().clear();
            optionalCasteField.setVisibility(View.GONE);
            religionLayout.setVisibility(View.GONE);
            denominationLayout.setVisibility(View.GONE);
            casteLayout.setVisibility(View.GONE);
            subcasteLayout.setVisibility(View.GONE);
            resetCommunityFields();
            Constants.religionLayoutClick = 0;
            Constants.casteLayoutClick = 0;
            Constants.regCaste = "";
            CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(2131889284));
            pendingRequestParams = new ArrayList<>();
            pendingRequestParams.add(String.valueOf(35));
            pendingRequestParams.add(Constants.regCommunityKey);
            pendingRequestParams.add(simCountryCode);
            sendRequest(pendingRequestParams, 500, 514);
        } else if (step == 2) {
            casteField.getText().clear();
            otherCasteField.getText().clear();
            subcasteField.getText().clear();
            denominationField.getText().clear();
            otherDenominationField.getText().clear();
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));
            casteRequestParams = new ArrayList<>();
            casteRequestParams.add(String.valueOf(30));
            casteRequestParams.add(Constants.regReligionKey);
            casteRequestParams.add(Constants.regCommunityKey);
            sendRequest(casteRequestParams, 500, 529);
        } else if (step == 3 && (Constants.regCommunityKey.equals("2000") || Constants.regCommunityKey.equals("2001") ||
                Constants.regCommunityKey.equals("2006") || Constants.regCommunityKey.equals("2004") ||
                Constants.regCommunityKey.equals("2003") || Constants.regCommunityKey.equals("25") || Constants.regCommunityKey.equals("2502"))) {
            subcasteField.getText().clear();
            Constants.regSubCasteLabel = "";
            Constants.regSubCaste = "";
            Constants.regSubCasteKey = "";
            CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));
            casteRequestParams = new ArrayList<>();
            casteRequestParams.add(String.valueOf(32));
            casteRequestParams.add(Constants.regCasteKey);
            casteRequestParams.add(Constants.regCommunityKey);
            sendRequest(casteRequestParams, 500, 533);
        } else if (step == 11) { // Denomination
            CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(2131889284));
            casteRequestParams = new ArrayList<>();
            casteRequestParams.add(String.valueOf(31));
            casteRequestParams.add(Constants.regDenominationKey);
            casteRequestParams.add(Constants.regCommunityKey);
            sendRequest(casteRequestParams, 500, 535);
        } else if (step == 777) { // showing community on initial load
            if (Constants.regCommunityKey != null && !Constants.regCommunityKey.isEmpty()) {
                menuFlag = 1;
                resetCommunityFields();
                Constants.religionLayoutClick = 0;
                Constants.casteLayoutClick = 0;
                Constants.regCaste = "";
                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(2131889284));
                pendingRequestParams = new ArrayList<>();
                pendingRequestParams.add(String.valueOf(35));
                pendingRequestParams.add(Constants.regCommunityKey);
                pendingRequestParams.add(simCountryCode);
                sendRequest(pendingRequestParams, 500, 514);
            } else {
                CommonUtilities.getInstance().showProgressDialog(getActivity(), getResources().getString(2131889284));
                pendingRequestParams = new ArrayList<>();
                pendingRequestParams.add(String.valueOf(11));
                pendingRequestParams.add(String.valueOf(1));
                pendingRequestParams.add(CommonServiceCodes.getInstance().getRefferrerName(context.getResources().getString(2131886109), context));
                sendRequest(pendingRequestParams, 500, 549);
            }
        } else {
            // No request for this step: the form is redrawn from Constants and the submit timing
            // track stopped while attached.
            applyVisibilityRules();
            restoreFormFields();
            if (isAdded()) {
                TimeElapseUtils.getInstance(context).trackStop(getString(2131889004));
            }
        }
    }

    /**
     * Turns each visibility code into the row's state. Code 1 shows a picker (not focusable,
     * clickable, opens a step) and, while menuFlag is 1, fetches its options. Code 2 hides the row
     * because the value is preset, code 3 shows an editable free-text field, and code 0 leaves the
     * row unchanged.
     */
    public final void applyVisibilityRules() {
        // Outside the community package, with exactly one stored community, there is nothing to
        // choose, so the community row is hidden.
        if (!Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)
                && SharedPreferenceData.getInstance().getCommunitiesArrayList().size() == 1) {
            communityLayout.setVisibility(View.GONE);
        }
        //religion
        if (Constants.religionVisiblility == 1) {

            religionLayout.setVisibility(View.VISIBLE);
            religionLayout.setHint(Constants.regReligionLabel);

            religionField.setFocusable(false);
            religionField.setClickable(true);
            religionField.setOnClickListener(this);

            // Options are fetched only right after a community change (menuFlag 1). Each lookup
            // has its own request code, so onReceiveResult stores it without rerouting the form.
            if (menuFlag == 1) {
                pendingRequestParams = new ArrayList<>();
                pendingRequestParams.add(String.valueOf(14));
                pendingRequestParams.add(Constants.regCommunityKey);
                sendRequest(pendingRequestParams, 500, 20127);
            }
        } else if (Constants.religionVisiblility == 2) {
            religionLayout.setVisibility(View.GONE);
        } else if (Constants.religionVisiblility == 3) {
            religionLayout.setVisibility(View.VISIBLE);
            religionLayout.setHint(Constants.regReligionLabel);
            religionField.setEnabled(true);
            religionField.setFocusable(true);
        }

        //denomination
        if (Constants.denominationVisiblility == 1) {
            denominationLayout.setVisibility(View.VISIBLE);
            denominationLayout.setHint(Constants.regDenominationLabel);
            // The helper text uses the lower-cased hint, or an empty string when the layout has no
            // hint.
            denominationLayout.setHelperText(String.format(getString(2131886164), denominationLayout.getHint() != null ? denominationLayout.getHint().toString().toLowerCase() : ""));
            denominationField.setFocusable(false);
            // When isMatrimonialApp() returns 2, the denomination picker is shown but not made
            // clickable.
            if (CommonUtilities.getInstance().isMatrimonialApp() != 2) {
                denominationField.setClickable(true);
                denominationField.setOnClickListener(this);
            }

            if (menuFlag == 1) {
                pendingRequestParams = new ArrayList<>();
                pendingRequestParams.add(String.valueOf(18));
                pendingRequestParams.add(Constants.regCommunityKey);
                sendRequest(pendingRequestParams, 500, 20132);
            }

        } else if (Constants.denominationVisiblility == 2) {
            denominationLayout.setVisibility(View.GONE);
        } else if (Constants.denominationVisiblility == 3) {
            denominationLayout.setVisibility(View.VISIBLE);
            denominationLayout.setHint(Constants.regDenominationLabel);
            denominationLayout.setHelperText(String.format(getString(2131886164), denominationLayout.getHint() != null ? denominationLayout.getHint().toString().toLowerCase() : ""));
            denominationField.setEnabled(true);
            denominationField.setFocusable(true);
        }

        //caste
        if (Constants.castVisiblility == 1) {
            casteLayout.setVisibility(View.VISIBLE);
            casteLayout.setHint(Constants.regCasteLabel);
            casteLayout.setHelperText(String.format(getString(2131886164), casteLayout.getHint() != null ? casteLayout.getHint().toString().toLowerCase() : ""));
            casteField.setFocusable(false);
            casteField.setClickable(true);
            casteField.setOnClickListener(this);
            if (menuFlag == 1) {
                pendingRequestParams = new ArrayList<>();
                pendingRequestParams.add(String.valueOf(19));
                pendingRequestParams.add(Constants.regCommunityKey);
                sendRequest(pendingRequestParams, 500, 20130);
            }
        } else if (Constants.castVisiblility == 2) {
            casteLayout.setVisibility(View.GONE);
        } else if (Constants.castVisiblility == 3) {
            casteLayout.setVisibility(View.VISIBLE);
            casteLayout.setHint(Constants.regCasteLabel);
            casteLayout.setHelperText(String.format(getString(2131886164), casteLayout.getHint() != null ? casteLayout.getHint().toString().toLowerCase() : ""));
            casteField.setEnabled(true);
            casteField.setFocusable(true);
        }

        //subcaste
        if (Constants.subcastVisiblility == 1) {
            subcasteLayout.setVisibility(View.VISIBLE);
            subcasteLayout.setHint(Constants.regSubCasteLabel);
            subcasteField.setFocusable(false);
            subcasteField.setClickable(true);
            subcasteField.setOnClickListener(this);
            if (menuFlag == 1) {
                pendingRequestParams = new ArrayList<>();
                pendingRequestParams.add(String.valueOf(20));
                pendingRequestParams.add(Constants.regCommunityKey);
                sendRequest(pendingRequestParams, 500, 20129);
            }
        } else if (Constants.subcastVisiblility == 2) {
            subcasteLayout.setVisibility(View.GONE);
        } else if (Constants.subcastVisiblility == 3) {
            subcasteLayout.setVisibility(View.VISIBLE);
            subcasteLayout.setHint(Constants.regSubCasteLabel);
            subcasteField.setEnabled(true);
            subcasteField.setFocusable(true);
        }

        // "Other" inputs for key 9997. For communities other than the five listed, every field
        // whose key is 9997 gets its input shown. For those five, only the first match in the
        // order subcaste, denomination, caste is shown. Each shown input also opens the keyboard
        // on itself.
        if (!Constants.regCommunityKey.equals("2000") && !Constants.regCommunityKey.equals("2001") &&
                !Constants.regCommunityKey.equals("2004") && !Constants.regCommunityKey.equals("2006") && !Constants.regCommunityKey.equals("2003")) {
            if (Constants.regCasteKey.equals("9997") || Constants.regDenominationKey.equals("9997") || Constants.regSubCasteKey.equals("9997")) {
                //code to show keyboard when focus on edittext
                if (Constants.regSubCasteKey.equals("9997")) {
                    optionalCasteField.setVisibility(View.VISIBLE);
                    optionalCasteLayout.setVisibility(View.VISIBLE);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), optionalCasteField);
                    optionalCasteLayout.setHint(getString(2131889670));
                }
                if (Constants.regDenominationKey.equals("9997")) {
                    otherDenominationField.setVisibility(View.VISIBLE);
                    otherDenominationLayout.setVisibility(View.VISIBLE);
                    otherDenominationLayout.setHint("Other " + Constants.regDenominationLabel);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationField);
                }
                if (Constants.regCasteKey.equals("9997")) {
                    otherCasteField.setVisibility(View.VISIBLE);
                    otherCasteLayout.setVisibility(View.VISIBLE);
                    otherCasteLayout.setHint("Other " + Constants.regCasteLabel);
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteField);
                    // Community 2500 also gets an "Enter your" helper with the lower-cased caste
                    // label on the Other caste input.
                    if (Constants.regCommunityKey.equalsIgnoreCase("2500")) {
                        otherCasteLayout.setHelperText(Constants.regCasteLabel != null ? "Enter your " + Constants.regCasteLabel.toLowerCase() : "");
                    }
                }
            }
        } else if (Constants.regSubCasteKey.equals("9997") || Constants.regDenominationKey.equals("9997") || Constants.regCasteKey.equals("9997")) {
            if (Constants.regSubCasteKey.equals("9997")) {
                //code to show keyboard when focus on edittext
                optionalCasteField.setVisibility(View.VISIBLE);
                optionalCasteLayout.setVisibility(View.VISIBLE);
                optionalCasteLayout.setHint(getString(2131889670));
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), optionalCasteField);
            } else if (Constants.regDenominationKey.equals("9997")) {
                otherDenominationField.setVisibility(View.VISIBLE);
                otherDenominationLayout.setVisibility(View.VISIBLE);
                otherDenominationLayout.setHint("Other " + Constants.regDenominationLabel);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherDenominationField);
            } else if (Constants.regCasteKey.equals("9997")) {
                otherCasteField.setVisibility(View.VISIBLE);
                otherCasteLayout.setVisibility(View.VISIBLE);
                otherCasteLayout.setHint("Other " + Constants.regCasteLabel);
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), otherCasteField);
                if (Constants.regCommunityKey.equalsIgnoreCase("2500")) {
                    otherCasteLayout.setHelperText(Constants.regCasteLabel != null ? "Enter your " + Constants.regCasteLabel.toLowerCase() : "");
                }
            }
        }

        //motherTongue
        if (Constants.motherTongueVisiblility == 1) {
            // Picker mode: tapping the mother tongue field opens step 9 through onClick, and with
            // menuFlag 1 its options are fetched here.
            motherTongueField.setFocusable(false);
            motherTongueField.setClickable(true);
            motherTongueField.setOnClickListener(this);

            motherTongueField.setVisibility(View.VISIBLE);
            motherTongueLayout.setVisibility(View.VISIBLE);
            motherTongueLayout.setHint(Constants.motherLabel);

            if (menuFlag == 1) {
                pendingRequestParams = new ArrayList<>();
                pendingRequestParams.add(String.valueOf(13));
                pendingRequestParams.add(Constants.regCommunityKey);
                sendRequest(pendingRequestParams, 500, 20128);
            }
        } else if (Constants.motherTongueVisiblility == 2) {
            // A preset mother tongue stays visible only for community 3000, where the mobile
            // "done" action checks it.
            if (Constants.regCommunityKey.equals("3000")) {
                motherTongueField.setVisibility(View.VISIBLE);
                motherTongueLayout.setVisibility(View.VISIBLE);
            } else {
                motherTongueField.setVisibility(View.GONE);
                motherTongueLayout.setVisibility(View.GONE);
            }
        } else if (Constants.motherTongueVisiblility == 3) {
            motherTongueField.setVisibility(View.VISIBLE);
            motherTongueLayout.setVisibility(View.VISIBLE);
            motherTongueLayout.setHint(Constants.motherLabel);

            motherTongueField.setEnabled(true);
            motherTongueField.setFocusable(true);
        }
        //appearance
        if (Constants.apperanceVisiblility == 1) {
            appearanceLayout.setVisibility(View.VISIBLE);
        } else if (Constants.apperanceVisiblility == 3) {
            appearanceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each entry of the string array is split at commas. The first entry whose second part equals
     * the given code, ignoring case and surrounding spaces, supplies its first part; for an entry
     * "X,ab", the input "AB" returns "X". No match returns an empty string.
     */
    public final String findCountryCode(String pref_country_code) {
        String country_code = "";
        String[] country_code_array = context.getResources().getStringArray(2130903042);
        for (String country1 : country_code_array) {
            String[] separated = country1.split(",");
            if (separated[1].trim().equalsIgnoreCase(pref_country_code.trim())) {
                country_code = separated[0];
                break;
            }
        }
        return country_code;
    }

    /**
     * Returns every community-dependent value in Constants to empty, and every visibility code to
     * 0, then deletes the stored caste and subcaste lists, so a new community starts from nothing.
     * Values the user typed, such as name, email and date of birth, are left alone.
     */
    public final void resetCommunityFields() {
        Constants.religionVisiblility = 0;
        Constants.regReligionLabel = "";
        Constants.regReligion = "";
        Constants.regReligionKey = "";
        Constants.regReligionMandatory = "";
        Constants.castVisiblility = 0;
        Constants.regCasteKey = "";
        Constants.regCasteLabel = "";
        Constants.regCasteMandatory = "";
        Constants.regCaste = "";
        Constants.subcastVisiblility = 0;
        Constants.regSubCasteLabel = "";
        Constants.regSubCaste = "";
        Constants.regSubCasteKey = "";
        Constants.regSubCasteMandatory = "";
        //Denom reset
        Constants.denominationVisiblility = 0;
        Constants.denominationLabel = "";
        Constants.regDenomination = "";
        Constants.regDenominationMandatory = "";
        Constants.regDenominationKey = "";
        //MotherTongue reset
        Constants.motherTongueVisiblility = 0;
        Constants.regMotherTongueMandatory = "";
        Constants.regMotherTongue = "";
        Constants.regMotherTongueKey = "";
        Constants.motherLabel = "";
        //Appearance reset
        Constants.apperanceVisiblility = 0;
        Constants.regAppearance = "";
        Constants.regAppearanceKey = "";
        Constants.regAppearanceMandatory = "";
        Constants.regGothram = "";
        Constants.regGothramKey = "";
        Constants.regGothramMandatory = "";
        Constants.gothramVisiblility = 0;
        Constants.regReligiousLabel = "";
        Constants.regReligious = "";
        Constants.regReligiousKey = "";
        Constants.regReligiousMandatory = "";
        Constants.religiousVisiblility = 0;
        Constants.ethinicityVisiblility = 0;
        Constants.regEthinicityLabel = "";
        Constants.regEthinicity = "";
        Constants.regEthinicityKey = "";
        Constants.regEthinicityMandatory = "";

        //Optional Caste and other caste reset
        Constants.regOptionalCast = "";
        Constants.regOtherCaste = "";
        Constants.regOtherDenomination = "";
        //cleaning the saved current elements in caste and sub caste preference
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("casteList").commit();
        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("subCasteList").commit();
    }

    /**
     * Handles email and mobile on finger down the same way onClick does, then clears errors.
     * Returning false lets the touch continue to normal handling, so focus changes and the click
     * listener still follow.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case 2131363796:
                    CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                    if (emailField.getText().toString().trim().length() == 0 && Constants.regProfileCreatedByKey.equalsIgnoreCase("1") && selfCreatedFlag) {
                        fetchFormData(1);
                    } else {
                        //code to show keyboard when focus on edittext
                        emailField.setFocusable(true);
                        CommonUtilities.getInstance().showSoftKeyboard(getActivity(), emailField);
                    }
                    break;

                case 2131363812:
                    CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                    handleMobileFocus();
                    break;
            }
            clearAllValidationErrors();
        }
        return false;
    }

    /**
     * Only forwards to the superclass. The phone-hint result arrives through
     * phoneNumberHintLauncher instead.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies Constants back into the form: text values, the gender and appearance button states,
     * and each row's mode by visibility code. Picker rows that are still empty can open their
     * selection step at once, in the order religion, caste, subcaste, denomination, leading the
     * user through the choices. It ends by clearing errors unless the religion step returned
     * early.
     */
    @SuppressLint("NewApi")
    @TargetApi(16)
    public final void restoreFormFields() {
        if (!Constants.regName.isEmpty()) {
            nameField.setText(Constants.regName);
        }
        // Gender "1" highlights the groom button and "2" the bride button, and the name and date
        // helpers get the matching word.
        if (Constants.regGender.equalsIgnoreCase("1")) {
            brideButton.setBackgroundResource(2131231453);
            brideButton.setTextColor(ContextCompat.getColor(context, 2131100653));
            groomButton.setBackgroundResource(2131231475);
            groomButton.setTextColor(ContextCompat.getColor(context, 2131100716));
            CommonUtilities.getInstance().clearValidation(nameLayout, nameField, String.format(getString(2131886513), "groom"), null);
            CommonUtilities.getInstance().clearValidation(dobLayout, dobField, String.format(getString(2131886231), "groom"), getResources().getDrawable(2131231454));
        } else if (Constants.regGender.equalsIgnoreCase("2")) {
            groomButton.setBackgroundResource(2131231453);
            groomButton.setTextColor(ContextCompat.getColor(context, 2131100653));
            brideButton.setBackgroundResource(2131231475);
            brideButton.setTextColor(ContextCompat.getColor(context, 2131100716));
            CommonUtilities.getInstance().clearValidation(nameLayout, nameField, String.format(getString(2131886513), "bride"), null);
            CommonUtilities.getInstance().clearValidation(dobLayout, dobField, String.format(getString(2131886231), "bride"), getResources().getDrawable(2131231454));
        }
        if (Constants.regAppearance.equals("1")) {
            appearanceButtonB.setBackgroundResource(2131231453);
            appearanceButtonB.setTextColor(ContextCompat.getColor(context, 2131100653));
            appearanceButtonA.setBackgroundResource(2131231475);
            appearanceButtonA.setTextColor(ContextCompat.getColor(context, 2131100716));
        } else if (Constants.regAppearance.equals("2")) {
            appearanceButtonA.setBackgroundResource(2131231453);
            appearanceButtonA.setTextColor(ContextCompat.getColor(context, 2131100653));
            appearanceButtonB.setBackgroundResource(2131231475);
            appearanceButtonB.setTextColor(ContextCompat.getColor(context, 2131100716));
        }
        // Switching into community 2000 during a community load (menuFlag 1) drops the stored date
        // of birth and wheel positions. The field is then set to the emptied value.
        if (!Constants.regDOB.isEmpty()) {
            if (Constants.regCommunityKey != null && Constants.regCommunityKey.equalsIgnoreCase("2000") && !lastCommunityKey.equalsIgnoreCase("2000") && menuFlag == 1) {
                Constants.regDOB = "";
                lastMonthPosition = 5;
                lastYearPosition = 5;
                lastDayPosition = 5;
                Constants.day = 0;
                Constants.year = 0;
                Constants.month = 0;
            }
            dobField.setText(Constants.regDOB);
        }

        // lastCommunityKey is updated only after the check above, so that check compares against
        // the previous community.
        if (!Constants.regCommunity.isEmpty()) {
            communityField.setText(Constants.regCommunity);
            lastCommunityKey = Constants.regCommunityKey;
        }

        if (!Constants.regCountryCode.isEmpty()) {
            countryCodeField.setText(Constants.regCountryCode);
        }
        if (!Constants.regMobileNumber.isEmpty()) {
            mobileField.setText(Constants.regMobileNumber);
        }
        if (!Constants.regEmail.isEmpty()) {
            emailField.setText(Constants.regEmail);
        }
        if (!Constants.regPasscode.isEmpty()) {
            passcodeField.setText(Constants.regPasscode);
        }

        //Mother Tongue
        if (Constants.motherTongueVisiblility == 1) {
            motherTongueField.setVisibility(View.VISIBLE);
            motherTongueLayout.setVisibility(View.VISIBLE);

            motherTongueField.setFocusable(false);
            motherTongueField.setClickable(true);
            motherTongueField.setOnClickListener(this);
        } else if (Constants.motherTongueVisiblility == 2) {
            // A preset mother tongue is shown as a focusable, non-clickable field for community
            // 3000, or when isMatrimonialApp() returns 1. Otherwise it is hidden.
            if (Constants.regCommunityKey.equals("3000") || CommonUtilities.getInstance().isMatrimonialApp() == 1) {
                motherTongueField.setVisibility(View.VISIBLE);
                motherTongueLayout.setVisibility(View.VISIBLE);
                motherTongueField.setFocusable(true);
                motherTongueField.setClickable(false);
            } else {
                motherTongueField.setVisibility(View.GONE);
                motherTongueLayout.setVisibility(View.GONE);
            }
        } else if (Constants.motherTongueVisiblility == 3) {
            motherTongueLayout.setVisibility(View.VISIBLE);
            motherTongueField.setVisibility(View.VISIBLE);
            motherTongueField.setEnabled(true);
        }
        if (!Constants.regMotherTongue.isEmpty()) {
            motherTongueField.setText(Constants.regMotherTongue);
        }
        /* ***** Religion ***/
        if (Constants.religionVisiblility == 1) {
            religionField.setVisibility(View.VISIBLE);

            religionField.setFocusable(false);
            religionField.setClickable(true);
            religionField.setOnClickListener(this);

            // Open the religion selection when it is still empty
            if (!Constants.regMotherTongue.isEmpty() && religionField.getText().length() == 0 && Constants.regReligion.isEmpty() && religionField.getVisibility() == View.VISIBLE) {
                saveFormToConstants();
                scrollToView(submitButton);
                Constants.religionLayoutClick = 1;
                pageNavigator.goToStep(10);
                return;
            }
        } else if (Constants.religionVisiblility == 2) {
            religionLayout.setVisibility(View.GONE);
        } else if (Constants.religionVisiblility == 3) {
            religionField.setVisibility(View.VISIBLE);
            religionField.setEnabled(true);
            religionField.setFocusable(true);
        }
        if (!Constants.regReligion.isEmpty()) {
            religionField.setText(Constants.regReligion);
        }

        /*******Caste  *************/
        if (Constants.castVisiblility == 1) {
            casteLayout.setVisibility(View.VISIBLE);

            casteField.setFocusable(false);
            casteField.setClickable(true);
            // isGlobalMatrimonyExpectNepali apps also block focus from touch, so a tap only
            // triggers the click.
            if (CommonUtilities.isGlobalMatrimonyExpectNepali()) {
                casteField.setFocusableInTouchMode(false);
            }
            casteField.setOnClickListener(this);

            // Open the caste selection when it is still empty
            if (!Constants.regMotherTongue.isEmpty() && !Constants.regReligion.isEmpty() && casteField.getText().length() == 0 && Constants.regCaste.isEmpty() && casteField.getVisibility() == View.VISIBLE && CommonUtilities.getInstance().isMatrimonialApp() != 1) {
                saveFormToConstants();
                scrollToView(submitButton);
                Constants.casteLayoutClick = 1;
                pageNavigator.goToStep(12);
            }
        } else if (Constants.castVisiblility == 2) {
            casteLayout.setVisibility(View.GONE);
        } else if (Constants.castVisiblility == 3) {
            casteLayout.setVisibility(View.VISIBLE);
            casteField.setEnabled(true);
            casteField.setFocusable(true);
            // For free-text caste in isGlobalMatrimonyExpectNepali apps, the click listener and
            // end icon are removed, so the field behaves as plain typing.
            if (CommonUtilities.isGlobalMatrimonyExpectNepali()) {
                casteField.setClickable(true);
                casteField.setOnClickListener(null);
                casteField.setFocusableInTouchMode(true);
                casteField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        if (!Constants.regCaste.isEmpty()) {
            casteField.setText(Constants.regCaste);
        }
        /* ***** Sub Cast ***/
        if (Constants.subcastVisiblility == 1) {
            subcasteLayout.setVisibility(View.VISIBLE);
            subcasteField.setFocusable(false);
            subcasteField.setClickable(true);
            subcasteField.setOnClickListener(this);

            // Subcaste opens by itself when mother tongue and caste are set and subcaste is empty.
            if (!Constants.regMotherTongue.isEmpty() && !Constants.regCaste.isEmpty() && subcasteField.getText().length() == 0
                    && Constants.regSubCaste.isEmpty() && subcasteField.getVisibility() == View.VISIBLE) {
                saveFormToConstants();
                scrollToView(submitButton);
                pageNavigator.goToStep(13);
            }
        } else if (Constants.subcastVisiblility == 2) {
            subcasteLayout.setVisibility(View.GONE);
        } else if (Constants.subcastVisiblility == 3) {
            subcasteLayout.setVisibility(View.VISIBLE);
            subcasteField.setEnabled(true);
            subcasteField.setFocusable(true);
        }

        if (!Constants.regSubCaste.isEmpty()) {
            subcasteField.setText(Constants.regSubCaste);
        }

        //Denomination
        if (Constants.denominationVisiblility == 1) {
            denominationLayout.setVisibility(View.VISIBLE);

            denominationField.setFocusable(false);
            denominationField.setClickable(true);
            denominationField.setOnClickListener(this);

            // Open the denomination selection when it is still empty
            if (!Constants.regMotherTongue.isEmpty() && !Constants.regCommunityKey.equals("3000") && !Constants.regReligion.isEmpty() && denominationField.getText().length() == 0 && Constants.regDenomination.isEmpty() && denominationField.getVisibility() == View.VISIBLE) {
                saveFormToConstants();
                Constants.religionLayoutClick = 1;
                pageNavigator.goToStep(11);
            }
        } else if (Constants.denominationVisiblility == 2) {
            denominationLayout.setVisibility(View.GONE);
        } else if (Constants.denominationVisiblility == 3) {
            denominationLayout.setVisibility(View.VISIBLE);
            denominationField.setEnabled(true);
            denominationField.setFocusable(true);
        }

        if (!Constants.regDenomination.isEmpty()) {
            denominationField.setText(Constants.regDenomination);
        }

        //Apperance
        if (Constants.apperanceVisiblility == 1) {
            appearanceLayout.setVisibility(View.VISIBLE);
        } else if (Constants.apperanceVisiblility == 3) {
            appearanceLayout.setVisibility(View.VISIBLE);
        }

        //Optional Caste
        if (!Constants.regOptionalCast.isEmpty()) {
            optionalCasteField.setText(Constants.regOptionalCast);
        }

        //Other Caste
        if (!Constants.regOtherCaste.isEmpty()) {
            otherCasteField.setText(Constants.regOtherCaste);
        }

        //Other Denomination
        if (!Constants.regOtherDenomination.isEmpty()) {
            otherDenominationField.setText(Constants.regOtherDenomination);
        }

        // Runs last, so the fields just restored are saved back and only the errors whose values
        // now pass are removed.
        clearAllValidationErrors();
    }

    /**
     * Single entry point for every reply sent by sendRequest. An ExceptionBlock reply shows its
     * message, and the five lookup codes fill option arrays in Constants. Every other reply is
     * routed by menuFlag, ending with the registration result. The timing track is stopped in
     * finally while attached.
     */
    @Override
    public final void onReceiveResult(int requestCode, Response response) {
        try {
            CommonUtilities.getInstance().cancelProgressDialog(context);
            String responseStr = (String) response.body();

            if (responseStr != null && !responseStr.isEmpty()) {
                // An ExceptionBlock reply carries its message after the first "~", so
                // "ExceptionBlock~msg" yields "msg". Outside the community package the user is
                // sent back to the first registration page, with the activities above it cleared,
                // and this activity finishes.
                if (responseStr.contains("ExceptionBlock")) {
                    try {
                        String[] exceptionBlockValues = responseStr.split("~");
                        serviceExceptionMessage = exceptionBlockValues[1];
                        if (!serviceExceptionMessage.isEmpty()) {
                            CommonUtilities.getInstance().serviceException(context, serviceExceptionMessage);
                        }
                        if (!Constants.PackageName.equalsIgnoreCase(Constants.Community_PackageName)) {
                            Intent registrationIntent = new Intent(context, Registration_FirstPage_Home_FragmentActivity.class);
                            registrationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(registrationIntent);
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, requestCode + "", response);
                    }
                } else if (requestCode != 20132 && requestCode != 20127 && requestCode != 20128 && requestCode != 20130 && requestCode != 20129) {
                    JSONObject respJsonObjectForCommDetails = CommonUtilities.getInstance().convertToJsonObject(responseStr);
                    ResponseParser responseParserFtrTypes = new ResponseParser(getActivity());
                    // With a single community it is chosen automatically and its feature types
                    // requested at once, with menuFlag 1 so that reply reaches
                    // FeatureTypesLoadTask. With several communities, the community field is shown
                    // and made clickable.
                    if (menuFlag == 777) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(respJsonObjectForCommDetails.getString("RESPONSECODE"), respJsonObjectForCommDetails.getString("ERRORDESC"))) {
                            communityOptions = (ArrayList) responseParserFtrTypes.parse(514, respJsonObjectForCommDetails);
                            SharedPreferenceData.getInstance().saveCommunitiesArrayList(context, communityOptions);
                            if (communityOptions != null && communityOptions.size() == 1) {
                                Constants.regCommunity = communityOptions.get(0).getValue();
                                Constants.regCommunityKey = communityOptions.get(0).getPosition();
                                communityLayout.setVisibility(View.GONE);
                                menuFlag = 1;
                                resetCommunityFields();
                                Constants.religionLayoutClick = 0;
                                Constants.casteLayoutClick = 0;
                                Constants.regCaste = "";
                                CommonUtilities.getInstance().showProgressDialog(context, context.getResources().getString(2131889284));
                                pendingRequestParams = new ArrayList<>();
                                pendingRequestParams.add(String.valueOf(35));
                                pendingRequestParams.add(Constants.regCommunityKey);
                                pendingRequestParams.add(simCountryCode);
                                sendRequest(pendingRequestParams, 500, 514);
                            } else {
                                communityLayout.setVisibility(View.VISIBLE);
                                communityField.setOnClickListener(this);
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }

                    } else if (menuFlag == 1) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(respJsonObjectForCommDetails.getString("RESPONSECODE"), respJsonObjectForCommDetails.getString("ERRORDESC"))) {
                            new FeatureTypesLoadTask(responseParserFtrTypes, respJsonObjectForCommDetails).execute();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (menuFlag == 2) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(respJsonObjectForCommDetails.getString("RESPONSECODE"), respJsonObjectForCommDetails.getString("ERRORDESC"))) {
                            responseParserFtrTypes.parse(529, respJsonObjectForCommDetails);
                            new CasteLoadTask().execute();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (menuFlag == 3) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(respJsonObjectForCommDetails.getString("RESPONSECODE"), respJsonObjectForCommDetails.getString("ERRORDESC"))) {
                            responseParserFtrTypes.parse(533, respJsonObjectForCommDetails);
                            new SubCasteLoadTask().execute();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (menuFlag == 11) {
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(respJsonObjectForCommDetails.getString("RESPONSECODE"), respJsonObjectForCommDetails.getString("ERRORDESC"))) {
                            responseParserFtrTypes.parse(535, respJsonObjectForCommDetails);
                            new DivisionLoadTask().execute();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(Constants.errorMessage, getActivity());
                        }
                    } else if (CommonUtilities.getInstance().isRegistrationServiceResponseValidOrNot(respJsonObjectForCommDetails)) {
                        Constants.scrollPosition = 0;
                        Constants.trkReferrer = getString(2131886093);
                        AppsFlyerLib.getInstance().logEvent(this.context, "Registration First Screen", null);
                        DatabaseConnectionHelper databaseConnectionHelper = new DatabaseConnectionHelper(getContext());
                        databaseConnectionHelper.openDB();
                        databaseConnectionHelper.deleteReg(getContext());
                        databaseConnectionHelper.insertRegValues();
                        databaseConnectionHelper.closeDB();
                        SharedPreferenceDataNew.sharedDataContextFile(getContext()).savePref_file_value(getString(2131889322), "2");
                        SharedPreferenceDataNew.sharedDataContextFile(getContext()).savePref_file_value(getString(2131887333), Constants.castVisiblility);
                        Intent details_intent = new Intent(getActivity(), Registration_SecondPage_Home_FragmentActivity.class);
                        details_intent.putExtra("firstPage", 1);
                        startActivity(details_intent);
                        if (!Constants.regCommunityKey.equals("2006")) {
                            Constants.regCountry = "";
                            Constants.regCountryKey = "";
                        }
                        getActivity().finish();
                    } else if (!Constants.errorMessage.isEmpty()) {
                        if (respJsonObjectForCommDetails.getJSONObject("MEMBERPARTLYCASEONEINFO").has("FRAUDALERT") &&
                                respJsonObjectForCommDetails.getJSONObject("MEMBERPARTLYCASEONEINFO").getString("FRAUDALERT").length() > 0) {
                            CommonUtilities.getInstance().fraudAlert(getActivity(), respJsonObjectForCommDetails.getJSONObject("MEMBERPARTLYCASEONEINFO").getString("FRAUDALERT"));
                        } else {
                            CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", Constants.errorMessage);
                        }
                    } else {
                        CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", context.getResources().getString(2131887605));
                    }
                } else {
                    // Each lookup code has its own parser code, and only a valid response code
                    // replaces the matching array in Constants.
                    JSONObject respJsonObject = CommonUtilities.getInstance().convertToJsonObject(responseStr);
                    ResponseParser responseParser = new ResponseParser(context);
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(respJsonObject.getString("RESPONSECODE"), respJsonObject.getString("ERRORDESC"))) {
                        if (requestCode == 20127) {
                            Constants.ReligionArrayResult = (ArrayList) responseParser.parse(509, respJsonObject);
                        } else if (requestCode == 20128) {
                            Constants.MotherTongueArrayResult = (ArrayList) responseParser.parse(503, respJsonObject);
                        } else if (requestCode == 20130) {
                            Constants.CasteArrayResult = (ArrayList) responseParser.parse(507, respJsonObject);
                        } else if (requestCode == 20132) {
                            Constants.DenominationArrayResult = (ArrayList) responseParser.parse(508, respJsonObject);
                        } else if (requestCode == 20129) {
                            Constants.SubcasteArrayResult = (ArrayList) responseParser.parse(506, respJsonObject);
                        }
                    }
                }
            } else {
                // A null or empty body shows the generic alert.
                CommonUtilities.getInstance().showErrorDialog(this.context, "Alert", context.getResources().getString(2131887605));
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, requestCode + "", response);
        } finally {
            if (isAdded()) {
                TimeElapseUtils.getInstance(context).trackStop(getString(2131889004));
            }
        }
    }

    /**
     * Only error "1" closes the progress dialog and shows the alert, and only while the fragment
     * is attached. Other error values are ignored here.
     */
    @Override
    public final void onReceiveError(int requestCode, String error) {
        if (error.equalsIgnoreCase("1") && isAdded()) {
            CommonUtilities.getInstance().cancelProgressDialog(context);
            CommonUtilities.getInstance().showErrorDialog(this.context, "Alert", context.getResources().getString(2131887605));
        }
    }

    /**
     * Copies the trimmed text of eleven inputs into Constants, which restoreFormFields, submit
     * validation and the selection steps read. Religion, denomination, subcaste and mother tongue
     * are not read from their fields. The load tasks set them for preset values, and submit copies
     * free-text ones.
     */
    public final void saveFormToConstants() {
        Constants.regName = nameField.getText().toString().trim();
        Constants.regDOB = dobField.getText().toString().trim();
        Constants.regCommunity = communityField.getText().toString().trim();
        Constants.regCountryCode = countryCodeField.getText().toString().trim();
        Constants.regMobileNumber = mobileField.getText().toString().trim();
        Constants.regEmail = emailField.getText().toString().trim();
        Constants.regPasscode = passcodeField.getText().toString().trim();
        Constants.regOptionalCast = optionalCasteField.getText().toString().trim();
        Constants.regCaste = casteField.getText().toString().trim();
        Constants.regOtherCaste = otherCasteField.getText().toString().trim();
        Constants.regOtherDenomination = otherDenominationField.getText().toString().trim();
    }

    /**
     * Saves the form first, because every rule below reads Constants, then returns each field to
     * its helper text and icon. Name, email, passcode and mobile errors are cleared only once
     * their value would pass. Exceptions are logged, so a missing view does not stop the caller.
     */
    public final void clearAllValidationErrors() {
        try {
            saveFormToConstants();

            CommonUtilities.getInstance().clearValidation(countryCodeLayout, countryCodeField, getString(2131887684), getResources().getDrawable(2131231452));
            countryCodeLayout.setHelperTextEnabled(false); // Hide helper text

            CommonUtilities.getInstance().clearValidation(communityLayout, communityField, getString(2131886742), getResources().getDrawable(2131231452));

            // Profile-created-by and gender lose their error styling only once a value exists.
            if (Constants.regProfileCreatedBy != null && !Constants.regProfileCreatedBy.isEmpty()) {
                profileCreatedByError.setTextColor(ContextCompat.getColor(context, 2131100653));
                profileCreatedByError.setText(getString(2131886619));
                profileCreatedByError.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            if (Constants.regGender != null && !Constants.regGender.isEmpty()) {
                genderError.setTextColor(ContextCompat.getColor(context, 2131100653));
                genderError.setText(getString(2131886311));
                genderError.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (Constants.regGender != null && Constants.regGender.equalsIgnoreCase("1")) {
                // A name must be longer than 3 characters here: "abc" keeps its error while "abcd"
                // clears it. The date-of-birth helper is reset for the gender regardless.
                if (!Constants.regName.isEmpty() && !Constants.regName.startsWith(".") && Constants.regName.length() > 3) {
                    CommonUtilities.getInstance().clearValidation(nameLayout, nameField, String.format(getString(2131886513), "groom"), null);
                    nameLayout.setPadding(CommunityApplication.getInstance().getAppContext().getResources().getDimensionPixelSize(2131165194), 0, CommunityApplication.getInstance().getAppContext().getResources().getDimensionPixelSize(2131165738), 0);
                }
                CommonUtilities.getInstance().clearValidation(dobLayout, dobField, String.format(getString(2131886231), "groom"), getResources().getDrawable(2131231454));
            } else if (Constants.regGender != null && Constants.regGender.equalsIgnoreCase("2")) {
                if (!Constants.regName.isEmpty() && !Constants.regName.startsWith(".") && Constants.regName.length() > 3) {
                    CommonUtilities.getInstance().clearValidation(nameLayout, nameField, String.format(getString(2131886513), "bride"), null);
                    nameLayout.setPadding(CommunityApplication.getInstance().getAppContext().getResources().getDimensionPixelSize(2131165194), 0, CommunityApplication.getInstance().getAppContext().getResources().getDimensionPixelSize(2131165738), 0);
                }
                CommonUtilities.getInstance().clearValidation(dobLayout, dobField, String.format(getString(2131886231), "bride"), getResources().getDrawable(2131231454));
            }

            // Email is cleared only when non-empty, without a leading ".", and valid.
            if (!Constants.regEmail.isEmpty() && !Constants.regEmail.startsWith(".") && CommonUtilities.getInstance().isEmailAddressValid(Constants.regEmail)) {
                CommonUtilities.getInstance().clearValidation(emailLayout, emailField, getString(2131886259), null);
            }

            // More than 5 and fewer than 13 is the same 6 to 12 range as submit. A 6-character
            // passcode clears the error and shows the toggle, while a 13-character one does not.
            if (!Constants.regPasscode.isEmpty() && Constants.regPasscode.length() > 5 && Constants.regPasscode.length() < 13) {
                passcodeToggle.setVisibility(View.VISIBLE);
                CommonUtilities.getInstance().clearValidation(passcodeLayout, passcodeField, getString(2131886592), null);
            }
            // The mobile error is cleared as soon as both country code and number are present,
            // without repeating the per-country rules.
            if (!Constants.regCountryCode.isEmpty() && !Constants.regMobileNumber.isEmpty()) {
                CommonUtilities.getInstance().clearValidation(mobileLayout, mobileField, getString(2131886484), null);
            }

            // When isMatrimonialApp() returns 1, the mother tongue gets no helper text or icon.
            CommonUtilities.getInstance().clearValidation(motherTongueLayout, motherTongueField, CommonUtilities.getInstance().isMatrimonialApp() == 1 ? "" : getString(2131886486), CommonUtilities.getInstance().isMatrimonialApp() == 1 ? null : getResources().getDrawable(2131231452));

            // The appearance error line is hidden entirely, not just emptied, until
            // validateAndSubmit shows it again.
            appearanceError.setTextColor(ContextCompat.getColor(context, 2131100653));
            appearanceError.setText("");
            appearanceError.setVisibility(View.GONE);
            appearanceError.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            CommonUtilities.getInstance().clearValidation(religionLayout, religionField, " ", getResources().getDrawable(2131231452));

            CommonUtilities.getInstance().clearValidation(denominationLayout, denominationField, String.format(getString(2131886164), casteLayout.getHint()), getResources().getDrawable(2131231452));

            CommonUtilities.getInstance().clearValidation(otherDenominationLayout, otherDenominationField, " ", null);

            CommonUtilities.getInstance().clearValidation(casteLayout, casteField, String.format(getString(2131886164), casteLayout.getHint()), getResources().getDrawable(2131231452));

            CommonUtilities.getInstance().clearValidation(otherCasteLayout, otherCasteField, " ", null);

            CommonUtilities.getInstance().clearValidation(subcasteLayout, subcasteField, getString(2131886761), getResources().getDrawable(2131231452));

            CommonUtilities.getInstance().clearValidation(optionalCasteLayout, optionalCasteField, " ", null);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Posts the scroll, so it runs after any pending layout. It scrolls smoothly to 5 pixels below
     * the view's top within its parent, then records the current scroll Y in
     * Constants.scrollPosition for onResume.
     */
    public final void scrollToView(final View view) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                formScroll.smoothScrollTo(0, (view.getTop() + 5));
                Constants.scrollPosition = formScroll.getScrollY();
            }
        });
    }

    /**
     * Profile-created-by key "1" turns on the self-created flags that let email and mobile taps
     * ask for the user's own details. Any other key clears name, email and mobile and, when a
     * gender exists, opens the keyboard on the name.
     */
    public final void initCreatedByMode() {
        if (Constants.regProfileCreatedByKey.equalsIgnoreCase("1")) {
            selfCreatedFlag = true;
            selfCreatedPrefilled = true;
            fetchFormData(1);
        } else {
            selfCreatedFlag = false;
            selfCreatedPrefilled = false;
            nameField.setText("");
            emailField.setText("");
            mobileField.setText("");
            if (!Constants.regGender.isEmpty()) {
                CommonUtilities.getInstance().showSoftKeyboard(getActivity(), nameField);
            }
        }
    }

    /**
     * Only field 2 does anything. It asks the sign-in client for a phone-number hint intent and,
     * on success, launches it through phoneNumberHintLauncher, whose callback fills the mobile
     * field.
     */
    public final void fetchFormData(int field) {
        if (field == 2) {
            Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
                    .addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
                        @Override
                        public void onSuccess(PendingIntent hintIntent) {
                            phoneNumberHintLauncher.launch(new IntentSenderRequest.Builder(hintIntent).build());
                        }
                    });
        }
    }

    /**
     * An empty number on a self-created profile with prefill on asks for the phone-number hint.
     * Otherwise the field becomes focusable and the keyboard opens on it.
     */
    public final void handleMobileFocus() {
        if ((mobileField.getText().toString().trim().length() == 0 && Constants.regProfileCreatedByKey.equalsIgnoreCase("1") && selfCreatedPrefilled)) {
            fetchFormData(2);
        } else {
            mobileField.setFocusable(true);
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(), mobileField);
        }
    }

    /**
     * Appends every entry of featureType's option list to casteOptions and stores it through
     * saveCasteArrayList for the caste step. It expects casteOptions, checkBoxItem and featureType
     * already set by the calling load task. Exceptions are only logged.
     */
    public final void saveCasteRefineList() {
        try {
            if (getActivity() != null) {
                getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0).edit().remove("").commit();
            }
            if (featureType.getRefineSearchStateClasses().size() > 0) {
                for (int caste = 0; caste < featureType.getRefineSearchStateClasses().size(); caste++) {
                    checkBoxItem.value = featureType.getRefineSearchStateClasses().get(caste).getValue();
                    checkBoxItem.position = featureType.getRefineSearchStateClasses().get(caste).getKey();
                    casteOptions.add(checkBoxItem.addValues(checkBoxItem));
                }
                SharedPreferenceData.getInstance().saveCasteArrayList(getActivity(), casteOptions);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /** Once the community's sections are laid out, brings the form back to where it was. */
    public final class FeatureTypesScrollRunnable implements Runnable {
        /**
         * The task is only taken as a parameter. The runnable reads formScroll and
         * Constants.scrollPosition when it runs.
         */
        public FeatureTypesScrollRunnable(FeatureTypesLoadTask task) {
        }

        @Override
        public void run() {
            // Runs from formScroll's queue after the rows shown by the feature types have been
            // laid out, so the saved position lands on real content.
            formScroll.scrollTo(0, Constants.scrollPosition);
        }
    }

    /** Once the subcaste section is laid out, scrolls it into view. */
    public final class SubCasteScrollRunnable implements Runnable {
        /**
         * The task is only taken as a parameter; the runnable needs nothing from it.
         */
        public SubCasteScrollRunnable(SubCasteLoadTask task) {
        }

        @Override
        public void run() {
            // scrollToView posts once more, so the scroll happens a further message later, after
            // any remaining layout.
            scrollToView(subcasteLayout);
        }
    }
}
