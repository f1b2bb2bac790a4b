package app.viewprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppFlags;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.fragments.RefineSearchFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import listeners.ResponseListener;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The matches screen: the members the search (request 53) finds for the logged-in member, a page
 * at a time as the list scrolls (ProfileSearchRunnable), narrowed by the refine values the
 * RefineSearchFragment keeps in Constants (Refine lists its categories; Reset clears them).
 */
public class AppToolbarBinding extends Fragment implements ResponseListener, RefineSearchFragment.FilterChangeListener {
    /** The page last asked for; 1 is the first. */
    public int pageNumber = 1;
    public Call<SearchResultsModel> pendingMatchesCall;

    public FragmentActivity activity;
    public boolean isBusy;
    public boolean isLoading;
    public boolean allLoaded;
    /** What opened the list ("search", "searchagain" or another screen): argument "from". */
    public String searchSource = "";
    /** The list the search is for, sent as TYPE: the home tab's title (argument "sourceType"). */
    public String sourceType = "";
    public final ApiServices searchRepository = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    public ArrayMap<String, String> searchParams = new ArrayMap<>();
    public final ArrayMap<String, String> pageParams = new ArrayMap<>();
    public final ResponseListener responseListener = this;
    public final ArrayList<SearchResultsModel.PROFILE> profiles = new ArrayList<>();
    public View rlCardLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView countText;
    public View emptyLayout;
    public ProgressBar progressBar;
    public ListView refineCategories;
    public View refineContainer;
    public AppFlags adapter;
    /** Set until the list is loaded, and again once its home tab is left: shown, it loads afresh. */
    private boolean reloadOnResume = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_matches, container, false);
        activity = requireActivity();
        if (getArguments() != null) {
            searchSource = getArguments().getString("from", "");
            sourceType = getArguments().getString("sourceType", "");
        }
        rlCardLayout = view.findViewById(R.id.rl_card_layout);
        countText = view.findViewById(R.id.matches_count);
        emptyLayout = view.findViewById(R.id.matches_empty);
        progressBar = view.findViewById(R.id.matches_progress);
        refineCategories = view.findViewById(R.id.refine_categories);
        refineContainer = view.findViewById(R.id.refine_container);
        recyclerView = view.findViewById(R.id.matches_list);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppFlags(activity, profiles, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // Once the last profile shows, the next page is asked for, unless one is on its way
                // or every profile has come.
                if (!isBusy && !allLoaded && !profiles.isEmpty() && layoutManager.findLastVisibleItemPosition() >= profiles.size() - 1) {
                    list.post(new ProfileSearchRunnable(AppToolbarBinding.this));
                }
            }
        });
        rlCardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CoordinatorBehaviorListener(this));
        refineCategories.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.refine_categories)));
        refineCategories.setOnItemClickListener((parent, row, position, id) -> openRefine(getResources().getIntArray(R.array.refine_category_ids)[position]));
        view.findViewById(R.id.refine_button).setOnClickListener(v -> refineCategories.setVisibility(refineCategories.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        view.findViewById(R.id.reset_button).setOnClickListener(v -> resetRefine());
        return view;
    }

    /** The list shown is the one the paging (Constants.searchProfileAdapter) follows. */
    @Override
    public void onResume() {
        super.onResume();
        Constants.searchProfileAdapter = adapter;
        if (reloadOnResume) {
            reloadOnResume = false;
            refreshMatches();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reloadOnResume = !isMenuVisible();
    }

    /** Opens the refine screen of one category (RefineSearchFragment's category ids) over the list. */
    public void openRefine(int categoryId) {
        refineCategories.setVisibility(View.GONE);
        RefineSearchFragment refine = new RefineSearchFragment();
        Bundle args = new Bundle();
        args.putInt(getString(R.string.arg_category_id), categoryId);
        refine.setArguments(args);
        refineContainer.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().replace(R.id.refine_container, refine).commit();
    }

    /** A refine was applied or left: the refine screen closes and the list is searched again. */
    @Override
    public void onCategoryChanged(int category) {
        Fragment refine = getChildFragmentManager().findFragmentById(R.id.refine_container);
        if (refine != null) {
            getChildFragmentManager().beginTransaction().remove(refine).commit();
        }
        refineContainer.setVisibility(View.GONE);
        refreshMatches();
    }

    @Override
    public void onValueSelected(int position, String key, String value) {
        onCategoryChanged(position);
    }

    /** Clears every refine value and the saved picks, then searches again. */
    public void resetRefine() {
        Constants.fromAge = Constants.toAge = "";
        Constants.fromHeight = Constants.toHeight = Constants.serverFromHeight = Constants.serverToHeight = "";
        Constants.fromHeightSpinnerPos = Constants.toHeightSpinnerPos = 0;
        Constants.maritalStatus = Constants.religion = Constants.cast = Constants.motherTongue = ",Any";
        Constants.countryLiving = Constants.state = Constants.city = ",Any";
        Constants.serverMaritalStatus = Constants.serverReligion = Constants.serverCast = Constants.serverMotherTongue = "";
        Constants.serverCountryLiving = Constants.serverState = Constants.serverCity = "";
        Constants.subCast = Constants.denomination = Constants.gothram = Constants.educationRefineSrch = Constants.star = ",Any";
        Constants.serverSubCast = Constants.serverDenomination = Constants.serverGothram = Constants.serverEducationRefineSrch = Constants.serverStar = "";
        SharedPreferenceData prefs = SharedPreferenceData.getInstance();
        prefs.saveRMaritalStatus(activity, new ArrayList<>());
        prefs.saveRReligion(activity, new ArrayList<>());
        prefs.saveRCaste(activity, new ArrayList<>());
        prefs.saveRMotherTongue(activity, new ArrayList<>());
        prefs.saveRCountry(activity, new ArrayList<>());
        prefs.saveRState(activity, new ArrayList<>());
        prefs.saveRCity(activity, new ArrayList<>());
        prefs.saveRSubCaste(activity, new ArrayList<>());
        prefs.saveRDenomination(activity, new ArrayList<>());
        prefs.saveREducation(activity, new ArrayList<>());
        prefs.saveStar(activity, new ArrayList<>());
        refreshMatches();
    }

    /** Searches again from the first page with the refine values now in Constants. */
    public void refreshMatches() {
        if (pendingMatchesCall != null) {
            pendingMatchesCall.cancel();
        }
        pageNumber = 1;
        allLoaded = false;
        searchParams = searchValues(53);
        performPageTransform(pageNumber, false);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        pendingMatchesCall = searchRepository.getMatches(searchParams, pageParams);
        RetrofitConnect.getInstance().AddToEnqueue(pendingMatchesCall, responseListener, 53);
        onRequestStarted();
    }

    /** The next page of My Matches (20082) or of the daily recommendations (20075). */
    public void getMyMatches(int requestCode) {
        isLoading = true;
        ++pageNumber;
        performPageTransform(pageNumber, true);
        pendingMatchesCall = searchRepository.getMatches(searchValues(requestCode), pageParams);
        RetrofitConnect.getInstance().AddToEnqueue(pendingMatchesCall, responseListener, requestCode);
    }

    /** Asks for the given page; append keeps the profiles already shown. */
    public void performPageTransform(int page, boolean append) {
        pageParams.put("PAGE", String.valueOf(page));
        if (!append) {
            profiles.clear();
        }
    }

    public void onRequestStarted() {
        isBusy = true;
    }

    private ArrayMap<String, String> searchValues(int requestCode) {
        return WebServiceUrlParameters.getInstance().getRetroFitParameters(Arrays.asList(Constants.MATRIID,
                Constants.fromAge, Constants.toAge, Constants.serverFromHeight, Constants.serverToHeight,
                Constants.serverMaritalStatus, Constants.serverReligion, Constants.serverCast, Constants.serverMotherTongue,
                Constants.serverCountryLiving, Constants.serverState, Constants.serverCity, sourceType, Constants.serverSubCast,
                Constants.serverDenomination, Constants.serverGothram, Constants.serverEducationRefineSrch, Constants.serverStar), requestCode);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        isBusy = false;
        isLoading = false;
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        adapter.setLoading(false);
        SearchResultsModel result = RetrofitConnect.getInstance().dataConvertor(response, SearchResultsModel.class);
        if (result != null && CommonUtilities.getInstance().isServiceResponseValidOrNot(result.RESPONSECODE, result.ERRORDESC)) {
            if (result.PROFILES != null) {
                profiles.addAll(result.PROFILES);
            }
            int total = Integer.parseInt(result.TOTALRESULTS);
            allLoaded = profiles.size() >= total;
            countText.setText(getResources().getQuantityString(R.plurals.matches_count, total, total));
        } else {
            allLoaded = true;
            CommonUtilities.getInstance().displayToastMessage(result == null ? getString(R.string.service_error) : result.ERRORDESC, activity);
        }
        emptyLayout.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiveError(int requestCode, String message) {
        isBusy = false;
        isLoading = false;
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.no_network), activity);
    }

    /** Slides the card with the count and refine buttons away while the list scrolls down, and back up. */
    public static class ScrollingBehavior extends CoordinatorLayout.Behavior<View> {
        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTarget, @NonNull View target, int axes, int type) {
            return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
            child.setTranslationY(Math.max(-child.getHeight(), Math.min(0, child.getTranslationY() - dy)));
        }
    }
}
