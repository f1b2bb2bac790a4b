/*
 * Collects a registration user's horoscope details (star, raasi, gothram, a dosham answer, a
 * suthajatakam answer, time of birth, birth country, state and city, and chart style) and sends
 * them to the server. The values live in static fields of Constants and in two static strings
 * here, not in the views, so they outlive any one fragment instance. restoreFormState repaints the
 * form from those values. validateStep then moves the user to the first missing field, either by
 * asking the host activity to open a numbered step or by showing the keyboard or the time picker.
 * onClick handles each tap, and submit builds two JSON payloads and posts them through Retrofit;
 * onReceiveResult opens the next screen on success.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.callbacks.TimePickerPopup;

import com.appsflyer.AppsFlyerLib;
import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.activities.IdVerification;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.material.textfield.TextInputLayout;

import listeners.ResponseListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for the picker fields and choice buttons, and is handed to
 * RetrofitConnect as the callback for the submit request queued under code 20053.
 */
public class HoroscopeDetailsFragment extends Fragment implements ResponseListener, View.OnClickListener {
    /**
     * The picker fields get this fragment as their click listener in onCreateView; gothramEdit
     * does not, and is typed into instead, with gothramWatcher copying its text to
     * Constants.gothramVal.
     */
    public EditText starEdit, raasiEdit, gothramTextEdit, doshamEdit, timeOfBirthEdit, countryEdit, stateEdit, cityEdit, horoChartEdit, gothramEdit;

    public LinearLayout suthajatakamSection, doshamSection;
    public Button suthajatakamOneButton, suthajatakamTwoButton, suthajatakamThreeButton, submitButton, doshamYesButton, doshamNoButton, doshamUnknownButton;
    /**
     * Set in onAttach and null before it; nearly every method uses it for colours, resources and
     * dialogs, so they must only run once the fragment is attached.
     */
    public Context activityContext = null;
    /**
     * Handed to RetrofitConnect.AddToEnqueue in submitHoroscope so the response comes back to
     * onReceiveResult or onReceiveError on this instance.
     */
    public final HoroscopeDetailsFragment self = this;
    /**
     * The host activity, cast in onAttach; every numbered step (41, 42, 43, 128, 1 to 4) is opened
     * through it.
     */
    public HoroscopeStepListener stepListener;
    /**
     * Holds the text after the first '~' of a response that contains "ExceptionBlock".
     */
    public String exceptionMessage;

    /**
     * Rebuilt on every submit from the base URL for service 2068.
     */
    public ApiServices apiServices;
    /**
     * Each Call queued by submitHoroscope is added here.
     */
    public final ArrayList pendingCalls = new ArrayList<>();
    /**
     * Rebuilt on each submit tap; the position of each entry is what gets passed to
     * getRetroFitParameters, so order and count define the request.
     */
    public ArrayList<String> requestParams;

    public TextView suthajatakamLabel, doshamDetailsText, headerText;
    /**
     * Wrappers for the input fields, used for hints, helper text and the clearValidation setup in
     * onCreateView.
     */
    public TextInputLayout starLayout, raasiLayout, gothramTextLayout, doshamLayout, timeOfBirthLayout, countryLayout, stateLayout, cityLayout, gothramInputLayout, horoChartLayout;

    /**
     * Last wheel position reported by the time picker; static, so a reopened picker starts at the
     * earlier choice even after the fragment is recreated.
     */
    public static int timeHour, timeMinute, timeSecond;
    /**
     * Tells setSelectedTime whether the three time fields hold a real selection or only their
     * default of zero.
     */
    public static boolean timeSet;
    /**
     * Most recently built popup, or null before the first one; validateStep checks isShowing on it
     * so a second popup is not opened over a visible one.
     */
    public TimePickerPopup timePickerPopup;

