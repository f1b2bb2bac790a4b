/*
 * Shows filter items in a RecyclerView, where each item is either a header row with a category
 * title or a setting row with a subtitle, a body and a switch. onBindViewHolder fills one row and
 * attaches its listeners. FilterCheckListener writes "1" or "0" into the item's value and can
 * change related rows through findItem and then updateItemValue. MoreLessLayoutTask and
 * MoreLessClickListener cut long bodies after three lines. matchIndex and truncateEnd are scratch
 * values shared by every row: helpers write them and read them straight back. The caller sets
 * items, context and owner before the list is shown.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.utils.ExceptionTrack;

import listeners.StrictFilterListener;
import models.FilterItem;

import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Set by findItem only when it finds a match and left unchanged otherwise, so it is only
     * meaningful right after findItem returns true.
     */
    public int matchIndex;
    /**
     * FilterCheckListener casts this to StrictFilterActivity to set its H flag, so it must hold
     * that activity.
     */
    public StrictFilterListener owner;
    public List<FilterItem> items;
    /**
     * Character offset where a body is cut or labelled. It is written just before each
     * setMoreLessView call, and every row overwrites it.
     */
    public int truncateEnd;

    /**
     * The model changes at once, but notifyItemChanged runs later from a Handler post. The row is
     * therefore redrawn after the current switch callback ends, not inside it. The Handler binds
     * to the calling thread's looper, so this must be called from the UI thread.
     */
    public static void updateItemValue(FilterAdapter adapter, int matchIndex2, String value) {
        adapter.items.get(matchIndex2).value = value;
        new Handler().post(new ItemChangedNotifier(adapter, matchIndex2));
    }

    /**
     * One layout serves both kinds of row. Binding hides either the title (header rows) or the
     * setting container (setting rows).
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final TextView body;
        public final TextView title;
        public final TextView badge;
        public final TextView moreButton;
        public final TextView subtitle;
        public final SwitchCompat toggle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.filter_layout_item);
            this.title = itemView.findViewById(R.id.filter_category_title);
            this.badge = itemView.findViewById(R.id.standard_pref_tag);
            this.subtitle = itemView.findViewById(R.id.filter_item_title);
            this.body = itemView.findViewById(R.id.filter_item_body);
            this.moreButton = itemView.findViewById(R.id.viewmore_txt);
            this.toggle = itemView.findViewById(R.id.sw_filterSettings);
        }
    }

    /** Looks up the item with the given subtitle and stores its index in {@link #matchIndex}. */
    public static boolean findItem(FilterAdapter adapter, String matchTitle) {
        List<FilterItem> items2 = adapter.items;
        try {
            // Compares subtitles exactly and is case-sensitive. It stops at the first match, so
            // with duplicate subtitles the earliest item wins.
            for (FilterItem item : items2) {
                if (item.subtitle.equals(matchTitle)) {
                    adapter.matchIndex = items2.indexOf(item);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            return false;
        }
    }

    @Override
    public final int getItemCount() {
        List<FilterItem> list = this.items;
        // A null list counts as zero rows instead of failing.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final boolean header;
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        try {
            String title = this.items.get(position).title;
            String subtitle = this.items.get(position).subtitle;
            String body = this.items.get(position).body;
            final String value = this.items.get(position).value;
            header = this.items.get(position).header;
            // The badge appears only on the header whose title is "Basic Preference", in any
            // letter case.
            if (header && title.equalsIgnoreCase("Basic Preference")) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
            ConstraintLayout container = holder.container;
            SwitchCompat toggle = holder.toggle;
            TextView body2 = holder.body;
            TextView title2 = holder.title;
            // Headers show only the category title, while setting rows show the container with
            // subtitle, body and switch.
            if (header) {
                container.setVisibility(View.GONE);
                title2.setVisibility(View.VISIBLE);
                title2.setText(title);
            } else {
                container.setVisibility(View.VISIBLE);
                title2.setVisibility(View.GONE);
                holder.subtitle.setText(subtitle);
                body2.setText(body);
                // The previous row's listener is taken off first, so setChecked does not fire it
                // for the old position.
                toggle.setOnCheckedChangeListener(null);
                // Only "1" (in any case) turns the switch on, and any other value turns it off. A
                // null value throws into the catch, which leaves the row partly bound.
                if (value.equalsIgnoreCase("1")) {
                    toggle.setChecked(true);
                } else {
                    toggle.setChecked(false);
                }
            }
            // Attached after setChecked, so setting the initial state does not fire it. It keeps
            // the position from this bind.
            toggle.setOnCheckedChangeListener(new FilterCheckListener(this, position));
            body2.setOnClickListener(new MoreLessClickListener(this, holder, position));
            // Line counts and the text layout exist only after the TextView is laid out, so the
            // truncation check is posted to run after layout.
            body2.post(new MoreLessLayoutTask(this, holder));
            // ViewMoreClickListener switches the button label and the body's line cap between
            // expanded and three lines.
            holder.moreButton.setOnClickListener(new ViewMoreClickListener(this, holder));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is the view type and is ignored, because every row inflates the same
        // layout. Passing false leaves attaching to RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_search_filter_item, viewGroup, false));
    }

}
