/*
 * Filters the ProfileFilterFragment's list as the search text changes, in one of two ways chosen
 * by filterType. For types 7, 14, 38 and 29 it builds searchResults from the shared
 * ResponseParser.items by prefix match and shows them in a new header adapter. When the box is
 * blank it falls back to groupedItems. For every other type except 78 it passes the lowercased
 * text to the existing itemAdapter's filterItems. searchListFlag is 1 only while search results
 * are shown.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import adapters.FilterableListAdapter;

import com.brinora.R;
import com.brinora.data.model.ListView_Header_Adapter;
import com.brinora.data.model.List_Items;
import com.brinora.ui.fragments.ProfileFilterFragment;

import java.util.ArrayList;
import java.util.Locale;

import parsers.ResponseParser;

/**
 * ProfileFilterFragment - TextWatcher for search EditText in filter dialog
 *
 */
public final class ListFilterWatcher implements TextWatcher {
    public final EditText searchEditText;
    public final ProfileFilterFragment fragment;

    public ListFilterWatcher(ProfileFilterFragment f, EditText et) {
        this.searchEditText = et;
        this.fragment = f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @SuppressLint("DefaultLocale")
    @Override
    public void afterTextChanged(Editable editable) {
        String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
        ProfileFilterFragment f = fragment;
        if(f.filterType==7 ||
                f.filterType==14 ||
                f.filterType==38 ||
                f.filterType==29 )
        { // FOR SEARCH

            f.searchListFlag = 1;
            f.searchResults=new ArrayList<>();
            f.searchResults.clear();

            String TextValue=searchEditText.getText().toString().trim();
            // All whitespace is removed, not just trimmed, so "new york" is matched as the prefix
            // "newyork".
            String TextValueRemoveSpace=TextValue.replaceAll("\\s","");
            // A blank query or an empty source list restores the grouped list instead of
            // searching.
            if (ResponseParser.items!=null && ResponseParser.items.size()>0  && TextValueRemoveSpace.length()>0)
            {

                for(List_Items cpItem:(ArrayList<List_Items>) ResponseParser.items)
                {
                    // This is a case-insensitive prefix test, so "new" matches "New Delhi" but not
                    // "Renew".
                    if(cpItem.getValue().toLowerCase(Locale.getDefault()).startsWith(TextValueRemoveSpace.toLowerCase()))
                        f.searchResults.add(cpItem.addAllItems(cpItem));
                }
                // With no matches, a single placeholder row carrying the requestProfile string is
                // shown instead of an empty list.
                if(f.searchResults.size()==0){
                    List_Items item=new List_Items();
                    item.value = f.getResources().getString(R.string.requestProfile);
                    f.searchResults.add(0, item);
                }

                f.headerAdapter = new ListView_Header_Adapter(f.mActivity, f.searchResults);
                f.list.setAdapter(f.headerAdapter);
                f.headerAdapter.notifyDataSetChanged();
            }else{
                f.searchListFlag = 0;
                if(f.groupedItems!=null) {
                    f.headerAdapter = new ListView_Header_Adapter(f.mActivity, f.groupedItems);
                    f.list.setAdapter(f.headerAdapter);
                }
            }
        }else{ // FOR SELECT
            f.searchListFlag = 0;
            FilterableListAdapter adapter = f.itemAdapter;
            // Type 78 is left unfiltered. For other types, the list jumps back to its first row
            // after filtering.
            if(adapter!=null && f.filterType!=78){
                adapter.filterItems(text);
                f.list.setSelection(0);
            }
        }
    }
}
