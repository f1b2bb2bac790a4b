/*
 * Runs a refine-search screen for one filter, chosen by the integer searchType passed in the
 * arguments. onActivityCreated reads the arguments and sets the lowest age from the community
 * preference and the user gender. It then either builds a fixed three-option check list or calls
 * loadRefineOptions, and wires two spinners for from/to ranges of age, height or income. The first
 * spinner rebuilds the second spinner's list from the chosen start onward and preselects an item
 * three steps further on; the second spinner writes its choice back to fields or to static
 * Constants positions. loadSavedSelections and applySelectedKeys decide which check boxes start
 * ticked, and both append rows built from the one shared checkBoxModel to checkBoxItems.
 */
package app.viewprofile;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import adapters.FilterableListAdapter2;
import adapters.RefineSearchAdapter;
import app.viewprofile.ProfileActionListener;
import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.data.model.RefineSearch_ModelClass;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import parser.RefineSearchParser;

import java.util.ArrayList;
import java.util.Arrays;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ProfileActionListener {
    public String fromScreen = "";
    public String gothramLabelValue = "";
    /**
     * Text of the chosen lower age; buildToAgeList parses it as the start of the upper-age list.
     */
    public String currentQuery;
    /**
     * Text of the chosen upper age, replaced whenever the second spinner changes in the age modes.
     */
    public String refineValue;
    public Context context;
    /**
     * Set when the stored selection holds "Any" or refineLabel is "0"; passed to addAnyItem as the
     * tick state of the leading row.
     */
    public boolean anyChecked = false;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public ArrayList<RefineSearchCheckBox_ModelClass> fetchedOptions;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems = new ArrayList<>();
    public ArrayList<RefineSearchCheckBox_ModelClass> degreeOptions = new ArrayList<>();
    public ArrayList<String> fromAgeList;
    public ArrayList<String> spinnerTwoItems;
    public TextView countText;
    public int minAge;
    /**
     * True until the income spinners settle, so that the first income callback restores the saved
     * upper position instead of the three-ahead default.
     */
    public boolean firstLoad = true;
    public int searchType;
    /**
     * Counts first-spinner callbacks rather than holding a position; the listener skips the call
     * where the count is exactly 1.
     */
    public int incomeSpinnerPosition;
    public FilterableListAdapter2 listAdapter;
    public String refineLabel;
    public LinearLayout filterContainer;
    public ArrayList<RefineSearchCheckBox_ModelClass> incomeList = new ArrayList<>();
    public ListView optionsList;
    public ProgressBar progressBar;
    public RefineSearchAdapter adapter;
    public RefineListener listener;
    /**
     * Scratch object reused for every row: its fields are overwritten, then addAllValues or
     * addValues produces the entry that is added to a list.
     */
    public RefineSearchCheckBox_ModelClass checkBoxModel = new RefineSearchCheckBox_ModelClass("0", "Any", false);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            // The mode code is read under the key held in the FROM string resource; 1 and 1001 are
            // age, 2 and 1002 height, 131 income, and 150, 152 and 1004 use the fixed list below.
            searchType = getArguments().getInt(getString(R.string.FROM));

            refineLabel = getArguments().getString("selectedKey");
            gothramLabelValue = getArguments().getString("gothramLabel");
            fromScreen = getArguments().getString("from") != null ? getArguments().getString("from") : "";
        }

        // With community "2000" the youngest age is 35 or 40, otherwise 18 or 21, depending on
        // whether USER_GENDER is "1" or "2". Any other gender value leaves minAge at 0.
        if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id").equalsIgnoreCase("2000")) {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                minAge = 35;
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                minAge = 40;
            }
        } else {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                minAge = 18;
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                minAge = 21;
            }
        }

        // Mode 1 starts from the general search ages; every other mode uses the keyword search
        // ages.
        currentQuery = (searchType == 1 ? Constants.fromAge : Constants.keySearchFromAge).trim();
        refineValue = (searchType == 1 ? Constants.toAge.trim() : Constants.keySearchToAge).trim();

        // These modes skip the loader: the progress bar and range filter are hidden, and the list
        // shows three fixed options. The views used here must already be assigned before this
        // method runs.
        if (searchType == 150 || searchType == 152 || searchType == 1004) {
            progressBar.setVisibility(View.GONE);
            filterContainer.setVisibility(View.GONE);
            optionsList.setVisibility(View.VISIBLE);
            fetchedOptions = new ArrayList<>();
            // Ticking is a substring test on refineLabel, so a label of "0~2" ticks the first and
            // third rows.
            fetchedOptions.add(new RefineSearchCheckBox_ModelClass("0", getString(R.string.register_maritial_status_never), refineLabel.contains("0")));
            fetchedOptions.add(new RefineSearchCheckBox_ModelClass("1", getString(R.string.Register_status_awaiting), refineLabel.contains("1")));
            fetchedOptions.add(new RefineSearchCheckBox_ModelClass("2", getString(R.string.Register_status_divorced), refineLabel.contains("2")));
            checkBoxItems = fetchedOptions;
            adapter = new RefineSearchAdapter(getActivity(), searchType, checkBoxItems);
            optionsList.setAdapter(adapter);
        } else
            loadRefineOptions();


        // The first spinner drives the second one: each change rebuilds the second list so that it
        // can never offer a value below the lower bound.
        firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view,
                                       int selectedPosition, long id) {

                // The first callback comes from the initial layout and is skipped
                incomeSpinnerPosition++;

                switch (searchType) {
                    case 1:

                    // Age mode, which mode 1 also reaches by falling through. Example: with
                    // fromAgeList "21".."70" (50 items), picking position 0 rebuilds the upper
                    // list from "21" and preselects "24", the from-list item three places on;
                    // positions 47 to 49 keep the adapter's default.
                    case 1001:
                        if (incomeSpinnerPosition != 1) {
                            currentQuery = String.valueOf(firstSpinner.getSelectedItem());
                            buildToAgeList();
                            AgeAdapter adapterItems = new AgeAdapter(getActivity(), spinnerTwoItems);
                            secondSpinner.setAdapter(adapterItems);
                            if (selectedPosition < fromAgeList.size() - 3) {
                                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(secondSpinner, (String) firstSpinner.getItemAtPosition(selectedPosition + 3)));
                            }
                        }
                        break;


                    case 2:
                    case 1002:
                        if (incomeSpinnerPosition != 1) {

                            // The start position is kept in Constants so it outlasts this
                            // fragment. For example, picking position 2 of 10 heights leaves 8
                            // upper choices, and the value of option 5 is preselected.
                            Constants.fromHeightSpinnerPos = selectedPosition;
                            fillHeightItems(selectedPosition);
                            CheckBoxItemAdapter adapterItems = new CheckBoxItemAdapter(getActivity(), degreeOptions);
                            secondSpinner.setAdapter(adapterItems);
                            if (selectedPosition < fetchedOptions.size() - 3) {
                                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(degreeOptions, fetchedOptions.get(selectedPosition + 3).getValue()));
                            }
                        }
                        break;



                    // Income mode. The first pass restores the saved upper position from
                    // Constants; later passes pick the option three ahead, or the last option when
                    // fewer than three remain, and record that last index.
                    case 131:
                        if (incomeSpinnerPosition != 1) {
                            try {
                                Constants.fromIncomeSpinnerPos = selectedPosition;
                                fillIncomeItems(selectedPosition);
                                CheckBoxDropDownAdapter statusItems = new CheckBoxDropDownAdapter(getActivity(), incomeList);

                                secondSpinner.setAdapter(statusItems);
                                if (firstLoad) {
                                    firstLoad = false;
                                    // toIncomeSpinnerPos indexes incomeList, which starts at the
                                    // chosen lower option, so it is looked up there before its
                                    // value is matched.
                                    secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(incomeList, incomeList.get(Constants.toIncomeSpinnerPos).getValue()));

                                } else {
                                    if (selectedPosition < fetchedOptions.size() - 3) {
                                        secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(incomeList, fetchedOptions.get(selectedPosition + 3).getValue()));
                                    } else {
                                        Constants.toIncomeSpinnerPos = fetchedOptions.size() - 1;
                                        secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(incomeList, fetchedOptions.get(Constants.toIncomeSpinnerPos).getValue()));
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure here, such as an index outside a short or empty
                                // income list, is logged instead of thrown, and the spinners are
                                // left as they were.
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                        }
                        break;


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // In age mode an empty pick falls back to a lower age of "4".
                if (searchType == 1) {
                    currentQuery = String.valueOf(4);
                }
            }
        });

        secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long l) {
                switch (searchType) {
                    case 1:
                    case 1001:
                        // Age mode keeps the text of the chosen upper age.
                        refineValue = String.valueOf(secondSpinner.getSelectedItem());
                        break;


                    case 2:
                    case 1002:
                        if (degreeOptions.size() > 0) {
                            // Height and income modes store only the index within the second
                            // spinner's current, shortened list.
                            Constants.toHeightSpinnerPos = selectedPosition;
                        } else {
                            Constants.toHeightSpinnerPos = selectedPosition;
                        }

                        break;



                    case 131:
                        // Once the user or the restore step has set the upper income, later
                        // lower-bound changes use the three-ahead rule.
                        firstLoad = false;

                        if (incomeList.size() > 0) {
                            Constants.toIncomeSpinnerPos = selectedPosition;
                        } else {
                            Constants.toIncomeSpinnerPos = selectedPosition;
                        }

                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hideKeyboard uses this stored context. listener stays null unless the host implements
        // RefineListener.
        this.context = context;
        if (context instanceof RefineListener) {
            listener = (RefineListener) context;
        }
    }

    /**
     * Does nothing when the fragment has no view yet or that view is not attached to a window.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getView();
        if (imm != null && view != null && view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    // Adds the leading "Any" entry to the check box list
    public final void addAnyItem(boolean selected) {
        // Both branches reset the shared model to position "0" and text "Any" and differ only in
        // the tick state.
        if (selected) {
            checkBoxModel.position = "0";
            checkBoxModel.value = "Any";
            checkBoxModel.selected = true;
            checkBoxItems.add(checkBoxModel.addAllValues(checkBoxModel));
        } else {
            checkBoxModel.position = "0";
            checkBoxModel.value = "Any";
            checkBoxModel.selected = false;
            checkBoxItems.add(checkBoxModel.addAllValues(checkBoxModel));
        }
    }

    /**
     * Lists ages from minAge to 70 inclusive as strings; minAge 21 gives 50 entries, "21" to "70".
     */
    public final void buildFromAgeList() {
        fromAgeList = new ArrayList<>();
        for (int age = minAge; age <= 70; age++) {
            fromAgeList.add("" + age);
        }
    }

    /**
     * Builds the check list from stored choices. Saved items under preferenceKey win; when there
     * are none, the keys come from every parsed group whose label matches mainLabel. Keys are
     * collected only when refineLabel is not "0" or the mode is 145, 136, 135 or 101, so otherwise
     * selectedKeys stays empty and addCheckBoxItems ticks every row. Only
     * Resources.NotFoundException is caught here.
     */
    public final void loadSavedSelections(String mainLabel, String preferenceKey, String title, boolean addAny) {
        try {
            ArrayList<String> selectedKeys = new ArrayList<>();
            ArrayList<RefineSearchCheckBox_ModelClass> savedItems = SharedPreferenceData.getInstance().filterRefineGetItems(preferenceKey);
            if (savedItems.size() > 0) {
                for (int i = 0; i < savedItems.size(); i++) {
                    if (!refineLabel.equalsIgnoreCase("0") || searchType == 145 || searchType == 136 || searchType == 135 || searchType == 101) {
                        selectedKeys.add(savedItems.get(i).getPosition());
                    }
                    // A single "Any" entry, or a refineLabel of "0", is enough to tick the leading
                    // "Any" row.
                    if (savedItems.get(i).getValue().trim().equalsIgnoreCase("Any") || refineLabel.equalsIgnoreCase("0")) {
                        anyChecked = true;
                    }
                }
            } else {
                for (int i = 0; i < RefineSearchParser.mainObjectsList.size(); i++) {
                    if (RefineSearchParser.mainObjectsList.get(i).mainObjectsLabel.equalsIgnoreCase(mainLabel)) {
                        RefineSearch_ModelClass mainObjects = RefineSearchParser.mainObjectsList.get(i).getMainObjects_ModelClass();
                        for (int j = 0; j < mainObjects.refineSearch_StateClasses.size(); j++) {
                            if (!refineLabel.equalsIgnoreCase("0") || searchType == 145 || searchType == 136 || searchType == 135 || searchType == 101) {
                                selectedKeys.add(mainObjects.refineSearch_StateClasses.get(j).getKey());
                            }
                            if (mainObjects.refineSearch_StateClasses.get(j).getValue().trim().equalsIgnoreCase("Any") || refineLabel.equalsIgnoreCase("0")) {
                                anyChecked = true;
                            }
                        }
                    }
                }
            }
            if (addAny) {
                addAnyItem(anyChecked);
            }
            addCheckBoxItems(fetchedOptions, selectedKeys);
            showRefineList(title, checkBoxItems);
        } catch (Resources.NotFoundException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Lists ages from the chosen lower age to 70. An empty currentQuery becomes "0", giving 71
     * entries; "25" gives 46, and a value above 70 gives none. Text that is not a number makes
     * parseInt throw.
     */
    public final void buildToAgeList() {
        spinnerTwoItems = new ArrayList<>();
        if (currentQuery.length() == 0) {
            currentQuery = "0";
        }
        for (int age = Integer.parseInt(currentQuery.trim()); age <= 70; age++) {
            spinnerTwoItems.add("" + age);
        }
    }

    /**
     * Copies the options from startPosition to the end into degreeOptions, so the upper list
     * starts at the lower pick. The list is cleared first, so each call replaces the previous
     * range.
     */
    public final void fillHeightItems(int startPosition) {
        degreeOptions.clear();
        for (; startPosition < fetchedOptions.size(); startPosition++) {
            checkBoxModel.position = fetchedOptions.get(startPosition).getPosition();
            checkBoxModel.value = fetchedOptions.get(startPosition).getValue();
            degreeOptions.add(checkBoxModel.addValues(checkBoxModel));
        }
    }

    /**
     * Positions 0 and 1 hide the upper spinner and its label and leave incomeList empty; from
     * position 2 on, the options from that point are listed and both views are shown.
     */
    public final void fillIncomeItems(int startPosition) {
        incomeList.clear();
        if (startPosition > 1) {
            countText.setVisibility(View.VISIBLE);
            secondSpinner.setVisibility(View.VISIBLE);
            for (; startPosition < fetchedOptions.size(); startPosition++) {
                checkBoxModel.position = fetchedOptions.get(startPosition).getPosition();
                checkBoxModel.value = fetchedOptions.get(startPosition).getValue();
                incomeList.add(checkBoxModel.addValues(checkBoxModel));
            }
        } else {
            countText.setVisibility(View.GONE);
            secondSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one row per option to checkBoxItems without clearing it first, so earlier rows such
     * as "Any" stay in front. Mode 5 leaves every row unticked. Mode 151 from "wcsm" with label
     * "99" ticks every row except the one matching the profile's GOTHRAM.
     */
    public final void addCheckBoxItems(ArrayList<RefineSearchCheckBox_ModelClass> options, ArrayList<String> selectedKeys) {
        if (searchType == 5) {
            for (int i = 0; i < options.size(); i++) {
                checkBoxModel.position = options.get(i).getPosition();
                checkBoxModel.value = options.get(i).getValue();
                checkBoxModel.selected = false;
                checkBoxItems.add(checkBoxModel.addAllValues(checkBoxModel));
            }
        } else if (searchType == 151 && fromScreen.equalsIgnoreCase("wcsm") && refineLabel.equalsIgnoreCase("99")) {
            for (int i = 0; i < options.size(); i++) {
                checkBoxModel.position = options.get(i).getPosition();
                checkBoxModel.value = options.get(i).getValue();
                checkBoxModel.selected = true;
                // The user's own gothram is left unselected
                ProfileInfoModel profileInfo = HomeScreenActivity.profileInfoModel;
                if (profileInfo != null) {
                    ProfileInfoModel.COOKIEINFO cookieInfo = profileInfo.COOKIEINFO;
                    if (cookieInfo != null && cookieInfo.GOTHRAM != null
                            && options.get(i).position.equalsIgnoreCase(HomeScreenActivity.profileInfoModel.COOKIEINFO.GOTHRAM)) {
                        checkBoxModel.selected = false;
                    }
                }
                checkBoxItems.add(checkBoxModel.addAllValues(checkBoxModel));
            }
        } else {
            // Otherwise a row is ticked when selectedKeys is empty or holds its position. For
            // example, keys ["3","7"] tick only those two options, while an empty list ticks them
            // all.
            for (int i = 0; i < options.size(); i++) {
                checkBoxModel.position = options.get(i).getPosition();
                checkBoxModel.value = options.get(i).getValue();
                checkBoxModel.selected = true;
                if (selectedKeys.size() != 0 && !selectedKeys.contains(options.get(i).getPosition())) {
                    checkBoxModel.selected = false;
                    checkBoxItems.add(checkBoxModel.addAllValues(checkBoxModel));
                } else {
                    checkBoxItems.add(checkBoxModel.addAllValues(checkBoxModel));
                }
            }
        }
    }

    /**
     * Works out the ticked keys from refineLabel itself. For example, "3~7" splits into ["3","7"].
     */
    public final void applySelectedKeys(String title, boolean addAny) {
        ArrayList<String> selectedKeys = new ArrayList<>();
        if (!refineLabel.equalsIgnoreCase("0") || searchType == 145 || searchType == 136 || searchType == 135 || searchType == 101 || searchType == 149
                || searchType == 150 || searchType == 151 || searchType == 152 || searchType == 153 || searchType == 1004) {
            selectedKeys = new ArrayList<>(Arrays.asList(refineLabel.split("~")));
        }
        // A "0" key or no keys means "Any": outside the listed modes the keys are cleared, so
        // every option row comes out ticked, and the "Any" row is ticked too.
        if (selectedKeys.contains("0") || selectedKeys.size() == 0) {
            if (searchType != 145 && searchType != 136 && searchType != 135 && searchType != 101 && searchType != 149 && searchType != 150 && searchType != 151 && searchType != 153) {
                selectedKeys.clear();
                anyChecked = true;
            }
        }
        // In mode 153, key "1" also brings in each key of MANGLIKCAT_SERVER_KEY, split on "~".
        if (searchType == 153 && selectedKeys.contains("1")) {
            selectedKeys.addAll(Arrays.asList(Constants.MANGLIKCAT_SERVER_KEY.split("~")));
        }
        if (addAny) {
            addAnyItem(anyChecked);
        }
        // The fixed-list modes already filled checkBoxItems in onActivityCreated, so the option
        // rows are not added again.
        if (searchType != 150 && searchType != 152 && searchType != 1004) {
            addCheckBoxItems(fetchedOptions, selectedKeys);
        }
        // An empty title builds the rows without showing the list.
        if (!title.equals("")) {
            showRefineList(title, checkBoxItems);
        }
    }

    /**
     * Host activity callbacks, picked up in onAttach when the context implements this interface.
     */
    public interface RefineListener {
        void onReset();

        void onApplied();
    }

    /**
     * Spinner adapter for the age strings. getView and getDropDownView both inflate a new
     * spinner_item_row and ignore convertView.
     */
    public final class AgeAdapter extends ArrayAdapter<String> {
        public final ArrayList<String> items;

        public AgeAdapter(FragmentActivity context, ArrayList<String> items) {
            super(context, R.layout.spinner_item_row, items);
            this.items = items;
        }

        public View createItemView(int position, ViewGroup parent) {
            // Once the fragment has lost its activity there is no inflater, and null is returned
            // for the row.
            if (getActivity() == null) {
                return null;
            }
            LayoutInflater inflater = getActivity().getLayoutInflater();

            View view = inflater.inflate(R.layout.spinner_item_row, parent, false);

            TextView name = (TextView) view.findViewById(R.id.search_results_tv_custom_spinner_text);
            name.setText(items.get(position));
            return view;
        }


        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);

        }
    }

    /**
     * Same row handling as AgeAdapter, but each row shows the option's getValue text; used for the
     * upper height list.
     */
    public final class CheckBoxItemAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        public final ArrayList<RefineSearchCheckBox_ModelClass> items;

        public CheckBoxItemAdapter(FragmentActivity refineSearchActivity, ArrayList<RefineSearchCheckBox_ModelClass> items) {
            super(refineSearchActivity, R.layout.spinner_item_row, items);
            this.items = items;

        }

        public View createItemView(int position, ViewGroup parent) {
            if (getActivity() == null) {
                return null;
            }
            LayoutInflater inflater = getActivity().getLayoutInflater();

            View view = inflater.inflate(R.layout.spinner_item_row, parent, false);

            TextView name = (TextView) view.findViewById(R.id.search_results_tv_custom_spinner_text);
            name.setText(items.get(position).getValue());
            return view;
        }


        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);

        }
    }

    /**
     * Same pattern again, showing getValue text; used for the upper income list built by
     * fillIncomeItems.
     */
    public final class CheckBoxDropDownAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        public final ArrayList<RefineSearchCheckBox_ModelClass> items;

        public CheckBoxDropDownAdapter(FragmentActivity refineSearchActivity, ArrayList<RefineSearchCheckBox_ModelClass> items) {
            super(refineSearchActivity, R.layout.spinner_item_row, items);
            this.items = items;

        }

        public View createItemView(int position, ViewGroup parent) {
            if (getActivity() == null) {
                return null;
            }
            LayoutInflater inflater = getActivity().getLayoutInflater();

            View view = inflater.inflate(R.layout.spinner_item_row, parent, false);

            TextView name = (TextView) view.findViewById(R.id.search_results_tv_custom_spinner_text);
            name.setText(items.get(position).getValue());
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);

        }
    }

}
