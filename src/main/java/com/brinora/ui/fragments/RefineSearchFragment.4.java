package com.brinora.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import adapters.RefineSearchAdapter;
import listeners.RefineListItem;
import listeners.ResponseListener;
import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.ArrayList;

// Refine-search fragment; onClick stores the chosen filters into Constants and notifies the listener.
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    public Context context;
    public FilterChangeListener listener;
    public int categoryId;    // refine category id
    public RefineSearchAdapter optionsAdapter;
    public String searchTerm = "";
    public String selectedKey, selectedValue;

    public ArrayList<RefineListItem> displayItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxOptions, checkBoxItems;

    public Spinner secondSpinner;
    public RefineSearchCheckBox_ModelClass currentCheckBox;
    public int heightSelectionState;
    public static int listMode;

    @Override
    public void onClick(View v) {
        // Only the reset and done views are handled; any other view id does nothing.
        int id = v.getId();
        if (id == R.id.reset_refine) {
            hideKeyboard();
            // Clearing heightSelectionState here means the next height "done" reads the
            // from-height spinner again, because the from value is only skipped while the state is
            // 1.
            heightSelectionState = 0;
            if (listener != null) {
                // Reset only tells the listener with category 0. It does not clear any stored
                // filter values in Constants.
                listener.onCategoryChanged(0);
            }
        } else if (id == R.id.done_tv_refine) {
            this.hideKeyboard();
            // For category 1 only the raw spinner key and value are stored here. The listener is
            // not called in this branch; the age-gap check at the end of onClick decides whether
            // it is called.
            if (categoryId == 1) {
                Constants.fromAge = selectedKey;
                Constants.toAge = selectedValue;
            } else if (categoryId == 2) {
                // State 1 leaves the stored from-height as it was. Every other state re-reads it
                // from checkBoxOptions at Constants.fromHeightSpinnerPos.
                if(heightSelectionState != 1){
                    if(checkBoxOptions != null && checkBoxOptions.size() > 0){
                        // fromHeightSpinnerPos must be a valid index into checkBoxOptions, or
                        // get() throws IndexOutOfBoundsException.
                        Constants.fromHeight = checkBoxOptions.get(Constants.fromHeightSpinnerPos).getValue();
                        Constants.serverFromHeight = checkBoxOptions.get(Constants.fromHeightSpinnerPos).getPosition();
                    }

                }
                // checkBoxItems is dereferenced without a null check, so it must be non-null
                // whenever the height category is done. When it is empty, the to-height falls back
                // to checkBoxOptions at the same toHeightSpinnerPos.
                if (checkBoxItems.size() > 0) {
                    Constants.toHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getValue();
                    Constants.serverToHeight = checkBoxItems.get(Constants.toHeightSpinnerPos).getPosition();
                } else {
                    if(checkBoxOptions != null && checkBoxOptions.size() > 0)
                    {
                        Constants.toHeight = checkBoxOptions.get(Constants.toHeightSpinnerPos).getValue();
                        Constants.serverToHeight = checkBoxOptions.get(Constants.toHeightSpinnerPos).getPosition();
                    }
                }
                // The state is cleared after the values are stored, so the next height session
                // starts by reading both ends again.
                heightSelectionState = 0;
                if (listener != null) {
                    listener.onCategoryChanged(0);
                }

            } else if (categoryId == 3) {
                // The saved preference is cleared first, and the list saved below replaces it.
                // Saving an empty itemList therefore leaves no saved marital status.
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer maritalStatus = new StringBuffer();
                StringBuffer serverMaritalStatus = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        // Each pick adds ", value" to the display text and "~position" to the
                        // server key. For example, picks A at position 3 and B at position 7 give
                        // ", A, B" and "~3~7".
                        if (rscbmList.get(i).isSelected()) {
                            maritalStatus.append(", ");
                            maritalStatus.append(rscbmList.get(i).getValue());
                            serverMaritalStatus.append("~");
                            serverMaritalStatus.append(rscbmList.get(i).getPosition());
                            // selectItem(rscb) must run before the next line, because that line
                            // reads currentCheckBox, which the list adds as the saved entry.
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRMaritalStatus(getActivity(), itemList);
                    // "> 1" only tells whether anything was picked. With no picks the buffer is
                    // empty, so length is 0.
                    if (maritalStatus.toString().length() > 1) {
                        Constants.maritalStatus = maritalStatus.toString();
                        // Stripping the first "~" turns "~3~7" into "3~7". The display text keeps
                        // its leading ", ".
                        if (serverMaritalStatus.toString().startsWith("~")) {
                            Constants.serverMaritalStatus = serverMaritalStatus.toString().substring(1);
                        }
                    } else {
                        // When nothing is picked, the display text becomes ",Any" and the server
                        // key becomes "0".
                        Constants.maritalStatus = ",Any";
                        Constants.serverMaritalStatus = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }
            } else if (categoryId == 4) {

                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer cast = new StringBuffer();
                StringBuffer serverCast = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            // Caste joins the display values with "," and no space. For example,
                            // picks A and B give ",A,B", unlike the ", " used by the other list
                            // categories.
                            cast.append(",");
                            cast.append(rscbmList.get(i).getValue());
                            serverCast.append("~");
                            serverCast.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCaste(getActivity(), itemList);
                    if (cast.toString().length() > 1) {
                        Constants.cast = cast.toString();
                        if (serverCast.toString().startsWith("~")) {
                            Constants.serverCast = serverCast.toString().substring(1);
                        }
                    } else {
                        Constants.cast = ",Any";
                        Constants.serverCast = "0";
                    }
                    if (listener != null) {
                        // Caste passes its own id, 4, to onCategoryChanged. Most list categories
                        // pass 0.
                        listener.onCategoryChanged(4);
                    }
                }

            } else if (categoryId == 5) {

                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer religion = new StringBuffer();
                StringBuffer serverReligion = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            religion.append(", ");
                            religion.append(rscbmList.get(i).getValue());
                            serverReligion.append("~");
                            serverReligion.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRReligion(getActivity(), itemList);
                    if (religion.toString().length() > 1) {
                        Constants.religion = religion.toString();
                        if (serverReligion.toString().startsWith("~")) {
                            Constants.serverReligion = serverReligion.toString().substring(1);
                        }
                    } else {
                        Constants.religion = ",Any";
                        Constants.serverReligion = "0";
                    }
                    if (listener != null) {
                        // Religion passes its own id, 5, to onCategoryChanged.
                        listener.onCategoryChanged(5);
                    }
                }

            } else if (categoryId == 6) {
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer subCaste = new StringBuffer();
                StringBuffer serverSubCaste = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            subCaste.append(", ");
                            subCaste.append(rscbmList.get(i).getValue());
                            serverSubCaste.append("~");
                            serverSubCaste.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRSubCaste(getActivity(), itemList);
                    if (subCaste.toString().length() > 1) {
                        Constants.subCast = subCaste.toString();
                        if (serverSubCaste.toString().startsWith("~")) {
                            Constants.serverSubCast = serverSubCaste.toString().substring(1);
                        }
                    } else {
                        Constants.subCast = ",Any";
                        Constants.serverSubCast = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }


            } else if (categoryId == 7) {

                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer denomination = new StringBuffer();
                StringBuffer serverDenomination = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            denomination.append(", ");
                            denomination.append(rscbmList.get(i).getValue());
                            serverDenomination.append("~");
                            serverDenomination.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRDenomination(getActivity(), itemList);
                    if (denomination.toString().length() > 1) {
                        Constants.denomination = denomination.toString();
                        if (serverDenomination.toString().startsWith("~")) {
                            Constants.serverDenomination = serverDenomination.toString().substring(1);
                        }
                    } else {
                        Constants.denomination = ",Any";
                        Constants.serverDenomination = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }


            } else if (categoryId == 8) {
                // Gothram neither clears nor saves SharedPreferenceData and never calls
                // selectItem. Only the Constants fields change.
                StringBuffer val = new StringBuffer();
                StringBuffer key = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        if (rscbmList.get(i).isSelected()) {
                            val.append(", ");
                            val.append(rscbmList.get(i).getValue());
                            key.append("~");
                            key.append(rscbmList.get(i).getPosition());
                        }
                    }
                    if (val.toString().length() > 1) {
                        Constants.gothram = val.toString();
                        if (key.toString().startsWith("~")) {
                            Constants.serverGothram = key.toString().substring(1);
                        }
                    } else {
                        Constants.gothram = ",Any";
                        Constants.serverGothram = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }

            } else if (categoryId == 9) {
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer motherTongue = new StringBuffer();
                StringBuffer serverMotherTongue = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            motherTongue.append(", ");
                            motherTongue.append(rscbmList.get(i).getValue());
                            serverMotherTongue.append("~");
                            serverMotherTongue.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRMotherTongue(getActivity(), itemList);
                    if (motherTongue.toString().length() > 1) {
                        Constants.motherTongue = motherTongue.toString();
                        if (serverMotherTongue.toString().startsWith("~")) {
                            Constants.serverMotherTongue = serverMotherTongue.toString().substring(1);
                        }
                    } else {
                        Constants.motherTongue = ",Any";
                        Constants.serverMotherTongue = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }


            } else if (categoryId == 14) {
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer star = new StringBuffer();
                StringBuffer serverStar = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            star.append(", ");
                            star.append(rscbmList.get(i).getValue());
                            serverStar.append("~");
                            serverStar.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    // Stars are saved through saveStar. Unlike the other list categories, the
                    // method name has no "R" prefix.
                    SharedPreferenceData.getInstance().saveStar(getActivity(), itemList);
                    if (star.toString().length() > 1) {
                        Constants.star = star.toString();
                        if (serverStar.toString().startsWith("~")) {
                            Constants.serverStar = serverStar.toString().substring(1);
                        }
                    } else {
                        Constants.star = ",Any";
                        Constants.serverStar = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }

            } else if (categoryId == 10) {
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer country = new StringBuffer();
                StringBuffer serverCountry = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            country.append(", ");
                            country.append(rscbmList.get(i).getValue());
                            // countryPosition is overwritten on each pick, so after the loop it
                            // holds the position of the last picked country.
                            Constants.countryPosition = rscbmList.get(i).getPosition();
                            serverCountry.append("~");
                            serverCountry.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }
                    }
                    SharedPreferenceData.getInstance().saveRCountry(getActivity(), itemList);
                    if (country.toString().length() > 1) {
                        Constants.countryLiving = country.toString();
                        if (serverCountry.toString().startsWith("~")) {
                            Constants.serverCountryLiving = serverCountry.toString().substring(1);
                        }
                    } else {
                        Constants.countryLiving = ",Any";
                        Constants.serverCountryLiving = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }
            } else if (categoryId == 11) {
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer state = new StringBuffer();
                StringBuffer serverState = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            state.append(", ");
                            state.append(rscbmList.get(i).getValue());
                            // statePosition is overwritten on each pick, so it ends as the last
                            // picked state's position. It is reset to "0" only when nothing is
                            // picked.
                            Constants.statePosition = rscbmList.get(i).getPosition();
                            serverState.append("~");
                            serverState.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRState(getActivity(), itemList);
                    if (state.toString().length() > 1) {
                        Constants.state = state.toString();
                        if (serverState.toString().startsWith("~")) {
                            Constants.serverState = serverState.toString().substring(1);
                        }
                    } else {
                        Constants.state = ",Any";
                        Constants.serverState = "0";
                        Constants.statePosition = "0";
                    }
                    if (listener != null) {
                        // State passes its own id, 11, to onCategoryChanged.
                        listener.onCategoryChanged(11);
                    }
                }
            } else if (categoryId == 12) {
                clearSavedPreference();
                ArrayList<RefineSearchCheckBox_ModelClass> itemList = new ArrayList<>();
                StringBuffer city = new StringBuffer();
                StringBuffer serverCity = new StringBuffer();
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                    for (int i = 0; i < rscbmList.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                        if (rscbmList.get(i).isSelected()) {
                            city.append(", ");
                            city.append(rscbmList.get(i).getValue());
                            // cityPosition ends as the last picked city's position. It is reset to
                            // "0" when nothing is picked.
                            Constants.cityPosition = rscbmList.get(i).getPosition();
                            serverCity.append("~");
                            serverCity.append(rscbmList.get(i).getPosition());
                            selectItem(rscb);
                            itemList.add(currentCheckBox.addAllValues(currentCheckBox));
                        }

                    }
                    SharedPreferenceData.getInstance().saveRCity(getActivity(), itemList);
                    if (city.toString().length() > 1) {
                        Constants.city = city.toString();
                        if (serverCity.toString().startsWith("~")) {
                            Constants.serverCity = serverCity.toString().substring(1);
                        }
                    } else {
                        Constants.city = ",Any";
                        Constants.serverCity = "0";
                        Constants.cityPosition = "0";
                    }
                    if (listener != null) {
                        listener.onCategoryChanged(0);
                    }
                }
            } else if (categoryId == 13) {
                // Education reads displayItems, which mixes section headers with List_Items
                // entries. It does not read optionsAdapter.
                listMode = 0;
                clearSavedPreference();
                ArrayList<List_Items> savedList = new ArrayList<>();
                StringBuffer value = new StringBuffer();
                StringBuffer key = new StringBuffer();
                // The same List_Items instance is updated for every checked row before
                // addAllItemsForEducation is called on it.
                List_Items list = new List_Items();
                if (displayItems != null && displayItems.size() > 0) {
                    for (int i = 0; i < displayItems.size(); i++) {
                        RefineListItem currentItem = displayItems.get(i);
                        // Section rows are skipped before the cast. Any non-section RefineListItem
                        // here must be a List_Items, or the cast throws ClassCastException.
                        if (!currentItem.isSection()) {
                            List_Items listItem = (List_Items) currentItem;
                            if (listItem.isChecked()) {
                                value.append(", ");
                                value.append((listItem.getValue()));
                                key.append("~");
                                key.append(listItem.getKey());
                                list.setKey(listItem.getKey());
                                list.setValue(listItem.getValue());
                                list.setChecked(true);
                                savedList.add(list.addAllItemsForEducation(list));

                            }
                        }
                    }
                    SharedPreferenceData.getInstance().saveREducation(getActivity(), savedList);
                    if (value.toString().length() > 1) {
                        Constants.educationRefineSrch = value.toString();
                        if (key.toString().startsWith("~")) {
                            Constants.serverEducationRefineSrch = key.toString().substring(1);
                        }
                    } else {
                        Constants.educationRefineSrch = ",Any";
                        Constants.serverEducationRefineSrch = "0";
                    }
                    if (listener != null) {
                        // With searchTerm "wcsm" the listener receives 13. Otherwise it receives
                        // 0.
                        listener.onCategoryChanged(searchTerm.equals("wcsm") ? categoryId : 0);
                    }
                }
            } else if (categoryId == 118) {
                // Occupation-style education resets listMode and Constants.isOccupation before
                // reading the picks. Nothing is saved to SharedPreferenceData in this branch.
                listMode = 0;
                Constants.isOccupation = false;
                clearSavedPreference();
                StringBuffer value = new StringBuffer();
                StringBuffer key = new StringBuffer();
                List_Items list = new List_Items();
                if (displayItems != null && displayItems.size() > 0) {
                    for (int i = 0; i < displayItems.size(); i++) {
                        RefineListItem currentItem = displayItems.get(i);
                        if (!currentItem.isSection()) {
                            List_Items listItem = (List_Items) currentItem;
                            if (listItem.isChecked()) {
                                // Here the separator trails each value, as in "A, B, ", and the
                                // result goes through trimTrailingComma. The key is still built as
                                // "~k1~k2".
                                value.append((listItem.getValue()));
                                value.append(", ");
                                key.append("~");
                                key.append(listItem.getKey());
                                list.setKey(listItem.getKey());
                                list.setValue(listItem.getValue());
                                list.setChecked(true);
                            }
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.education = trimTrailingComma(value.toString());
                        if (key.toString().startsWith("~")) {
                            Constants.serverEducation = key.toString().substring(1);
                        }
                    } else {
                        // The empty fallback here is "Any", without the leading comma used by most
                        // other categories.
                        Constants.education = "Any";
                        Constants.serverEducation = "0";
                    }
                    if (listener != null) {
                        // The listener gets the values before the "wcsm" case below blanks them.
                        // With "wcsm", the Constants education fields end up empty after this
                        // call.
                        listener.onValueSelected(searchTerm.equals("wcsm") ? categoryId : 0, Constants.serverEducation, Constants.education);
                    }
                    if (searchTerm.equals("wcsm")) {
                        Constants.serverEducation = "";
                        Constants.education = "";
                    }
                }
            } else if (categoryId == 119) {
                // Community "2100" reads occupation picks from the checkbox adapter. All other
                // communities read them from the sectioned displayItems list below.
                if (Constants.COMMUNITYID.equals("2100")) {
                    if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                        StringBuffer val = new StringBuffer();
                        StringBuffer key = new StringBuffer();
                        ArrayList<RefineSearchCheckBox_ModelClass> rscbmList = optionsAdapter.items;
                        for (int i = 0; i < rscbmList.size(); i++) {
                            RefineSearchCheckBox_ModelClass rscb = rscbmList.get(i);
                            if (rscbmList.get(i).isSelected()) {
                                val.append(rscbmList.get(i).getValue());
                                val.append(", ");
                                key.append("~");
                                key.append(rscbmList.get(i).getPosition());
                                selectItem(rscb);
                            }
                        }
                        if (val.toString().length() > 1) {
                            Constants.partnerOccupationVal = trimTrailingComma(val.toString());
                            if (key.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = (key.toString().substring(1));
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }
                        if (listener != null) {
                            listener.onValueSelected(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                        }
                    }
                } else {
                    // This path matches education 118: sectioned list, trailing separator,
                    // trimTrailingComma. It writes to the partner occupation fields.
                    listMode = 0;
                    clearSavedPreference();
                    StringBuffer value = new StringBuffer();
                    StringBuffer key = new StringBuffer();
                    List_Items list = new List_Items();
                    if (displayItems != null && displayItems.size() > 0) {
                        for (int i = 0; i < displayItems.size(); i++) {
                            RefineListItem currentItem = displayItems.get(i);
                            if (!currentItem.isSection()) {
                                List_Items listItem = (List_Items) currentItem;
                                if (listItem.isChecked()) {
                                    value.append((listItem.getValue()));
                                    value.append(", ");
                                    key.append("~");
                                    key.append(listItem.getKey());
                                    list.setKey(listItem.getKey());
                                    list.setValue(listItem.getValue());
                                    list.setChecked(true);
                                }
                            }
                        }
                        if (value.toString().length() > 1) {
                            Constants.partnerOccupationVal = trimTrailingComma(value.toString());
                            if (key.toString().startsWith("~")) {
                                Constants.partnerOccupationKey = key.toString().substring(1);
                            }
                        } else {
                            Constants.partnerOccupationVal = ",Any";
                            Constants.partnerOccupationKey = "0";
                        }
                        if (listener != null) {
                            listener.onValueSelected(0, Constants.partnerOccupationKey, Constants.partnerOccupationVal);
                        }
                    }
                }
            } else if (categoryId == 101) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    // For example, picks "Veg" at 1 and "Egg" at 3 give the value "Veg, Egg, "
                    // before trimTrailingComma and the key "1~3" after the strip.
                    if (value.toString().length() > 1) {
                        Constants.selectedEatingHabits = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedEatingHabits = valKey.toString().substring(1);
                        }
                    } else {
                        // Habit categories fall back to ",Doesn't matter" rather than ",Any".
                        Constants.selectedEatingHabits = ",Doesn't matter";
                        Constants.serverselectedEatingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedEatingHabits, Constants.selectedEatingHabits);
                    }
                }
            } else if (categoryId == 102) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.selectedDrinkingHabits = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedDrinkingHabits = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.selectedDrinkingHabits = ",Doesn't matter";
                        Constants.serverselectedDrinkingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedDrinkingHabits, Constants.selectedDrinkingHabits);
                    }
                }
            } else if (categoryId == 103) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.selectedSmokingHabits = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedSmokingHabits = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.selectedSmokingHabits = ",Doesn't matter";
                        Constants.serverselectedSmokingHabits = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedSmokingHabits, Constants.selectedSmokingHabits);
                    }
                }
            } else if (categoryId == 104) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    // This branch has no else. With no picks the previous selectedLanguages values
                    // stay, and the listener is still called with them.
                    if (value.toString().length() > 1) {
                        Constants.selectedLanguages = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedLanguages = valKey.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedLanguages, Constants.selectedLanguages);
                    }
                }
            } else if (categoryId == 105) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    // Hobbies require at least one pick. With none, a toast is shown and onClick
                    // returns without notifying the listener or changing the stored values.
                    if(value.toString().length() > 1){
                        Constants.selectedHobbies = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedHobbies = valKey.toString().substring(1);
                        }
                    }else{
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 hobby/interest and submit",getActivity());
                        return;
                    }

                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedHobbies, Constants.selectedHobbies);
                    }
                }
            } else if (categoryId == 106) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    // This branch has no else. With no picks the previous interest values stay and
                    // are passed to the listener again.
                    if (value.toString().length() > 1) {
                        Constants.selectedInterests = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedInterests = valKey.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedInterests, Constants.selectedInterests);
                    }
                }
            } else if (categoryId == 107) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    // Music requires at least one pick. Otherwise onClick returns after the toast
                    // and the listener is not called.
                    if(value.toString().length() > 1){
                        Constants.selectedMusic = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedMusic = valKey.toString().substring(1);
                        }
                    }else{
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Music and submit",getActivity());
                        return;
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedMusic, Constants.selectedMusic);
                    }
                }
            } else if (categoryId == 108) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    // value.length() on the StringBuffer gives the same result as the
                    // toString().length() check used elsewhere.
                    if(value.length() > 1){
                        Constants.selectedSports = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedSports = valKey.toString().substring(1);
                        }
                    }else{
                        // Sports require at least one pick. Otherwise onClick returns after the
                        // toast.
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Sport and submit",getActivity());
                        return;
                    }

                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedSports, Constants.selectedSports);
                    }
                }
            }else if (categoryId == 109) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if(value.length() > 1){
                        Constants.selectedFood = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.serverselectedFood = valKey.toString().substring(1);
                        }
                    }else{
                        // Food requires at least one pick. Otherwise onClick returns after the
                        // toast.
                        CommonUtilities.getInstance().displayToastMessage("Select atleast 1 Food you like and submit",getActivity());
                        return;
                    }

                    if (listener != null) {
                        listener.onValueSelected(0, Constants.serverselectedFood, Constants.selectedFood);
                    }
                }
            } else if (categoryId == 110) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerLookingStatus = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerLookingStatus = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerLookingStatus = ",Doesn't matter";
                        Constants.partnerServerLookingStatus = "0";
                    }
                    if (listener != null) {
                        // The listener receives partnerLookingStatus as both the key and the value
                        // argument.
                        listener.onValueSelected(0, Constants.partnerLookingStatus, Constants.partnerLookingStatus);
                    }
                }
            } else if (categoryId == 111) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerPhysicalStatus = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerPhysicalStatus = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerPhysicalStatus = ",Doesn't matter";
                        Constants.partnerServerPhysicalStatus = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerPhysicalStatus, Constants.partnerPhysicalStatus);
                    }
                }
            } else if (categoryId == 112) {
                // isClickedOnCountry is set before the option check, so it becomes true even when
                // checkBoxOptions is null or empty.
                Constants.isClickedOnCountry = true;
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerCountryVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerCountryKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCountryVal = ",Doesn't matter";
                        Constants.partnerCountryKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerCountryKey, Constants.partnerCountryVal);
                    }
                }
            } else if (categoryId == 113) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerMotherTongueVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerMotherTongueKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerMotherTongueVal = ",Any";
                        Constants.partnerMotherTongueKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerMotherTongueKey, Constants.partnerMotherTongueVal);
                    }
                }
            } else if (categoryId == 114) {
                // isClickedOnIndianState is set even when there are no options to read.
                Constants.isClickedOnIndianState = true;
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerIndianStateVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerIndianStateKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerIndianStateVal = ",Any";
                        Constants.partnerIndianStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerIndianStateKey, Constants.partnerIndianStateVal);
                    }
                }
            } else if (categoryId == 115) {
                // isClickedOnState is set even when there are no options to read.
                Constants.isClickedOnState = true;
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerUsaStateVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerUsaStateKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerUsaStateVal = ",Any";
                        Constants.partnerUsaStateKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerUsaStateKey, Constants.partnerUsaStateVal);
                    }
                }
            } else if (categoryId == 116) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerIndianCityVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerIndianCityKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerIndianCityVal = ",Any";
                        Constants.partnerIndianCityKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerIndianCityKey, Constants.partnerIndianCityVal);
                    }
                }
            } else if (categoryId == 117) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerCitizenshipVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerCitizenshipKey = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCitizenshipVal = ",Any";
                        Constants.partnerCitizenshipKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerCitizenshipKey, Constants.partnerCitizenshipVal);
                    }
                }
            } else if (categoryId == 120) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerReligionVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerReligionVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerReligionVal = ",Any";
                        Constants.partnerServerReligionVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerReligionVal, Constants.partnerReligionVal);
                    }
                }
            } else if (categoryId == 121) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerSubcasteVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerSubcasteVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSubcasteVal = ",Any";
                        Constants.partnerServerSubcasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSubcasteVal, Constants.partnerSubcasteVal);
                    }
                }
            } else if (categoryId == 122) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerStarVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerStarVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerStarVal = ",Any";
                        Constants.partnerServerStarVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerStarVal, Constants.partnerStarVal);
                    }
                }
            } else if (categoryId == 123) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerSectVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerSectVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSectVal = ",Any";
                        Constants.partnerServerSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSectVal, Constants.partnerSectVal);
                    }
                }
            }
            else if (categoryId == 124) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerDivisionVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerDivisionVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerDivisionVal = ",Any";
                        Constants.partnerServerDivisionVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerDivisionVal, Constants.partnerDivisionVal);
                    }
                }
            }
            else if (categoryId == 125) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerDenominationVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerDenominationVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerDenominationVal = ",Any";
                        Constants.partnerServerDenominationVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerDenominationVal, Constants.partnerDenominationVal);
                    }
                }
            } else if (categoryId == 126) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerGothramVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerGothramVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerGothramVal = ",Any";
                        Constants.partnerServerGothramVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerGothramVal, Constants.partnerGothramVal);
                    }
                }
            } else if (categoryId == 127) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerCasteVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerCasteVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerCasteVal = ",Any";
                        Constants.partnerServerCasteVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerCasteVal, Constants.partnerCasteVal);
                    }
                }
            } else if (categoryId == 128) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    // tv sums the numeric positions of the picked dosham items. For example,
                    // positions "1", "2" and "4" give 7. Every picked position must parse as an
                    // int, or Integer.parseInt throws NumberFormatException.
                    int tv = 0;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {

                            tv += Integer.parseInt(items.get(i).getPosition());
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    // This branch has no else. With no picks, the previous dosham values,
                    // including the summed server key, stay as they were.
                    if (value.toString().length() > 1) {
                        Constants.specifiedDoshamVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.specifiedDoshamKeyVal = valKey.toString().substring(1);
                            // The summed total is stored separately from the "~"-joined key. The
                            // key, for example "1~2~4", is what the listener receives.
                            Constants.specifiedDoshamServerKeyVal = "" + tv;
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.specifiedDoshamKeyVal, Constants.specifiedDoshamVal);
                    }
                }
            } else if (categoryId == 129) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerSubSectVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerSubSectVal = valKey.toString().substring(1);
                        }
                    } else {
                        Constants.partnerSubSectVal = ",Any";
                        Constants.partnerServerSubSectVal = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerSubSectVal, Constants.partnerSubSectVal);
                    }
                }
            } else if (categoryId == 131) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerSuthajatakamVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerSuthajatakamKey = valKey.toString().substring(1);
                        }
                    }
                    // The suthajatakam branch passes the branch fields, partnerServerBranchVal and
                    // partnerBranchVal, to the listener, not the suthajatakam fields set just
                    // above.
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerBranchVal, Constants.partnerBranchVal);
                    }
                }
            } else if (categoryId == 130) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerBranchVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerServerBranchVal = valKey.toString().substring(1);
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerServerBranchVal, Constants.partnerBranchVal);
                    }
                }
            } else if (categoryId == 132) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    // As with 128, tv is the sum of the picked positions. It is stored as
                    // partnerDoshamCATServerKey, while the listener gets the "~"-joined key.
                    int tv = 0;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            tv += Integer.parseInt(items.get(i).getPosition());
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerDoshamCATVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerDoshamCATKey = valKey.toString().substring(1);
                            Constants.partnerDoshamCATServerKey = "" + tv;
                        }
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerDoshamCATKey, Constants.partnerDoshamCATVal);
                    }
                }
            } else if (categoryId == 137) {
                if (checkBoxOptions != null && checkBoxOptions.size() > 0) {
                    StringBuffer value = new StringBuffer();
                    StringBuffer valKey = new StringBuffer();
                    ArrayList<RefineSearchCheckBox_ModelClass> items = optionsAdapter.items;
                    for (int i = 0; i < items.size(); i++) {
                        RefineSearchCheckBox_ModelClass rscb = items.get(i);
                        if (items.get(i).isSelected()) {
                            value.append(items.get(i).getValue());
                            value.append(", ");
                            valKey.append("~");
                            valKey.append(items.get(i).getPosition());
                            selectItem(rscb);
                        }
                    }
                    if (value.toString().length() > 1) {
                        Constants.partnerEmployedinVal = trimTrailingComma(value.toString());
                        if (valKey.toString().startsWith("~")) {
                            Constants.partnerEmployedinKey = valKey.toString().substring(1);
                        }
                    } else {
                        // Employed-in falls back to "Any" with no leading comma.
                        Constants.partnerEmployedinVal = "Any";
                        Constants.partnerEmployedinKey = "0";
                    }
                    if (listener != null) {
                        listener.onValueSelected(0, Constants.partnerEmployedinKey, Constants.partnerEmployedinVal);
                    }
                }
            }
            // age range: the allowed gap depends on the user's gender
            if (categoryId == 1) {
                // fromAge and toAge must be numeric strings, or parseInt throws. For example, 21
                // to 41 gives a difference of 20. This block also runs after the category 1 branch
                // above, which stores the selectedKey and selectedValue it checks.
                int diff = Integer.parseInt(Constants.toAge) - Integer.parseInt(Constants.fromAge);
                if (Constants.USER_GENDER.equals("1")) {
                    // Gender "1" allows a gap of at most 20 years. For example, 21 to 41 passes
                    // and 21 to 42 shows the toast, and the listener is not called.
                    if (diff <= 20) {
                        if (listener != null) {
                            listener.onCategoryChanged(0);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.age_diff_male), getActivity());
                    }
                } else {
                    // Every other gender value allows a gap of at most 22 years. For example, 20
                    // to 42 passes.
                    if (diff <= 22) {
                        if (listener != null) {
                            listener.onCategoryChanged(0);
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.age_diff_female), getActivity());
                    }
                }
            }
        }
    }

    /**
     * Callback for applied filters. onValueSelected carries a mode, a server key and a display
     * value. onCategoryChanged carries a category id, which is 0 in most cases.
     */
    public interface FilterChangeListener {

        void onValueSelected(int mode, String key, String value);

        void onCategoryChanged(int category);
    }
}
