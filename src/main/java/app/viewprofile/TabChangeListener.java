package app.viewprofile;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brinora.utils.Constants;

/**
 * CommunicationFragment - when its own tab is selected, the fragment loads that tab's first page
 * again for the box shown (inbox or sent), from an empty list.
 */
public final class TabChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final CommunicationFragment owner;

    public TabChangeListener(CommunicationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != owner.selectedTab || !owner.isAdded()) {
            return;
        }
        CommunicationFragment.clearSelectedItems();
        CommunicationFragment.commType = CommunicationFragment.boxType == 0 ? "Comm_Receive" : "Comm_Sent";
        Constants.communicationList.clear();
        owner.currentTab = position;
        owner.page = 1;
        owner.allLoaded = false;
        owner.hasMore = false;
        owner.noDataLayout.setVisibility(View.GONE);
        owner.recyclerView.setAdapter(null);
        owner.refreshIfOnline();
    }
}
