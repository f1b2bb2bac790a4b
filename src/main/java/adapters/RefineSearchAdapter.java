/*
 * Drives the refine-search option list, drawing each option as a label, checkbox or radio button
 * depending on refineType and applying that type's selection rules. All three list fields start as
 * the list passed in. The filter later points visibleItems at either that list or a list of
 * matches, so row indexes refer to visibleItems while many rules read allItems. Item objects are
 * shared between both, so a selection set on a filtered row stays on the item in allItems. Click
 * listeners are attached once per inflated row and read the row index from the view's tag, which
 * binding refreshes for checkbox and radio rows.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinora.R;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public final class RefineSearchAdapter extends ArrayAdapter<RefineSearchCheckBox_ModelClass> implements Filterable {
    public final Activity activity;
    public final ArrayList<RefineSearchCheckBox_ModelClass> allItems;
    /** The same list as allItems, under the name the refine fragment reads. */
    public final ArrayList<RefineSearchCheckBox_ModelClass> items;
    public ArrayList<RefineSearchCheckBox_ModelClass> visibleItems;
    public final int refineType;
    /**
     * The index in visibleItems of the last tapped radio button; mode 153 uses it to index
     * allItems.
     */
    public int selectedIndex = 0;
    /**
     * This is 1 while the photo checkbox is checked and 0 after it is cleared.
     */
    public int photoChecked = 1;
    /**
     * In mode 153 this decides whether checkbox sub-option rows are shown; the radio clicks set
     * it, and so does binding a selected "Yes" row.
     */
    public boolean subOptionsVisible = false;
    public RefineFilter filter;
    /**
     * One params object is shared by every mode-153 sub-option row, so the margin set on it
     * applies to all of them.
     */
    public final LinearLayout.LayoutParams subItemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    public RefineSearchAdapter(FragmentActivity activity, int refineType, ArrayList<RefineSearchCheckBox_ModelClass> validPlans) {
        // ArrayAdapter also gets the list, but getCount and getView read visibleItems instead.
        super(activity, 2131558482, validPlans);
        this.activity = activity;
        this.visibleItems = validPlans;
        this.allItems = validPlans;
        this.items = validPlans;
        this.refineType = refineType;
        // Creates the filter now so the field is set before the first search.
        getFilter();
    }

    /**
     * Requires a non-empty visibleItems; index 0 is selected and every later visible item is
     * cleared.
     */
    public static void selectOnlyFirst(RefineSearchAdapter adapter) {
        adapter.visibleItems.get(0).setSelected(true);
        for (int i = 1; i < adapter.visibleItems.size(); i++) {
            adapter.visibleItems.get(i).setSelected(false);
        }
    }

    /**
     * Example: with isChecked true and "Any" as the first value, every item ends selected; with
     * "Doesn't matter" first, the first item is selected and the rest are cleared.
     */
    public static void applyAnySelection(RefineSearchAdapter adapter, boolean isChecked) {
        ArrayList<RefineSearchCheckBox_ModelClass> allItems = adapter.allItems;
        allItems.get(0).setSelected(isChecked);
        for (int i = 1; i < allItems.size(); i++) {
            if (allItems.get(0).getValue().equalsIgnoreCase("Any")) {
                allItems.get(i).setSelected(isChecked);
            } else {
                allItems.get(i).setSelected(!isChecked);
            }
        }
    }

    /**
     * Clears every item in allItems, then selects the one at position, which must be a valid
     * allItems index, and redraws.
     */
    public static void selectSingle(RefineSearchAdapter adapter, int position) {
        ArrayList<RefineSearchCheckBox_ModelClass> allItems = adapter.allItems;
        for (int i = 0; i < allItems.size(); i++) {
            allItems.get(i).setSelected(false);
        }
        allItems.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 when no list is set.
        return visibleItems != null ? visibleItems.size() : 0;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new RefineFilter();
        }
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RefineViewHolder holder;
        // Read before any view is set up, so position must be valid in visibleItems.
        RefineSearchCheckBox_ModelClass refineItem = visibleItems.get(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            convertView = inflater.inflate(2131558482, null);
            holder = new RefineViewHolder();
            holder.label = (TextView) convertView.findViewById(2131363747);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_country);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio);
            holder.subOptionsLayout = (LinearLayout) convertView.findViewById(R.id.subInnerOne);
            holder.photoCheckBox = (CheckBox) convertView.findViewById(R.id.check_box);
            holder.subOptionsLayout.setVisibility(View.GONE);
            holder.subItemsContainer = (LinearLayout) convertView.findViewById(R.id.subItem);
            holder.subDivider = convertView.findViewById(R.id.subDivider);
            holder.subDivider.setVisibility(View.GONE);

            // The photo checkbox takes its state from the shared constant only when a row is
            // inflated; recycled rows keep their last state.
            if (Constants.withPhotoCheckBox.equalsIgnoreCase("1")) {
                holder.photoCheckBox.setChecked(true);
            } else {
                holder.photoCheckBox.setChecked(false);
            }

            holder.radioButton.setVisibility(View.GONE);

            // Modes 5 and 131 show a plain label and get no click listeners at all.
            if (refineType == 5 || refineType == 131) {
                holder.label.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.label.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);

                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox cb = (CheckBox) view;
                        // The tag holds the row's index in visibleItems, set during binding.
                        int pos = (Integer) cb.getTag();
                        visibleItems.get(pos).setSelected(cb.isChecked());

                        boolean allSelected = false;
                        int checkedCount = 0;
                        // For types outside this list, allSelected becomes true when every item
                        // after index 0 in allItems is selected; for example, with five items,
                        // four selected at indexes 1 to 4 gives 5 - 1 == 4.
                        if (!(refineType == 104 || refineType == 105 || refineType == 107 || refineType == 108 ||
                                refineType == 109 || refineType == 130 || refineType == 128 || refineType == 152 ||
                                refineType == 131 || refineType == 132 || refineType == 1004)) {
                            for (int i = 1; i < allItems.size(); i++) {
                                if (allItems.get(i).isSelected()) {
                                    checkedCount++;
                                }
                            }
                            if (allItems.size() - 1 == checkedCount) {
                                allSelected = true;
                            }
                        }

                        // Mode 153 flips the flags directly and redraws, bypassing the catch-all
                        // rules that follow.
                        if (refineType == 153) {
                            allItems.get(pos).setSelected(!allItems.get(pos).selected);
                            visibleItems.get(pos).setSelected(!allItems.get(pos).selected);
                            notifyDataSetChanged();
                        } else {
                            // Tapping a leading "Any" or "Doesn't matter" row selects only the
                            // first visible row, then runs applyAnySelection with the box's new
                            // state; the early return skips the allSelected step.
                            if (pos == 0 && (visibleItems.get(0).getValue().equalsIgnoreCase("Any") ||
                                    visibleItems.get(0).getValue().equalsIgnoreCase("Doesn't matter"))) {
                                selectOnlyFirst(RefineSearchAdapter.this);
                                applyAnySelection(RefineSearchAdapter.this, cb.isChecked());
                                notifyDataSetChanged();
                                return;
                            }
                            // Once the leading catch-all row is selected, tapping another row
                            // clears the catch-all and gives the tapped row its new state; other
                            // rows keep theirs.
                            if (visibleItems.get(0).isSelected() && (visibleItems.get(0).getValue().equalsIgnoreCase("Any") ||
                                    visibleItems.get(0).getValue().equalsIgnoreCase("Doesn't matter"))) {
                                visibleItems.get(0).setSelected(false);
                                visibleItems.get(pos).setSelected(cb.isChecked());
                                notifyDataSetChanged();
                                return;
                            }
                            // Mode 139 does the same for any selected first row, but always marks
                            // the tapped row selected.
                            if (visibleItems.get(0).isSelected() && refineType == 139) {
                                visibleItems.get(0).setSelected(false);
                                visibleItems.get(pos).setSelected(true);
                                notifyDataSetChanged();
                                return;
                            }
                            // In mode 151 the row keyed "99" works over all of allItems. Checking
                            // it selects every item except the user's own gothram and the rows
                            // keyed 9997 or 0. Clearing it clears every item except the gothram
                            // row, which is left as it was.
                            if (refineType == 151 && visibleItems.get(pos).position.equalsIgnoreCase("99")) {
                                selectOnlyFirst(RefineSearchAdapter.this);
                                boolean check = cb.isChecked();
                                visibleItems.get(pos).setSelected(check);
                                for (int i = 0; i < allItems.size(); i++) {
                                    if (visibleItems.get(pos).position.equalsIgnoreCase("99")) {
                                        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null &&
                                                HomeScreenActivity.profileInfo.COOKIEINFO.GOTHRAM != null &&
                                                allItems.get(i).position.equalsIgnoreCase(HomeScreenActivity.profileInfo.COOKIEINFO.GOTHRAM)) {
                                            // The user's own gothram is only ever cleared, never selected
                                            if (check) {
                                                allItems.get(i).setSelected(!check);
                                            }
                                        } else if (allItems.get(i).position.equalsIgnoreCase("9997") ||
                                                allItems.get(i).position.equalsIgnoreCase("0")) {
                                            // Both branches leave rows keyed 9997 or 0 unselected,
                                            // whichever way the box was set.
                                            if (check) {
                                                allItems.get(i).setSelected(!check);
                                            } else {
                                                allItems.get(i).setSelected(check);
                                            }
                                        } else {
                                            allItems.get(i).setSelected(check);
                                        }
                                    } else {
                                        allItems.get(i).setSelected(!check);
                                    }
                                }
                                notifyDataSetChanged();
                                return;
                            }
                            if (refineType == 152 || refineType == 131 || refineType == 1004) {
                                // Modes 152, 131 and 1004 are single choice; the visible item is
                                // looked up in allItems because selectSingle indexes that list.
                                selectSingle(RefineSearchAdapter.this, allItems.indexOf(visibleItems.get(pos)));
                            } else {
                                try {
                                    // Items sharing the tapped item's position key take its state,
                                    // so duplicate entries of one option stay in step.
                                    for (RefineSearchCheckBox_ModelClass item : visibleItems) {
                                        if (item.getPosition().equals(visibleItems.get(pos).getPosition())) {
                                            item.setSelected(visibleItems.get(pos).isSelected());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ExceptionTrack.getInstance().TrackLog(ex);
                                }
                                // Choosing a specific option always clears a leading catch-all
                                // row.
                                if (allItems.get(0).getValue().equalsIgnoreCase("Any") ||
                                        allItems.get(0).getValue().equalsIgnoreCase("Doesn't matter")) {
                                    allItems.get(0).setSelected(false);
                                }
                                notifyDataSetChanged();
                            }
                        }
                        // Reached only on paths without an early return; when every non-first item
                        // is selected, the choice collapses to the leading row through
                        // applyAnySelection(true).
                        if (allSelected) {
                            selectOnlyFirst(RefineSearchAdapter.this);
                            applyAnySelection(RefineSearchAdapter.this, true);
                            notifyDataSetChanged();
                        }
                    }
                });

                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RadioButton rb = (RadioButton) view;
                        int pos = (Integer) rb.getTag();
                        // Stored before the mode check so the mode-153 branch can index allItems
                        // with it.
                        selectedIndex = pos;
                        // In mode 153 the radio options show or hide the checkbox sub-options
                        if (refineType == 153) {
                            // Choosing this option shows the sub-options from index 1 up to the
                            // last two entries and clears those last two; with six items, indexes
                            // 1 to 3 become visible and 4 and 5 are cleared.
                            if (allItems.get(pos).getValue().equalsIgnoreCase(activity.getString(2131890019))) {
                                subOptionsVisible = true;
                                for (int i = 1; i < allItems.size() - 2; i++) {
                                    allItems.get(i).setVisibility(true);
                                }
                                allItems.get(selectedIndex).setSelected(true);
                                for (int i = allItems.size() - 2; i < allItems.size(); i++) {
                                    allItems.get(i).setSelected(false);
                                }
                                notifyDataSetChanged();
                                return;
                            }
                            // Choosing either of the other two options hides the same range and
                            // leaves only the chosen item selected.
                            if (allItems.get(selectedIndex).getValue().equalsIgnoreCase(activity.getString(2131889027)) ||
                                    allItems.get(selectedIndex).getValue().equalsIgnoreCase(activity.getString(2131887796))) {
                                for (int i = 1; i < allItems.size() - 2; i++) {
                                    allItems.get(i).setVisibility(false);
                                }
                                selectSingle(RefineSearchAdapter.this, selectedIndex);
                                subOptionsVisible = false;
                                return;
                            }
                        } else {
                            // Outside mode 153 the radio buttons act as one exclusive group over
                            // the visible items.
                            for (int i = 0; i < visibleItems.size(); i++) {
                                visibleItems.get(i).setSelected(false);
                            }
                            visibleItems.get(pos).setSelected(true);
                            notifyDataSetChanged();
                        }
                    }
                });

                holder.photoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // This position is the one the row had when its view was inflated, since
                        // the listener is attached only then.
                        Constants.SORTINGPHOTOITEM = position;
                        if (isChecked) {
                            photoChecked = 1;
                        } else {
                            photoChecked = 0;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            // The holder is kept in the tag so recycled views skip the lookups above.
            convertView.setTag(holder);
        } else {
            holder = (RefineViewHolder) convertView.getTag();
        }

        if (refineType == 5 || refineType == 131) {
            holder.label.setText(refineItem.getValue());
        } else if (refineType == 148) {
            holder.checkBox.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setTag(Integer.valueOf(position));
            holder.radioButton.setText(refineItem.getValue());
            holder.radioButton.setChecked(refineItem.isSelected());
            // The key is read from allItems at the same index, which names the same item only
            // while nothing is filtered out.
            if (holder.radioButton.isChecked() && !allItems.get(position).position.equalsIgnoreCase("RELEVANCE_FUNC")) {
                holder.subOptionsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.subOptionsLayout.setVisibility(View.GONE);
            }
        } else {
            // Tags are refreshed on every bind so the shared click listeners act on the row now
            // shown.
            holder.checkBox.setTag(Integer.valueOf(position));
            holder.radioButton.setTag(Integer.valueOf(position));
            holder.checkBox.setChecked(refineItem.isSelected());
            if (refineType == 153) {
                // Binding a selected "Yes" row turns the sub-options on; binding never turns them
                // off.
                if (allItems.get(position).value.equalsIgnoreCase("Yes") && allItems.get(position).selected) {
                    subOptionsVisible = true;
                }
                // Rows matching one of the three option strings draw as radio buttons with a
                // divider; all other rows are indented checkbox sub-options.
                if (allItems.get(position).getValue().equalsIgnoreCase(activity.getString(2131890019)) ||
                        allItems.get(position).getValue().equalsIgnoreCase(activity.getString(2131889027)) ||
                        allItems.get(position).getValue().equalsIgnoreCase(activity.getString(2131887796))) {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.radioButton.setVisibility(View.VISIBLE);
                    holder.subDivider.setVisibility(View.VISIBLE);
                    holder.radioButton.setText(refineItem.getValue());
                    holder.radioButton.setChecked(refineItem.selected);
                } else {
                    holder.subDivider.setVisibility(View.GONE);
                    holder.radioButton.setVisibility(View.GONE);
                    holder.checkBox.setTag(Integer.valueOf(position));
                    holder.checkBox.setText(refineItem.getValue());
                    holder.checkBox.setChecked(refineItem.selected);
                    LinearLayout.LayoutParams lp = subItemLayoutParams;
                    lp.setMargins((int) activity.getResources().getDimension(2131165194), 0, 0, 0);
                    holder.subItemsContainer.setLayoutParams(lp);

                    // Sub-option rows are hidden as a whole while subOptionsVisible is false.
                    if (subOptionsVisible) {
                        convertView.setVisibility(View.VISIBLE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                    } else {
                        convertView.setVisibility(View.GONE);
                        holder.checkBox.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.checkBox.setText(refineItem.getValue());
            }
        }

        return convertView;
    }

    /**
     * Under Android's Filter contract, performFiltering runs on a worker thread and publishResults
     * on the main thread.
     */
    public final class RefineFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence typedValue) {
            String query = typedValue.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Matching is a case-insensitive substring test, and the returned list holds the same
            // item objects as allItems.
            if (query.toString().length() > 0) {
                ArrayList<RefineSearchCheckBox_ModelClass> matches = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++) {
                    RefineSearchCheckBox_ModelClass item = allItems.get(i);
                    if (item.getValue().toLowerCase().contains(query.toString().toLowerCase())) {
                        item.setValue(allItems.get(i).getValue());
                        item.setPosition(allItems.get(i).getPosition());
                        matches.add(item);
                    }
                }
                results.count = matches.size();
                results.values = matches;
            } else {
                // An empty query yields allItems itself, not a copy, so visibleItems and allItems
                // become one list again.
                synchronized (this) {
                    results.values = allItems;
                    results.count = allItems.size();
                }
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence concept, FilterResults results) {
            // Takes the result list by reference rather than copying it.
            visibleItems = (ArrayList<RefineSearchCheckBox_ModelClass>) results.values;
            try {
                // The empty-results panel is looked up in the hosting activity; if it is missing,
                // the exception is only logged and the list still redraws.
                if (visibleItems.size() == 0) {
                    activity.findViewById(R.id.no_results_layout).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.no_results_layout).setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ExceptionTrack.getInstance().TrackLog(ex);
            }
            notifyDataSetChanged();
        }
    }

    public final class RefineViewHolder {
        public TextView label;
        public CheckBox checkBox;
        public RadioButton radioButton;
        public LinearLayout subOptionsLayout;
        public LinearLayout subItemsContainer;
        public View subDivider;
        public CheckBox photoCheckBox;
    }
}
