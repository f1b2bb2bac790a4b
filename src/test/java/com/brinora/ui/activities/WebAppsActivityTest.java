package com.brinora.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.brinora.testing.BackendRule;
import com.brinora.view.branchlocator.BranchLocatorTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web app's page asks the app, through its "Android" bridge, for the device's location. */
@RunWith(RobolectricTestRunner.class)
public class WebAppsActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void thePagesLocationCallIsAnsweredWithTheDevicesPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BranchLocatorTest.deviceAt(13.0827, 80.2707);
        WebAppsActivity page = Robolectric.buildActivity(WebAppsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebAppsActivity.class).putExtra("pageURL", backend.server().url() + "webapp?page=privacy")).setup().get();
        page.nbmLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:nativeNBMLocation('13.0827','80.2707')", shadowOf(page.webView).getLastLoadedUrl());
    }
}
