package app.viewprofile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.CommunicationAdapter2;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

/**
 * CommunicationFragment - RecyclerView scroll listener for pagination and lazy loading.
 */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {

    public final CommunicationFragment owner;

    public PagingScrollListener(CommunicationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        CommunicationFragment c = owner;
        // State 0 means idle. The filter bar is shown while scrolling and hidden when scrolling
        // stops.
        if (newState == 0) {
            c.filterLayout.setVisibility(View.GONE);
            c.scheduleDelayedRefresh();
        } else {
            c.filterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        CommunicationAdapter2 adapter = CommunicationFragment.communicationAdapter;
        CommunicationFragment c = owner;
        try {
            if (c.isAdded()) {
                // Only the visible tab pages, and only when an adapter exists.
                if (c.viewPager == null || c.viewPager.getCurrentItem() != c.currentTab || adapter == null) {
                    return;
                }

                c.retryCount = c.recyclerView.getChildCount();
                c.lastPage = c.layoutManager.getItemCount();
                c.lastTab = c.layoutManager.findFirstVisibleItemPosition();

                // Once items exist, the open snackbar is dismissed.
                if (c.lastPage > 0 && c.snackbar != null && c.snackbar.isShown()) {
                    c.snackbar.dismiss();
                }

                if (!CommonUtilities.getInstance().isNetAvailable(c.activity)) {
                    CommonUtilities.getInstance().displayToastMessage(
                            c.activity.getResources().getString(R.string.no_network), c.activity);
                    return;
                }

                // The count shows one past the last visible position, adjusted for non-profile
                // rows.
                int profileCount = adapter.getAdjustedPosition(c.lastTab + 1);
                c.resultCountText.setText(String.valueOf(profileCount));

                c.resultCountText.setVisibility(View.GONE);
                if (adapter.getItemViewType(c.lastTab) == 0) {
                    c.resultCountText.setVisibility(View.VISIBLE);
                }

                // Loads more only when the end has been reached, no load is running (hasMore) and
                // the list is not fully loaded.
                if (c.lastPage == c.lastTab + c.retryCount) {
                    if (c.lastPage != 0 && !c.hasMore && !c.allLoaded) {
                        // Posted rather than run at once, since adapter changes are not allowed
                        // while a scroll callback is running.
                        c.recyclerView.post(new LoadNextPageRunnable(c));
                    }
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
