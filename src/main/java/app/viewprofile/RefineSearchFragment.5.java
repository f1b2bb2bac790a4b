/*
 * Shows a refine-search screen and turns taps on its option list into selections. onCreate sets up
 * the option lists and hides the keyboard. onCreateView inflates the layout, keeps the widget
 * references, hides the header, search box, list and filter area, and wires the clicks. Item taps
 * branch on searchType: type 5 writes the tapped row into shared Constants fields and notifies the
 * listener, while types 146, 118 and 13 treat the rows as a checklist under section headers, where
 * choosing the "Any" row clears every other row. The static activeRefineCount decides whether a
 * tap edits the full displayItems list or the adapter's static displayedItems list, and
 * listAdapter is notified after each row change. Tapping the content area shows the progress bar
 * and calls loadRefineOptions, and onReceiveError hides the bar again.
 */
package app.viewprofile;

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
import app.viewprofile.ProfileActionListener;
import listeners.RefineListItem;
import com.brinora.R;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import helpers.ListItemHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements View.OnClickListener so that the back and action buttons can both pass this fragment
 * as their click handler, and ProfileActionListener so that it receives onReceiveError.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ProfileActionListener {
    /**
     * Static, so it is shared by every instance. In the checklist modes, 0 makes row taps read and
     * write displayItems; any other value makes them read and write
     * FilterableListAdapter2.displayedItems instead.
     */
    public static int activeRefineCount;
    /**
     * For searchType 146, maps a header's name to the number passed as childCount when that header
     * is tapped. Headers whose names are not keys here toggle nothing.
     */
    public HashMap<String, Integer> headerPositions;
    /**
     * Full list of rows, mixing headers (List_Header_Class) and options (List_Items). Row 0 is
     * cast to List_Items and compared with "Any", so it must be an option row, not a header.
     */
    public ArrayList<RefineListItem> displayItems;
    /**
     * Adapter for the checklist modes; notifyDataSetChanged is called on it after rows are
     * replaced so the ListView redraws.
     */
    public FilterableListAdapter2 listAdapter;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    /**
     * Used only for searchType 5, where its visibleItems list is indexed by the tapped position.
     */
    public RefineSearchAdapter adapter;
    /**
     * May be null; the type 5 tap path checks it before calling onApplied.
     */
    public RefineListener listener;
    public EditText searchInput;
    public ListView optionsList;
    public TextView headerText, countText, countText2;
    public Spinner firstSpinner, secondSpinner;
    public Button actionButton;
    /**
     * Chooses the tap behaviour: 5 is single choice, 146 uses headerPositions for header taps, and
     * 118 and 13 use fixed header names with fixed child counts. Any other value makes list taps
     * do nothing.
     */
    public int searchType;
    /**
     * Tapping it starts loadRefineOptions; onReceiveError makes it visible again after a failed
     * request.
     */
    public RelativeLayout contentLayout;
    public ProgressBar progressBar;
    public LinearLayout filterContainer;
    public ArrayList<RefineSearchCheckBox_ModelClass> degreeOptions, incomeList;
    /**
     * Like the flags below, these start false (the Java default). Each flips on every tap of its
     * header in the 118/13 mode, so odd taps pass true and even taps pass false.
     */
    public boolean phdChecked, serviceChecked;
    public RefineSearchCheckBox_ModelClass selectedItem;
    public String currentQuery;
    /**
     * Toggled by the "ANY DEGREE" header, which passes a childCount of 13.
     */
    public boolean anyDegreeChecked = false;
    /**
     * isEdited and isSearching are toggled by the "PROFESSIONAL DEGREE" (7 rows) and "SPECIFIC
     * DEGREE" (15 rows) headers, not by editing or searching.
     */
    public boolean isEdited = false;
    public boolean isSearching = false;
    /**
     * From here to dietChecked, each flag belongs to one named header in the 118/13 chain; for
     * example, ageChecked flips for "Bachelors In Engineering / Computers" and incomeChecked for
     * the medicine bachelors header.
     */
    public boolean ageChecked = false;
    public boolean artsBachelorChecked = false;
    public boolean legalBachelorChecked = false;
    public boolean educationChecked = false;
    public boolean incomeChecked = false;
    public boolean diplomaChecked = false;
    public boolean financialChecked = false;
    public boolean higherSecondaryChecked = false;
    public boolean drinkingChecked = false;
    public boolean languageChecked = false;
    public boolean communityChecked = false;
    public boolean locationChecked = false;
    public boolean dietChecked = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the list fields created here are non-null by the time the
        // view is built.
        super.onCreate(savedInstanceState);
        checkBoxItems = new ArrayList<>();
        selectedItem = new RefineSearchCheckBox_ModelClass();
        degreeOptions = new ArrayList<>();
        incomeList = new ArrayList<>();
        // getActivity() is attached at this point in the lifecycle, so the keyboard can be hidden
        // before the screen appears.
        CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
    }

    @Override
    public final void onReceiveError(int errorCode, String responseMessage) {
        // Dismisses the shared progress dialog as well as the inline progress bar, so neither
        // indicator is left over after a failed request.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());
        progressBar.setVisibility(View.GONE);
        // Shows the content again so the user can tap it to retry the load.
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Callback to the host. onApplied is called right after a single-choice pick in searchType 5
     * has been written to Constants.
     */
    public interface RefineListener {
    void onApplied();
    void onReset();
}



    /*
     * Associating the layout to the class to access the UI components.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container; attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_refine_searchlist_layout, container, false);
        ImageView backButton = (ImageView) rootView.findViewById(R.id.back_imageview);
        actionButton = (Button) rootView.findViewById(R.id.refine_childparentbutton);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.refinesearch_list_layout);
        headerText = (TextView) rootView.findViewById(R.id.title_textview);
        countText = (TextView) rootView.findViewById(R.id.refine_listcount_textview);
        countText2 = (TextView) rootView.findViewById(R.id.refinesearch_selected_values_count);
        TextView clearText = (TextView) rootView.findViewById(R.id.refine_clear_textview);
        // The clear control is hidden and gets no click handler, so it cannot be used on this
        // screen.
        clearText.setVisibility(View.GONE);
        searchInput = (EditText) rootView.findViewById(R.id.refine_edittext);
        optionsList = (ListView) rootView.findViewById(R.id.refine_listview);
        firstSpinner = (Spinner) rootView.findViewById(R.id.refine_spinner_one);
        secondSpinner = (Spinner) rootView.findViewById(R.id.refine_spinner_two);
        filterContainer = (LinearLayout) rootView.findViewById(R.id.refine_filter_linearlayout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // Raises the progress bar above its siblings in the same parent so that it is not drawn
        // behind the list.
        progressBar.bringToFront();
        // The header, search box, list and filter area all start hidden; only the content layout,
        // the buttons and the progress bar remain visible.
        headerText.setVisibility(View.GONE);
        searchInput.setVisibility(View.GONE);
        optionsList.setVisibility(View.GONE);
        filterContainer.setVisibility(View.GONE);
        // Both buttons route to this fragment's onClick, which must tell them apart by view.
        backButton.setOnClickListener(RefineSearchFragment.this);
        actionButton.setOnClickListener(RefineSearchFragment.this);
        // Lets focusable widgets inside the rows, such as the row checkbox, take focus, while row
        // taps still reach the item click listener.
        optionsList.setItemsCanFocus(true);
        optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single-choice mode: a tap applies the choice at once, with no checkbox handling.
                if (searchType == 5){
                    hideKeyboard();
                    // The value, server id and caste id are read from the adapter's visible rows,
                    // the list that the position indexes, also when it is filtered.
                    Constants.religion = adapter.visibleItems.get(position).getValue();
                    // serverReligion and castID both receive the same getPosition() value from the
                    // tapped row.
                    Constants.serverReligion = adapter.visibleItems.get(position).getPosition();
                    Constants.castID = adapter.visibleItems.get(position).getPosition();
                    // Without a listener the Constants fields are still updated, but nobody is
                    // told.
                    if (listener != null) {
                        listener.onApplied();
                    }
                } else if(searchType == 146){
                    // The on-screen checkbox state of the tapped row decides whether this tap
                    // checks or unchecks, not the model's own checked flag.
                    CheckBox education = (CheckBox) view.findViewById(R.id.refine_list_checkbox);
                    List_Items items = new List_Items();
                    // Header rows are told apart by their view tag "header"; any other tag is
                    // handled as an option row.
                    if (view.getTag().equals("header")) {

                        // Handling clicks for header view based on header position
                        List_Header_Class header = (List_Header_Class) displayItems.get(position);
                        // Header taps always read displayItems, whatever activeRefineCount is. If
                        // row 0 holds "Any", toggleSingleItem receives it with 1, the value used
                        // for the full list.
                        List_Items itemsdata = (List_Items) displayItems.get(0);
                        if (itemsdata.getValue().trim().equalsIgnoreCase("Any")) {
                            toggleSingleItem(RefineSearchFragment.this,itemsdata,1);
                        }
                        // Example: if headerPositions maps this header's name to 3 and the header
                        // sits at position 7, its checked flag is inverted and setRangeChecked
                        // receives 8, 3 and the new flag.
                        if (headerPositions.containsKey(header.getHeader_name())) {
                            boolean isChecked = ((List_Header_Class) displayItems.get(position)).isChecked();
                            ((List_Header_Class) displayItems.get(position)).setChecked(!isChecked);
                            int childCount = headerPositions.get(header.getHeader_name());
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, ((List_Header_Class) displayItems.get(position)).isChecked());
                        }
                    } else {
                        // Full-list path: position indexes displayItems directly.
                        if (activeRefineCount == 0) {
                            List_Items educationClickedItemArrayList = (List_Items) displayItems.get(position);
                            // The branch is chosen by the row text: "Any" (trimmed, ignoring case)
                            // or the "Doesn/'t matter" text go to the exclusive branch below, and
                            // all other rows toggle on their own.
                            if (!educationClickedItemArrayList.getValue().trim().equalsIgnoreCase("Any") && !educationClickedItemArrayList.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                // The box is shown checked, so this tap unchecks it: refreshItem
                                // runs on the row, its flag is cleared, and it is put back at the
                                // same position.
                                if (education.isChecked()) {
                                    refreshItem(educationClickedItemArrayList);
                                    educationClickedItemArrayList.setChecked(false);
                                    displayItems.set(position, educationClickedItemArrayList);
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Before another row is checked, a checked-or-unchecked "Any"
                                    // in row 0 is passed to toggleSingleItem with 1, so that "Any"
                                    // and specific choices are handled together.
                                    items = (List_Items) displayItems.get(0);
                                    if (items.getValue().trim().equalsIgnoreCase("Any")) {
                                        toggleSingleItem(RefineSearchFragment.this,items,1);
                                    }
                                    refreshItem(educationClickedItemArrayList);
                                    educationClickedItemArrayList.setChecked(true);
                                    displayItems.set(position, educationClickedItemArrayList);
                                    listAdapter.notifyDataSetChanged();
                                }
                            } else if (education.isChecked()) {
                                refreshItem(educationClickedItemArrayList);
                                educationClickedItemArrayList.setChecked(false);
                                displayItems.set(position, educationClickedItemArrayList);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                // "Any" selected: only the first row stays checked
                                resetFlags(RefineSearchFragment.this);
                                // Example with rows [Any, Header, A, B]: row 0 gets checked true,
                                // row 1 is skipped, and rows 2 and 3 get checked false. Each row
                                // is filled through copyValues and then replaced by the
                                // addAllItemsForEducation result.
                                int size = displayItems.size();
                                for (int i = 0; i < size; i++) {
                                    RefineListItem element = displayItems.get(i);
                                    if (!element.isSection()) {
                                        if (i == 0) {
                                            educationClickedItemArrayList.setChecked(true);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            displayItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        } else {
                                            educationClickedItemArrayList.setChecked(false);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            displayItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        }
                                    }
                                }
                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Filtered path: position indexes the adapter's static displayedItems,
                            // which may be shorter than displayItems.
                            List_Items educationClickedItemArrayList = (List_Items) FilterableListAdapter2.displayedItems.get(position);
                            if (!educationClickedItemArrayList.getValue().trim().equalsIgnoreCase("Any") && !educationClickedItemArrayList.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (education.isChecked()) {
                                    refreshItem(educationClickedItemArrayList);
                                    educationClickedItemArrayList.setChecked(false);
                                    FilterableListAdapter2.displayedItems.set(position, educationClickedItemArrayList);
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Row 0 is looked up in the filtered list first, with 0 as the
                                    // list argument; only if it is not "Any" is the full list's
                                    // row 0 tried, with 1. If neither is "Any", no call is made.
                                    items = (List_Items) FilterableListAdapter2.displayedItems.get(0);
                                    if (items.getValue().trim().equalsIgnoreCase("Any")) {
                                        toggleSingleItem(RefineSearchFragment.this,items,0);
                                    } else {
                                        items = (List_Items) displayItems.get(0);
                                        if (items.getValue().trim().equalsIgnoreCase("Any")) {
                                            toggleSingleItem(RefineSearchFragment.this,items,1);
                                        }
                                    }
                                    refreshItem(educationClickedItemArrayList);
                                    educationClickedItemArrayList.setChecked(true);
                                    FilterableListAdapter2.displayedItems.set(position, educationClickedItemArrayList);
                                    listAdapter.notifyDataSetChanged();
                                }
                            } else if (education.isChecked()) {
                                refreshItem(educationClickedItemArrayList);
                                educationClickedItemArrayList.setChecked(false);
                                FilterableListAdapter2.displayedItems.set(position, educationClickedItemArrayList);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                // "Any" selected: only the first row stays checked, in the filtered and the full list
                                resetFlags(RefineSearchFragment.this);
                                // The filtered rows are rewritten first so that the visible list
                                // shows only row 0 as checked.
                                int size = FilterableListAdapter2.displayedItems.size();
                                for (int i = 0; i < size; i++) {
                                    RefineListItem element = FilterableListAdapter2.displayedItems.get(i);
                                    if (!element.isSection()) {
                                        if (i == 0) {
                                            educationClickedItemArrayList.setChecked(true);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            FilterableListAdapter2.displayedItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        } else {
                                            educationClickedItemArrayList.setChecked(false);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            FilterableListAdapter2.displayedItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        }
                                    }
                                }
                                // The full list is rewritten as well, so clearing the filter does
                                // not bring back old selections. Its row 0 gets key "0" and value
                                // "Any" set directly instead of copied from the existing row.
                                int fullSize = displayItems.size();
                                for (int i = 0; i < fullSize; i++) {
                                    RefineListItem element = displayItems.get(i);
                                    if (!element.isSection()) {
                                        if (i == 0) {
                                            educationClickedItemArrayList.setChecked(true);
                                            educationClickedItemArrayList.setKey("0");
                                            educationClickedItemArrayList.setValue("Any");
                                            displayItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        } else {
                                            educationClickedItemArrayList.setChecked(false);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            displayItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        }
                                    }
                                }
                                // A single notify after both loops redraws the list once.
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
            } else if (searchType == 118 || searchType == 13){
                    CheckBox education = (CheckBox) view.findViewById(R.id.refine_list_checkbox);
                    List_Items items = new List_Items();
                    if (view.getTag().equals("header")) {

                        // Handling clicks for header view based on header name
                        List_Header_Class header = (List_Header_Class) displayItems.get(position);
                        // As in mode 146, a header tap first passes a row-0 "Any" in displayItems
                        // to toggleSingleItem with 1.
                        List_Items itemsdata = (List_Items) displayItems.get(0);
                        if (itemsdata.getValue().trim().equalsIgnoreCase("Any")) {
                            toggleSingleItem(RefineSearchFragment.this,itemsdata,1);
                        }


                        // Each name in this chain flips its own flag and passes position + 1 with
                        // a fixed count. For example, "Bachelors In Legal" at position 20 passes
                        // 21, 4 and true on the first tap and 21, 4 and false on the second. Names
                        // are compared ignoring case.
                        if (header.getHeader_name().equalsIgnoreCase("Bachelors In Arts / Science / Commerce")) {
                            // The fixed counts must match the number of rows the data places under
                            // each header; a header name missing from this chain and from the
                            // three checks below changes nothing.
                            int childCount = 12;
                            artsBachelorChecked = !artsBachelorChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, artsBachelorChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Bachelors In Engineering / Computers")) {
                            int childCount = 8;
                            ageChecked = !ageChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, ageChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Bachelors In Legal")) {
                            int childCount = 4;
                            legalBachelorChecked = !legalBachelorChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, legalBachelorChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Bachelors In Management")) {
                            int childCount = 4;
                            educationChecked = !educationChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, educationChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Bachelors In Medicine In General / Dental / Surgeon")) {
                            int childCount = 11;
                            incomeChecked = !incomeChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, incomeChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("DIPLOMA")) {
                            int childCount = 4;
                            diplomaChecked = !diplomaChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, diplomaChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Financial Qualification - Icwai / CA / CS/ CFA")) {
                            int childCount = 5;
                            financialChecked = !financialChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, financialChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Higher Secondary / Secondary")) {
                            int childCount = 1;
                            higherSecondaryChecked = !higherSecondaryChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, higherSecondaryChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Masters In Arts / Science / Commerce")) {
                            int childCount = 9;
                            drinkingChecked = !drinkingChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, drinkingChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Masters In Engineering / Computers")) {
                            int childCount = 8;
                            languageChecked = !languageChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, languageChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Masters In Legal")) {
                            int childCount = 3;
                            communityChecked = !communityChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, communityChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Masters In Management")) {
                            int childCount = 6;
                            locationChecked = !locationChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, locationChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Masters In Medicine - General / Dental / Surgeon")) {
                            int childCount = 6;
                            dietChecked = !dietChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, dietChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("PH.D.")) {
                            int childCount = 1;
                            phdChecked = !phdChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, phdChecked);
                        } else if (header.getHeader_name().equalsIgnoreCase("Service - IAS / IPS / IRS / IES / IFS")) {
                            int childCount = 6;
                            serviceChecked = !serviceChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, serviceChecked);
                        }

                        // These three checks are separate ifs run after the chain, but each name
                        // differs from every chain name, so at most one branch fires per tap.
                        if (header.getHeader_name().equalsIgnoreCase("ANY DEGREE")) {
                            int childCount = 13;
                            anyDegreeChecked = !anyDegreeChecked;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, anyDegreeChecked);
                        }
                        if (header.getHeader_name().equalsIgnoreCase("PROFESSIONAL DEGREE")) {
                            int childCount = 7;
                            isEdited = !isEdited;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, isEdited);
                        }

                        if (header.getHeader_name().equalsIgnoreCase("SPECIFIC DEGREE")) {
                            int childCount = 15;
                            isSearching = !isSearching;
                            setRangeChecked(RefineSearchFragment.this, position + 1, childCount, isSearching);
                        }
                    } else {
                        // Option-row handling is the same as in mode 146: the full list when
                        // activeRefineCount is 0, otherwise the static filtered list.
                        if (activeRefineCount == 0) {
                            // Here too the checkbox shown in the tapped view, not the model,
                            // decides between checking and unchecking.
                            List_Items educationClickedItemArrayList = (List_Items) displayItems.get(position);
                            if (!educationClickedItemArrayList.getValue().trim().equalsIgnoreCase("Any") && !educationClickedItemArrayList.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (education.isChecked()) {
                                    refreshItem(educationClickedItemArrayList);
                                    educationClickedItemArrayList.setChecked(false);
                                    displayItems.set(position, educationClickedItemArrayList);
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    items = (List_Items) displayItems.get(0);
                                    if (items.getValue().trim().equalsIgnoreCase("Any")) {
                                        toggleSingleItem(RefineSearchFragment.this,items,1);
                                    }
                                    refreshItem(educationClickedItemArrayList);
                                    educationClickedItemArrayList.setChecked(true);
                                    displayItems.set(position, educationClickedItemArrayList);
                                    listAdapter.notifyDataSetChanged();
                                }
                            } else if (education.isChecked()) {
                                refreshItem(educationClickedItemArrayList);
                                educationClickedItemArrayList.setChecked(false);
                                displayItems.set(position, educationClickedItemArrayList);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                // "Any" selected: only the first row stays checked
                                resetFlags(RefineSearchFragment.this);
                                int size = displayItems.size();
                                for (int i = 0; i < size; i++) {
                                    RefineListItem element = displayItems.get(i);
                                    if (!element.isSection()) {
                                        if (i == 0) {
                                            educationClickedItemArrayList.setChecked(true);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            displayItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        } else {
                                            educationClickedItemArrayList.setChecked(false);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            displayItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        }
                                    }
                                }
                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Position indexes the filtered list, so the row here can differ from
                            // displayItems.get(position).
                            List_Items educationClickedItemArrayList = (List_Items) FilterableListAdapter2.displayedItems.get(position);
                            if (!educationClickedItemArrayList.getValue().trim().equalsIgnoreCase("Any") && !educationClickedItemArrayList.getValue().equalsIgnoreCase("Doesn/'t matter")) {
                                if (education.isChecked()) {
                                    refreshItem(educationClickedItemArrayList);
                                    educationClickedItemArrayList.setChecked(false);
                                    FilterableListAdapter2.displayedItems.set(position, educationClickedItemArrayList);
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Example: if the filter leaves "Any" at filtered row 0, it is
                                    // passed with 0; otherwise the full list's row 0 is checked
                                    // for "Any" and passed with 1.
                                    items = (List_Items) FilterableListAdapter2.displayedItems.get(0);
                                    if (items.getValue().trim().equalsIgnoreCase("Any")) {
                                        toggleSingleItem(RefineSearchFragment.this,items,0);
                                    } else {
                                        items = (List_Items) displayItems.get(0);
                                        if (items.getValue().trim().equalsIgnoreCase("Any")) {
                                            toggleSingleItem(RefineSearchFragment.this,items,1);
                                        }
                                    }
                                    refreshItem(educationClickedItemArrayList);
                                    educationClickedItemArrayList.setChecked(true);
                                    FilterableListAdapter2.displayedItems.set(position, educationClickedItemArrayList);
                                    listAdapter.notifyDataSetChanged();
                                }
                            } else if (education.isChecked()) {
                                refreshItem(educationClickedItemArrayList);
                                educationClickedItemArrayList.setChecked(false);
                                FilterableListAdapter2.displayedItems.set(position, educationClickedItemArrayList);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                // "Any" selected: only the first row stays checked, in the filtered and the full list
                                resetFlags(RefineSearchFragment.this);
                                int size = FilterableListAdapter2.displayedItems.size();
                                for (int i = 0; i < size; i++) {
                                    RefineListItem element = FilterableListAdapter2.displayedItems.get(i);
                                    if (!element.isSection()) {
                                        if (i == 0) {
                                            educationClickedItemArrayList.setChecked(true);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            FilterableListAdapter2.displayedItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        } else {
                                            educationClickedItemArrayList.setChecked(false);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            FilterableListAdapter2.displayedItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        }
                                    }
                                }
                                // In the full list, row 0 is forced to key "0" and value "Any"
                                // rather than copied, since the filtered loop above wrote the
                                // filtered rows' values into the same clicked item object.
                                int fullSize = displayItems.size();
                                for (int i = 0; i < fullSize; i++) {
                                    RefineListItem element = displayItems.get(i);
                                    if (!element.isSection()) {
                                        if (i == 0) {
                                            educationClickedItemArrayList.setChecked(true);
                                            educationClickedItemArrayList.setKey("0");
                                            educationClickedItemArrayList.setValue("Any");
                                            displayItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        } else {
                                            educationClickedItemArrayList.setChecked(false);
                                            ListItemHelper.copyValues((List_Items) element, educationClickedItemArrayList);
                                            displayItems.set(i, educationClickedItemArrayList.addAllItemsForEducation(educationClickedItemArrayList));
                                        }
                                    }
                                }
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        // Tapping the content area starts a load: the progress bar shows first, and onReceiveError
        // hides it if the request fails.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                loadRefineOptions();
            }
        });

        // The fragment framework attaches this returned root view to the container itself.
        return rootView;
    }

}