    /**
     * Set when submit sends any per-field analytics event; the DoshamNull fallback is only sent
     * while it is still false. Nothing in this class sets it back to false.
     */
    public boolean analyticsSent = false;
    /**
     * True when the typed gothram input is shown and false when the list picker is shown; chosen
     * in restoreFormState and read by validateStep to decide between focusing the input and
     * opening step 43.
     */
    public boolean gothramFieldVisible = false;
    /**
     * Its scroll offset is saved to Constants.scrollPosition in onPause and restored in onResume.
     */
    public ScrollView scrollView;
    /**
     * Clears the star, raasi, gothram text, time of birth, chart style and dosham server key, and
     * puts both choice strings back to "0", so a later pass through this form starts empty.
     * Country, state, city, regGothram and specifiedDoshamVal are left as they are. Static, so
     * onReceiveResult can call it after success; any exception goes to ExceptionTrack.
     */
    public static void resetConstants() {
        try {
            Constants.starVal = "";
            Constants.starKey = "";
            Constants.raasiVal = "";
            Constants.raasiKey = "";
            HoroscopeDetailsFragment.suthajatakamValue = "0";
            HoroscopeDetailsFragment.chevvaiDoshamChoice = "0";
            Constants.specifiedDoshamServerKeyVal = "";
            Constants.gothramVal = "";
            Constants.timeOfBirth = "";
            Constants.horoChartStyleKey = "";
            Constants.horoChartStyleValue = "";
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Suthajatakam answer as a string code: "0" none, "1" from the Yes button, "2" from No, "3"
     * from Don't know. It is sent unchanged as "Suthajatakam" and decides which section
     * restoreFormState shows.
     */
    public static String suthajatakamValue = "0";
    /**
     * Dosham answer: "0" none, "1" Yes, "2" No, "3" Unknown, set by the three dosham buttons. With
     * "1" the payload sends Constants.specifiedDoshamServerKeyVal instead of this digit.
     */
    public static String chevvaiDoshamChoice = "0";

    /**
     * Acts on the first matching branch, in form order, where a field is filled and the one after
     * it is empty. Example: star set and raasi empty opens step 42; raasi, gothram and time set
     * but country empty opens step 1. The chain only starts once a dosham choice exists, so with
     * choice "0" and no star nothing happens, and nothing happens once everything through chart
     * style is filled.
     */
    public final void validateStep() {
        // A dosham answer with no star yet leads to the star picker, the same step 41 the star
        // field opens.
        if (!chevvaiDoshamChoice.equalsIgnoreCase("0") && Constants.starVal.isEmpty()) {
            stepListener.openStep(41);
        } else if (!Constants.starVal.isEmpty() && Constants.raasiVal.isEmpty()) {
            stepListener.openStep(42);
        } else if (!gothramFieldVisible && !Constants.raasiVal.isEmpty() && Constants.regGothram.isEmpty()) {
            stepListener.openStep(43);
        } else if (gothramFieldVisible && !Constants.raasiVal.isEmpty() && Constants.gothramVal.isEmpty()) {
            CommonUtilities.getInstance().showSoftKeyboard(getActivity(),gothramEdit);
        } else if (!Constants.gothramVal.isEmpty() && Constants.timeOfBirth.isEmpty() && (timePickerPopup == null || !timePickerPopup.isShowing())) {
            showTimePicker();
        } else if (!Constants.gothramVal.isEmpty() && Constants.timeOfBirth.isEmpty() && timePickerPopup == null) {
            showTimePicker();
        } else if (!Constants.timeOfBirth.isEmpty() && Constants.regCountry.isEmpty()) {
            stepListener.openStep(1);
        } else if (!Constants.regCountry.isEmpty() && Constants.regState.isEmpty()) {
            stepListener.openStep(2);
        } else if (!Constants.regState.isEmpty() && Constants.regCity.isEmpty()) {
            stepListener.openStep(3);
        } else if (!Constants.regCity.isEmpty() && Constants.horoChartStyleValue.isEmpty()) {
            stepListener.openStep(4);
        }
    }

    /**
     * Repaints every field, label and button from the static values and ends with validateStep, so
     * a rebuilt screen shows earlier answers and jumps to the next empty field. It runs once, from
     * onCreateView, after all views are bound.
     */
    public final void restoreFormState() {
        // Hidden by default; shown again below only when a specific dosham value is stored or the
        // dosham choice is "1".
        doshamLayout.setVisibility(View.GONE);

        // Labels come from the vernacular lookup when it returns at least four strings, else from
        // the horo_details array; index 0 is star, 1 raasi, 2 gothram and 3 dosham in both.
        String[] vernacularData = CommonServiceCodes.getInstance().getVernacularValue(activityContext, 0, 0);
        if (null != vernacularData && vernacularData.length > 3) {
            starLayout.setHint(vernacularData[0]);
            raasiLayout.setHint(vernacularData[1]);
            gothramTextEdit.setHint(vernacularData[2]);
            doshamDetailsText.setText(vernacularData[3]);
            doshamLayout.setHint(vernacularData[3]);
            gothramInputLayout.setHint(vernacularData[2]);
        } else {
            String[] horoDetailsArray = activityContext.getResources().getStringArray(R.array.horo_details);
            starLayout.setHint(horoDetailsArray[0]);
            raasiLayout.setHint(horoDetailsArray[1]);
            gothramTextEdit.setHint(horoDetailsArray[2]);
            doshamDetailsText.setText(horoDetailsArray[3]);
            doshamLayout.setHint(horoDetailsArray[3]);
            gothramInputLayout.setHint(horoDetailsArray[2]);
        }
        // These read the hints just set, so they must stay after the label block; the same
        // formatted text is reused for clearValidation in onCreateView.
        raasiLayout.setHelperText(String.format(getString(R.string.enter_detailed_raasi_msg), raasiLayout.getHint()));
        gothramInputLayout.setHelperText(String.format(getString(R.string.enter_gothram_msg), gothramInputLayout.getHint()));

        // The list-picker layout takes its hint and helper text from the picker field's own hint,
        // so this also depends on the labels set above.
        gothramTextLayout.setHint(String.format(getString(R.string.entergothramfromlist), gothramTextEdit.getHint()));
        gothramTextLayout.setHelperText(String.format(getString(R.string.entergothramlist), gothramTextEdit.getHint()));

        // Show the typed gothram value again on this screen
        if (!Constants.gothramVal.isEmpty()) {
            // From here on regGothram carries the typed value, so the list field and the typed
            // field below both show it.
            Constants.regGothram = Constants.gothramVal;
        }

        // Each stored picker value is written back only when non-empty, leaving an unset field
        // blank so its hint stays visible.
        if (!Constants.raasiVal.isEmpty()) {
            raasiEdit.setText(Constants.raasiVal);
        }
        if (!Constants.starVal.isEmpty()) {
            starEdit.setText(Constants.starVal);
        }
        if (!Constants.regGothram.isEmpty()) {
            gothramTextEdit.setText(Constants.regGothram);
        }
        if (!Constants.regCountry.isEmpty()) {
            countryEdit.setText(Constants.regCountry);
        }
        if (!Constants.regState.isEmpty()) {
            stateEdit.setText(Constants.regState);
        }
        if (!Constants.regCity.isEmpty()) {
            cityEdit.setText(Constants.regCity);
        }
        // A stored specific dosham value fills the dosham field, shows its layout, and marks the
        // first suthajatakam button as selected; the suthajatakam block further down may repaint
        // those buttons again.
        if (!Constants.specifiedDoshamVal.isEmpty()) {
            doshamEdit.setText(Constants.specifiedDoshamVal);
            suthajatakamOneButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            suthajatakamOneButton.setBackgroundResource(R.drawable.fill_red_button);
            suthajatakamTwoButton.setBackgroundResource(R.drawable.registration_button_style);
            suthajatakamTwoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            suthajatakamThreeButton.setBackgroundResource(R.drawable.registration_button_style);
            suthajatakamThreeButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            doshamLayout.setVisibility(View.VISIBLE);
        }
        if (!Constants.timeOfBirth.isEmpty()) {
            timeOfBirthEdit.setText(Constants.timeOfBirth);
        }

        //Mother Tongue
        if (!Constants.regMotherTongueKey.equalsIgnoreCase("") && Constants.motherToungeKey.isEmpty()) {
            Constants.motherToungeKey = Constants.regMotherTongueKey;
        }

        if (!Constants.horoChartStyleValue.isEmpty()) {
            horoChartEdit.setText(Constants.horoChartStyleValue);
        }

        // These two community keys replace the gothram input hint with the sect or denomination
        // string; this comes after the label block, so it wins over it.
        if (Constants.regCommunityKey.equals("137")) {
            gothramInputLayout.setHint(activityContext.getResources().getString(R.string.sect));
        } else if (Constants.regCommunityKey.equals("123")) {
            gothramInputLayout.setHint(activityContext.getResources().getString(R.string.denomination));
        }

        // Three gothram modes: visibility 1 with caste mandatory "1" shows only the list picker;
        // visibility 3 shows only the typed input filled from regGothram; any other case shows the
        // typed input filled from gothramVal. gothramWatcher is already attached, so setting the
        // typed input's text here also writes that text into Constants.gothramVal.
        if (Constants.gothramVisiblility == 1 && Constants.regCasteMandatory.equals("1")) {
            //Select from List only
            gothramEdit.setVisibility(View.GONE);
            gothramTextLayout.setVisibility(View.VISIBLE);
            gothramInputLayout.setVisibility(View.GONE);
            if (!Constants.regGothram.isEmpty()) {
                gothramTextEdit.setText(Constants.regGothram);
            }
            gothramFieldVisible = false;
        } else if (Constants.gothramVisiblility == 3) {
            //Show Gothram text
            gothramEdit.setVisibility(View.VISIBLE);
            gothramInputLayout.setVisibility(View.VISIBLE);
            gothramTextLayout.setVisibility(View.GONE);
            if (!Constants.regGothram.isEmpty()) {
                gothramEdit.setText(Constants.regGothram);
            }
            gothramFieldVisible = true;
        } else {
            //Others -  Show Gothram text only
            gothramEdit.setVisibility(View.VISIBLE);
            gothramInputLayout.setVisibility(View.VISIBLE);
            gothramEdit.setText(Constants.gothramVal);
            gothramTextLayout.setVisibility(View.GONE);
            gothramFieldVisible = true;
        }

        // Paints the dosham buttons from the stored choice: the chosen one gets white text on
        // fill_red_button and the others get registration_button_style. Only choice "1" shows the
        // layout for picking a specific dosham.
        if (chevvaiDoshamChoice.equalsIgnoreCase("1")) {
            doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            doshamYesButton.setBackgroundResource(R.drawable.fill_red_button);
            doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            doshamLayout.setVisibility(View.VISIBLE);
            doshamDetailsText.setVisibility(View.VISIBLE);
            doshamSection.setVisibility(View.VISIBLE);

        } else if (chevvaiDoshamChoice.equalsIgnoreCase("2")) {

            doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            doshamNoButton.setBackgroundResource(R.drawable.fill_red_button);
            doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));

            doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            doshamLayout.setVisibility(View.GONE);
            doshamDetailsText.setVisibility(View.VISIBLE);
            doshamSection.setVisibility(View.VISIBLE);

        } else if (chevvaiDoshamChoice.equalsIgnoreCase("3")) {

            doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            doshamUnknownButton.setBackgroundResource(R.drawable.fill_red_button);
            doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));

            doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            doshamLayout.setVisibility(View.GONE);
            doshamDetailsText.setVisibility(View.VISIBLE);
            doshamSection.setVisibility(View.VISIBLE);

        } else {
            doshamDetailsText.setVisibility(View.VISIBLE);
            doshamSection.setVisibility(View.VISIBLE);
        }
        // This block runs after the dosham block and can override its visibility. When religion
        // key "1" and mother tongue key "31" meet an unanswered suthajatakam, only the
        // suthajatakam question is shown and the dosham section is hidden until it is answered.
        if (Constants.regReligionKey.equalsIgnoreCase("1") && Constants.regMotherTongueKey.equalsIgnoreCase("31") && suthajatakamValue.equalsIgnoreCase("0")) {
            doshamDetailsText.setVisibility(View.GONE);
            doshamSection.setVisibility(View.GONE);
            suthajatakamLabel.setVisibility(View.VISIBLE);
            suthajatakamSection.setVisibility(View.VISIBLE);
        } else if (suthajatakamValue.equalsIgnoreCase("2")) {
            //Select No option
            suthajatakamOneButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamOneButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            suthajatakamTwoButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.fill_red_button));
            suthajatakamTwoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));

            suthajatakamThreeButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamThreeButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            suthajatakamSection.setVisibility(View.VISIBLE);
            suthajatakamLabel.setVisibility(View.VISIBLE);
            doshamSection.setVisibility(View.VISIBLE);
            doshamDetailsText.setVisibility(View.VISIBLE);
            if (chevvaiDoshamChoice.equalsIgnoreCase("1")) {
                doshamLayout.setVisibility(View.VISIBLE);
                doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
                doshamYesButton.setBackgroundResource(R.drawable.fill_red_button);
                doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            } else if (chevvaiDoshamChoice.equalsIgnoreCase("2")) {
                doshamLayout.setVisibility(View.GONE);
                doshamEdit.setText("");
                doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
                doshamNoButton.setBackgroundResource(R.drawable.fill_red_button);
                doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            } else if (chevvaiDoshamChoice.equalsIgnoreCase("3")) {
                doshamLayout.setVisibility(View.GONE);
                doshamEdit.setText("");
                doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
                doshamUnknownButton.setBackgroundResource(R.drawable.fill_red_button);
                doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            } else {
                doshamLayout.setVisibility(View.GONE);
                doshamEdit.setText("");
                doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            }
        } else if (suthajatakamValue.equalsIgnoreCase("3")) {
            //Select Dont Know Option
            suthajatakamThreeButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.fill_red_button));
            suthajatakamThreeButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            suthajatakamOneButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamOneButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));

            suthajatakamTwoButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamTwoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            suthajatakamSection.setVisibility(View.VISIBLE);
            suthajatakamLabel.setVisibility(View.VISIBLE);
            doshamSection.setVisibility(View.GONE);
            doshamDetailsText.setVisibility(View.GONE);
            if (chevvaiDoshamChoice.equalsIgnoreCase("1")) {
                doshamLayout.setVisibility(View.VISIBLE);
                doshamDetailsText.setVisibility(View.VISIBLE);
                doshamSection.setVisibility(View.VISIBLE);
                doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
                doshamYesButton.setBackgroundResource(R.drawable.fill_red_button);
                doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            } else if (chevvaiDoshamChoice.equalsIgnoreCase("2")) {
                doshamEdit.setText("");
                doshamLayout.setVisibility(View.GONE);
                doshamDetailsText.setVisibility(View.VISIBLE);
                doshamSection.setVisibility(View.VISIBLE);
                doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
                doshamNoButton.setBackgroundResource(R.drawable.fill_red_button);
                doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            } else if (chevvaiDoshamChoice.equalsIgnoreCase("3")) {
                doshamEdit.setText("");
                doshamLayout.setVisibility(View.GONE);
                doshamDetailsText.setVisibility(View.VISIBLE);
                doshamSection.setVisibility(View.VISIBLE);
                doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
                doshamUnknownButton.setBackgroundResource(R.drawable.fill_red_button);
                doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            } else {
                doshamEdit.setText("");
                doshamDetailsText.setVisibility(View.VISIBLE);
                doshamSection.setVisibility(View.VISIBLE);
                doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
                doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
                doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            }
        } else if (suthajatakamValue.equalsIgnoreCase("1")) {
            //Select Yes option
            suthajatakamOneButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.fill_red_button));
            suthajatakamOneButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            suthajatakamTwoButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamTwoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));

            suthajatakamThreeButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamThreeButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            suthajatakamSection.setVisibility(View.VISIBLE);
            suthajatakamLabel.setVisibility(View.VISIBLE);
            doshamSection.setVisibility(View.GONE);
            doshamLayout.setVisibility(View.GONE);
            doshamDetailsText.setVisibility(View.GONE);
        } else {
            suthajatakamLabel.setVisibility(View.GONE);
            suthajatakamSection.setVisibility(View.GONE);
        }

        // Running this while the view is being built can open another step or the time picker as
        // soon as the screen appears.
        validateStep();
    }

    // Showing Time picker
    public final void showTimePicker() {
        try {
            // onTimeSelected only records the wheel position; onTimeConfirmed stores the formatted
            // time and moves the flow on.
            TimePickerPopup.Builder builder = new TimePickerPopup.Builder(activityContext, new TimePickerPopup.TimeSelectionListener() {
                @Override
                public void onTimeSelected(int hours, int minutes, int seconds) {
                    // Kept in static fields so the next showTimePicker call reopens at this time
                    // through setSelectedTime.
                    timeHour = hours;
                    timeMinute = minutes;
                    timeSecond = seconds;
                    timeSet = true;
                }

                @Override
                public void onTimeConfirmed(String selectedTimeAMPM, String timeOfBirth) {
                    // The confirmed string becomes the stored time of birth, and validateStep then
                    // opens the country step when country is still empty.
                    Constants.timeOfBirth = timeOfBirth;
                    timeOfBirthEdit.setText(timeOfBirth);
                    validateStep();
                    CommonServiceCodes.getInstance().trackNavigationDrawer(activityContext, 4, 207);
                }
            });
            // Both buttons use fixed English labels and the reg_header colour.
            builder.confirmText = "SET";
            builder.cancelText = "CANCEL";
            builder.textSize = 16;
            builder.cancelColor = ContextCompat.getColor(activityContext, R.color.reg_header);
            builder.confirmColor = ContextCompat.getColor(activityContext, R.color.reg_header);
            // A new popup is built on every call and replaces the earlier reference, so
            // validateStep's isShowing check always looks at the newest one.
            timePickerPopup = builder.build();
            timePickerPopup.setSelectedTime(timeHour, timeMinute, timeSecond, timeSet);
            // Needs the context to be an Activity; a failed cast is caught below and only logged,
            // so no picker appears.
            timePickerPopup.showFromBottom((Activity) activityContext);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Builds the service for endpoint 2068, turns the ordered parameters into request fields under
     * code 20053, records the Call and queues it with this fragment as the callback. The answer
     * arrives in onReceiveResult or onReceiveError with service 20053. If anything throws here it
     * is logged and no request is queued.
     */
    public final void submitHoroscope(ArrayList params) {

        try {
            apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(2068));
            Call<String> call = apiServices.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2068), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 20053));
            pendingCalls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, self, 20053);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        activityContext = context;
        if (context instanceof HoroscopeStepListener) {
            stepListener = (HoroscopeStepListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implemenet ThirdPage_Registration_Fragment");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.starET) {
            // Without a network only the error dialog is shown; no step opens and no stored value
            // changes.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_Myhoroscope), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_Myhoroscope), getString(R.string.starValue)));
                stepListener.openStep(41);
            } else CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        } else if (id == R.id.raasiET) {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_Myhoroscope), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_Myhoroscope), getString(R.string.raasiValue)));
                stepListener.openStep(42);
            } else CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        } else if (id == R.id.gothramET) {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_Myhoroscope), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_Myhoroscope), getString(R.string.reg_gothram)));
                stepListener.openStep(43);
            } else CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        } else if (id == R.id.doshamET) {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_Myhoroscope), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_Myhoroscope), getString(R.string.reg_chevvai_dosham)));
                stepListener.openStep(128);
            } else CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        } else if (id == R.id.timeOfBirthET) {
            // Both branches open a new picker, so a tap always shows one.
            if (timePickerPopup != null && !timePickerPopup.isShowing()) {
                showTimePicker();
            } else {
                showTimePicker();
            }
        } else if (id == R.id.countryET) {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_Myhoroscope), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_Myhoroscope), "CountryofBirth"));
                // Picking the country again clears the state, state key, city and chart style, so
                // selections tied to the old country are not kept; regCountry itself is replaced
                // by the country step.
                Constants.regState = "";
                Constants.regStateKey = "";
                Constants.regCity = "";
                Constants.horoChartStyleValue = "";
                Constants.horoChartStyleKey = "";
                stepListener.openStep(1);
            } else CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        } else if (id == R.id.doshamYesButton) {
            // Yes needs a specific dosham, so the layout is shown and step 128, the same one the
            // dosham field opens, is launched right away instead of calling validateStep.
            chevvaiDoshamChoice = "1";
            doshamLayout.setVisibility(View.VISIBLE);
            doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            doshamYesButton.setBackgroundResource(R.drawable.fill_red_button);
            doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            stepListener.openStep(128);
        } else if (id == R.id.doshamNoButton) {
            // No drops any specific dosham picked earlier, value and key, then validateStep moves
            // on; for example, with the star still empty it opens step 41.
            chevvaiDoshamChoice = "2";
            doshamLayout.setVisibility(View.GONE);
            Constants.specifiedDoshamVal = "";
            Constants.specifiedDoshamKeyVal = "";
            doshamEdit.setText("");
            doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            doshamNoButton.setBackgroundResource(R.drawable.fill_red_button);
            doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            doshamUnknownButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            validateStep();
            CommonServiceCodes.getInstance().trackNavigationDrawer(activityContext, 4, 128);
        } else if (id == R.id.doshamUnknownButton) {
            chevvaiDoshamChoice = "3";
            doshamLayout.setVisibility(View.GONE);
            Constants.specifiedDoshamVal = "";
            Constants.specifiedDoshamKeyVal = "";
            doshamEdit.setText("");
            doshamUnknownButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            doshamUnknownButton.setBackgroundResource(R.drawable.fill_red_button);
            doshamYesButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamYesButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            doshamNoButton.setBackgroundResource(R.drawable.registration_button_style);
            doshamNoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            validateStep();
            CommonServiceCodes.getInstance().trackNavigationDrawer(activityContext, 4, 128);
        } else if (id == R.id.stateET) {
            // State requires a country: without one a toast is shown and a tracking entry is
            // started; with one step 2 opens, without a tracking entry.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                if(Constants.regCountry.isEmpty()){
                    TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_Myhoroscope), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_Myhoroscope), "StateofBirth"));
                    CommonUtilities.getInstance().displayToastMessage("Please Select Country of birth",activityContext);
                } else
                    stepListener.openStep(2);
            else CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        } else if (id == R.id.cityET) {
            // City requires country and then state, each checked in turn with its own toast before
            // step 3 opens.
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_Myhoroscope), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_Myhoroscope), "CityofBirth"));
                if(Constants.regCountry.isEmpty()){
                    CommonUtilities.getInstance().displayToastMessage("Please Select Country of birth",activityContext);
                } else if(Constants.regState.isEmpty()){
                    CommonUtilities.getInstance().displayToastMessage("Please Select State of birth",activityContext);
                } else
                    stepListener.openStep(3);
            } else CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        } else if (id == R.id.suthajatakamYesButton) {
            // Yes hides the dosham questions and opens the star step at once.
            suthajatakamValue = "1";
            suthajatakamOneButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.fill_red_button));
            suthajatakamOneButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));
            suthajatakamTwoButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamTwoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));

            suthajatakamThreeButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamThreeButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));

            doshamSection.setVisibility(View.GONE);
            doshamDetailsText.setVisibility(View.GONE);
            doshamLayout.setVisibility(View.GONE);
            stepListener.openStep(41);
        } else if (id == R.id.suthajatakamNoButton) {
            // No shows the dosham section and the specific dosham layout whatever the dosham
            // choice; restoreFormState later shows that layout only for choice "1".
            suthajatakamValue = "2";
            suthajatakamOneButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamOneButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));

            suthajatakamThreeButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamThreeButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            suthajatakamTwoButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.fill_red_button));
            suthajatakamTwoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));

            doshamSection.setVisibility(View.VISIBLE);
            doshamDetailsText.setVisibility(View.VISIBLE);
            doshamLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.suthajatakamDontKnowButton) {
            suthajatakamValue = "3";
            suthajatakamOneButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamOneButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));
            suthajatakamTwoButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.registration_button_style));
            suthajatakamTwoButton.setTextColor(ContextCompat.getColor(activityContext, R.color.dark_yellow));

            suthajatakamThreeButton.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.fill_red_button));
            suthajatakamThreeButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorWhite));

            doshamSection.setVisibility(View.VISIBLE);
            doshamDetailsText.setVisibility(View.VISIBLE);
            doshamLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.submitButton) {
            if (!Constants.starVal.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.star), 1L);
            }
            if (!Constants.raasiVal.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.raasi), 1L);
            }
            if (!Constants.gothramVal.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.gotram), 1L);
            }

            if (!Constants.specifiedDoshamVal.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.choose_list), 1L);
            }

            if (!Constants.regCountry.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.country), 1L);
            }

            if (!Constants.regState.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.state), 1L);
            }

            if (!Constants.regCity.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.city), 1L);
            }

            if (!Constants.timeOfBirth.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.timeofbirth), 1L);
            }

            if (!Constants.horoChartStyleValue.isEmpty()) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.hor_chart_style_text), 1L);
            }

            // The dosham event goes out when any choice was made; otherwise the fallback goes out
            // only if no field event was sent.
            if (!chevvaiDoshamChoice.equalsIgnoreCase("0")) {
                analyticsSent = true;
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.choosedosham), 1L);
            } else if (!analyticsSent) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activityContext, activityContext.getResources().getString(R.string.screen_first_section_analytics), activityContext.getResources().getString(R.string.horoscope), activityContext.getResources().getString(R.string.DoshamNull), 1L);
            }

            // Tracking time
            TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_registration), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_registration), getString(R.string.ClickAction)));

            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), activityContext.getResources().getString(R.string.catHoroscope), activityContext.getResources().getString(R.string.RegFourthLabel), activityContext.getResources().getString(R.string.RegFourthscreen_RegNow), 1L);
                try {
                    // The progress dialog opened here is cancelled in onReceiveResult's finally,
                    // or in onReceiveError when the error is "1".
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), activityContext.getResources().getString(R.string.progress_dialog_text_loading));
                    // Horoscope payload: star and raasi keys, the suthajatakam code, the dosham
                    // value, Publish "0" and the gothram id and text. For example, dosham choice
                    // "2" sends Chevvai_Dosham "2", while choice "1" sends the stored server key
                    // of the picked dosham.
                    JSONObject widthoutChertObj = new JSONObject();
                    widthoutChertObj.put("Star", Constants.starKey);
                    widthoutChertObj.put("Raasi", Constants.raasiKey);
                    widthoutChertObj.put("Suthajatakam", suthajatakamValue);
                    if (chevvaiDoshamChoice.equalsIgnoreCase("1")) {
                        widthoutChertObj.put("Chevvai_Dosham", Constants.specifiedDoshamServerKeyVal);
                    } else {
                        widthoutChertObj.put("Chevvai_Dosham", chevvaiDoshamChoice);
                    }
                    widthoutChertObj.put("Publish", "0");
                    widthoutChertObj.put("GothramId", Constants.regGothramKey);
                    // Typed gothram text wins; regGothram from the list is used only when nothing
                    // was typed.
                    if (!Constants.gothramVal.isEmpty()) {
                        widthoutChertObj.put("GothramText", Constants.gothramVal);
                    } else {
                        widthoutChertObj.put("GothramText", Constants.regGothram);
                    }
                    // Birth details payload: country and state go as keys, while the city goes as
                    // its stored name.
                    JSONObject sendObject = new JSONObject();
                    sendObject.put("TimeofBirth", Constants.timeOfBirth);
                    sendObject.put("CountrySel", Constants.regCountryKey);
                    sendObject.put("StateSel", Constants.regStateKey);
                    sendObject.put("CitySel", Constants.regCity);
                    sendObject.put("chartSel", Constants.horoChartStyleKey);
                    // Order: member id, horoscope JSON, birth JSON, community key, this screen's
                    // help id, the next screen's help id, then two empty strings.
                    requestParams = new ArrayList<>();
                    requestParams.add(Constants.memberID);
                    requestParams.add(widthoutChertObj.toString());
                    requestParams.add(sendObject.toString());
                    requestParams.add(Constants.regCommunityKey);
                    requestParams.add(activityContext.getResources().getString(R.string.regScreen_Helpid));
                    // The same proofEnable value decides in onReceiveResult whether ID
                    // verification or mobile verification opens next, so both help ids follow it.
                    if (Constants.proofEnable != null && Constants.proofEnable.equalsIgnoreCase("1")) {
                        requestParams.add(activityContext.getResources().getString(R.string.reglocationFourth_helpid));
                    } else {
                        requestParams.add(activityContext.getResources().getString(R.string.regVerifyMobile_helpid));
                    }
                    requestParams.add("");
                    requestParams.add("");
                    submitHoroscope(requestParams);
                } catch (Exception e) {
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            } else {
                // Without a network only a toast is shown; no progress dialog is opened and no
                // request is sent.
                CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
            }
            // Sent on every submit tap, with or without a network.
            CommonServiceCodes.getInstance().sendFATrack(activityContext, R.string.screenName_registration_fa, R.string.catRegistration, R.string.RegFourthscreen_RegNow_fa);
        } else if (id == R.id.horochartET) {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                TimeElapseUtils.getInstance(activityContext).trackStart(getString(R.string.screenName_Myhoroscope), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, getString(R.string.catHoroscope), getString(R.string.screenName_Myhoroscope), "CountryofBirth"));
                // Chart style is step 4, the last one validateStep can open.
                stepListener.openStep(4);
            } else CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.horoscope_details_fragment, container, false);
        // Applies the app fonts to the whole tree first; the submit button and header then get the
        // bold font on top.
        CommonUtilities.getInstance().overrideFonts(activityContext, v);
        scrollView = v.findViewById(R.id.horoDetailsScrollView);
        starEdit = v.findViewById(R.id.starET);
        raasiEdit = v.findViewById(R.id.raasiET);
        gothramTextEdit = v.findViewById(R.id.gothramET);
        doshamEdit = v.findViewById(R.id.doshamET);
        timeOfBirthEdit = v.findViewById(R.id.timeOfBirthET);
        countryEdit = v.findViewById(R.id.countryET);
        stateEdit = v.findViewById(R.id.stateET);
        cityEdit = v.findViewById(R.id.cityET);
        suthajatakamSection = v.findViewById(R.id.suthajatakamSectionLL);
        doshamSection = v.findViewById(R.id.doshamDetailsSectionLL);
        suthajatakamOneButton = v.findViewById(R.id.suthajatakamYesButton);
        suthajatakamTwoButton = v.findViewById(R.id.suthajatakamNoButton);
        suthajatakamThreeButton = v.findViewById(R.id.suthajatakamDontKnowButton);
        submitButton = v.findViewById(R.id.submitButton);

        // The names cross over the ids: gothramEdit is the typed input (gothramTextET) and
        // gothramTextEdit is the list picker (gothramET, which opens step 43). Likewise
        // gothramInputLayout wraps the typed input and gothramTextLayout the list.
        gothramEdit = v.findViewById(R.id.gothramTextET);
        suthajatakamLabel = v.findViewById(R.id.suthajatakamTV);
        doshamDetailsText = v.findViewById(R.id.horoscopeInfoText);
        horoChartEdit = v.findViewById(R.id.horochartET);

        doshamYesButton = v.findViewById(R.id.doshamYesButton);
        doshamNoButton = v.findViewById(R.id.doshamNoButton);
        doshamUnknownButton = v.findViewById(R.id.doshamUnknownButton);

        gothramInputLayout = v.findViewById(R.id.gothramTextLayout);

        starLayout = v.findViewById(R.id.starLayout);
        doshamLayout = v.findViewById(R.id.doshamLayout);
        gothramTextLayout = v.findViewById(R.id.gothramListLayout);
        raasiLayout = v.findViewById(R.id.raasiLayout);
        headerText = v.findViewById(R.id.horoFormTV);
        horoChartLayout = v.findViewById(R.id.horoChartLayout);
        timeOfBirthLayout = v.findViewById(R.id.timeOfBirthLayout);
        countryLayout = v.findViewById(R.id.countryLayout);
        stateLayout = v.findViewById(R.id.stateLayout);
        cityLayout = v.findViewById(R.id.cityLayout);

        starEdit.setOnClickListener(this);
        raasiEdit.setOnClickListener(this);
        gothramTextEdit.setOnClickListener(this);
        doshamEdit.setOnClickListener(this);
        timeOfBirthEdit.setOnClickListener(this);
        countryEdit.setOnClickListener(this);
        stateEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);
        suthajatakamOneButton.setOnClickListener(this);
        suthajatakamTwoButton.setOnClickListener(this);
        suthajatakamThreeButton.setOnClickListener(this);
        horoChartEdit.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Attached before restoreFormState, so text restored into the typed input is also written
        // back to Constants.gothramVal.
        gothramEdit.addTextChangedListener(gothramWatcher);

        doshamYesButton.setOnClickListener(this);
        doshamNoButton.setOnClickListener(this);
        doshamUnknownButton.setOnClickListener(this);

        CommonUtilities.getInstance().overrideFonts(activityContext, submitButton, activityContext.getString(R.string.font_bold));
        CommonUtilities.getInstance().overrideFonts(activityContext, headerText, activityContext.getString(R.string.font_bold));

        // Any editor action on the typed gothram input runs validateStep to move to the next empty
        // field; returning false leaves the keyboard's default handling in place.
        gothramEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                validateStep();
                return false;
            }
        });

        restoreFormState();
        // Each layout is given its field, a message and the input_bg drawable. The raasi and
        // gothram messages reuse hints set in restoreFormState, so these calls must come after it.
        // Helper text is then turned off on the dosham, time and location layouts.
        CommonUtilities.getInstance().clearValidation(doshamLayout, doshamEdit, getString(R.string.doshamChoiceEnterError), getResources().getDrawable(R.drawable.input_bg));
        doshamLayout.setHelperTextEnabled(false);
        CommonUtilities.getInstance().clearValidation(starLayout, starEdit, getString(R.string.error_reg_star), getResources().getDrawable(R.drawable.input_bg));
        CommonUtilities.getInstance().clearValidation(raasiLayout, raasiEdit, String.format(getString(R.string.enter_detailed_raasi_msg), raasiLayout.getHint()), getResources().getDrawable(R.drawable.input_bg));
        CommonUtilities.getInstance().clearValidation(gothramInputLayout, gothramEdit, String.format(getString(R.string.enter_gothram_msg), gothramInputLayout.getHint()), getResources().getDrawable(R.drawable.input_bg));
        CommonUtilities.getInstance().clearValidation(horoChartLayout, horoChartEdit, getString(R.string.error_horo_chart), getResources().getDrawable(R.drawable.input_bg));
        CommonUtilities.getInstance().clearValidation(timeOfBirthLayout, timeOfBirthEdit, "Time of birth for horoscope", getResources().getDrawable(R.drawable.input_bg));
        timeOfBirthLayout.setHelperTextEnabled(false);
        CommonUtilities.getInstance().clearValidation(countryLayout, countryEdit, "Country of Birth", getResources().getDrawable(R.drawable.input_bg));
        countryLayout.setHelperTextEnabled(false);
        CommonUtilities.getInstance().clearValidation(stateLayout, stateEdit, "State of Birth", getResources().getDrawable(R.drawable.input_bg));
        stateLayout.setHelperTextEnabled(false);
        CommonUtilities.getInstance().clearValidation(cityLayout, cityEdit, "City of Birth", getResources().getDrawable(R.drawable.input_bg));
        cityLayout.setHelperTextEnabled(false);

        return v;
    }

    /**
     * Only afterTextChanged acts: it copies the whole text into Constants.gothramVal on every
     * change, including text set by code. Clearing the field empties gothramVal, which
     * validateStep then treats as a missing gothram.
     */
    public final TextWatcher gothramWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Constants.gothramVal = gothramEdit.getText().toString();
        }
    };
    @Override
    public final void onPause() {
        super.onPause();
        // The offset goes to a static in Constants so onResume can restore it even when the view
        // has been rebuilt.
        Constants.scrollPosition = scrollView.getScrollY();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posting runs the scroll after pending work on the view's message queue, so the content
        // is laid out before the offset is applied.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, Constants.scrollPosition);
            }
        });
    }

    @Override
    public final void onReceiveError(int service, String error) {
        if (error.equalsIgnoreCase("1")) {
            if (isAdded()) {
                CommonUtilities.getInstance().cancelProgressDialog(activityContext);
                CommonUtilities.getInstance().showErrorDialog(activityContext, "Alert", activityContext.getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    @Override
    public final void onReceiveResult(int service, Response response) {
        try {
            String strResponse = (String) response.body();
            // Converted before the empty check; an empty or null body takes the alert branch at
            // the bottom.
            JSONObject jsonObject = CommonUtilities.getInstance().convertToJsonObject(strResponse);
            if (strResponse != null && !strResponse.isEmpty()) {
                if (strResponse.contains("ExceptionBlock")) {

                    try {
                        // For example, "ExceptionBlock~Some message" yields "Some message"; a body
                        // with no '~' throws here and is only logged.
                        exceptionMessage = strResponse.split("~")[1];
                        if (!exceptionMessage.isEmpty()) {
                            CommonUtilities.getInstance().serviceException(activityContext, exceptionMessage);
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(service), response);
                    }
                } else {
                    JSONObject responseObject = null;
                    if (jsonObject.has("UPDATEHORODETAILS")) {
                        try {
                            responseObject = new JSONObject(jsonObject.getString("UPDATEHORODETAILS"));
                            // The code must arrive as the string "200"; a numeric 200 comes back
                            // as an Integer and does not equal it.
                            if (responseObject.get("RESPONSECODE").equals("200")) {
                                // With proofEnable "1" the ID verification screen gets the proof
                                // list from MEMBERINFO.PROOFLIST. If that path is missing,
                                // getJSONObject throws, the catch logs it, and nothing is reset
                                // and no screen opens.
                                if (Constants.proofEnable != null && !Constants.proofEnable.isEmpty() && Constants.proofEnable.equalsIgnoreCase("1")) {
                                    Constants.trkReferrer = getString(R.string.regScreen_Helpid);
                                    Intent intent = new Intent(getActivity(), IdVerification.class);
                                    intent.putExtra("proofEnable", Constants.proofEnable);
                                    intent.putExtra("proofList", jsonObject.getJSONObject("MEMBERINFO").getJSONObject("PROOFLIST").toString());
                                    startActivity(intent);
                                } else {
                                    Constants.trkReferrer = getString(R.string.regScreen_Helpid);
                                    startActivity(new Intent(getActivity(), VerifyMobile_FragmentActivity.class));
                                }
                                // Only after the next screen has started are the statics cleared,
                                // the event logged and the host finished, so back navigation does
                                // not return to this form.
                                resetConstants();
                                AppsFlyerLib.getInstance().logEvent(activityContext, "Registration Fourth Screen", null);
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(service), response);
                        }
                    }
                }
            } else {
                CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", activityContext.getResources().getString(R.string.something_went_wrong));
            }
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackResponseCatch(ex, String.valueOf(service), response);
        } finally {
            CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        }
    }

    /**
     * Implemented by the host activity; this fragment calls it with step ids 41, 42, 43, 128 and 1
     * to 4.
     */
    public interface HoroscopeStepListener {
        void openStep(int stepId);
    }
}
