package com.brinora.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.database.SharedPreferenceDataNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import java.util.ArrayList;

import adapters.FeatureOptionsAdapter;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Registration, third step: height, physical status, education and work (education, employed in,
 * occupation) and the family (status, type and values).
 * Like the other steps it keeps its values in Constants, so the host can rebuild it after each
 * pick; the family type field shows once the family status calls for it.
 */
public class ThirdPageFormFragment extends Fragment implements View.OnClickListener, ResponseListener, FeatureOptionsAdapter.OptionSelectListener {
    public Context context;
    public PageNavigator pageNavigator;
    public EditText heightField, familyTypeField, educationField, employedInField, occupationField;
    public TextInputLayout heightLayout, familyTypeLayout, educationLayout, employedInLayout, occupationLayout;
    public TextView physicalStatusError, familyStatusError;
    public Button submitButton;

    public interface PageNavigator {
        void navigateToPage(int page);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof PageNavigator) {
            pageNavigator = (PageNavigator) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.registration_third_page, container, false);
        CommonUtilities.getInstance().overrideFonts(context, rootView);
        heightField = rootView.findViewById(R.id.reg_height);
        heightLayout = rootView.findViewById(R.id.reg_height_layout);
        familyTypeField = rootView.findViewById(R.id.reg_family_type);
        familyTypeLayout = rootView.findViewById(R.id.reg_family_type_layout);
        educationField = rootView.findViewById(R.id.reg_education);
        educationLayout = rootView.findViewById(R.id.reg_education_layout);
        employedInField = rootView.findViewById(R.id.reg_employed_in);
        employedInLayout = rootView.findViewById(R.id.reg_employed_in_layout);
        occupationField = rootView.findViewById(R.id.reg_occupation);
        occupationLayout = rootView.findViewById(R.id.reg_occupation_layout);
        physicalStatusError = rootView.findViewById(R.id.reg_physical_status_label);
        familyStatusError = rootView.findViewById(R.id.reg_family_status_label);
        submitButton = rootView.findViewById(R.id.reg_third_submit);
        TextView title = rootView.findViewById(R.id.reg_third_title);
        title.setText(String.format(getString(R.string.registration_title), "3"));

        setupOptionsList(rootView.findViewById(R.id.reg_physical_status_list), R.array.reg_physical_status_options);
        setupOptionsList(rootView.findViewById(R.id.reg_family_status_list), R.array.reg_family_status_options);
        setupOptionsList(rootView.findViewById(R.id.reg_family_values_list), R.array.reg_family_values_options);

