/*
 * Backs a list view of refine-search values that narrows as the user types. filterItems rebuilds
 * the shown list from a master copy by case-insensitive substring match. It puts prefix matches
 * first with PrefixComparator, adds a placeholder row when nothing matches, removes items sharing
 * a position with PositionComparator, then redraws; getView shows each value in one recycled text
 * view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Adapter for displaying a filterable list of refine-search items.
 */
public final class FilterableListAdapter extends BaseAdapter {

    public final Context context;
    /**
     * This is the caller's own list object, so each filterItems call changes it in place for the
     * caller as well.
     */
    public final ArrayList<RefineSearchCheckBox_ModelClass> visibleItems;
    /**
     * A snapshot taken at construction; later changes to the caller's list are not seen by
     * filtering.
     */
    public final ArrayList<RefineSearchCheckBox_ModelClass> allItems;
    public final LayoutInflater inflater;
    /**
     * When this is 78, an empty search result stays empty instead of getting the placeholder row.
     */
    public int refineMode = 0;

    public FilterableListAdapter(Context mContext, ArrayList<RefineSearchCheckBox_ModelClass> items) {
        this.context = mContext;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.visibleItems = items;
        this.allItems = new ArrayList<>();
        this.allItems.addAll(items);
    }

    /**
     * Filters the visible items based on a text query.
     */
    public void filterItems(String query) {
        try {
            // A null query throws here, before the list is cleared, so the catch only logs it and
            // the shown items stay as they were.
            query = query.toLowerCase(Locale.getDefault());
            visibleItems.clear();
            if (query.length() == 0) {
                visibleItems.addAll(allItems);
            } else {
                for (RefineSearchCheckBox_ModelClass item : allItems) {
                    if (item.getValue().toLowerCase(Locale.getDefault()).contains(query)) {
                        visibleItems.add(item);
                    }
                }
                // For query "ra", "rani" sorts before "karan" because only the first starts with
                // the query.
                Collections.sort(visibleItems, new PrefixComparator(query));
                if (visibleItems.size() == 0 && refineMode != 78) {
                    RefineSearchCheckBox_ModelClass emptyItem = new RefineSearchCheckBox_ModelClass();
                    emptyItem.value = context.getResources().getString(2131889058);
                    visibleItems.add(0, emptyItem);
                }
            }
            // Drops entries that share a position
            TreeSet<RefineSearchCheckBox_ModelClass> uniqueItems = new TreeSet<>(new PositionComparator());
            // Unequal positions always compare as 1, so each kept item lands after the ones
            // already kept and iteration keeps the sorted order; an item is dropped when it meets
            // an equal position during insertion.
            uniqueItems.addAll(visibleItems);
            if (visibleItems.size() > 0) {
                visibleItems.clear();
                visibleItems.addAll(uniqueItems);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        // Only a new view is inflated; a recycled view reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new LabelViewHolder();
            convertView = inflater.inflate(2131558484, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }
        if (visibleItems.size() != 0) {
            holder.labelView.setText(visibleItems.get(position).getValue());
        } else {
            holder.labelView.setText("");
        }
        return convertView;
    }

    public final class LabelViewHolder {
        public TextView labelView;
    }
}
