/*
 * Resets the CommunicationFragment list each time the ViewPager settles on a new page.
 */
package app.viewprofile;

import androidx.viewpager.widget.ViewPager;

import com.brinora.utils.Constants;

/**
 * CommunicationFragment - ViewPager page change listener.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final CommunicationFragment owner;

    public PageChangeListener(CommunicationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int i, float v, int px) {}

    @Override
    public void onPageScrollStateChanged(int i) {}

    // Called when a new page is selected: drop the running request and the cached list
    @Override
    public void onPageSelected(int i) {
        CommunicationFragment c = owner;
        // The cancel comes before the clear, so the old tab's request cannot deliver a normal
        // response into the emptied list.
        if (c.communicationCall != null) {
            c.communicationCall.cancel();
        }
        if (Constants.communicationList != null) {
            Constants.communicationList.clear();
        }
        if (CommunicationFragment.communicationAdapter != null) {
            // Clearing the recycled view pool drops cached row views, so the next tab's rows are
            // created and bound fresh.
            c.recyclerView.invalidate();
            c.recyclerView.getRecycledViewPool().clear();
            CommunicationFragment.communicationAdapter.notifyDataSetChanged();
        }
    }
}
