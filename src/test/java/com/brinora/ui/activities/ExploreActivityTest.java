package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static com.brinora.view.branchlocator.BranchLocatorTest.answerPermission;
import static com.brinora.view.branchlocator.BranchLocatorTest.deviceAt;

import android.app.Activity;
import android.webkit.WebView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.view.branchlocator.OurBranches;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home menu's explore and wedding service entries: the explore page, which asks the app
 * through its bridge for the device's location or for the branch locator, and a wedding
 * service's page on the app's site (the backend's address).
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static ExploreActivity exploreFromMenu() {
        Activity screen = AppFlow.fromMenu(AppFlow.logIn("priya@example.com", "priya123"), "KhojDewasher");
        assertEquals(ExploreActivity.class, screen.getClass());
        return (ExploreActivity) screen;
    }

    @Test
    public void explorePageGetsTheDeviceLocationThenOpensTheBranchLocator() {
        ExploreActivity explore = exploreFromMenu();
        assertEquals("Explore", explore.getSupportActionBar().getTitle().toString());
        deviceAt(13.0827, 80.2707);
        explore.nearbyLocation();
        answerPermission(AppFlow.settle(explore), true);
        BackendRule.idleUntil(() -> shadowOf((WebView) explore.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertEquals("javascript:nativeNBMLocation('13.0827','80.2707')",
                shadowOf((WebView) explore.findViewById(R.id.webView)).getLastLoadedUrl());

        explore.branchLocator();
        BackendRule.idleUntil(() -> shadowOf(explore).peekNextStartedActivity() != null);
        assertEquals(OurBranches.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedLocationPermissionShowsTheAppsMessage() {
        ExploreActivity explore = exploreFromMenu();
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
