package com.brinora.view.branchlocator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/**
 * The branch locator as the home menu opens it (OurBranches, once the location permission is
 * asked for): the device's location (the location manager's shadow stands in for the device)
 * goes to the backend stand-in, whose branches near it fill the list, nearest first.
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

    @Test
    public void listsTheBranchesNearTheDeviceNearestFirst() {
        HomeSession.logIn("priya@example.com", "priya123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(13.0827, 80.2707);
        OurBranches screen = Robolectric.buildActivity(OurBranches.class,
                new Intent(RuntimeEnvironment.getApplication(), OurBranches.class)).setup().get();
        ListView list = screen.findViewById(R.id.success);
        BackendRule.idleUntil(() -> list.getAdapter() != null);
        assertEquals("Branches near 13.0827, 80.2707", ((TextView) screen.findViewById(R.id.loadingText)).getText().toString());
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Chennai - Anna Salai", ((Map<?, ?>) list.getAdapter().getItem(0)).get("NAME"));
        assertEquals("Bangalore - MG Road", ((Map<?, ?>) list.getAdapter().getItem(1)).get("NAME"));
    }

    @Test
    public void aDeniedPermissionShowsTheMessage() {
        HomeSession.logIn("priya@example.com", "priya123");
        OurBranches screen = Robolectric.buildActivity(OurBranches.class,
                new Intent(RuntimeEnvironment.getApplication(), OurBranches.class)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.branch_permission_denied),
                ((TextView) screen.findViewById(R.id.loadingText)).getText().toString());
    }
}
