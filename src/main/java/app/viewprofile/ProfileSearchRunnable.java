/*
 * Loads the next page of profiles for the matches screen held in AppToolbarBinding, choosing the
 * route from three inputs: the screen's isBusy flag, its searchSource, and the tab name in
 * Constants.selectedTabName. Every page that is loaded first sets isLoading, shows the shared
 * adapter's loading state and calls performPageTransform. Every request sent from here then calls
 * onRequestStarted.
 */
package app.viewprofile;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.Constants;

import app.helpers.AppHelpers;

public final class ProfileSearchRunnable implements Runnable {
    public final AppToolbarBinding fragment;

    public ProfileSearchRunnable(AppToolbarBinding fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppToolbarBinding fragment = this.fragment;
        // This is the fast path. When not busy, not coming from search, and not on the Search, My Matches
        // or daily recommendation tab, it fetches the next page directly and returns.
        if (!fragment.isBusy && !fragment.searchSource.equalsIgnoreCase("search") && !fragment.searchSource.equalsIgnoreCase("searchagain")) {
            if (!AppHelpers.equalsStringResource(fragment.activity, R.string.Search, Constants.selectedTabName)
                    && !AppHelpers.equalsStringResource(fragment.activity, R.string.My_Matches, Constants.selectedTabName)
                    && !AppHelpers.equalsStringResource(fragment.activity, R.string.daily_recommendation, Constants.selectedTabName)) {
                // isLoading is set before the adapter redraws, so the loading state is already on
                // when the list refreshes.
                fragment.isLoading = true;
                // Each matches screen keeps its own page number. Every route here increments it.
                ++fragment.pageNumber;
                Constants.searchProfileAdapter.setLoading(true);
                // The full data set is redrawn so the adapter shows its loading state before the
                // request goes out.
                Constants.searchProfileAdapter.notifyDataSetChanged();
                fragment.performPageTransform(fragment.pageNumber, true);
                fragment.pendingMatchesCall = fragment.searchRepository.getMatches(fragment.searchParams, fragment.pageParams);
                // The pending call is kept on the screen so it can be cancelled later. 53 is the
                // code the response listener receives.
                RetrofitConnect.getInstance().AddToEnqueue(fragment.pendingMatchesCall, fragment.responseListener, 53);
                fragment.onRequestStarted();
                return;
            }
        }
        // The Search tab is handled without checking isBusy. It only advances the page and calls
        // performPageTransform. No request is enqueued here and onRequestStarted is not called.
        if (AppHelpers.equalsStringResource(fragment.activity, R.string.Search, Constants.selectedTabName)) {
            fragment.isLoading = true;
            ++fragment.pageNumber;
            Constants.searchProfileAdapter.setLoading(true);
            Constants.searchProfileAdapter.notifyDataSetChanged();
            fragment.performPageTransform(fragment.pageNumber, true);
        } else if (!fragment.isBusy && !fragment.searchSource.equalsIgnoreCase("search") && !fragment.searchSource.equalsIgnoreCase("searchagain")) {
            if (AppHelpers.equalsStringResource(fragment.activity, R.string.My_Matches, Constants.selectedTabName)) {
                // This route and the daily recommendation route leave pageNumber unchanged within
                // this method.
                fragment.getMyMatches(20082);
                fragment.onRequestStarted();
            } else if (AppHelpers.equalsStringResource(fragment.activity, R.string.daily_recommendation, Constants.selectedTabName)) {
                fragment.getMyMatches(20075);
                fragment.onRequestStarted();
            }
        } else if (!fragment.isBusy) {
            fragment.isLoading = true;
            ++fragment.pageNumber;
            Constants.searchProfileAdapter.setLoading(true);
            Constants.searchProfileAdapter.notifyDataSetChanged();
            fragment.performPageTransform(fragment.pageNumber, true);
            fragment.pendingMatchesCall = fragment.searchRepository.getMatches(fragment.searchParams, fragment.pageParams);
            RetrofitConnect.getInstance().AddToEnqueue(fragment.pendingMatchesCall, fragment.responseListener, 53);
            fragment.onRequestStarted();
        }
    }
}
