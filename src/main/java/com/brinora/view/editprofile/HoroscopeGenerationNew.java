package com.brinora.view.editprofile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.viewmodel.editprofile.HoroscopeGenerationViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.callbacks.DateWheelPopup;
import app.callbacks.TimePickerPopup;
import app.databinding.HoroscopeGenerationRevampBinding;
import app.editprofile.callbacks.HoroscopeDateListener;
import app.editprofile.callbacks.HoroscopeRequestClickListener;
import app.editprofile.callbacks.HoroscopeTimeListener;
import app.listeners.ActionClickListener3;
import app.picker.HoroscopeRightMenuFragment;
import listeners.ResponseListener;
import retrofit2.Response;

/**
 * The member's horoscope: the date, time and place of birth and the chart style it is generated
 * from (request 2035, answered with the horoscope). Opened for another member (extra matriId, as
 * CommonServiceCodes.CommonLanding gives it), it offers to request that member's horoscope (301).
 * Places and chart styles are picked in HoroscopeRightMenuFragment over the form.
 */
public class HoroscopeGenerationNew extends BaseActivity implements ResponseListener {
    public static final int GENERATE_HOROSCOPE = 2035;
    /** Options already at hand for the chart style (4), language (5) and time correction (6) lists; empty: fetched. */
    public static JSONObject deityData = new JSONObject(), raguData = new JSONObject(), baganData = new JSONObject();

