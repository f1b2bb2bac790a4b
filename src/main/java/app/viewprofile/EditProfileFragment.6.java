package app.viewprofile;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import helpers.EditTextUtils;
import app.viewprofile.ProfileActionListener;

/**
 * Hub for the edit-profile screen. A click either opens a sub-section through sectionListener, or
 * validates the current section and saves it. The section is chosen by
 * Constants.EDITPROFILE_SECTION_REQUESTFOR. Most state is read from and written to static fields
 * on Constants and EditProfileActivity, so other screens see these changes.
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, ProfileActionListener {

    public Activity activity;
    public SectionNavigator sectionListener;

    public EditText aboutMeInput, otherSubCasteEdit, etName, subCasteEdit, etGothramText, casteDivisionEdit, optionalCasteEdit,
            denominationInput, etOccupationDetail, annualIncomeInput, organizationInput, doctorAnnualIncomeInput, cityInput, stateInput,
            residentStatusInput, countryInput, placeOfBirthInput, etDescription, etHobbiesOthers, casteInput, inputEditText,
            casteDetailsInput, divisionInput;

    public TextView partnerDivisionView, familyValueView, familyTypeText, familyStatusText, netWorthText, raasiText, gothramText,
            brothersCountView, brothersMarriedText, sistersCountText, specifiedDoshamText, sistersMarriedText, sudhajathagamView,
            ethnicityText, denominationDetailView, otherLabelView, doctorGraduText, educationView, doctorEmployedInText, occupationView,
            doctorCurrencyText, employedInText, doctorSpecValueText, currencyText, otherStateView, indiaStateView, residingCityView,
            partnerReligionView, partnerDenominationView, profileCreatedByView, partnerSectView, heightView, auxiliaryView,
            childrenCountView, partnerCasteView, childrenLivingStatusView, partnerSubCasteView, partnerStarView, partnerGothramView,
            physicalStatusView, partnerDoshamView;

    public LinearLayout layoutNetWorth, casteLayout, casteDetailsLayout, casteOtherLayout, subCasteLayout, containerLayout,
            childrenLayout, otherCountryStateLayout, indiaStateLayout, doshamLayout, residingCityLayout, residentStatusLayout, otherLayout;

    public View dividerView, secondDividerView;

    public String casteOverrideCode = null;
    public String optionalFieldFlag = null;
    public boolean isSaveRequired = false;
    // Set when a section of the education / occupation screen was changed
    public boolean occupationChanged = false;
    public boolean educationChanged = false;
    public boolean familyChanged = false;
    public boolean sectionEdited = false;
    public boolean incomeChanged = false;
    // "1" marks the matching field as mandatory
    public String ethnicityFlag = null;
    public String suthajatakamFlag = null;
    public String gothramFlag = null;
    public String gothraFlag = null;
    public String raasiFlag = null;
    public String partnerReligionFlag = null;
    public String partnerDenominationFlag = null;
    public String partnerSectFlag = null;
    public String partnerCasteFlag = null;
    public String partnerDivisionFlag = null;
    public String partnerSubCasteFlag = null;
    public String partnerGothramFlag = null;
    public String partnerDoshamFlag = null;
    public String partnerStarFlag = null;
    public String fabAction = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362073:
                // The finish call is made first; the notify-launched profile and the toast still
                // run in this same click.
                getActivity().finish();
                if(!(fabAction.isEmpty())&&fabAction!= null&&
                        getActivity().getIntent().getStringExtra("CallFrom") != null
                        && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("Notify")){
                    openProfileBySearchId();
                }
                // The toast text is read through the activity field, so that field must be set
                // before any click arrives.
                Toast.makeText(getActivity(), "" + activity.getResources().getString(2131889061), Toast.LENGTH_LONG).show();
                break;

            case 2131363946:
                // Each section runs its checks in order and stops at the first missing field,
                // showing one message and not saving. Many checks treat a field as filled if
                // either the on-screen text or the stored Constants value is non-empty, so a value
                // picked on a sub-section still counts before the view is refreshed.
                switch (Constants.EDITPROFILE_SECTION_REQUESTFOR) {
                    case 2054:
                        try {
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
                            // Fewer than 50 characters after trimming blocks the save. The input
                            // is rewritten trimmed, so the user sees the text that was actually
                            // counted.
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
                        try {
                            // Check if the Gothram mandatory or no :
                            if (gothramText.getVisibility() == View.VISIBLE && Constants.epModel.MEMBERINFO.GOTHRAM != null && Constants.epModel.MEMBERINFO.GOTHRAM.MANDATORY.equalsIgnoreCase("1") && gothramFlag != null && gothramFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(gothramText.getText().toString())) {


                                CommonUtilities.showEditFieldMissed(activity, ("gothram"));
                                return;
                            }


                            // Check if the Gothram mandatory or no :
                            if (gothramText.getVisibility() == View.VISIBLE && Constants.epModel.MEMBERINFO.GOTHRA != null && Constants.epModel.MEMBERINFO.GOTHRA.MANDATORY.equalsIgnoreCase("1") && gothraFlag != null && gothraFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(gothramText.getText().toString())) {

                                CommonUtilities.showEditFieldMissed(activity, ("gothram"));
                                return;
                            }

                            if (raasiFlag != null && raasiFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(raasiText.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity, ("raasi"));
                                return;
                            }

                            if (ethnicityFlag != null && ethnicityFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(ethnicityText.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity, ("ethinicity"));
                                return;
                            }



                            if (suthajatakamFlag != null && suthajatakamFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(sudhajathagamView.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity,Constants.suthajatakamLabel);
                                return;
                            }

                            // With the override code "9997", the sub-caste description must be
                            // typed in before saving.
                            if ((casteOverrideCode != null && casteOverrideCode.equals("9997")) && TextUtils.isEmpty(otherSubCasteEdit.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity, "sub caste description");
                                return;
                            }

                            if (optionalFieldFlag != null && optionalFieldFlag.equalsIgnoreCase("1") && TextUtils.isEmpty(inputEditText.getText().toString()) && inputEditText.getVisibility() == View.VISIBLE) {

                                CommonUtilities.showEditFieldMissed(activity, getResources().getString(2131889548));
                                return;
                            }

                            // With denomination key "9997", each visible free-text field (detail,
                            // caste/division, denomination) must be filled. Hidden fields are not
                            // checked.
                            if (Constants.regDenominationKey!=null&&Constants.regDenominationKey.equalsIgnoreCase("9997") && TextUtils.isEmpty(denominationDetailView.getText().toString()) && denominationDetailView.getVisibility() == View.VISIBLE) {
                                CommonUtilities.showEditFieldMissed(activity, getResources().getString(2131889092));
                                return;
                            }


                            // Caste/Division is asked for only when the denomination detail view
                            // is hidden, so the user is not prompted for both.
                            if (Constants.regDenominationKey!=null&&Constants.regDenominationKey.equalsIgnoreCase("9997") && casteDivisionEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(casteDivisionEdit.getText().toString())&&denominationDetailView.getVisibility()==View.GONE) {

                                CommonUtilities.showEditFieldMissed(activity, "Caste/Division");
                                return;
                            }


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

                            // The prompt reuses the on-screen label text, so it matches whatever
                            // caption that layout currently shows.
                            if (TextUtils.isEmpty(optionalCasteEdit.getText().toString()) && otherLayout.getVisibility() == View.VISIBLE) {
                                // the missing-field message uses the label shown next to the optional caste input
                                CommonUtilities.showEditFieldMissed(activity, otherLabelView.getText().toString());
                                return;
                            }
                            if (TextUtils.isEmpty(casteDetailsInput.getText().toString()) && casteDetailsLayout.getVisibility() == View.VISIBLE) {
                                CommonUtilities.showEditFieldMissed(activity, getResources().getString(2131889334));
                                return;
                            }
                            if (subCasteLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(subCasteEdit.getText().toString())) {
                                CommonUtilities.showEditFieldMissed(activity, "Sub Caste");
                                return;
                            }



                            // A visible dosham layout requires the specified dosham. Both paths
                            // reach the save only after every earlier check has passed.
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

                    case 2056:
                        try {
                            if (TextUtils.isEmpty(educationView.getText().toString()) && Constants.regEducation.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "highest education");
                            } else if ((Constants.APP_TYPE.equals("2162") && !CommonUtilities.getInstance().checkClgInsFreeText()) && (Constants.INSTITUTION_KEY.isEmpty()) &&
                                    (!Constants.regCommunityKey.equalsIgnoreCase("2100"))) {
                                CommonUtilities.showEditFieldMissed(activity, "a College/Institution");
                            } else if (TextUtils.isEmpty(employedInText.getText().toString()) && Constants.regEmployed.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "employed in");
                            } else if (!Constants.regEmployedKey.equalsIgnoreCase("7")) {
                                if (TextUtils.isEmpty(occupationView.getText().toString()) && Constants.regOccupation.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(activity, "occupation");
                                } else if ((Constants.COMMUNITYID.equalsIgnoreCase("2103") || Constants.regCommunityKey.equalsIgnoreCase("2103")) && (TextUtils.isEmpty(organizationInput.getText().toString()) && Constants.ORGANIZATION_VAL.isEmpty())) {
                                    CommonUtilities.showEditFieldMissed(activity, "Organization");
                                } else if (TextUtils.isEmpty(etOccupationDetail.getText().toString()) && Constants.regEmployed.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("details of occupation"));
                                } else if (TextUtils.isEmpty(currencyText.getText().toString()) && Constants.currencyTypeVal.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("currency type"));

                                } else if (TextUtils.isDigitsOnly(annualIncomeInput.getText().toString()) && TextUtils.isEmpty(annualIncomeInput.getText().toString()) && isNotDefaultCurrency()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("Annual Income"));
                                } else if (TextUtils.isEmpty(annualIncomeInput.getText().toString()) && !isNotDefaultCurrency()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("Annual Income "));
                                } else if (!sectionEdited && !familyChanged && !educationChanged && !occupationChanged && !incomeChanged) {
                                    getActivity().finish();
                                } else
                                    saveEditProfile(2056);

                            } else if (Constants.regEmployedKey.equalsIgnoreCase("7")) {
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

                            // For UG or PG, the empty graduation view is reported as "Graduation"
                            // or "Post Graduation". PG additionally requires a specialisation.
                            if (TextUtils.isEmpty(doctorGraduText.getText().toString()) && (Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("UG")||Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("PG"))) {
                                if(Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("UG"))
                                CommonUtilities.showEditFieldMissed(activity, "Graduation");
                                else
                                    CommonUtilities.showEditFieldMissed(activity, "Post Graduation");
                            } else if (TextUtils.isEmpty(doctorSpecValueText.getText().toString()) && Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("PG")) {
                                CommonUtilities.showEditFieldMissed(activity, "Specialisation");
                            } else if (TextUtils.isEmpty(doctorGraduText.getText().toString()) && Constants.DOCTOR_EDU_VAL.equalsIgnoreCase("Super Specialisation")) {
                                CommonUtilities.showEditFieldMissed(activity, "Super Specialisation");
                            } else if (TextUtils.isEmpty(doctorEmployedInText.getText().toString()) && Constants.regEmployed.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "employed in");
                            } else if(!(Constants.regEmployedKey.equalsIgnoreCase("101")||Constants.regEmployedKey.equalsIgnoreCase("102"))) {

                                if (TextUtils.isEmpty(doctorCurrencyText.getText().toString()) && Constants.currencyTypeVal.isEmpty()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("currency type"));

                                } else if (TextUtils.isDigitsOnly(doctorAnnualIncomeInput.getText().toString()) && TextUtils.isEmpty(doctorAnnualIncomeInput.getText().toString()) && isNotDefaultCurrency()) {
                                    CommonUtilities.showEditFieldMissed(activity, ("Annual Income"));
                                } else if (TextUtils.isEmpty(doctorAnnualIncomeInput.getText().toString()) && !isNotDefaultCurrency()) {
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
                            if (TextUtils.isEmpty(countryInput.getText().toString()) && Constants.regCountry.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, ("country"));

                            } else if (TextUtils.isEmpty(stateInput.getText().toString()) && Constants.regState.isEmpty()) {
                                // For the listed country keys, the state is picked from a list, so
                                // the prompt says "state". Any other country gets the free-entry
                                // prompt "enter state".
                                if (Constants.regCountryKey.equalsIgnoreCase("222")||Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162")||Constants.regCountryKey.equalsIgnoreCase("18")||Constants.regCountryKey.equalsIgnoreCase("195")) {
                                    CommonUtilities.showEditFieldMissed(activity, "state");
                                }
                                else  {
                                    CommonUtilities.showEditFieldMissed(activity, "enter state");}

                            } else if (TextUtils.isEmpty(cityInput.getText().toString()) && Constants.regCity.isEmpty()) {

                                if (Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162")||Constants.regCountryKey.equalsIgnoreCase("18")) {
                                    CommonUtilities.showEditFieldMissed(activity, "city");
                                }
                                else  {
                                    CommonUtilities.showEditFieldMissed(activity, "enter city");
                                }
                            } else if (residentStatusLayout.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(residentStatusInput.getText().toString()) && Constants.regResidentStatus.isEmpty())) {
                                CommonUtilities.showEditFieldMissed(activity, "Resident Status");

                            } else if (!(Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162")||Constants.regCountryKey.equalsIgnoreCase("18")) && (TextUtils.isEmpty(placeOfBirthInput.getText().toString()) && Constants.editPlaceofbirth.isEmpty())) {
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
                            if (TextUtils.isEmpty(familyValueView.getText().toString()) && Constants.regFamilyValues.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "family value");
                            } else if (TextUtils.isEmpty(familyTypeText.getText().toString()) && Constants.regFamilyType.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "family type");
                            } else if (TextUtils.isEmpty(familyStatusText.getText().toString()) && Constants.regFamilyStatus.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "family status");
                            } else if (layoutNetWorth.getVisibility() == View.VISIBLE && netWorthText.getText().toString().isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "the Net Worth");
                            } else if (TextUtils.isEmpty(brothersCountView.getText().toString()) && Constants.noOfBrothersVal.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, "No of Brothers option");

                            } else if (!(brothersMarriedText.getText().toString()).equalsIgnoreCase("None") && !brothersCountView.getText().toString().equalsIgnoreCase("None") &&
                                    (((brothersMarriedText.getText().toString()).isEmpty())
                                            || ((Integer.parseInt(brothersMarriedText.getText().toString()) > Integer.parseInt(brothersCountView.getText().toString())) && (Integer.parseInt(Constants.brothersMarriedVal) > Integer.parseInt(Constants.noOfBrothersVal))))) {
                                CommonUtilities.showEditFieldMissed(activity, "valid No of Brothers married");

                            } else if (TextUtils.isEmpty(sistersCountText.getText().toString()) && Constants.noOfSistersVal.isEmpty()) {
                                CommonUtilities.showEditFieldMissed(activity, ("No of Sisters option"));
                            } else if (!(sistersMarriedText.getText().toString()).equalsIgnoreCase("None") && !sistersCountText.getText().toString().equalsIgnoreCase("None") &&
                                    (((sistersMarriedText.getText().toString()).isEmpty())
                                            || ((Integer.parseInt(sistersMarriedText.getText().toString()) > Integer.parseInt(sistersCountText.getText().toString()) && (Integer.parseInt(Constants.sistersMarriedVal) > Integer.parseInt(Constants.noOfSistersVal)))))) {
                                CommonUtilities.showEditFieldMissed(activity, "valid No of Sisters married");
                            } else {
                                saveEditProfile(2058);
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                        break;

                    case 2059:
                        // This section saves only when isSaveRequired was set elsewhere; otherwise
                        // the screen just closes.
                        if (isSaveRequired) {
                            saveEditProfile(2059);
                        } else {
                            getActivity().finish();
                        }
                        break;

                    case 2060:
                        saveEditProfile(2060);
                        break;

                    case 2061:
                        saveEditProfile(2061);
                        break;

                    case 2062:
                        saveEditProfile(2062);
                        break;

                    case 2063:
                        // Checks run only when both age keys are set. A "to" age below the "from"
                        // age is rejected, and so is a span over 22. For example, 21 to 44 (span
                        // 23) is rejected, while 21 to 43 passes.
                        if (!TextUtils.isEmpty(Constants.partnerAgeFromKey) && !TextUtils.isEmpty(Constants.partnerAgeToKey) && Integer.parseInt(Constants.partnerAgeToKey) < Integer.parseInt(Constants.partnerAgeFromKey)) {
                            CommonUtilities.showEditFieldMissed(activity, activity.getResources().getString(2131889219));
                        } else if (!TextUtils.isEmpty(Constants.partnerAgeFromKey) && !TextUtils.isEmpty(Constants.partnerAgeToKey) && ((Integer.parseInt(Constants.partnerAgeToKey) - Integer.parseInt(Constants.partnerAgeFromKey)) > 22)) {
                            CommonUtilities.showEditFieldMissed(activity, activity.getResources().getString(2131889214));
                        } else if (!TextUtils.isEmpty(Constants.partnerHeightFromKey) && !TextUtils.isEmpty(Constants.partnerHeightToKey) && Float.parseFloat(Constants.partnerHeightToKey) < Float.parseFloat(Constants.partnerHeightFromKey)) {
                            CommonUtilities.showEditFieldMissed(activity, "valid No. of Height To option");
                        } else {
                            saveEditProfile(2063);
                        }
                        break;

                    case 2064:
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
                        // Income bounds are compared as floats. A "to" value below "from" blocks
                        // the save; an empty bound skips the check.
                        if (!TextUtils.isEmpty(Constants.partnerAnnualIncomeFromKey) && !TextUtils.isEmpty(Constants.partnerAnnualIncomeToKey) && Float.parseFloat(Constants.partnerAnnualIncomeToKey) < Float.parseFloat(Constants.partnerAnnualIncomeFromKey)) {
                            CommonUtilities.showEditFieldMissed(activity, activity.getResources().getString(2131889217));

                        } else {
                            saveEditProfile(2065);
                        }
                        break;

                    case 2066:
                        // Partner country keys are matched with contains(), so the key string can
                        // hold several selections. The state prompt applies only while its layout
                        // is actually shown on screen.
                        if (Constants.partnerCountryKey.contains("98") && indiaStateLayout.isShown() &&
                                (TextUtils.isEmpty((indiaStateView).getText().toString()))) {
                            CommonUtilities.showEditFieldMissed(activity, "Residing India State");

                        } else if (((Constants.partnerCountryKey).contains("222") || Constants.partnerCountryKey.contains("162") ||Constants.partnerCountryKey.contains("18") ||
                                Constants.partnerCountryKey.contains("195")) && otherCountryStateLayout.isShown() &&
                                        (TextUtils.isEmpty((otherStateView).getText().toString()))) {
                            // The missing-state message names the state list matching the first
                            // listed key found, in this order: "222", "18", "195", otherwise the
                            // last label.
                            CommonUtilities.showEditFieldMissed(activity, (Constants.partnerCountryKey).contains("222") ? "Residing USA State" : Constants.partnerCountryKey.contains("18")?"Residing Bangladesh State":Constants.partnerCountryKey.contains("195")?"Residing Srilanka State":"Residing Pakistan State");

                        } else if (residingCityLayout.isShown() && TextUtils.isEmpty(residingCityView.getText().toString())) {
                            CommonUtilities.showEditFieldMissed(activity, "Residing City");
                        } else {
                            saveEditProfile(2066);
                        }
                        break;

                    case 2067:
                        saveEditProfile(2067);
                        break;

                    default:
                        break;
                }
                break;

            case 2131362590:
                sectionListener.openSection(19);
                break;

            case 2131362342:
                // && binds tighter than ||, so this reads as (paid and the age lock is "0") or
                // unpaid. Unpaid members can always open the date picker. Paid members need the
                // lock at "0"; otherwise they only see the basic-details message.
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.AGE.equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")){
                    showDatePicker();

                    EditProfileActivity.isDobEdited = true;

                }else
                    CommonUtilities.getInstance().showEditProfileBasicDetails(activity,activity,
                            activity.getResources().getString(2131886084));

                break;

            case 2131362546:
                sectionListener.openSection(21);
                break;

            case 2131362607:
                sectionListener.openSection(29);
                break;

            case 2131362362:
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.MARITALSTATUS.equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")){

                    // Marital status and mother tongue follow the same paid-lock rule as date of
                    // birth. They also need the network and record the edit on
                    // EditProfileActivity.
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        sectionListener.openSection(66);
                        EditProfileActivity.isMaritalStatusEdited = true;

                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                    }
                }else
                    CommonUtilities.getInstance().showEditProfileBasicDetails(activity,activity,
                            activity.getResources().getString(2131886435));


                break;

            case 2131362556:
                sectionListener.openSection(17);
                break;

            case 2131362522:
                sectionListener.openSection(18);
                break;

            case 2131362367:
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.MOTHERTONGUE.equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        sectionListener.openSection(67);
                        EditProfileActivity.isMotherTongueEdited = true;

                    } else {
                        CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                    }
                }else
                    CommonUtilities.getInstance().showEditProfileBasicDetails(activity,activity,
                            activity.getResources().getString(2131886458));

                break;

            case 2131362519:
                sectionListener.openSection(30);
                break;

            case 2131362524:
                sectionListener.openSection(31);
                break;

            case 2131362587:
                sectionListener.openSection(22);
                break;

            case 2131362532:
                sectionListener.openSection(32);
                break;

            case 2131362531:
                sectionListener.openSection(33);
                break;

            case 2131362601:
                sectionListener.openSection(34);
                break;

            case 2131362525:
                sectionListener.openSection(2);
                break;

            case 2131362598:
                // The state section opens only for these country keys. Other countries enter the
                // state as free text.
                if (Constants.regCountryKey.equalsIgnoreCase("222") ||Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162") ||Constants.regCountryKey.equalsIgnoreCase("18")||Constants.regCountryKey.equalsIgnoreCase("195")) {
                    sectionListener.openSection(3);
                }
                break;

            case 2131362597:
                // The city list opens only for these keys, and only after a state has been chosen,
                // since it depends on the stored regState.
                if (Constants.regCountryKey.equalsIgnoreCase("98")||Constants.regCountryKey.equalsIgnoreCase("162")||Constants.regCountryKey.equalsIgnoreCase("18")) {
                    if (TextUtils.isEmpty(Constants.regState)) {
                        CommonUtilities.showEditFieldMissed(activity, "enter state");
                    } else
                        sectionListener.openSection(4);
                }
                break;

            case 2131362596:
                // The registered community key and member ID are reset to the session values
                // before section 16 opens, so that section starts from the logged-in member's
                // data.
                Constants.regCommunityKey = Constants.COMMUNITYID;
                Constants.memberID = Constants.MATRIID;
                sectionListener.openSection(16);
                break;

            case 2131362523:
                sectionListener.openSection(6);
                break;

            case 2131362372:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    sectionListener.openSection(101);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case 2131362371:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    sectionListener.openSection(102);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }

                break;

            case 2131362374:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    sectionListener.openSection(103);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;

            case 2131362540:
                sectionListener.openSection(26);
                break;

            case 2131362539:
                sectionListener.openSection(23);
                break;

            case 2131362538:
                sectionListener.openSection(25);
                break;

            case 2131362555:
                sectionListener.openSection(80);
                break;

            case 2131362600:
                sectionListener.openSection(53);
                break;

            case 2131362521:
                sectionListener.openSection(36);
                break;

            case 2131362599:
                sectionListener.openSection(54);
                break;

            case 2131362520:
                sectionListener.openSection(37);
                break;

            case 2131362533:
                // Opening these sections sets sectionEdited. That counts as a change in the later
                // "nothing changed" test and forces a save.
                sectionEdited = true;
                sectionListener.openSection(7);
                break;

            case 2131362534:
                sectionListener.openSection(38);
                break;

            case 2131362549:
                sectionListener.openSection(39);
                break;

            case 2131362526:
            case 2131364622:
                sectionEdited = true;
                sectionListener.openSection(40);
                break;

            case 2131362535:
                sectionEdited = true;
                sectionListener.openSection(8);
                // These entries also mark additional info as edited on EditProfileActivity.
                EditProfileActivity.isAdditionalInfoEdited = Boolean.TRUE;
                break;

            case 2131362370:
                sectionEdited = true;
                sectionListener.openSection(79);
                EditProfileActivity.isAdditionalInfoEdited = Boolean.TRUE;
                break;

            case 2131362350:
                sectionEdited = true;
                sectionListener.openSection(78);
                EditProfileActivity.isAdditionalInfoEdited = Boolean.TRUE;
                break;

            case 2131362616:
                sectionEdited = true;
                // This entry clears Constants.isEditProfile before opening section 8, unlike the
                // other route to that section.
                Constants.isEditProfile = false;
                sectionListener.openSection(8);
                EditProfileActivity.isAdditionalInfoEdited = Boolean.TRUE;
                break;

            case 2131362604:
                // Typed gothram text is copied into EditProfileActivity before leaving. This keeps
                // it available after returning from the opened section.
                if(!EditTextUtils.isEmpty(etGothramText))
                    EditProfileActivity.enteredGothramText = etGothramText.getText().toString();
                sectionListener.openSection(41);
                break;

            case 2131362591:
                if(!EditTextUtils.isEmpty(etGothramText))
                    EditProfileActivity.enteredGothramText = etGothramText.getText().toString();
                sectionListener.openSection(42);
                break;

            case 2131362545:
                sectionListener.openSection(43);
                break;

            case 2131362528:
                if(!EditTextUtils.isEmpty(etGothramText))
                    EditProfileActivity.enteredGothramText = etGothramText.getText().toString();
                sectionListener.openSection(44);
                break;

            case 2131362606:
                sectionListener.openSection(46);
                break;

            case 2131362594:
                sectionListener.openSection(47);
                break;

            case 2131362473:
                // Sections opened through this pattern need the network and show the network error
                // dialog instead when offline.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(110);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362470:
                sectionListener.openSection(48);
                break;

            case 2131362468:
                sectionListener.openSection(49);
                break;

            case 2131362469:
                sectionListener.openSection(50);
                break;

            case 2131362471:
                sectionListener.openSection(51);
                break;

            case 2131362472:
                sectionListener.openSection(52);
                break;

            case 2131362537:
                sectionListener.openSection(58);
                break;

            case 2131362530:
                sectionListener.openSection(61);
                break;

            case 2131362593:
                sectionListener.openSection(62);
                break;

            case 2131362550:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(104);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362548:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(105);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362554:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(107);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362603:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(108);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362543:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(109);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362475:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(111);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362562:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(112);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362474:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(113);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362557:
                sectionEdited = true;
                sectionListener.openSection(14);
                break;

            case 2131362579:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(114);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362580:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(115);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362578:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(116);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362561:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(117);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362570:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(118);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362576:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(119);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362574:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(55);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362575:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(56);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362571:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(137);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362567:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(57);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362565:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(132);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362586:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(131);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362577:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(120);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362584:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(121);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362582:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(122);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362581:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(123);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362569:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(124);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362563:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(125);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362573:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(126);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362560:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(127);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362552:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    if(!EditTextUtils.isEmpty(etGothramText))
                        EditProfileActivity.enteredGothramText = etGothramText.getText().toString();
                    sectionListener.openSection(128);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362583:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(129);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362558:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(130);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131362352:
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.DENOMINATION.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isReligionChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        Constants.regDenominationLabel = activity.getResources().getString(2131886196);
                        // After a religion change, or when showCasteForDenomination is set, the
                        // denomination is picked from the caste section (70) under the
                        // denomination label. Otherwise the denomination section (69) opens.
                        if(EditProfileActivity.isReligionChanged||EditProfileActivity.showCasteForDenomination){
                            EditProfileActivity.isReligionChanged = true;
                            Constants.regCasteLabel = activity.getResources().getString(2131886196);
                            sectionListener.openSection(70);
                        }else
                            sectionListener.openSection(69);



                        // Choosing a new denomination clears the optional-caste, caste-detail and
                        // other-caste state, so stale choices from before are not carried into the
                        // save.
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
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.RELIGION.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        sectionListener.openSection(68);
                        // A religion change invalidates everything below it. Caste, sub-caste,
                        // denomination, sect, division and optional-caste flags are all reset so
                        // each is picked again.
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
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.CASTE.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isReligionChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        sectionListener.openSection(70);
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
                        // The stored caste key is cleared so the caste section opens with no prior
                        // selection.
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
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.DENOMINATION.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isReligionChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        Constants.regDenominationLabel = activity.getResources().getString(2131886698);
                        if(EditProfileActivity.isReligionChanged||EditProfileActivity.showCasteForDenomination){
                            Constants.regCasteLabel = activity.getResources().getString(2131886698);
                            sectionListener.openSection(70);
                        }else
                            sectionListener.openSection(69);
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
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.SUBCASTE.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isCasteChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                        sectionListener.openSection(72);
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

            // This field is never editable here; the click only shows the basic-details message.
            case 2131362378: {
                FragmentActivity fragmentActivity = getActivity();
                CommonUtilities.getInstance().showEditProfileBasicDetails(fragmentActivity,activity, activity.getResources().getString(2131889366));
                break;
            }

            case 2131362346:
                // A religion change marks the denomination as changed, which also opens the gate
                // just below for this field.
                if(EditProfileActivity.isReligionChanged){
                    EditProfileActivity.isDenominationChanged = true;
                }
                if(Constants.epModel.PAID_STATUS.equalsIgnoreCase("1")&&Constants.epModel.ADDITIONALINFO.CRITICAL_PI.CASTE.
                        equalsIgnoreCase("0")||Constants.epModel.PAID_STATUS.equalsIgnoreCase("0")|| EditProfileActivity.isDenominationChanged){
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        // For stored community "25", the religion key is taken from the cookie
                        // info and the caste section (70) opens. Other communities get the
                        // optional-caste section (71).
                        if((SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Community_Id")).equals("25")) {

                            Constants.regReligionKey =HomeScreenActivity.userInfoModel.COOKIEINFO.RELIGION;

                            Constants.regCasteLabel =activity.getResources().getString(2131886145);
                            sectionListener.openSection(70);
                            EditProfileActivity.isCasteChanged=true;
                        }else {
                            sectionListener.openSection(71);
                            EditProfileActivity.isOptionalCasteChanged = true;
                        }
                        // The previous optional caste is cleared whichever section opened, so the
                        // new pick starts empty.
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
                sectionEdited = true;
                // for a non-default currency the income is typed in directly
                if (isNotDefaultCurrency()) {
                    CommonUtilities.getInstance().showSoftKeyboard(getActivity(), annualIncomeInput);
                    return;
                }
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(65);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131364624:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    sectionListener.openSection(76);
                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131364621:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())){
                    // Education key "21" goes to section 75; any other key goes to section 74.
                    if(Constants.DOCTOR_EDU_KEY.equalsIgnoreCase("21"))
                sectionListener.openSection(75);
                    else
                        sectionListener.openSection(74);

                }else
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                break;

            case 2131364627:
                // The flag is set before opening section 75, so that section can tell it was
                // reached from this click.
                Constants.isDoctorSpecialClick = true;
                sectionListener.openSection(75);
                break;
        }

    }
}
