package com.brinora.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.PermissionsHelper;
import com.brinora.view.webview.BridgedPageClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

import app.callbacks.ExploreCompleteListener;
import app.callbacks.ExploreFailureListener;
import app.callbacks.ExploreLocationCallback;
import app.callbacks.ExplorePermissionCallback;
import app.callbacks.ExploreSuccessListener;
import app.databinding.ToolbarWebBinding;
import app.locator.PlatformLocation;

/**
 * The explore page (extra pageURL) in a web view. The page asks the app, through its "Android"
 * bridge, for the member's location (type 1: handed to the page, nativeNBMLocation) or for the
 * branch locator (type 2: opened once the location is known); LocationReq asks for type 1 on
 * opening. The location comes from the fused provider, or the platform's without Play services.
 */
public class ExploreActivity extends AppCompatActivity {
    public final int locationSettingsRequestCode = 101;
    public final int branchSettingsRequestCode = 102;

    public Context context;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public Location currentLocation;
    public boolean locationHandled;
    private ToolbarWebBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.common_webview);
        setSupportActionBar(binding.appbar.toolbar);
        String title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title != null ? title : getString(R.string.explore_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (PlatformLocation.hasPlayServices(this)) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        String page = getIntent().getStringExtra("pageURL");
        binding.webView.setWebViewClient(new BridgedPageClient(page));
        binding.webView.addJavascriptInterface(this, "Android");
        if (page != null && !page.isEmpty()) {
            binding.webView.loadUrl(page);
        }
        if (getIntent().getBooleanExtra("LocationReq", false)) {
            askLocation(1);
        }
    }

    @JavascriptInterface
    public void nearbyLocation() {
        runOnUiThread(() -> askLocation(1));
    }

    @JavascriptInterface
    public void branchLocator() {
        runOnUiThread(() -> askLocation(2));
    }

    private void askLocation(int requestType) {
        locationHandled = false;
        PermissionsHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new ExplorePermissionCallback(this, requestType));
    }

    /** Checks the location settings, then asks for updates (ExploreSuccessListener). */
    public void requestLocation(int requestType) {
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.loading));
        locationCallback = new ExploreLocationCallback(this, requestType);
        if (locationClient != null) {
            locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build();
            LocationServices.getSettingsClient(this)
                    .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
                    .addOnSuccessListener(this, new ExploreSuccessListener(this))
                    .addOnFailureListener(this, new ExploreFailureListener(this, requestType));
        } else if (!PlatformLocation.request(this, locationCallback)) {
            finishLocationRequest(this);
            if (requestType == 1) {
                showNearby(0.0d, 0.0d);
            } else {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.branch_location_off), this);
            }
        }
    }

    /** Hands the location to the page. */
    public void showNearby(double longitude, double latitude) {
        binding.webView.loadUrl("javascript:nativeNBMLocation('" + latitude + "','" + longitude + "')");
    }

    /** Ends the location request: no more updates, no progress shown. */
    public static void finishLocationRequest(ExploreActivity activity) {
        CommonUtilities.getInstance().cancelProgressDialog(activity);
        if (activity.locationCallback == null) {
            return;
        }
        if (activity.locationClient != null) {
            activity.locationClient.flushLocations().addOnCompleteListener(new ExploreCompleteListener(activity));
        } else {
            PlatformLocation.cancel(activity, activity.locationCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == locationSettingsRequestCode) {
            if (resultCode == RESULT_OK) {
                requestLocation(1);
            } else {
                showNearby(0.0d, 0.0d);
            }
        } else if (requestCode == branchSettingsRequestCode && resultCode == RESULT_OK) {
            requestLocation(2);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        finishLocationRequest(this);
        super.onDestroy();
    }
}
