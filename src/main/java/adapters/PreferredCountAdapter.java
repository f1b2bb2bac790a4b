/*
 * Shows preferred-count options as labels in a RecyclerView and highlights the one at
 * selectedPosition. Each bind attaches a new PreferredCountClickListener holding the adapter,
 * holder and position. That listener reports a new choice to the search results screen through the
 * tab selection callback.
 */
package adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.SearchResultsModel;

import java.util.ArrayList;

/**
 * Adapter for displaying a list of preferred count options.
 */
public final class PreferredCountAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 0, so the first option is highlighted until a caller changes it; nothing in this
     * adapter updates it on click.
     */
    public int selectedPosition;
    public final ArrayList<SearchResultsModel.PREFEREDCOUNT> items;
    public final LayoutInflater inflater;
    public final callbacks.TabSelectionCallback listener;

    public PreferredCountAdapter(Activity context, ArrayList<SearchResultsModel.PREFEREDCOUNT> items, screens.SearchResultsScreen listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreferredCountViewHolder itemHolder = (PreferredCountViewHolder) holder;
        itemHolder.label.setText(items.get(position).LABEL);
        // Only the selected row gets the highlight background and white text, and every other row
        // is reset, because holders are recycled.
        if (position == selectedPosition) {
            itemHolder.label.setBackgroundResource(2131231435);
            itemHolder.label.setTextColor(Color.WHITE);
        } else {
            itemHolder.label.setBackgroundResource(2131231437);
            itemHolder.label.setTextColor(Color.BLACK);
        }
        itemHolder.label.setOnClickListener(new PreferredCountClickListener(this, itemHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself.
        View view = inflater.inflate(2131558445, parent, false);
        PreferredCountViewHolder viewHolder = new PreferredCountViewHolder(view);
        viewHolder.label = (TextView) view.findViewById(R.id.tv_value);
        return viewHolder;
    }

    public final class PreferredCountViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public PreferredCountViewHolder(View itemView) {
            super(itemView);
        }
    }
}