    public HoroscopeGenerationRevampBinding binding;
    public HoroscopeGenerationViewModel viewModel;
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(301));
    public ArrayList<String> paramValues;
    public String profileMatriId;
    /** Wheel positions last scrolled to, restored when a picker opens again. */
    public int selectedDay, selectedMonth, selectedYear, selectedHour, selectedMinute, selectedMeridiem;
    public boolean dateChanged, timeChanged;
    public int birthDay, birthMonth, birthYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.horoscope_generation_revamp);
        profileMatriId = getIntent().getStringExtra("matriId") == null ? Constants.MATRIID : getIntent().getStringExtra("matriId");
        Constants.isSelfProfile = profileMatriId.equalsIgnoreCase(Constants.MATRIID);
        Constants.regCountry = Constants.regCountryKey = Constants.regState = Constants.regStateKey = "";
        Constants.regCity = Constants.regCityKey = Constants.horoChartStyleValue = Constants.horoChartStyleKey = "";
        if (Constants.isSelfProfile) {
            binding.dateOfBirthText.setOnClickListener(view -> showDatePicker());
            binding.birthTimeText.setOnClickListener(view -> showTimePicker());
            binding.countryText.setOnClickListener(view -> updateMenuState(1));
            binding.stateText.setOnClickListener(view -> updateMenuState(2));
            binding.cityText.setOnClickListener(view -> updateMenuState(3));
            binding.chartStyleText.setOnClickListener(view -> updateMenuState(4));
            binding.generateButton.setOnClickListener(view -> generate());
        } else {
            binding.generateButton.setVisibility(View.GONE);
        }
        binding.errorLayout.retryButton.setOnClickListener(new ActionClickListener3(1, this));
        viewModel = new HoroscopeGenerationViewModel(this);
        viewModel.showDefaultHoroscopeData();
    }

    public HoroscopeGenerationRevampBinding requireBinding() {
        return binding;
    }

    /** Short name of a month counted from 1 ("Jan"). */
    public static String monthName(int month) {
        return CommonUtilities.getInstance().getMonthForInt(month - 1);
    }

    private void showDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DateWheelPopup.Builder builder = new DateWheelPopup.Builder(this, new HoroscopeDateListener(this));
        builder.confirmText = "SET";
        builder.cancelText = "CANCEL";
        builder.minYear = year - 70;
        builder.maxYear = year - 18;
        if (birthYear != 0) {
            builder.defaultDate = birthYear + "-" + monthName(birthMonth) + "-" + String.format(Locale.ENGLISH, "%02d", birthDay);
        }
        DateWheelPopup popup = builder.build();
        popup.applyPosition(selectedDay, selectedMonth, selectedYear, dateChanged);
        popup.showAnimated(this);
    }

    private void showTimePicker() {
        TimePickerPopup.Builder builder = new TimePickerPopup.Builder(this, new HoroscopeTimeListener(this));
        builder.confirmText = "SET";
        builder.cancelText = "CANCEL";
        TimePickerPopup popup = builder.build();
        popup.setSelectedTime(selectedHour, selectedMinute, selectedMeridiem, timeChanged);
        popup.showFromBottom(this);
    }

    /** The option chosen in the list of that call type (Constants) goes into its field, and the list closes. */
    public void l0(int callType) {
        if (callType == 1) {
            binding.countryText.setText(Constants.regCountry);
            Constants.regState = Constants.regStateKey = "";
        }
        if (callType <= 2) {
            binding.stateText.setText(Constants.regState);
            Constants.regCity = Constants.regCityKey = "";
        }
        if (callType <= 3) {
            binding.cityText.setText(Constants.regCity);
        }
        if (callType == 4) {
            binding.chartStyleText.setText(Constants.horoChartStyleValue);
        }
        CommonUtilities.getInstance().removeError(binding.countryLayout, binding.countryText, this);
        updateMenuState(0);
        onFieldUpdated(callType + 1);
    }

    /** 0 closes the option list; 1-6 opens the list of that call type (country, state, city, chart style ...). */
    public void updateMenuState(int callType) {
        Fragment open = getSupportFragmentManager().findFragmentById(R.id.horo_menu);
        if (callType == 0) {
            if (open != null) {
                getSupportFragmentManager().beginTransaction().remove(open).commitAllowingStateLoss();
            }
            binding.menuContainer.setVisibility(View.GONE);
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putInt(getString(R.string.call_type), callType);
        arguments.putString("callFrom", "HoroscopeGeneration");
        HoroscopeRightMenuFragment menu = new HoroscopeRightMenuFragment();
        menu.setArguments(arguments);
        binding.menuContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.horo_menu, menu).commitAllowingStateLoss();
    }

    public void onDateUpdated() {
        onFieldUpdated(0);
    }

    /** A birth detail changed (0 date, 1 time, 2-5 the listed ones): the horoscope shown no longer fits it. */
    public void onFieldUpdated(int field) {
        binding.resultText.setText("");
    }

    private void generate() {
        boolean complete = true;
        if (birthYear == 0) {
            CommonUtilities.getInstance().setError(binding.dateOfBirthLayout, binding.dateOfBirthText, "Please select your date of birth", this);
            complete = false;
        }
        if (binding.birthTimeText.getText().toString().isEmpty()) {
            CommonUtilities.getInstance().setError(binding.birthTimeLayout, binding.birthTimeText, "Please select your time of birth", this);
            complete = false;
        }
        if (Constants.regCountryKey.isEmpty()) {
            CommonUtilities.getInstance().setError(binding.countryLayout, binding.countryText, "Please select your country of birth", this);
            complete = false;
        }
        if (!complete) {
            return;
        }
        JSONObject birth = new JSONObject();
        try {
            birth.put("DateofBirth", birthYear + "-" + String.format(Locale.ENGLISH, "%02d-%02d", birthMonth, birthDay));
            birth.put("TimeofBirth", binding.birthTimeText.getText().toString());
            birth.put("CountrySel", Constants.regCountryKey);
            birth.put("StateSel", Constants.regStateKey);
            birth.put("CitySel", Constants.regCityKey);
            birth.put("chartSel", Constants.horoChartStyleKey);
        } catch (JSONException e) {
            return;
        }
        paramValues = new ArrayList<>();
        paramValues.add(birth.toString());
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.Please_wait));
        RetrofitConnect.getInstance().AddToEnqueue(apiService.getHoroscopeData(UrlGenerator.getRetrofitRequestUrlForPost(GENERATE_HOROSCOPE),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, GENERATE_HOROSCOPE)), this, GENERATE_HOROSCOPE);
    }

    /** Another member's profile: asks whether to request that member's horoscope. */
    public void showRequestDialog() {
        binding.progressBar.setVisibility(View.GONE);
        Dialog dialog = new Dialog(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 24);
        TextView message = new TextView(this);
        message.setText("Would you like to see the horoscope of " + profileMatriId + "? We will ask for it if it is not there yet.");
        Button request = new Button(this);
        request.setText("Request horoscope");
        request.setOnClickListener(new HoroscopeRequestClickListener(dialog, false, this, false));
        Button later = new Button(this);
        later.setText("Not now");
        later.setOnClickListener(new HoroscopeRequestClickListener(dialog, true, this, true));
        content.addView(message);
        content.addView(request);
        content.addView(later);
        dialog.setContentView(content);
        dialog.show();
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        binding.progressBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        HoroscopeModel reply = RetrofitConnect.getInstance().dataConvertor(response, HoroscopeModel.class);
        if (reply.HOROSCOPE != null) {
            show(reply.HOROSCOPE);
        }
        // the member's own horoscope not generated yet leaves the form empty, without a message
        boolean notYet = requestCode == 301 && Constants.isSelfProfile && reply.HOROSCOPE == null;
        if (!notYet && reply.ERRORDESC != null && !reply.ERRORDESC.isEmpty()) {
            CommonUtilities.getInstance().displayToastMessage(reply.ERRORDESC, this);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String message) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        binding.progressBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.INVISIBLE);
        binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
    }

    private void show(HoroscopeModel.HOROSCOPE horoscope) {
        String[] date = horoscope.DateofBirth.split("-");
        birthYear = Integer.parseInt(date[0]);
        birthMonth = Integer.parseInt(date[1]);
        birthDay = Integer.parseInt(date[2]);
        binding.dateOfBirthText.setText(CommonUtilities.getInstance().convertDateTimeFormat(horoscope.DateofBirth, 0));
        binding.birthTimeText.setText(horoscope.TimeofBirth);
        Constants.regCountryKey = horoscope.CountrySel;
        Constants.regStateKey = horoscope.StateSel;
        Constants.regCityKey = horoscope.CitySel;
        Constants.horoChartStyleKey = horoscope.chartSel;
        binding.countryText.setText(horoscope.COUNTRY);
        binding.stateText.setText(horoscope.STATE);
        binding.cityText.setText(horoscope.CITY);
        binding.chartStyleText.setText(horoscope.CHART);
        binding.resultText.setText("Sun sign: " + horoscope.SIGN + "\nBorn in " + horoscope.CITY + ", " + horoscope.STATE + ", " + horoscope.COUNTRY
                + "\nChart: " + horoscope.CHART);
    }

    @Override
    public void onBackPressed() {
        if (binding.menuContainer.getVisibility() == View.VISIBLE) {
            updateMenuState(0);
        } else {
            super.onBackPressed();
        }
    }
}