        for (EditText pickerField : new EditText[]{heightField, familyTypeField, educationField, employedInField, occupationField}) {
            pickerField.setFocusable(false);
            pickerField.setOnClickListener(this);
        }
        submitButton.setOnClickListener(this);
        showValues();
        return rootView;
    }

    /** Shows the values kept in Constants (after a pick). */
    public void showValues() {
        familyTypeLayout.setVisibility(Constants.isFamilyType ? View.VISIBLE : View.GONE);
        heightField.setText(Constants.regHeight);
        familyTypeField.setText(Constants.regFamilyType);
        educationField.setText(Constants.regEducation);
        employedInField.setText(Constants.regEmployed);
        occupationField.setText(Constants.regOccupation);
    }

    public void setupOptionsList(RecyclerView list, int optionsRes) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        list.setLayoutManager(layoutManager);
        FeatureOptionsAdapter adapter = new FeatureOptionsAdapter(getResources().getStringArray(optionsRes), context, this);
        adapter.fragment = this;
        list.setAdapter(adapter);
    }

    @Override
    public void onOptionSelected() {
        physicalStatusError.setTextColor(ContextCompat.getColor(context, R.color.form_label_text));
        familyStatusError.setTextColor(ContextCompat.getColor(context, R.color.form_label_text));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.reg_height) {
            pageNavigator.navigateToPage(21);
        } else if (id == R.id.reg_family_type) {
            pageNavigator.navigateToPage(23);
        } else if (id == R.id.reg_education) {
            pageNavigator.navigateToPage(7);
        } else if (id == R.id.reg_employed_in) {
            pageNavigator.navigateToPage(8);
        } else if (id == R.id.reg_occupation) {
            pageNavigator.navigateToPage(14);
        } else if (id == R.id.reg_third_submit) {
            submit();
        }
    }

    /** Checks the page top to bottom, marks the first field left empty, else sends the page. */
    public void submit() {
        heightLayout.setError(null);
        familyTypeLayout.setError(null);
        educationLayout.setError(null);
        employedInLayout.setError(null);
        occupationLayout.setError(null);
        if (Constants.regHeightKey.isEmpty()) {
            CommonUtilities.getInstance().setError(heightLayout, heightField, getString(R.string.reg_height_required), context);
        } else if (Constants.regPhysicalStatusKey.isEmpty()) {
            physicalStatusError.setTextColor(ContextCompat.getColor(context, R.color.error_text));
        } else if (Constants.regEducationKey.isEmpty()) {
            CommonUtilities.getInstance().setError(educationLayout, educationField, getString(R.string.reg_education_required), context);
        } else if (Constants.regEmployedKey.isEmpty()) {
            CommonUtilities.getInstance().setError(employedInLayout, employedInField, getString(R.string.reg_employed_in_required), context);
        } else if (Constants.regOccupationKey.isEmpty()) {
            CommonUtilities.getInstance().setError(occupationLayout, occupationField, getString(R.string.reg_occupation_required), context);
        } else if (Constants.regFamilyStatusKey.isEmpty()) {
            familyStatusError.setTextColor(ContextCompat.getColor(context, R.color.error_text));
        } else if (Constants.isFamilyType && Constants.regFamilyTypeKey.isEmpty()) {
            CommonUtilities.getInstance().setError(familyTypeLayout, familyTypeField, getString(R.string.reg_family_type_required), context);
        } else if (!CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().showNetworkErrorDialog(context);
        } else {
            try {
                JSONObject json = new JSONObject();
                json.put("CommunityId", Constants.regCommunityKey);
                json.put("MemberId", Constants.memberID);
                json.put("Height", Constants.regHeightKey);
                json.put("Physical_Status", Constants.regPhysicalStatusKey);
                json.put("Education_Subcategory", Constants.regEducationKey);
                json.put("Employed_In", Constants.regEmployedKey);
                json.put("Occupation", Constants.regOccupationKey);
                json.put("Family_Status", Constants.regFamilyStatusKey);
                if (Constants.isFamilyType) {
                    json.put("Family_Type", Constants.regFamilyTypeKey);
                }
                json.put("Family_Values", Constants.regFamilyValuesKey);
                ArrayList<String> params = new ArrayList<>();
                params.add(json.toString());
                params.add(Constants.regCommunityKey);
                params.add(String.valueOf(2));
                params.add("");
                params.add("");
                params.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack"));
                params.add(getString(R.string.source));
                params.add(getString(R.string.Registration_subsource));
                CommonUtilities.getInstance().showProgressDialog(context, getString(R.string.progress_dialog_message));
                Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20050))
                        .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(517), WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 517));
                RetrofitConnect.getInstance().AddToEnqueue(call, this, 517);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
    }

    @Override
    public void onReceiveResult(int code, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(context);
        JSONObject reply = CommonUtilities.getInstance().convertToJsonObject(String.valueOf(response.body()));
        if (CommonUtilities.getInstance().isRegistrationServiceResponseValidOrNot(reply)) {
            Constants.scrollPosition = 0;
            SharedPreferenceDataNew.sharedDataContextFile(context).savePref_file_value(getString(R.string.key_cur_reg_stage), "4");
            startActivity(new Intent(context, Registration_ForthPage_Home_FragmentActivity.class));
            requireActivity().finish();
        } else {
            CommonUtilities.getInstance().showErrorDialog(context, "Alert", Constants.errorMessage);
        }
    }

    @Override
    public void onReceiveError(int code, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(context);
        CommonUtilities.getInstance().showErrorDialog(context, "Alert", getString(R.string.http_error));
    }
}
