package com.brinora.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.brinora.R;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import listeners.ResponseListener;

import java.util.ArrayList;

// Refine-search screen: focus on resume, hint and visibility of the search input,
// selection of a checkbox item, and two spinner adapters.
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    public TextView messageText;
    public ListView listView;
    public EditText searchEditText;
    public ArrayList<RefineSearchCheckBox_ModelClass> checkBoxList;
    public RefineSearchCheckBox_ModelClass currentCheckBox;

    public Spinner firstSpinner;
    public Spinner secondSpinner;

    @Override
    public final void onResume()
    {
        super.onResume();

        // getView() is null before the view is created or after it is destroyed, so focus is only
        // requested when a view exists.
        View view = getView();
        if(null != view) {
            // Touch-mode focus lets the root view take focus while the user is touching the
            // screen, not only with keys.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    // Short lists show a message instead of the search input
    public final void showHint(String hintStr, ArrayList<RefineSearchCheckBox_ModelClass> checkBoxTempList) {
        // Fewer than 10 items hides the search field and shows the hint inside the message text.
        // For example, 9 items show the message and 10 items show the search field.
        if (checkBoxTempList.size() < 10) {
            searchEditText.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            // The hint string fills the placeholder in the ignore_error_msg resource.
            messageText.setText(String.format(getString(R.string.ignore_error_msg), hintStr));
            listView.setVisibility(View.VISIBLE);

        } else {
            searchEditText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            // The hint string serves as the field's placeholder text instead of going into the
            // message.
            searchEditText.setHint(hintStr);
        }
    }

    public final void selectItem(RefineSearchCheckBox_ModelClass item)
    {
        // The item's position and value are copied into the existing currentCheckBox, which must
        // already be non-null. The item object itself is not kept.
        currentCheckBox.position = item.getPosition();
        currentCheckBox.value = item.getValue();
        currentCheckBox.selected = true;
    }

    public interface FilterChangeListener {
        void onCategoryChanged(final int pos);

        void onValueSelected(final int pos, final String value, final String valueString);
    }

    /**
     * Spinner adapter that shows each checkbox model's value in the spinner_item layout.
     */
    public final class CheckBoxItemAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass>
    {
        public final ArrayList<RefineSearchCheckBox_ModelClass> checkBoxItems;

        public CheckBoxItemAdapter(FragmentActivity context, ArrayList<RefineSearchCheckBox_ModelClass> checkBoxModelClasses) {
            super(context, R.layout.spinner_item, checkBoxModelClasses);
            this.checkBoxItems = checkBoxModelClasses;
        }

        public final View createItemView(final int position, final ViewGroup parent) {
            // The adapter reads the enclosing fragment's activity, not the context passed to its
            // constructor.
            final FragmentActivity activity = getActivity();

            if (activity != null) {
                final View view = activity.getLayoutInflater().inflate(R.layout.spinner_item, parent, false);

                final TextView checkBoxText = view.findViewById(R.id.txt);
                checkBoxText.setText(checkBoxItems.get(position).getValue());
                return view;
            } else {
                // When the fragment has no activity, no row view is built.
                return null;
            }
        }

        @Override
        public final View getDropDownView(final int position, final View v, @NonNull final ViewGroup parent) {
            // The dropdown list and the closed spinner use the same row layout.
            return createItemView(position, parent);
        }

        @NonNull
        @Override
        public final View getView(final int position, final View v, @NonNull final ViewGroup parent) {
            return createItemView(position, parent);
        }

    }

    /**
     * Same row layout as CheckBoxItemAdapter, but for plain strings that are shown as they are.
     */
    public final class StringItemAdapter extends ArrayAdapter<String>
    {
        public final ArrayList<String> items;

        public StringItemAdapter(FragmentActivity context, ArrayList<String> refineSearchModels) {
            super(context, R.layout.spinner_item, refineSearchModels);
            this.items = refineSearchModels;
        }

        public final View createItemView(final int position, final ViewGroup parent) {
            final FragmentActivity activity = getActivity();

            if (activity != null) {
                final View view = activity.getLayoutInflater().inflate(R.layout.spinner_item, parent, false);

                final TextView checkBoxText = view.findViewById(R.id.txt);
                checkBoxText.setText(items.get(position));
                return view;
            } else {
                return null;
            }
        }

        @Override
        public final View getDropDownView(final int position, final View v, @NonNull final ViewGroup parent) {
            return createItemView(position, parent);
        }

        @NonNull
        @Override
        public final View getView(final int position, final View v, @NonNull final ViewGroup parent) {
            return createItemView(position, parent);
        }
    }
}
