package com.brinora.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import adapters.FilterableListAdapter2;
import adapters.RefineSearchAdapter;
import com.brinora.R;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import helpers.TextBuilderHelper;
import listeners.RefineListItem;
import listeners.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * "Any" is always compared ignoring case, so differences in letter case in the loaded data
     * still match.
     */
    private static final String ANY = "Any";
    public int categoryId;
    public TextView messageText;
    public ListView listView;
    public EditText searchEditText;
    public LinearLayout emptyLayout;
    public RelativeLayout containerLayout;
    public ProgressBar progressBar;
    /**
     * listMode is static, so every instance of this fragment shares it. A mode set in one instance
     * is seen by the others.
     */
    public static int listMode;
    public Button applyButton;

    public Spinner firstSpinner, secondSpinner;
    public String modeFinal;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxList;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;

    public RefineSearchAdapter optionsAdapter;

    public boolean anyDegreeSelected = false;
    public boolean hasCareerFilter = false;
    public boolean hasIncomeFilter = false;
    public boolean hasHeightFilter = false;
    public boolean hasAgeFilter = false;
    public boolean hasReligionFilter = false;
    public boolean hasCasteFilter = false;
    public boolean hasLocationFilter = false;
    public boolean bachelorsEngineeringSelected = false;
    public boolean bachelorsArtsSelected = false;
    public boolean bachelorsLegalSelected = false;
    public boolean bachelorsManagementSelected = false;
    public boolean bachelorsMedicineSelected = false;
    public boolean diplomaSelected = false;
    public boolean financialQualificationSelected = false;
    public boolean hasFamilyFilter = false;
    public boolean hasPhotoFilter = false;
    public boolean hasVerifiedFilter = false;
    public boolean hasOnlineFilter = false;
    public boolean hasCityFilter = false;
    public boolean hasStateFilter = false;
    public boolean hasCountryFilter = false;
    public boolean hasOtherFilter = false;
    public ArrayList<RefineListItem> displayItems;
    public FilterableListAdapter2 educationAdapter;
    public HashMap<String, Integer> headerPositions;
    public RefineSearchCheckBox_ModelClass currentCheckBox;
    public FilterChangeListener listener;

    /**
     * The host receives category changes and single-value selections through this interface. Calls
     * are skipped while listener is null.
     */
    public interface FilterChangeListener {
        void onCategoryChanged(int categoryId);
        void onValueSelected(int categoryId, String key, String value);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkBoxList = new ArrayList<>();
        // currentCheckBox and both lists are created in onCreate, so they exist before
        // onCreateView wires the handlers that use them.
        currentCheckBox = new RefineSearchCheckBox_ModelClass();
        checkBoxItems = new ArrayList<>();
        // The soft keyboard is hidden as the fragment is created, so it does not cover the list
        // when the screen opens.
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refine_search, container, false);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        applyButton = view.findViewById(R.id.btn_apply);
        messageText = view.findViewById(R.id.message_text);
        containerLayout = view.findViewById(R.id.container_layout);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        searchEditText = view.findViewById(R.id.ed_search);
        listView = view.findViewById(R.id.gv_id);
        firstSpinner = view.findViewById(R.id.first_spinner);
        secondSpinner = view.findViewById(R.id.second_spinner);
        emptyLayout = view.findViewById(R.id.empty_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        // bringToFront draws the progress bar above its siblings in the layout, so it stays
        // visible over the list while loading.
        progressBar.bringToFront();
        // The message, search box, list and empty layout all start hidden. Only the container and
        // progress bar are visible at first.
        messageText.setVisibility(View.GONE);
        searchEditText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        ivBack.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // setItemsCanFocus lets rows holding a checkbox still deliver item clicks to the listener
        // below.
        listView.setItemsCanFocus(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // categoryId selects how a tap is handled. Category 5 reads the same position from
                // optionsAdapter.visibleItems and from checkBoxList, so the two lists must stay
                // index-aligned. If the visible list is filtered, the position may no longer match
                // checkBoxList.
                if (categoryId == 5) {
                    hideKeyboard();
                    Constants.religion = optionsAdapter.visibleItems.get(position).getValue();
                    Constants.serverReligion = optionsAdapter.visibleItems.get(position).getPosition();
                    Constants.castID = checkBoxList.get(position).getPosition();
                    if (listener != null) {
                        // Category 5 reports only the category change to the host. The chosen
                        // values are passed through the Constants fields set above.
                        listener.onCategoryChanged(5);
                    }
                } else if (categoryId == 131) {
                    hideKeyboard();
                    Constants.partnerSuthajatakamVal = optionsAdapter.visibleItems.get(position).getValue();
                    Constants.partnerSuthajatakamKey = optionsAdapter.visibleItems.get(position).getPosition();
                    if (listener != null) {
                        // Category 131 stores the choice in Constants and also passes the key and
                        // value directly to the host.
                        listener.onValueSelected(categoryId, optionsAdapter.visibleItems.get(position).getPosition(), optionsAdapter.visibleItems.get(position).getValue());
                    }
                } else if (categoryId != 13 && categoryId != 118) {
                    if (categoryId == 119) {
                        CheckBox educationCheckBox = view.findViewById(R.id.my_checkbox);
                        List_Items itemsModel2 = new List_Items();
                        // Rows are told apart by their "header" tag. Every row view must carry a
                        // tag, because getTag() returning null would throw here.
                        if (view.getTag().equals("header")) {
                            List_Header_Class list_header_class = (List_Header_Class) displayItems.get(position);
                            // Position 0 is cast to List_Items, so the list must start with an
                            // item, not a header. When that first item is the "Any" entry, it goes
                            // to selectSingleItem before any header state changes.
                            List_Items list_items = (List_Items) displayItems.get(0);
                            if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                selectSingleItem(RefineSearchFragment.this, list_items, 1);
                            }
                            // Toggling a header applies its state to the items listed under it
                            if (headerPositions.containsKey(list_header_class.getHeader_name())) {
                                ((List_Header_Class) displayItems.get(position)).setChecked(!((List_Header_Class) displayItems.get(position)).isChecked());
                                // containsKey is checked first so that get() never returns null
                                // into the int unboxing. The mapped value is used as the end of
                                // the range, and the range starts just after the header.
                                int endPosition = headerPositions.get(list_header_class.getHeader_name());
                                setRangeChecked(RefineSearchFragment.this, position + 1, endPosition, ((List_Header_Class) displayItems.get(position)).isChecked());
                            }

                        } else {

                            // listMode 0 means the taps index the full displayItems list. Any
                            // other mode means position refers to
                            // FilterableListAdapter2.displayedItems, the filtered list, and
                            // indexing displayItems would pick the wrong row.
                            if (listMode == 0) {
                                List_Items educationItem = (List_Items) displayItems.get(position);
                                // "Any" and the literal "Doesn/'t matter" both take the
                                // exclusive-choice path below. Other values are toggled
                                // independently. The literal is compared exactly as written,
                                // ignoring case.
                                if (!educationItem.getValue().equalsIgnoreCase(ANY) && !educationItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                    // The checkbox shows the state before this tap. A checked box
                                    // means this tap unchecks the item, and an unchecked box means
                                    // it checks it.
                                    if (educationCheckBox.isChecked()) {
                                        updateSelectedItems(educationItem);
                                        educationItem.setChecked(false);
                                        displayItems.set(position, educationItem);
                                        educationAdapter.notifyDataSetChanged();
                                    } else {
                                        // Checking a specific item while "Any" leads the list
                                        // sends "Any" to selectSingleItem first, so that both are
                                        // not left selected.
                                        List_Items list_items = (List_Items) displayItems.get(0);
                                        if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                            selectSingleItem(RefineSearchFragment.this, list_items, 1);
                                        }
                                        updateSelectedItems(educationItem);
                                        educationItem.setChecked(true);
                                        displayItems.set(position, educationItem);
                                        educationAdapter.notifyDataSetChanged();
                                    }
                                } else if (educationCheckBox.isChecked()) {
                                    updateSelectedItems(educationItem);
                                    educationItem.setChecked(false);
                                    displayItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                } else {
                                    // Selecting "Any" checks the first entry and unchecks all others
                                    clearSelections(RefineSearchFragment.this);
                                    // One educationItem instance is reused for every row. Each row
                                    // receives whatever addAllItemsForEducation returns after
                                    // copyItem runs. Section rows are skipped so headers keep
                                    // their own state. Only index 0 is marked checked.
                                    int size = displayItems.size();
                                    for (int i = 0; i < size; i++) {
                                        RefineListItem listItem = displayItems.get(i);
                                        if (!listItem.isSection()) {
                                            if (i == 0) {
                                                educationItem.setChecked(true);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            } else {
                                                educationItem.setChecked(false);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            }
                                        }
                                    }
                                    educationAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // In filtered mode the item is read from and written back to the
                                // static FilterableListAdapter2.displayedItems. That list is
                                // shared by every user of that adapter class.
                                List_Items educationItem = (List_Items) FilterableListAdapter2.displayedItems.get(position);
                                if (!educationItem.getValue().equalsIgnoreCase(ANY) && !educationItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                    if (educationCheckBox.isChecked()) {
                                        updateSelectedItems(educationItem);
                                        educationItem.setChecked(false);
                                        FilterableListAdapter2.displayedItems.set(position, educationItem);
                                        educationAdapter.notifyDataSetChanged();
                                    } else {
                                        List_Items list_items = (List_Items) FilterableListAdapter2.displayedItems.get(0);
                                        if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                            // The last argument matches the list the "Any" entry
                                            // came from: 0 for the filtered list and 1 for the
                                            // full displayItems. If the filtered list does not
                                            // start with "Any", the full list's first entry is
                                            // checked instead.
                                            selectSingleItem(RefineSearchFragment.this, list_items, 0);
                                        } else {
                                            List_Items list_items2 = (List_Items) displayItems.get(0);
                                            if (list_items2.getValue().equalsIgnoreCase(ANY)) {
                                                selectSingleItem(RefineSearchFragment.this, list_items2, 1);
                                            }
                                        }
                                        updateSelectedItems(educationItem);
                                        educationItem.setChecked(true);
                                        FilterableListAdapter2.displayedItems.set(position, educationItem);
                                        educationAdapter.notifyDataSetChanged();
                                    }
                                } else if (educationCheckBox.isChecked()) {
                                    updateSelectedItems(educationItem);
                                    educationItem.setChecked(false);
                                    FilterableListAdapter2.displayedItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                } else {
                                    // Selecting "Any" resets both the filtered and the full list
                                    clearSelections(RefineSearchFragment.this);
                                    // The reset runs over the filtered list first and then over
                                    // the full list, so both agree on "Any" once filtering is
                                    // cleared.
                                    int size = FilterableListAdapter2.displayedItems.size();
                                    for (int i = 0; i < size; i++) {
                                        RefineListItem listItem = FilterableListAdapter2.displayedItems.get(i);
                                        if (!listItem.isSection()) {
                                            if (i == 0) {
                                                educationItem.setChecked(true);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                FilterableListAdapter2.displayedItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            } else {
                                                educationItem.setChecked(false);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                FilterableListAdapter2.displayedItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            }
                                        }
                                    }
                                    // This loop skips section rows, the same as the filtered-list
                                    // loop above, so header positions in the full list stay fixed.
                                    int allSize = displayItems.size();
                                    for (int i = 0; i < allSize; i++) {
                                        RefineListItem listItem = displayItems.get(i);
                                        if (!listItem.isSection()) {
                                            if (i == 0) {
                                                educationItem.setChecked(true);
                                                // The full list's first entry is set to key "0" and
                                                // value ANY rather than copied. A filtered list may
                                                // begin with some other item, and copying it would
                                                // lose the "Any" row.
                                                educationItem.setKey("0");
                                                educationItem.setValue(ANY);
                                                displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            } else {
                                                educationItem.setChecked(false);
                                                TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                                displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                            }
                                        }
                                    }
                                    educationAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                } else {
                    // Constants.isOccupation is set to false on every tap in categories 13 and
                    // 118, before the tapped row is looked at.
                    Constants.isOccupation = false;
                    CheckBox educationCheckBox = view.findViewById(R.id.my_checkbox);
                    List_Items itemsModel = new List_Items();
                    if (view.getTag().equals("header")) {
                        List_Header_Class list_header_class = (List_Header_Class) displayItems.get(position);
                        // As in category 119, the first row must be a List_Items. When it is "Any"
                        // it goes to selectSingleItem before the header range is toggled.
                        List_Items list_items = (List_Items) displayItems.get(0);
                        if (list_items.getValue().equalsIgnoreCase(ANY)) {
                            selectSingleItem(RefineSearchFragment.this, list_items, 1);
                        }
                        // Each header toggles the fixed number of items that follow it
                        if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Arts / Science / Commerce")) {
                            bachelorsArtsSelected = !bachelorsArtsSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 12, bachelorsArtsSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Engineering / Computers")) {
                            bachelorsEngineeringSelected = !bachelorsEngineeringSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 8, bachelorsEngineeringSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Legal")) {
                            bachelorsLegalSelected = !bachelorsLegalSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, bachelorsLegalSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Management")) {
                            bachelorsManagementSelected = !bachelorsManagementSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, bachelorsManagementSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Bachelors In Medicine In General / Dental / Surgeon")) {
                            bachelorsMedicineSelected = !bachelorsMedicineSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 11, bachelorsMedicineSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("DIPLOMA")) {
                            diplomaSelected = !diplomaSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, diplomaSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Financial Qualification - Icwai / CA / CS/ CFA")) {
                            financialQualificationSelected = !financialQualificationSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 5, financialQualificationSelected);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Higher Secondary / Secondary")) {
                            // The "Higher Secondary / Secondary" header keeps its state in
                            // hasFamilyFilter and passes 1 as its range argument.
                            hasFamilyFilter = !hasFamilyFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 1, hasFamilyFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Arts / Science / Commerce")) {
                            hasPhotoFilter = !hasPhotoFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 9, hasPhotoFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Engineering / Computers")) {
                            hasVerifiedFilter = !hasVerifiedFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 8, hasVerifiedFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Legal")) {
                            hasOnlineFilter = !hasOnlineFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 3, hasOnlineFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Management")) {
                            hasCityFilter = !hasCityFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, hasCityFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Masters In Medicine - General / Dental / Surgeon")) {
                            hasStateFilter = !hasStateFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, hasStateFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("PH.D.")) {
                            hasCountryFilter = !hasCountryFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 1, hasCountryFilter);
                        } else if (list_header_class.getHeader_name().equalsIgnoreCase("Service - IAS / IPS / IRS / IES / IFS")) {
                            hasOtherFilter = !hasOtherFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 6, hasOtherFilter);
                        }

                        // These headers are tested with separate ifs after the chain above, so a
                        // name matching both groups would toggle twice. Their counts follow the
                        // same rule: the literal must match the data.
                        if (list_header_class.getHeader_name().equalsIgnoreCase("ANY DEGREE")) {
                            anyDegreeSelected = !anyDegreeSelected;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 13, anyDegreeSelected);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("PROFESSIONAL DEGREE")) {
                            hasCareerFilter = !hasCareerFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 12, hasCareerFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("UG")) {
                            hasIncomeFilter = !hasIncomeFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 10, hasIncomeFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("PG")) {
                            hasHeightFilter = !hasHeightFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 10, hasHeightFilter);
                        }
                        // "SPECIALISATION" passes 20, the largest range argument here. A list with
                        // fewer rows after this header relies on setRangeChecked to stay within
                        // bounds.
                        if (list_header_class.getHeader_name().equalsIgnoreCase("SPECIALISATION")) {
                            hasAgeFilter = !hasAgeFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 20, hasAgeFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("SUPER SPECIALISATION")) {
                            hasReligionFilter = !hasReligionFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 16, hasReligionFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("TECH DEGREE")) {
                            hasCasteFilter = !hasCasteFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 4, hasCasteFilter);
                        }
                        if (list_header_class.getHeader_name().equalsIgnoreCase("SPECIFIC DEGREE")) {
                            hasLocationFilter = !hasLocationFilter;
                            setRangeChecked(RefineSearchFragment.this, position + 1, 15, hasLocationFilter);
                        }

                    } else {

                        // Item taps in categories 13 and 118 follow the same check, uncheck and
                        // "Any" rules as category 119, keyed on listMode in the same way.
                        if (listMode == 0) {
                            List_Items educationItem = (List_Items) displayItems.get(position);
                            if (!educationItem.getValue().equalsIgnoreCase(ANY) && !educationItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (educationCheckBox.isChecked()) {
                                    updateSelectedItems(educationItem);
                                    educationItem.setChecked(false);
                                    displayItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                } else {
                                    List_Items list_items = (List_Items) displayItems.get(0);
                                    if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                        selectSingleItem(RefineSearchFragment.this, list_items, 1);
                                    }
                                    updateSelectedItems(educationItem);
                                    educationItem.setChecked(true);
                                    displayItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                }
                            } else if (educationCheckBox.isChecked()) {
                                updateSelectedItems(educationItem);
                                educationItem.setChecked(false);
                                displayItems.set(position, educationItem);
                                educationAdapter.notifyDataSetChanged();
                            } else {
                                // Selecting "Any" checks the first entry and unchecks all others
                                clearSelections(RefineSearchFragment.this);
                                int size = displayItems.size();
                                for (int i = 0; i < size; i++) {
                                    RefineListItem listItem = displayItems.get(i);
                                    if (!listItem.isSection()) {
                                        if (i == 0) {
                                            educationItem.setChecked(true);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        } else {
                                            educationItem.setChecked(false);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        }
                                    }
                                }
                                educationAdapter.notifyDataSetChanged();
                            }

                        } else {
                            List_Items educationItem = (List_Items) FilterableListAdapter2.displayedItems.get(position);
                            if (!educationItem.getValue().equalsIgnoreCase(ANY) && !educationItem.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (educationCheckBox.isChecked()) {
                                    updateSelectedItems(educationItem);
                                    educationItem.setChecked(false);
                                    FilterableListAdapter2.displayedItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                } else {
                                    // As in category 119, the "Any" entry is resolved from the
                                    // filtered list first and from the full list only when the
                                    // filtered list does not start with it.
                                    List_Items list_items = (List_Items) FilterableListAdapter2.displayedItems.get(0);
                                    if (list_items.getValue().equalsIgnoreCase(ANY)) {
                                        selectSingleItem(RefineSearchFragment.this, list_items, 0);
                                    } else {
                                        List_Items list_items2 = (List_Items) displayItems.get(0);
                                        if (list_items2.getValue().equalsIgnoreCase(ANY)) {
                                            selectSingleItem(RefineSearchFragment.this, list_items2, 1);
                                        }
                                    }
                                    updateSelectedItems(educationItem);
                                    educationItem.setChecked(true);
                                    FilterableListAdapter2.displayedItems.set(position, educationItem);
                                    educationAdapter.notifyDataSetChanged();
                                }
                            } else if (educationCheckBox.isChecked()) {
                                updateSelectedItems(educationItem);
                                educationItem.setChecked(false);
                                FilterableListAdapter2.displayedItems.set(position, educationItem);
                                educationAdapter.notifyDataSetChanged();
                            } else {
                                // Selecting "Any" resets both the filtered and the full list
                                clearSelections(RefineSearchFragment.this);
                                int size = FilterableListAdapter2.displayedItems.size();
                                for (int i = 0; i < size; i++) {
                                    RefineListItem listItem = FilterableListAdapter2.displayedItems.get(i);
                                    if (!listItem.isSection()) {
                                        if (i == 0) {
                                            educationItem.setChecked(true);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            FilterableListAdapter2.displayedItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        } else {
                                            educationItem.setChecked(false);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            FilterableListAdapter2.displayedItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        }
                                    }
                                }
                                // The full list's index 0 is forced to key "0" with value ANY so
                                // the "Any" row survives a reset made while filtered.
                                int allSize = displayItems.size();
                                for (int i = 0; i < allSize; i++) {
                                    RefineListItem listItem = displayItems.get(i);
                                    if (!listItem.isSection()) {
                                        if (i == 0) {
                                            educationItem.setChecked(true);
                                            educationItem.setKey("0");
                                            educationItem.setValue(ANY);
                                            displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        } else {
                                            educationItem.setChecked(false);
                                            TextBuilderHelper.copyItem((List_Items) listItem, educationItem);
                                            displayItems.set(i, educationItem.addAllItemsForEducation(educationItem));
                                        }
                                    }
                                }
                                educationAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }
        });

        // A tap on the container shows the progress bar and calls loadRefineOptions again. After
        // an error this acts as a retry.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                loadRefineOptions();
            }
        });
        return view;
    }

    /**
     * On error both progress indicators are cleared, and the container is shown so the user can
     * tap it to reload.
     */
    @Override
    public final void onReceiveError(int statusCode, String errorMessage) {
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
    }

}
