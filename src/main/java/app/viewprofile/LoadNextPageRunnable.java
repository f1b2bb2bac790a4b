/*
 * Loads the next page of the CommunicationFragment list when posted by PagingScrollListener. It
 * shows the adapter's footer, schedules the delayed refresh, advances page and fetches. Setting
 * hasMore to true keeps the scroll listener from posting another load in the meantime.
 */
package app.viewprofile;

import adapters.CommunicationAdapter;

/**
 * CommunicationFragment - Runnable to load the next page of communication list.
 */
public final class LoadNextPageRunnable implements Runnable {

    public final CommunicationFragment owner;

    public LoadNextPageRunnable(CommunicationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommunicationAdapter adapter = CommunicationFragment.communicationAdapter;
        if (adapter != null) {
            adapter.showFooter = true;
            CommunicationFragment c = owner;
            c.scheduleDelayedRefresh();
            c.hasMore = true;
            c.page++;
            c.fetchCommunications(true);
        }
    }
}
