package com.brinora.view.branchlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/**
 * The branch locator as the home menu opens it ("branches near you" asks for the location
 * permission first): the device's location (the location manager's shadow stands in for the
 * device) goes to the backend stand-in, whose branches near it fill the list, nearest first.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchLocatorTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Puts the device (the location manager's shadow) at the place. */
    public static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Answers the permission request the screen made, as the user does in the system's dialog. */
    public static Activity answerPermission(Activity screen, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return AppFlow.settle(screen);
    }

    @Test
    public void menuListsTheBranchesNearTheDeviceNearestFirst() {
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        deviceAt(13.0827, 80.2707);
        Activity screen = answerPermission(AppFlow.fromMenu(home, "checkedIcon"), true);
        assertEquals(OurBranches.class, screen.getClass());
        ListView list = screen.findViewById(R.id.success);
        BackendRule.idleUntil(() -> list.getAdapter() != null);
        assertEquals("Branches near 13.0827, 80.2707", ((TextView) screen.findViewById(R.id.loadingText)).getText().toString());
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Chennai - Anna Salai", ((Map<?, ?>) list.getAdapter().getItem(0)).get("NAME"));
        assertEquals("Bangalore - MG Road", ((Map<?, ?>) list.getAdapter().getItem(1)).get("NAME"));
    }

    @Test
    public void aDeniedPermissionFromTheMenuOffersTheAppSettings() {
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        assertSame(home, answerPermission(AppFlow.fromMenu(home, "checkedIcon"), false));
        AppFlow.find(home, "Settings", true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void aPermissionDeniedOnTheScreenShowsTheMessage() {
        OurBranches screen = Robolectric.buildActivity(OurBranches.class,
                new Intent(RuntimeEnvironment.getApplication(), OurBranches.class)).setup().get();
        answerPermission(screen, false);
        assertEquals(screen.getString(R.string.branch_permission_denied),
                ((TextView) screen.findViewById(R.id.loadingText)).getText().toString());
    }
}
