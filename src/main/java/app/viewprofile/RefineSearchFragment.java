/*
 * Holds the state of a refine-search fragment and the static helpers that edit its option list and
 * flags. The checkbox helpers change the checked state of List_Items held in displayItems or in
 * FilterableListAdapter2's static listItems, and setRangeChecked then asks listAdapter to redraw.
 * applyRefineFilter reads the selected entries from refineSearchAdapter and saves them through
 * SharedPreferenceData. It writes the combined value and key strings into static fields on
 * Constants and finishes by calling back through RefineListener. The static helpers take the
 * fragment as a parameter, so its lists and adapter must be assigned before they are called.
 */
package app.viewprofile;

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

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.List_Items;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;

import adapters.FilterableListAdapter2;
import adapters.RefineSearchAdapter;
import helpers.RefineKeyHelper;
import listeners.RefineListItem;
import listeners.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Callbacks raised at the end of applyRefineFilter. onQuickSearchRefine fires only for
     * searchType 148. onApplied fires once per apply, and only when fetchedOptions is non-empty
     * and a listener is set.
     */
    public interface RefineListener {
        void onApplied();

        void onQuickSearchRefine();
    }

    public static int filterRefineCount;
    public HashMap<String, Integer> header_positionappend;
    public int searchType;
    public int secondSpinnerPosition;
    public int fullIncomeListSize;
    public TextView headerTxt;
    public TextView filterCountTxt;
    public TextView filterCount2Txt;
    public ListView listView;
    public EditText searchText;
    public LinearLayout filterSelectionLayout;
    public ArrayList<String> posList;
    public ArrayList<String> refineDisplayNames;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBox_modelClasses;
    public ArrayList<RefineSearchCheckBox_ModelClass> nriIncomeLists;
    public ArrayList<RefineSearchCheckBox_ModelClass> incomeLists;
    public ArrayList<String> groupedListKeys;
    public ArrayList<RefineSearchCheckBox_ModelClass> fetchedOptions;
    public ArrayList<RefineListItem> displayItems;
    public FilterableListAdapter2 listAdapter;
    public RefineListener refineListener;
    public String refineValue;
    public String refineLabel;
    public String refineKey;
    public RefineSearchCheckBox_ModelClass refineSearchCheckBox_modelClass;
    public RefineSearchAdapter refineSearchAdapter;
    public ProgressBar progress_bar;
    public Context mContext;
    public Button actionButton;
    public Spinner spin1;
    public Spinner spin2;
    public RelativeLayout contentLayout;
    public String refineFilterTagValues = "";
    public String refineFilterTagKey = "";
    public boolean anyChecked = false;
    public boolean isEdited = false;
    public boolean anyDegreeChecked = false;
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
    public boolean phdChecked = false;
    public boolean serviceChecked = false;
    public boolean checkEdited = false;
    public boolean firstLoad = true;
    public final ApiServices services = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public final RefineSearchFragment presenter = this;
    public final ArrayList pendingCalls = new ArrayList<>();

    /**
     * Passes the item's current key and value back through their own setters. Any side effect
     * those setters have is applied, but the stored values stay the same.
     */
    public static void refreshItem(List_Items checkedItem) {
        checkedItem.setKey(checkedItem.getKey());
        checkedItem.setValue(checkedItem.getValue());
    }

    // Sets the checked state of every non-section item in [start, start + count).
    public static void setRangeChecked(RefineSearchFragment fragment, int start, int count, boolean checked) {
        // The range must lie inside displayItems, or get throws IndexOutOfBoundsException; for
        // example, start 2 and count 3 touches indices 2, 3 and 4. Section rows are skipped, and
        // every other row is cast to List_Items.
        if (checked) {
            for (int i = start; i < start + count; i++) {
                RefineListItem item = fragment.displayItems.get(i);
                if (!item.isSection()) {
                    List_Items newItem = (List_Items) item;
                    newItem.setChecked(true);
                    newItem.setKey(newItem.getKey());
                    newItem.setValue(newItem.getValue());
                    // The list slot is replaced with whatever addAllItemsForEducation returns,
                    // rather than only with the mutated item.
                    fragment.displayItems.set(i, newItem.addAllItemsForEducation(newItem));
                }
            }
        } else {
            for (int i = start; i < start + count; i++) {
                RefineListItem item = fragment.displayItems.get(i);
                if (!item.isSection()) {
                    List_Items newItem = (List_Items) item;
                    newItem.setChecked(false);
                    newItem.setKey(newItem.getKey());
                    newItem.setValue(newItem.getValue());
                    fragment.displayItems.set(i, newItem.addAllItemsForEducation(newItem));
                }
            }
        }
        // Called once after the loop, so the adapter redraws the whole range in a single pass;
        // listAdapter must not be null.
        fragment.listAdapter.notifyDataSetChanged();
    }

    public static void resetFlags(RefineSearchFragment fragment) {
        // For searchType 146 every flag keeps its value. In all other cases these fifteen category
        // flags are cleared, while anyChecked, anyDegreeChecked, isEdited, checkEdited and
        // firstLoad are left as they are.
        if (fragment.searchType != 146) {
            fragment.ageChecked = false;
            fragment.artsBachelorChecked = false;
            fragment.legalBachelorChecked = false;
            fragment.educationChecked = false;
            fragment.incomeChecked = false;
            fragment.diplomaChecked = false;
            fragment.financialChecked = false;
            fragment.higherSecondaryChecked = false;
            fragment.drinkingChecked = false;
            fragment.languageChecked = false;
            fragment.communityChecked = false;
            fragment.locationChecked = false;
            fragment.dietChecked = false;
            fragment.phdChecked = false;
            fragment.serviceChecked = false;
        }
    }

    // Unchecks the given item and stores it as the first entry, either in the shared adapter list or in this fragment's list.
    public static void uncheckFirstItem(RefineSearchFragment fragment, List_Items item, int target) {
        // An item that is already unchecked is not stored anywhere. The target list must hold at
        // least one entry, since index 0 is overwritten.
        if (target == 0) {
            if (item.isChecked()) {
                refreshItem(item);
                item.setChecked(false);
                item.addAllItemsForEducation(item);
                // Writes into the adapter's static list, which is shared by every adapter instance
                // rather than owned by this fragment.
                FilterableListAdapter2.listItems.set(0, item);
            }
        } else if (item.isChecked()) {
            refreshItem(item);
            item.setChecked(false);
            item.addAllItemsForEducation(item);
            fragment.displayItems.set(0, item);
        }
    }

    // Removes the last two characters when they start with a comma (a trailing ", ").
    public static String trimTrailingComma(String value) {
        // Only the second-to-last character is checked. "A, B, " (length 6, a comma at index 4)
        // becomes "A, B", while "A," stays unchanged because index 0 holds 'A'. A null value
        // throws NullPointerException.
        return value.length() > 1 && value.charAt(value.length() - 2) == ',' ? value.substring(0, value.length() - 2) : value;
    }

    /**
     * clearSavedPreference runs first, even when fetchedOptions is empty and nothing else happens.
     */
    public final void applyRefineFilter(String from) {
        clearSavedPreference();
        HashMap map = new HashMap<>();
        StringBuffer refineFilterValues = new StringBuffer();
        StringBuffer refineFilterKeys = new StringBuffer();
        ArrayList<RefineSearchCheckBox_ModelClass> options = this.fetchedOptions;
        if (options != null && options.size() > 0) {
            ArrayList<RefineSearchCheckBox_ModelClass> items = refineSearchAdapter.items;
            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                RefineSearchCheckBox_ModelClass selectedValue = items.get(i);
                // The map is keyed by position, so only the first selected item for each position
                // is kept and appended. The HashMap does not keep insertion order, so the saved
                // list may differ in order from the adapter's.
                if (items.get(i).isSelected() && !map.keySet().contains(items.get(i).getPosition())) {
                    map.put(items.get(i).position, items.get(i));
                    refineFilterValues.append(", ");
                    refineFilterValues.append(items.get(i).getValue());
                    refineFilterKeys.append("~");
                    // RefineKeyHelper decides what key text follows each "~"; this method relies
                    // only on the leading "~".
                    RefineKeyHelper.appendKey(items.get(i), refineFilterKeys, this, selectedValue);
                }
            }
            ArrayList list = new ArrayList<>(map.values());
            SharedPreferenceData.getInstance().filterRefineSaveItems(getActivity(), list, from);
            // Each selected item adds ", " first, so any selection gives a length above 1. For
            // example, values X and Y produce ", X, Y", keeping the leading ", ". With no
            // selection, the fallback pair ",Any" and "0" is stored instead.
            if (refineFilterValues.toString().length() > 1) {
                Constants.commonRefineValue = refineFilterValues.toString();
                // Drops the first "~" so keys are joined only by "~" between entries.
                if (refineFilterKeys.toString().startsWith("~")) {
                    Constants.commonRefineKey = refineFilterKeys.toString().substring(1);
                }
            } else {
                Constants.commonRefineValue = ",Any";
                Constants.commonRefineKey = "0";
            }
            if (searchType == 148) {
                // The listener is dereferenced here without a null check, so a quick search needs
                // refineListener set.
                this.refineListener.onQuickSearchRefine();
                // Removes every ", ", so ", X, Y" becomes "XY", while ",Any" stays unchanged
                // because it has no space.
                Constants.commonRefineValue = Constants.commonRefineValue.replace(", ", "");
                if (refineSearchAdapter != null) {
                    // The loop stops at the first selected item. It sets withPhotoCheckBox from
                    // the adapter's photoChecked (1 gives "1", anything else gives "0"), calls
                    // onApplied and returns. If nothing is selected, withPhotoCheckBox is left
                    // untouched and control falls through to the call below.
                    for (; index < items.size(); index++) {
                        if (items.get(index).selected) {
                            items.get(index).getPosition();
                            items.get(index).getValue();
                            if (refineSearchAdapter.photoChecked == 1) {
                                Constants.withPhotoCheckBox = "1";
                            } else {
                                Constants.withPhotoCheckBox = "0";
                            }
                            RefineListener listener = this.refineListener;
                            if (listener != null) {
                                listener.onApplied();
                            }
                            return;
                        }
                    }
                }
            }
            // Reached for every search type other than 148, and for 148 when no item is selected.
            // This keeps onApplied to a single call per apply.
            RefineListener listener = this.refineListener;
            if (listener != null) {
                String status = Constants.PROTOCOL;
                listener.onApplied();
            }
        }
    }
}
