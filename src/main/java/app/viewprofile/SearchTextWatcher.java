/*
 * Filters the refine-search option list as the user types; only onTextChanged does anything.
 * Categories 13, 118 and 119 filter educationAdapter by the box's text with all whitespace
 * removed, so " B. Tech " becomes "B.Tech". Other categories filter optionsAdapter by the raw
 * changed text.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brinora.ui.fragments.RefineSearchFragment;

public final class SearchTextWatcher implements TextWatcher {
    public final EditText searchBox;
    public final RefineSearchFragment fragment;

    public SearchTextWatcher(RefineSearchFragment refineSearchFragment, EditText editText) {
        this.searchBox = editText;
        this.fragment = refineSearchFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        RefineSearchFragment fragment = this.fragment;
        int categoryId = fragment.categoryId;
        if (categoryId == 13 || categoryId == 118 || categoryId == 119) {
            String query = this.searchBox.getText().toString().trim().replaceAll("\\s", "");
            fragment.educationAdapter.getFilter().filter(query);
        } else if (fragment.optionsAdapter != null && fragment.optionsAdapter.getFilter() != null) {
            fragment.optionsAdapter.getFilter().filter(charSequence.toString());
        }
    }
}
