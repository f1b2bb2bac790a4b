package app.viewprofile;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.view.trustbagde.TrustBadgeActivity;
import retrofit2.Response;

/**
 * Shows and saves individual form sections of an existing profile.
 * Values typed into a section are kept in {@link Constants} when the fragment is paused.
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, listeners.ResponseListener {

    public View sectionViewOne, sectionViewTwo, sectionViewThree, sectionViewFour, sectionViewFive, sectionViewSix, sectionViewSeven, sectionViewEight, sectionViewNine, sectionViewTen, sectionViewEleven, sectionViewTwelve, sectionViewThirteen, sectionViewFourteen, sectionViewFifteen, doctorSectionView;
    public LinearLayout aboutMeLayout, occupationLayout, organizationLayout, primaryLayout, secondaryLayout, containerLayout;
    public TextView sectionTitleText, occupationView;
    public View secondDividerView, rootView = null;
    public boolean isFromViewProfile = false;
    public ProgressDialog progressDialog = null;
    public EditText etDescription, etGothramText, etName,
            etFatherOccupation, etMotherOccupation,
            etFatherName, etMotherName, etFatherNativePlace,
            etMotherNativePlace, denominationEdit, etMotherHouseName,
            etFamilyOrigin, etOccupationDetail, educationDetailEdit,
            collegeInput, organizationInput, annualIncomeInput;
    public EditText cityInput, placeOfBirthInput, stateInput, etHobbiesOthers, etMusicOthers, etSportsOthers, etFoodOthers;
    public TextView netWorthText;


    /**
     * Host activity; it must be assigned before onCreate, since it is used there and in
     * onCreateView without a null check.
     */
    public Activity activity;
    public EditprofileSaveModel saveModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the member id from shared preferences only when no earlier screen has set it, so
        // an id already in memory wins.
        if (Constants.MATRIID.isEmpty())
            Constants.MATRIID = SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view re-creation, so the field lookups below run
        // again on the same views.
        if (rootView == null)
            rootView = inflater.inflate(2131558530, container, false);

        // The push extra is read from the host activity's intent, not from the arguments; the
        // arguments only decide whether the check runs at all.
        if (getArguments() != null) {
            isFromViewProfile = activity.getIntent().getStringExtra("push") != null && activity.getIntent().getStringExtra("push").equalsIgnoreCase("viewprofile");
        }

        // Clears a click flag shared through Constants each time the view is built, so a value
        // left by an earlier screen does not carry over.
        Constants.isDoctorSpecialClick = false;

        sectionTitleText = (TextView) rootView.findViewById(R.id.section_title_text);
        // Title and icon come from shared state set before this fragment is shown, and are not
        // taken from the arguments.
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
        // Both layouts route clicks to this fragment's onClick.
        primaryLayout.setOnClickListener(this);
        secondaryLayout.setOnClickListener(this);

        return rootView;
    }

    /**
     * Clears the shared location, citizenship and place-of-birth values on destroy, so the next
     * form starts empty rather than with this session's picks.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        Constants.regCountry = "";
        Constants.regCountryKey = "";
        Constants.regState = "";
        Constants.regStateKey = "";
        Constants.regCity = "";
        Constants.regCityKey = "";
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
        super.onPause();
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2054 && !ViewTagHelper.StringUtils.isEmpty(etName)) {
            etName.getText().toString();
            String savedGothram = EditProfileActivity.gothramText;
        }

        // Keeps the shown net worth only when it is non-empty, so a blank field never overwrites a
        // stored value.
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2058 && !TextUtils.isEmpty(netWorthText.getText().toString()))
            Constants.regNetworth = netWorthText.getText().toString();

        // Each field is copied only when it has text; an empty field leaves the earlier value in
        // Constants unchanged.
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2056) {
            if (!ViewTagHelper.StringUtils.isEmpty(educationDetailEdit))
                Constants.editeducationdetail_temp = educationDetailEdit.getText().toString();
            if (!ViewTagHelper.StringUtils.isEmpty(etOccupationDetail))
                Constants.editoccupation_temp = etOccupationDetail.getText().toString();
            if (!ViewTagHelper.StringUtils.isEmpty(collegeInput))
                Constants.editcollege_temp = collegeInput.getText().toString();
            if (!ViewTagHelper.StringUtils.isEmpty(organizationInput))
                Constants.Organization_temp = organizationInput.getText().toString();
            // Income is kept only if it is all digits, non-empty, and isNotDefaultCurrency()
            // holds. TextUtils.isDigitsOnly returns true for an empty string, which is why the
            // emptiness check follows.
            if (TextUtils.isDigitsOnly(annualIncomeInput.getText().toString())) {
                if (!ViewTagHelper.StringUtils.isEmpty(annualIncomeInput)) {
                    if (isNotDefaultCurrency())
                        Constants.editAnnualincomedetail = annualIncomeInput.getText().toString();
                }
            }
        }

        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2057) {
            if (!Constants.regCountryKey.equalsIgnoreCase("98") || !Constants.regCountryKey.equalsIgnoreCase("222") || !Constants.regCountryKey.equalsIgnoreCase("162") || !Constants.regCountryKey.equalsIgnoreCase("18") || !Constants.regCountryKey.equalsIgnoreCase("195")) {
                // Typed state and city are kept only when the user did not pick them from a list,
                // so a picked value with its key is not replaced by free text.
                if (!ViewTagHelper.StringUtils.isEmpty(stateInput) && !Constants.isClickedOnState)
                    Constants.regState = stateInput.getText().toString();
                if (!ViewTagHelper.StringUtils.isEmpty(cityInput) && !Constants.isClickedOnCity)
                    Constants.regCity = cityInput.getText().toString();
            }
            if (!ViewTagHelper.StringUtils.isEmpty(placeOfBirthInput))
                Constants.placeOfBirthVal = placeOfBirthInput.getText().toString();
        }

        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2058) {

            Constants.editfatheroccupation = etFatherOccupation.getText().toString();

            if (!ViewTagHelper.StringUtils.isEmpty(etFamilyOrigin))
                Constants.editfatheroccupation = etFatherOccupation.getText().toString();

            if (!ViewTagHelper.StringUtils.isEmpty(etMotherOccupation))
                Constants.editmotheroccupation = etMotherOccupation.getText().toString();

            if (!ViewTagHelper.StringUtils.isEmpty(etFamilyOrigin))
                Constants.editfamilyorigin = etFamilyOrigin.getText().toString();

            // The parent name, native place and house name fields are copied only when a member id
            // exists and the stored community id matches.
            if (!Constants.MATRIID.isEmpty()) {
                if (SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Community_Id").equalsIgnoreCase("3000")) {
                    if (!ViewTagHelper.StringUtils.isEmpty(etFatherName))
                        Constants.editfathername = etFatherName.getText().toString();

                    if (!ViewTagHelper.StringUtils.isEmpty(etMotherName))
                        Constants.editmothername = etMotherName.getText().toString();

                    if (!ViewTagHelper.StringUtils.isEmpty(etFatherNativePlace))
                        Constants.editfathernative = etFatherNativePlace.getText().toString();

                    if (!ViewTagHelper.StringUtils.isEmpty(etMotherNativePlace))
                        Constants.editmothernative = etMotherNativePlace.getText().toString();

                    if (!ViewTagHelper.StringUtils.isEmpty(denominationEdit))
                        Constants.editfatherhousename = denominationEdit.getText().toString();

                    if (!ViewTagHelper.StringUtils.isEmpty(etMotherHouseName))
                        Constants.editmothermothername = etMotherHouseName.getText().toString();
                }
            }
        }


        // Stores the free-text "others" entries for hobbies, music, sports and food, each only
        // when non-empty.
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2061) {
            if (!ViewTagHelper.StringUtils.isEmpty(etHobbiesOthers))
                Constants.editotherhobbies_temp = etHobbiesOthers.getText().toString();
            if (!ViewTagHelper.StringUtils.isEmpty(etMusicOthers))
                Constants.editothermusic_temp = etMusicOthers.getText().toString();
            if (!ViewTagHelper.StringUtils.isEmpty(etSportsOthers))
                Constants.editothersport_temp = etSportsOthers.getText().toString();
            if (!ViewTagHelper.StringUtils.isEmpty(etFoodOthers))
                Constants.editotherfood_temp = etFoodOthers.getText().toString();
        }

        // The gothram text is stored on the activity, not in Constants, and only while the
        // about-me layout is visible.
        if (Constants.EDITPROFILE_SECTION_REQUESTFOR == 2055 && aboutMeLayout.getVisibility() == View.VISIBLE) {
            if (!ViewTagHelper.StringUtils.isEmpty(etGothramText))
                EditProfileActivity.gothramText = etGothramText.getText().toString();
        }

    }

    /**
     * On a failed request the progress dialog is only dismissed; no message is shown.
     */
    @Override
    public final void onReceiveError(int requestCode, String result) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Parses the save response. A partner-info code other than "200" shows its error text and
     * stops. A prime error with content shows a blocking dialog first. Otherwise the response goes
     * straight to handleSaveResponse.
     */
    @Override
    public final void onReceiveResult(final int requestCode, Response response) {
        try {
            // Marked as updated before parsing, so this flag is set even when the response carries
            // an error.
            WebAppsActivity.profileUpdated = 1;
            saveModel = RetrofitConnect.getInstance().dataConvertor(response, EditprofileSaveModel.class);

            if (saveModel.MEMBERPARTNERINFO != null) {
                if (!saveModel.MEMBERPARTNERINFO.RESPONSECODE.equalsIgnoreCase("200")) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(activity, saveModel.MEMBERPARTNERINFO.ERRORDESC, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // Each link in the chain is null-checked because any part of the prime error block may
            // be absent from the response.
            if (saveModel.MEMBERINFO != null && saveModel.MEMBERINFO.PRIMEERROR != null && saveModel.MEMBERINFO.PRIMEERROR.CONTENT != null && !saveModel.MEMBERINFO.PRIMEERROR.CONTENT.isEmpty()) {
                try {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    final Dialog primeDialog = new Dialog(getActivity());
                    primeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog cannot be cancelled, so the user must choose one of its buttons.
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

                    // A non-empty TYPE shows the title and the preference button, and the main
                    // button becomes a grey "close". Without a TYPE only a primary-colored "ok" is
                    // shown.
                    if (saveModel.MEMBERINFO.PRIMEERROR.TYPE != null && !saveModel.MEMBERINFO.PRIMEERROR.TYPE.equals("")) {
                        popupTilteTextView.setVisibility(View.VISIBLE);
                        preferenceTextView.setVisibility(View.VISIBLE);
                        popupTilteTextView.setText(saveModel.MEMBERINFO.PRIMEERROR.TYPE);
                        okTextView.setText(getString(R.string.close));
                        okTextView.setBackground(getResources().getDrawable(R.drawable.button_rounded_rect_grey));
                        okTextView.setTextColor(resources.ColorHelper.getColor(activity, R.color.darkgray));
                    } else {
                        popupTilteTextView.setVisibility(View.GONE);
                        preferenceTextView.setVisibility(View.GONE);
                        okTextView.setText(getString(R.string.ok));
                        okTextView.setBackground(getResources().getDrawable(R.drawable.rect_rounded_corners_primary_color));
                        okTextView.setTextColor(resources.ColorHelper.getColor(activity, R.color.white));
                    }
                    // The save result is handled only after this dialog is dismissed, so the
                    // following steps wait for the user.
                    okTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            primeDialog.dismiss();
                            handleSaveResponse(requestCode, saveModel);
                        }
                    });

                    // Leaves the edit screen for the trust badge screen instead of handling the
                    // save result. finish() is called before startActivity, and the self-profile
                    // flag is set last.
                    preferenceTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            primeDialog.dismiss();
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
            // Any failure in parsing or handling is reported together with the request code and
            // the raw response.
            ViewTagHelper.ErrorReporter.logError("", requestCode, ExceptionTrack.getInstance(), e, response);
        }
    }

    @Override
    public final void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(state);
    }

    /**
     * Callback for reporting a change of the selected section, given by index.
     */
    public interface OnValueSelectedListener {
        void onSectionChanged(int index);
    }


}
