/*
 * Handles page selection on the home tabs. On each selected page it clears two static match flags
 * and the stored "saveMatchesResult" preference, then reads the selected tab's title. For a known
 * title it moves the current tracking module into the referrer, sets a new module string and makes
 * a fresh ten-character tracking id. It then hides the host's page overlay and passes the position
 * to the host's onTabPageSelected. The app bar is expanded on every selection, even when a step
 * before it throws.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.google.android.material.tabs.TabLayout;

import java.util.UUID;

/**
 * Page listener of the home tabs. On page selection it resets the
 * matches flags, records the selected tab as the tracking module and
 * lets the activity update the selected page.
 */
public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The activity whose tabLayout, pageOverlayView and appBarLayout fields this listener reads,
     * and whose onTabPageSelected it calls.
     */
    public final HomeScreenActivity host;
    public HomePageChangeListener(HomeScreenActivity host) { this.host = host; }

    /**
     * Scroll callbacks do nothing; only a completed page selection changes any state.
     */
    @Override public final void onPageScrollStateChanged(int state) {}
    @Override public final void onPageScrolled(int i, float v, int pixels) {}

    @Override
    public final void onPageSelected(int selectedTabPostion) {
        HomeScreenActivity homeScreenActivity = host;
        try {
            // These resets run on every selection, before the tab lookup, so they happen even if
            // the title matches no case or the lookup throws.
            Constants.isTodayMatches = false;
            Constants.isItemAlreadyAdded = false;
            SharedPreferenceData.getInstance().removeSharedPref(homeScreenActivity, "saveMatchesResult");
            TabLayout tabLayout = homeScreenActivity.tabLayout;
            // With no TabLayout the title falls back to "DASHBOARD", so the dashboard tracking
            // case runs. If the tab or its text is missing, the exception is caught below. The
            // overlay and onTabPageSelected steps are then skipped, but the app bar still expands.
            String titleText = tabLayout != null
                    ? tabLayout.getTabAt(selectedTabPostion).getText().toString()
                    : "DASHBOARD";
            // The String switch matches titles exactly and is case-sensitive. A title not listed
            // here leaves trkReferrer, trkModule and trkUniqId as they were.
            switch (titleText) {
                case "DASHBOARD":
                    // The referrer must copy the module before the module is overwritten. For
                    // example, moving from DASHBOARD to MATCHES makes the referrer the dashboard
                    // module string and the module the string loaded for MATCHES.
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889751);
                    // A UUID string has 36 characters, four of them hyphens. Removing the hyphens
                    // leaves 32 hex digits, and the first 10 are kept, e.g. "3f2a9c1e-7b4d-…"
                    // becomes "3f2a9c1e7b".
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "JUST JOINED":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889753);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "MATCHES":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889750);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "PREMIUM":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889771);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "MUTUAL":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889769);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "VIEWED NOT CONTACTED":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889763);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "SHORTLISTED":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889759);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "VIEWED MY PROFILE":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889762);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "SHORTLISTED YOU":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889760);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "NEARBY MATCHES":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889754);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "PREFERRED PROFESSION":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889757);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "PREFERRED EDUCATION":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889755);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "PREFERRED STAR":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889758);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "PREFERRED LOCATION":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889756);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
                case "LOOKING FOR ME":
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = homeScreenActivity.getString(2131889768);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    break;
            }
            // The overlay is hidden before the host handles the new page.
            homeScreenActivity.pageOverlayView.setVisibility(View.GONE);
            homeScreenActivity.onTabPageSelected(selectedTabPostion);
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so the listener never fails the page change.
            ExceptionTrack.getInstance().TrackLog(e);
        }
        // This sits outside the try, so the app bar is expanded after every selection.
        homeScreenActivity.appBarLayout.setExpanded(true);
    }
}
