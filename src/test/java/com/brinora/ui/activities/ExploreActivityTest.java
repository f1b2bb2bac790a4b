package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.brinora.R;
import com.brinora.data.model.DashboardModel;
import com.brinora.data.model.ExploreServiceModel;
import com.brinora.data.model.WeddingServiceModel;
import com.brinora.testing.BackendRule;
import com.brinora.view.branchlocator.OurBranches;
import com.brinora.viewmodel.dashboard.DashboardViewmodel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.brinora.view.branchlocator.BranchLocatorTest.deviceAt;

/**
 * The dashboard's explore and wedding service rows (DashboardViewmodel, from the backend
 * stand-in) and the screens their cards open, with the intents the cards' click listeners make
 * (ExploreClickListener, ListItemClickListener2): the explore page, which gets the device's
 * location or opens the branch locator, and a wedding service's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Logs in and loads the dashboard's rows up to the explore row, as the dashboard does. */
    private static Map<Integer, DashboardModel> serviceRows() {
        HomeSession.logIn("priya@example.com", "priya123");
        DashboardViewmodel dashboard = new DashboardViewmodel();
        Map<Integer, DashboardModel> rows = new HashMap<>();
        dashboard.addObserver((observable, row) -> {
            if (row instanceof DashboardModel) {
                rows.put(((DashboardModel) row).getViewType(), (DashboardModel) row);
            }
        });
        dashboard.request(204, "");
        BackendRule.idleUntil(() -> dashboard.getTotalPages() > 0);
        for (int page = DashboardViewmodel.DASH_PREFERENCE_HEADER; page <= dashboard.getTotalPages(); page++) {
            dashboard.requestPage(page);
        }
        BackendRule.idleUntil(() -> rows.containsKey(DashboardViewmodel.VIEW_TYPE_EXPLORE));
        return rows;
    }

    private static ExploreActivity openExplore(ExploreServiceModel.Explore card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreActivity.class)
                .putExtra("title", card.getTitle())
                .putExtra("forPage", "EXPLORE")
                .putExtra("LocationReq", "3".equals(card.WEBVIEW))
                .putExtra("pageURL", card.getUrl());
        return Robolectric.buildActivity(ExploreActivity.class, intent).setup().get();
    }

    private static ExploreServiceModel.Explore exploreCard(Map<Integer, DashboardModel> rows, String webView) {
        for (Object card : rows.get(DashboardViewmodel.VIEW_TYPE_EXPLORE).getList()) {
            if (webView.equals(((ExploreServiceModel.Explore) card).WEBVIEW)) {
                return (ExploreServiceModel.Explore) card;
            }
        }
        throw new AssertionError("no explore card of mode " + webView);
    }

    @Test
    public void exploreCardHandsTheDeviceLocationToItsPage() {
        ExploreServiceModel.Explore card = exploreCard(serviceRows(), "3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(13.0827, 80.2707);
        ExploreActivity explore = openExplore(card);
        assertEquals(card.getTitle(), explore.getSupportActionBar().getTitle().toString());
        assertEquals("javascript:nativeNBMLocation('13.0827','80.2707')",
                shadowOf((WebView) explore.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void thePageOpensTheBranchLocatorOnceTheLocationIsKnown() {
        ExploreServiceModel.Explore card = exploreCard(serviceRows(), "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(12.9716, 77.5946);
        ExploreActivity explore = openExplore(card);
        assertEquals(card.getUrl(), shadowOf((WebView) explore.findViewById(R.id.webView)).getLastLoadedUrl());
        explore.branchLocator();
        BackendRule.idleUntil(() -> shadowOf(explore).peekNextStartedActivity() != null);
        assertEquals(OurBranches.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedLocationPermissionShowsTheAppsMessage() {
        ExploreActivity explore = openExplore(exploreCard(serviceRows(), "1"));
        explore.branchLocator();
        BackendRule.idleUntil(() -> shadowOf(explore).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(explore).getLastRequestedPermission();
        explore.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weddingServiceCardOpensItsPage() {
        WeddingServiceModel.Services service = (WeddingServiceModel.Services)
                serviceRows().get(DashboardViewmodel.VIEW_TYPE_SERVICES).getList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingServices.class)
                .putExtra("landingUrls", service.URL)
                .putExtra("title", service.NAME);
        WeddingServices page = Robolectric.buildActivity(WeddingServices.class, intent).setup().get();
        assertEquals("Wedding photography", page.getSupportActionBar().getTitle().toString());
        assertEquals(service.URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
