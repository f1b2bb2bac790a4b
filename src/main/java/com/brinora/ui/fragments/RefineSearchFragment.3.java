package com.brinora.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import listeners.ResponseListener;
import app.viewprofile.SearchTextWatcher;

import java.util.ArrayList;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {
    public Context context;
    public int categoryId;
    public String searchTerm ="", selectedKey, selectedValue;
    public int lastVisibleIndex;
    public FilterChangeListener listener;
    public ArrayList<String> fromAgeItems;
    public ArrayList<String> toAgeItems;
    public int heightSelectionState;

    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxOptions;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxList;
    public RefineSearchCheckBox_ModelClass checkBoxModelClass;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    public Button applyButton;
    public Spinner sp_from_age, sp_to_age;


        @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

            Bundle args = getArguments();
            if (args != null) {
                // categoryId stays 0 when no arguments were passed, and then neither spinner
                // listener acts on any selection.
                categoryId = args.getInt(getString(2131887961));
                // A missing "from" argument leaves searchTerm as an empty string rather than null.
                if (args.getString("from") != null)
                    searchTerm = args.getString("from");
                else
                    searchTerm = "";
            }

        // lastVisibleIndex depends on the stored Community_Id and the user gender; for any gender
        // other than "1" or "2" it keeps its previous value, 0 for a new fragment.
        if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Community_Id").equalsIgnoreCase("2000"))
        {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                lastVisibleIndex = 35;
            }
            else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                lastVisibleIndex = 40;
            }
        }
        else {
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                lastVisibleIndex = 18;
            }
            else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                lastVisibleIndex = 21;
            }
        }
        selectedKey = Constants.fromAge;
        selectedValue = Constants.toAge;
        String refine_key = Constants.PROTOCOL;

            loadRefineOptions();


            sp_from_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The counter grows on every selection and is never reset, so only the very
                    // first callback (the one Spinner fires when its adapter is set) is ignored;
                    // later selections all pass.
                    heightSelectionState++;
                    // the first selection event is skipped
                    if (categoryId == 1) {
                        if (heightSelectionState != 1) {
                            selectedKey = String.valueOf(sp_from_age.getSelectedItem());
                            populateToAges();
                            StringItemAdapter adapter = new StringItemAdapter(getActivity(),toAgeItems);
                            sp_to_age.setAdapter(adapter);
                            // The offset of 3 presets the upper bound three entries above the
                            // chosen lower one; with fewer than three entries left the to-spinner
                            // keeps its default selection, which is the chosen age itself.
                            if (i < fromAgeItems.size() - 3){
                                sp_to_age.setSelection(CommonUtilities.getInstance().getSeletctedValues(sp_to_age, (String) sp_from_age.getItemAtPosition(i + 3)));
                            }
                        }
                    } else if (categoryId == 2) {
                        if (heightSelectionState != 1) {
                            Constants.fromHeightSpinnerPos = i;
                            String.valueOf(sp_from_age.getSelectedItem());
                            populateHeights(i);
                            CheckBoxItemAdapter adapter = new CheckBoxItemAdapter(getActivity(),checkBoxItems);
                            sp_to_age.setAdapter(adapter);
                            // Same three-step offset as the age spinner, applied to the height
                            // options; checkBoxItems now starts at position i, so the preset lands
                            // three heights above the chosen one.
                            if (i < checkBoxOptions.size() - 3)
                            {
                                sp_to_age.setSelection(CommonUtilities.getInstance().getSeletctedValuesForHeight(checkBoxItems, checkBoxOptions.get(i + 3).getValue()));
                            }
                        }
                    }
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                    // With nothing selected in the age category, the lower bound falls back to
                    // "4".
                    if (categoryId == 1) {
                        selectedKey = String.valueOf(4);
                    }
                }
            });

            sp_to_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (categoryId == 1) {
                        selectedValue = String.valueOf(sp_to_age.getSelectedItem());
                    } else if (categoryId == 2) {
                        // Both branches store the same index, so the to-height position is
                        // recorded whether or not height items are loaded.
                        if(checkBoxItems.size()>0) {
                            Constants.toHeightSpinnerPos = i;
                        } else {
                            Constants.toHeightSpinnerPos = i;
                        }
                    }
                }
                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
    }

    public final void filterCheckBoxes(ArrayList<RefineSearchCheckBox_ModelClass> values, ArrayList<String> savedPrefs)
    {
        // Category 5 ignores savedPrefs and always starts with every option unchecked.
        if(categoryId == 5)
        {
            for (int i = 0; i < values.size(); i++)
            {
                checkBoxModelClass.position = values.get(i).getPosition();
                checkBoxModelClass.value = values.get(i).getValue();
                checkBoxModelClass.selected = false;
                // checkBoxModelClass is reused for every value, so a separate entry per option
                // depends on what addAllValues returns.
                checkBoxList.add(checkBoxModelClass.addAllValues(checkBoxModelClass));
            }
        }
        else
        {
            for (int i = 0; i < values.size(); i++)
            {
                checkBoxModelClass.position = values.get(i).getPosition();
                checkBoxModelClass.value = values.get(i).getValue();
                checkBoxModelClass.selected = true;
                // With no saved preferences every option starts checked; otherwise only options
                // whose position string is in savedPrefs stay checked.
                if ((savedPrefs.size() == 0) || savedPrefs.contains(values.get(i).getPosition()))
                {
                    checkBoxList.add(checkBoxModelClass.addAllValues(checkBoxModelClass));
                } else
                {
                    checkBoxModelClass.selected = false;
                    checkBoxList.add(checkBoxModelClass.addAllValues(checkBoxModelClass));
                }
            }
        }
    }

    public final void clearSavedPreference(){
        // Only "preferenceKey" is removed; other entries in the shared preference file are kept.
        // Needs onAttach to have run so context is set.
        SharedPreferences pref = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("preferenceKey").apply();
    }

    public final void attachTextWatcher(EditText text) {
        text.addTextChangedListener(new SearchTextWatcher(this, text));
    }

    /**
     * Adds the "Any" entry at position "0"; it is checked only when the preference is being
     * cleared.
     */
    public final void addAnyOption(boolean clearPreference)
    {
        if(clearPreference)
        {
            checkBoxModelClass.position = "0";
            checkBoxModelClass.value = "Any";
            checkBoxModelClass.selected = true;
            checkBoxList.add(checkBoxModelClass.addAllValues(checkBoxModelClass));
        }
        else
        {
            checkBoxModelClass.position = "0";
            checkBoxModelClass.value = "Any";
            checkBoxModelClass.selected = false;
            checkBoxList.add(checkBoxModelClass.addAllValues(checkBoxModelClass));
        }
    }

    public final void populateFromAges() {
        fromAgeItems = new ArrayList<>();
        // The list runs from lastVisibleIndex up to 70 inclusive; with lastVisibleIndex 18 that is
        // "18".."70", 53 entries. If lastVisibleIndex is above 70 the list is empty.
        for (int i = lastVisibleIndex; i <= 70; i++) {
            fromAgeItems.add(i + "");
        }
    }

    public final void populateToAges() {
        int i;
        toAgeItems = new ArrayList<>();
        // An empty key would make parseInt throw, so it falls back to "0", giving "0".."70".
        if (selectedKey.length() == 0) {
            selectedKey = "0";
        }
        // The to-list starts at the selected lower age, so choosing 30 gives "30".."70" (41
        // entries) and the upper bound can never fall below the lower one. A non-numeric
        // selectedKey throws NumberFormatException here.
        for (i = Integer.parseInt(selectedKey); i <= 70; i++) {
            toAgeItems.add(i + "");
        }
    }

    public final void populateHeights(int position)
    {
        checkBoxItems.clear();
        // checkBoxItems is cleared and refilled in place from the chosen index to the end, so the
        // to-height list only offers heights at or above the from-height.
        for (int i = position; i < checkBoxOptions.size(); i++) {
            checkBoxModelClass.position = checkBoxOptions.get(i).getPosition();
            checkBoxModelClass.value = checkBoxOptions.get(i).getValue();
            // The same model instance is mutated on every pass; each entry relies on addValues
            // producing the item that is stored, otherwise all entries would share the last
            // values.
            checkBoxItems.add(checkBoxModelClass.addValues(checkBoxModelClass));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // listener is set only when the host implements FilterChangeListener and otherwise stays
        // null.
        if (context instanceof FilterChangeListener) {
            listener = (FilterChangeListener) context;
        }
    }

    public final void hideKeyboard(){
        // Hiding the keyboard is skipped when the fragment has no view or the view is not attached
        // to a window yet.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = this.getView();
        if (imm != null && focusedView != null && focusedView.getWindowToken() != null)
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    /**
     * Callbacks the host activity implements to hear about category switches and chosen range
     * values.
     */
    public interface FilterChangeListener {

        void onCategoryChanged(int id);

        void onValueSelected(int action, String fromAge, String toAge);
    }

    public final class CheckBoxItemAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass>
    {
        public final ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
        public CheckBoxItemAdapter(FragmentActivity context,ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems) {
            super(context, 2131558873,checkBoxItems);
            this.checkBoxItems = checkBoxItems;
        }

        @Override
        public final @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(int position,View convertView,@NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        /**
         * Returns null when the fragment is detached from its activity; a new view is inflated on
         * every call and convertView is not reused.
         */
        public final View createItemView(int position, ViewGroup parent) {
           View item = null;
            if (getActivity() != null)
            {
                final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                item = layoutInflater.inflate(2131558873, parent, false);
                TextView category = item.findViewById(2131364059);
                category.setText(checkBoxItems.get(position).getValue());
            }
            return item;
        }
    }

    public final class StringItemAdapter extends ArrayAdapter<String>
    {
        public final ArrayList<String> items;

        public StringItemAdapter(FragmentActivity context,ArrayList<String> items) {
            super(context, 2131558873,items);
            this.items = items;
        }

        @Override
        public final @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(int position,View convertView,@NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        /**
         * Same as the height adapter: null when detached, and a fresh view per row.
         */
        public final View createItemView(int position, ViewGroup parent) {
            View item = null;
            if (getActivity() != null)
            {
            final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                item = layoutInflater.inflate(2131558873, parent, false);
                TextView category = item.findViewById(2131364059);
                category.setText(items.get(position));
            }
            return item;
        }
    }
}
