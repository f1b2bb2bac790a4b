package adapters;

import android.view.View;

/**
 * Click listener for selecting a preferred count option.
 */
public final class PreferredCountClickListener implements View.OnClickListener {
    public final PreferredCountAdapter.PreferredCountViewHolder holder;
    public final int position;
    public final PreferredCountAdapter adapter;

    /**
     * Initializes the click listener.
     *
     * @param adapterInstance The adapter owning the items.
     * @param viewHolder      The holder for the clicked element.
     * @param pos             Position of the clicked element.
     */
    public PreferredCountClickListener(PreferredCountAdapter adapterInstance, PreferredCountAdapter.PreferredCountViewHolder viewHolder, int pos) {
        this.holder = viewHolder;
        this.position = pos;
        this.adapter = adapterInstance;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while results are loading, and picking the tab that is already
        // selected sends no callback.
        if (!screens.SearchResultsScreen.isLoading) {
            // Highlights the row at once; PreferredCountAdapter.onBindViewHolder sets the real
            // background on the next bind.
            holder.label.setBackgroundResource(2131231435);
            if (screens.SearchResultsScreen.selectedTabPosition != position) {
                adapter.listener.onTabSelected(position, adapter.items.get(position).VALUE);
            }
        }
    }
}
