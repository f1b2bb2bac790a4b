package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.brinora.view.branchlocator.BranchLocatorTest.answerPermission;
import static com.brinora.view.branchlocator.BranchLocatorTest.deviceAt;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.view.branchlocator.OurBranches;
import com.brinora.view.webview.WebViewActivity;
import com.brinora.viewmodel.dashboard.DashboardViewmodel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Explore and wedding services from the home screen: the dashboard's explore card (from the
 * backend stand-in) opens its page, its assisted banner and help-centre card theirs, which asks the app through its bridge for the device's
 * location or for the branch locator; the menu's wedding photography opens its page on the app's
 * site (the backend's address).
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Scrolls the dashboard until the text (or view id name) shows; returns its list. */
    private static RecyclerView swipeDashboard(HomeScreenActivity home, String wanted) {
        BackendRule.idleUntil(() -> home.findViewById(R.id.fragmentDashboardRecyclerView) != null);
        AppFlow.swipeTo(home, "fragmentDashboardRecyclerView", wanted);
        return home.findViewById(R.id.fragmentDashboardRecyclerView);
    }

    /** Scrolls the dashboard until the text shows; returns the screen its tap opens. */
    private static Activity tapOnDashboard(HomeScreenActivity home, String text) {
        swipeDashboard(home, text);
        return AppFlow.tap(home, text);
    }

    @Test
    public void theDashboardEndsWithTheAssistedBannerAndTheHelpCentreCardWhichOpenTheirPages() {
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        RecyclerView list = swipeDashboard(home, "logoImage");
        ImageView banner = (ImageView) list.findViewHolderForAdapterPosition(DashboardViewmodel.DASH_ASSISTED_BANNER - 1).itemView;
        View helpCentre = list.findViewHolderForAdapterPosition(DashboardViewmodel.DASH_CHATBOT - 1).itemView;
        ImageView logo = helpCentre.findViewById(R.id.logoImage);
        BackendRule.idleUntil(() -> banner.getDrawable() != null && logo.getDrawable() != null);
        assertTrue(banner.isShown() && logo.isShown());

        banner.performClick();
        Activity explore = AppFlow.settle(home);
        assertEquals(ExploreActivity.class, explore.getClass());
        assertEquals(backend.server().url() + "assisted", shadowOf((WebView) explore.findViewById(R.id.webView)).getLastLoadedUrl());
        helpCentre.performClick();
        Activity page = AppFlow.settle(home);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals(backend.server().url() + "helpcentre", page.getIntent().getStringExtra("pageURL"));
    }

    @Test
    public void exploreCardOpensItsPageWhichGetsTheLocationThenOpensTheBranchLocator() {
        Activity screen = tapOnDashboard(AppFlow.logIn("priya@example.com", "priya123"), "Assisted");
        assertEquals(ExploreActivity.class, screen.getClass());
        ExploreActivity explore = (ExploreActivity) screen;
        assertEquals(backend.server().url() + "assisted", shadowOf((WebView) explore.findViewById(R.id.webView)).getLastLoadedUrl());
        deviceAt(13.0827, 80.2707);
        explore.nearbyLocation();
        answerPermission(AppFlow.settle(explore), true);
        BackendRule.idleUntil(() -> shadowOf((WebView) explore.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("javascript"));
        assertEquals("javascript:nativeNBMLocation('13.0827','80.2707')",
                shadowOf((WebView) explore.findViewById(R.id.webView)).getLastLoadedUrl());

        explore.branchLocator();
        BackendRule.idleUntil(() -> shadowOf(explore).peekNextStartedActivity() != null);
        assertEquals(OurBranches.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());

        // the page's own links stay in the view with the bridge; another site's open outside the app
        WebView web = explore.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, backend.server().url() + "assisted?page=2"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/offer"));
        assertEquals("https://elsewhere.example/offer", shadowOf(explore).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDeniedLocationPermissionShowsTheAppsMessage() {
        Activity screen = AppFlow.fromMenu(AppFlow.logIn("priya@example.com", "priya123"), "KhojDewasher");
        assertEquals(ExploreActivity.class, screen.getClass());
        ExploreActivity explore = (ExploreActivity) screen;
        assertEquals("Explore", explore.getSupportActionBar().getTitle().toString());
        explore.branchLocator();
        answerPermission(AppFlow.settle(explore), false);
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weddingPhotographyFromTheMenuOpensItsPageOnTheAppsSite() {
        Activity page = AppFlow.fromMenu(AppFlow.logIn("priya@example.com", "priya123"), "photography");
        assertEquals(WeddingServices.class, page.getClass());
        assertEquals("Wedding photography", ((WeddingServices) page).getSupportActionBar().getTitle().toString());
        assertEquals(backend.server().url() + "wedding/photography",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
