/*
 * Backs a refine-search list that mixes section headers with checkbox items and lets the user
 * narrow it by typed prefix. Filtering runs through the nested ItemFilter. performFiltering builds
 * a header-free list of items whose value starts with the text, and sets
 * RefineSearchFragment.listMode and RefineFilterState.activeRefineCount. publishResults then swaps
 * the result into the static displayedItems and toggles an empty-result view on the activity.
 * Because displayedItems is static, every instance shares one visible list, and constructing a new
 * adapter resets it to that adapter's items.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinora.R;
import com.brinora.data.model.List_Header_Class;
import com.brinora.data.model.List_Items;
import com.brinora.utils.Constants;
import com.brinora.ui.fragments.RefineSearchFragment;

import listeners.RefineListItem;
import refine.RefineFilterState;

import java.util.ArrayList;

public final class FilterableListAdapter2 extends BaseAdapter implements Filterable {
    /**
     * Holds either items itself or a filtered list. getCount, getItem and getView all read from
     * this field, not from items.
     */
    public static ArrayList<RefineListItem> displayedItems;
    public final Activity activity;
    /**
     * The unfiltered source. Filtering always scans this list, so narrowing from "ab" back to "a"
     * still sees every entry.
     */
    public final ArrayList<RefineListItem> items;
    public final LayoutInflater inflater;
    public RefineListItem currentItem;
    public TextView headerView;
    public CheckBox checkBox;
    public List_Items currentListItem;
    public ItemFilter filter;

    public FilterableListAdapter2(FragmentActivity billingFragment, ArrayList<RefineListItem> items) {
        activity = billingFragment;
        inflater = LayoutInflater.from(activity);
        this.items = items;
        displayedItems = items;
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        currentItem = displayedItems.get(position);
        // Rows are inflated fresh on every call without using convertView, so header and child
        // layouts never get mixed up. The tag records which layout the row uses.
        if (currentItem.isSection()) {
            List_Header_Class itemHeader = (List_Header_Class) currentItem;
            view = inflater.inflate(R.layout.rs_list_item_header, null);
            view.setTag("header");
            headerView = (TextView) view.findViewById(R.id.list_item_header_title);
            // The header is hidden only when either community value equals "2103" and isOccupation
            // is true. In every other case it shows the header name.
            if ((!Constants.COMMUNITYID.equalsIgnoreCase("2103") && !Constants.regCommunityKey.equalsIgnoreCase("2103")) || !Constants.isOccupation) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setText(itemHeader.getHeader_name());
            } else {
                headerView.setVisibility(View.GONE);
            }
        } else {
            currentListItem = (List_Items) currentItem;
            view = inflater.inflate(R.layout.rs_list_item_children, null);
            view.setTag("child");
            checkBox = (CheckBox) view.findViewById(R.id.refine_item);

            TextView checkRefineSectionTextView = (TextView) view.findViewById(R.id.refine_section);
            checkRefineSectionTextView.setVisibility(View.GONE);

            // The checked state is read from the item on every bind, so a row shows whatever
            // isChecked holds at that moment.
            checkBox.setChecked(currentListItem.isChecked);
            checkBox.setText(currentListItem.value);
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }

        return filter;
    }

    public final class ItemFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing both the text and each value makes the prefix match ignore case.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            int count = items.size();

            // Any non-empty text switches to filtered mode. An empty string restores the full
            // list, headers included.
            if (filterString.length() > 0) {
                RefineSearchFragment.listMode = 1;
                RefineFilterState.activeRefineCount = 1;
                final ArrayList<RefineListItem> nList = new ArrayList<RefineListItem>(count);

                for (int i = 0; i < count; i++) {
                    // Only non-section entries are cast to List_Items and compared, so headers
                    // never appear in a filtered result. For example, typing "ch" keeps "Chennai",
                    // drops "Mumbai" and drops every header.
                    String filterableString = String.valueOf(items.get(i).isSection());
                    if (filterableString.equalsIgnoreCase("false")) {
                        if (((List_Items) items.get(i)).getValue().toLowerCase().startsWith(filterString)) {
                            nList.add(items.get(i));
                        }
                    }
                }

                results.values = nList;
                results.count = nList.size();
            } else {
                RefineSearchFragment.listMode = 0;
                RefineFilterState.activeRefineCount = 1;
                results.values = items;
                results.count = items.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The result list is published as it is. An empty result makes the host activity's
            // relativelyTxtView visible, and any other result hides it.
            displayedItems = (ArrayList<RefineListItem>) results.values;
            if (displayedItems.size() == 0) {
                activity.findViewById(R.id.relativelyTxtView).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.relativelyTxtView).setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }
    }

}
