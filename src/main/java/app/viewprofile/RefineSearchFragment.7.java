/*
 * Holds the widgets and state for a refine-search screen where the user picks values from a list
 * or a spinner. The text watcher from addSearchTextWatcher sends each edit to one of two list
 * filters, chosen by searchType. updateListVisibility uses the item count to decide whether a
 * search box or a plain header sits above the options list. selectItem copies a picked item into
 * the shared selectedItem model, and three inner ArrayAdapters build spinner and list rows from
 * checkbox_layout. None of the shown methods assign the fields, so context, the views and the
 * adapters must be set before any method that reads them runs.
 */
package app.viewprofile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import adapters.FilterableListAdapter2;
import adapters.RefineSearchAdapter;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.brinora.R;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.Constants;
import listeners.ResponseListener;

import java.util.ArrayList;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Search types in this set filter through listAdapter on whitespace-stripped text; any other
     * searchType value goes through adapter with the raw text.
     */
    private static final int RELIGION_DEPENDENT_SEARCH_TYPE = 13;
    private static final int DIET_DEPENDENT_SEARCH_TYPE = 118;
    private static final int HEALTH_DEPENDENT_SEARCH_TYPE = 146;

    /**
     * Read by clearSavedPreference to open the preferences file, so it must be non-null before
     * that call.
     */
    public Context context;
    /**
     * Checked on every text change, so assigning a new value later switches the filtering path
     * without reattaching the watcher.
     */
    public int searchType;
    public TextView headerText;
    public EditText searchInput;
    public ListView optionsList;
    public FilterableListAdapter2 listAdapter;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    /**
     * A single shared instance: selectItem overwrites its fields instead of replacing it, so every
     * holder of this reference sees the latest pick.
     */
    public RefineSearchCheckBox_ModelClass selectedItem;
    public RelativeLayout contentLayout;
    public RefineSearchAdapter adapter;
    public String currentQuery;

    public interface RefineListener {
        void onApplied();

        void onReset();
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    /**
     * Removes one key and leaves the file's other entries alone; apply() updates memory at once
     * and writes to disk in the background without blocking the caller.
     */
    public final void clearSavedPreference() {
        SharedPreferences preferences = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
        preferences.edit().remove("preferenceKey").apply();
    }

    /**
     * Each call adds another listener to the EditText, so calling it twice on the same field
     * filters twice per edit.
     */
    public final void addSearchTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // These search types filter on the typed text with all whitespace removed
                if (searchType == RELIGION_DEPENDENT_SEARCH_TYPE
                        || searchType == DIET_DEPENDENT_SEARCH_TYPE
                        || searchType == HEALTH_DEPENDENT_SEARCH_TYPE) {
                    // Reads the field itself rather than arg0; for example "  Red  Blue " becomes
                    // "RedBlue" before filtering.
                    String enteredText = editText.getText().toString().trim().replaceAll("\\s", "");
                    listAdapter.getFilter().filter(enteredText);
                } else {
                    // While adapter is still null, typing in these other search types filters
                    // nothing.
                    if (adapter != null) {
                        adapter.getFilter().filter(arg0.toString());
                    }
                }
            }
        });
    }

    public final void updateListVisibility(String spinner2Title, ArrayList<RefineSearchCheckBox_ModelClass> items) {
        // The cut-off is ten items. With 9 items the search box is hidden and the header shows
        // choose_any_text filled in with spinner2Title. With 10 or more the search box appears
        // with spinner2Title as its hint, and the header's visibility is left as it was.
        if (items.size() < 10) {
            searchInput.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(String.format(getString(R.string.choose_any_text), spinner2Title));
            optionsList.setVisibility(View.VISIBLE);
        } else {
            searchInput.setVisibility(View.VISIBLE);
            optionsList.setVisibility(View.VISIBLE);
            searchInput.setHint(spinner2Title);
        }
    }

    public final void selectItem(RefineSearchCheckBox_ModelClass item) {
        // Copies field by field from item, so later changes to item do not reach selectedItem.
        // selectedItem must already exist.
        selectedItem.position = item.getPosition();
        selectedItem.value = item.getValue();
        selectedItem.selected = true;
    }

    /**
     * Rows show the list's strings unchanged; items keeps the list passed in so row text can be
     * read by position.
     */
    public final class AgeAdapter extends ArrayAdapter<String> {
        public final ArrayList<String> items;

        public AgeAdapter(FragmentActivity context, ArrayList<String> arrayList) {
            super(context, R.layout.checkbox_layout, arrayList);
            items = arrayList;
        }

        @NonNull
        @Override
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // convertView is ignored, so every call inflates a fresh row; the same row serves both
            // the closed spinner and its drop-down.
            return createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        public final View createItemView(int position, ViewGroup group) {
            // Inner classes call the fragment's getActivity(), so once the fragment has no
            // activity this method returns null instead of a row.
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                View customView = inflater.inflate(R.layout.checkbox_layout, group, false);

                TextView mTextView = (TextView) customView.findViewById(R.id.text);
                mTextView.setText(items.get(position));

                return customView;
            } else {
                return null;
            }
        }
    }

    /**
     * Builds rows exactly as AgeAdapter does, but takes each row's text from the model's
     * getValue().
     */
    public final class CheckBoxDropDownAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        public final ArrayList<RefineSearchCheckBox_ModelClass> items;

        public CheckBoxDropDownAdapter(FragmentActivity activity, ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems) {
            super(activity, R.layout.checkbox_layout, checkBoxItems);
            items = checkBoxItems;
        }

        @NonNull
        @Override
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        public final View createItemView(int position, ViewGroup group) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                View customView = inflater.inflate(R.layout.checkbox_layout, group, false);

                TextView mTextView = (TextView) customView.findViewById(R.id.text);
                mTextView.setText(items.get(position).getValue());

                return customView;
            } else {
                return null;
            }
        }
    }

    /**
     * Same code as CheckBoxDropDownAdapter; a change to how rows are built must be made in both to
     * keep spinners and lists matching.
     */
    public final class CheckBoxItemAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> {
        public final ArrayList<RefineSearchCheckBox_ModelClass> items;

        public CheckBoxItemAdapter(FragmentActivity activity, ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems) {
            super(activity, R.layout.checkbox_layout, checkBoxItems);
            items = checkBoxItems;
        }

        @NonNull
        @Override
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        public final View createItemView(int position, ViewGroup group) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                View customView = inflater.inflate(R.layout.checkbox_layout, group, false);

                TextView mTextView = (TextView) customView.findViewById(R.id.text);
                mTextView.setText(items.get(position).getValue());

                return customView;
            } else {
                return null;
            }
        }
    }
}
