package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static com.brinora.view.branchlocator.BranchLocatorTest.answerPermission;
import static com.brinora.view.branchlocator.BranchLocatorTest.deviceAt;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.view.branchlocator.OurBranches;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Explore and wedding services from the home screen: the dashboard's explore card (from the
 * backend stand-in) opens its page, which asks the app through its bridge for the device's
 * location or for the branch locator; the menu's wedding photography opens its page on the app's
 * site (the backend's address).
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Scrolls the dashboard with the finger until the text shows; returns the screen its tap opens. */
    private static Activity tapOnDashboard(HomeScreenActivity home, String text) {
        RecyclerView list = (RecyclerView) AppFlow.find(home, "fragmentDashboardRecyclerView", false);
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 20 && found.isEmpty(); i++) {
            long time = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            float y = list.getHeight() * 0.8f;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y - 40 * step, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
            AppFlow.settle(home);
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return AppFlow.tap(home, text);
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
