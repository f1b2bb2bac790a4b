package app.viewprofile;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.Constants;

import app.helpers.AppHelpers;

/**
 * Loads the next page of results. The route depends on the search source and the selected tab.
 */
public final class ProfileSearchRunnable implements Runnable {
    public final AppToolbarBinding fragment;

    public ProfileSearchRunnable(AppToolbarBinding fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppToolbarBinding fragment = this.fragment;
        // This is the fast path. When not busy, not coming from search, and not on the Search tab,
        // it fetches the next page directly and returns.
        if (!fragment.isBusy && !fragment.searchSource.equalsIgnoreCase("search") && !fragment.searchSource.equalsIgnoreCase("searchagain")) {
            if (!AppHelpers.equalsStringResource(fragment.activity, R.string.Search, Constants.selectedTabName)) {
                fragment.isLoading = true;
                // The page number is static, so it is shared across instances. Every route here
                // except the My Matches and daily recommendation one increments it.
                ++AppToolbarBinding.pageNumber;
                Constants.searchProfileAdapter.setLoading(true);
                Constants.searchProfileAdapter.notifyDataSetChanged();
                fragment.performPageTransform(AppToolbarBinding.pageNumber, true);
                AppToolbarBinding.pendingMatchesCall = fragment.searchRepository.getMatches(fragment.searchParams, fragment.pageParams);
                // The pending call is stored statically so it can be cancelled later. 53 is the
                // code the response listener receives.
                RetrofitConnect.getInstance().AddToEnqueue(AppToolbarBinding.pendingMatchesCall, fragment.responseListener, 53);
                fragment.onRequestStarted();
                return;
            }
        }
        // On the Search tab, only the page transform runs and no request is sent here.
        if (AppHelpers.equalsStringResource(fragment.activity, R.string.Search, Constants.selectedTabName)) {
            fragment.isLoading = true;
            ++AppToolbarBinding.pageNumber;
            Constants.searchProfileAdapter.setLoading(true);
            Constants.searchProfileAdapter.notifyDataSetChanged();
            fragment.performPageTransform(AppToolbarBinding.pageNumber, true);
        } else if (!fragment.searchSource.equalsIgnoreCase("search") && !fragment.searchSource.equalsIgnoreCase("searchagain")) {
            if (AppHelpers.equalsStringResource(fragment.activity, R.string.My_Matches, Constants.selectedTabName)) {
                fragment.getMyMatches(20082);
                fragment.onRequestStarted();
            } else if (AppHelpers.equalsStringResource(fragment.activity, R.string.daily_recommendation, Constants.selectedTabName)) {
                fragment.getMyMatches(20075);
                fragment.onRequestStarted();
            }
        } else if (!fragment.isBusy) {
            fragment.isLoading = true;
            ++AppToolbarBinding.pageNumber;
            Constants.searchProfileAdapter.setLoading(true);
            Constants.searchProfileAdapter.notifyDataSetChanged();
            fragment.performPageTransform(AppToolbarBinding.pageNumber, true);
            AppToolbarBinding.pendingMatchesCall = fragment.searchRepository.getMatches(fragment.searchParams, fragment.pageParams);
            RetrofitConnect.getInstance().AddToEnqueue(AppToolbarBinding.pendingMatchesCall, fragment.responseListener, 53);
            fragment.onRequestStarted();
        }
    }
}
