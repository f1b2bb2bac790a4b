package com.brinora.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import adapters.FilterableListAdapter2;
import adapters.RefineSearchAdapter;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.UrlGenerator;

import listeners.RefineListItem;
import listeners.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

// Refine search fragment: state fields for filters, spinners and lists, plus helpers
// that reset flags, refresh and select items.
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Only the second-to-last character is checked, so "a, b, " becomes "a, b" but "a,b" becomes
     * "a". Strings of length 0 or 1 come back unchanged, and a null value throws.
     */
    public static String trimTrailingComma(String value) {
        // Drops a trailing ", " separator
        return value.length() > 1 && value.charAt(value.length() - 2) == ',' ? value.substring(0, value.length() - 2) : value;
    }

    public static void refreshItem(List_Items result) {
        result.setKey(result.getKey());
        result.setValue(result.getValue());
    }

    /**
     * Acts only when the item is checked. An unchecked item is left as it is and nothing is
     * written.
     */
    public static void selectSingleItem(RefineSearchFragment fragment, List_Items result, int i) {
        // Index 0 writes into the adapter's static displayedItems list. Any other index writes
        // into this fragment's displayItems. Both writes go to slot 0, whatever the value of i.
        if (i == 0) {
            if (result.isChecked()) {
                refreshItem(result);
                result.setChecked(false);
                result.addAllItemsForEducation(result);
                FilterableListAdapter2.displayedItems.set(0, result);
            }
        } else if (result.isChecked()) {
            refreshItem(result);
            result.setChecked(false);
            result.addAllItemsForEducation(result);
            fragment.displayItems.set(0, result);
        }
    }

    /**
     * Covers indices start through start + count - 1. That whole range must lie inside
     * displayItems, or get throws IndexOutOfBoundsException. A count of 0 or less changes nothing
     * but still notifies the adapter.
     */
    public static void setRangeChecked(RefineSearchFragment fragment, int start, int count, boolean checked) {
        if (checked) {
            for (int i = start; i < start + count; i++) {
                RefineListItem item = fragment.displayItems.get(i);
                // Section headers are skipped, so their checked state is never touched.
                if (!item.isSection()) {
                    List_Items listItem = (List_Items) item;
                    listItem.setChecked(true);
                    listItem.setKey(listItem.getKey());
                    listItem.setValue(listItem.getValue());
                    // The slot receives whatever addAllItemsForEducation returns, which may differ
                    // from listItem.
                    fragment.displayItems.set(i, listItem.addAllItemsForEducation(listItem));
                }
            }
        } else {
            for (int i = start; i < start + count; i++) {
                RefineListItem item = fragment.displayItems.get(i);
                if (!item.isSection()) {
                    List_Items listItem = (List_Items) item;
                    listItem.setChecked(false);
                    listItem.setKey(listItem.getKey());
                    listItem.setValue(listItem.getValue());
                    fragment.displayItems.set(i, listItem.addAllItemsForEducation(listItem));
                }
            }
        }
        // Notifies once after the whole range, so the list redraws a single time rather than per
        // item.
        fragment.educationAdapter.notifyDataSetChanged();
    }

    /**
     * Clears only the degree flags and the family, photo, verified, online, city, state, country
     * and other flags. The career, income, height, age, religion, caste and location flags keep
     * their values, as do anyOptionSelected and anyDegreeSelected.
     */
    public static void resetFilterFlags(RefineSearchFragment fragment) {
        fragment.bachelorsEngineeringSelected = false;
        fragment.bachelorsArtsSelected = false;
        fragment.bachelorsLegalSelected = false;
        fragment.bachelorsManagementSelected = false;
        fragment.bachelorsMedicineSelected = false;
        fragment.diplomaSelected = false;
        fragment.financialQualificationSelected = false;
        fragment.hasFamilyFilter = false;
        fragment.hasPhotoFilter = false;
        fragment.hasVerifiedFilter = false;
        fragment.hasOnlineFilter = false;
        fragment.hasCityFilter = false;
        fragment.hasStateFilter = false;
        fragment.hasCountryFilter = false;
        fragment.hasOtherFilter = false;
    }

    /**
     * Static, so every instance of this fragment shares the same value.
     */
    public static int listMode;

    public int lastVisibleIndex;
    public int heightSelectionState;
    public int categoryId;
    public TextView messageText;
    public ListView listView;
    public EditText searchEditText;
    public LinearLayout emptyLayout;
    public ArrayList<String> fromAgeItems;
    public ArrayList<String> toAgeItems;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxList;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    public ArrayList<String> requestParams;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxOptions;
    public ArrayList<RefineListItem> displayItems;
    public HashMap<String, Integer> headerPositions;
    public FilterableListAdapter2 educationAdapter;
    public FilterChangeListener listener;
    public String selectedKey;
    public String selectedValue;
    public RefineSearchCheckBox_ModelClass currentCheckBox;
    public RefineSearchAdapter optionsAdapter;
    public ProgressBar progressBar;
    public Context context;
    public Button button;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public RelativeLayout containerLayout;

    public boolean hasCareerFilter = false;
    public boolean hasIncomeFilter = false;
    public boolean hasHeightFilter = false;
    public boolean hasAgeFilter = false;
    public boolean hasReligionFilter = false;
    public boolean hasCasteFilter = false;
    public boolean hasLocationFilter = false;
    public boolean anyOptionSelected = false;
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
    public String searchTerm = "";
    public boolean anyDegreeSelected = false;

    /**
     * Built when the fragment object is constructed, using base URL index 0.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public final RefineSearchFragment self = this;
    /**
     * Raw list type, so the compiler does not check what is added to it.
     */
    public final ArrayList pendingCalls = new ArrayList<>();

    /**
     * Callback for the host. onValueSelected passes a chosen position with its key and value, and
     * onCategoryChanged passes the new category.
     */
    public interface FilterChangeListener {
        void onValueSelected(int position, String key, String value);
        void onCategoryChanged(int category);
    }
}
