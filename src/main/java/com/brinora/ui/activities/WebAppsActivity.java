package com.brinora.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brinora.R;
import com.brinora.data.model.TrustDataModel;
import com.brinora.ui.receivers.SMSOtpReceiver;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.PermissionsHelper;
import com.brinora.view.webview.BridgedPageClient;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.callbacks.AppUpdateSuccessListener;
import app.callbacks.ClearPhoneRedirectRunnable;
import app.callbacks.InstallPopupListener;
import app.callbacks.LocationPermissionCallback;
import app.callbacks.OtpReceivedListener;
import app.callbacks.PhoneRedirectRunnable;
import app.callbacks.UpdateAvailableListener;
import app.callbacks.WebAppsResultListener;
import app.capture.FragmentHost;
import app.databinding.ToolbarWebBinding;
import app.locator.PlatformLocation;
import app.ui.lifecycle.KeyboardVisibilityListener;

/**
 * A page of the web app (extra pageURL, under extra title). Through its "Android" bridge the page
 * asks for the member's location (nativeNBMLocation / nativeRetailBranchLocation), the one-time
 * code of an SMS (getOTPFromNative), the SIM's country (getPhoneRedirection) and app updates
 * (updateAvailable, or the update flow), and hears when the keyboard shows or hides (KeyboardVisibility).
 * A profile edited meanwhile (profileUpdated) reloads it.
 */
public class WebAppsActivity extends AppCompatActivity implements FragmentHost {
    public static int profileUpdated;
    public static TrustDataModel trustDataModel;

    public final int nbmLocationRequestCode = 1;
    public final int retailBranchLocationRequestCode = 2;
    public Context context;
    public WebView webView;
    public AppUpdateManager appUpdateManager;
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    private SMSOtpReceiver otpReceiver;
    private KeyboardVisibilityListener keyboardListener;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ToolbarWebBinding binding = DataBindingUtil.setContentView(this, R.layout.common_webview);
        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        webView = binding.webView;
        keyboardListener = new KeyboardVisibilityListener(this, this);
        findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        if (PlatformLocation.hasPlayServices(this)) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new BridgedPageClient(getIntent().getStringExtra("pageURL")));
        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl(getIntent().getStringExtra("pageURL"));
    }

    @NonNull
    @Override
    public Activity getOwner() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (profileUpdated == 1) {
            profileUpdated = 0;
            webView.reload();
        }
    }

    @JavascriptInterface
    public void nbmLocation() {
        runOnUiThread(() -> askLocation(nbmLocationRequestCode));
    }

    @JavascriptInterface
    public void retailBranchLocation() {
        runOnUiThread(() -> askLocation(retailBranchLocationRequestCode));
    }

    @JavascriptInterface
    public void readOTP() {
        runOnUiThread(() -> {
            if (otpReceiver == null) {
                otpReceiver = new SMSOtpReceiver(new OtpReceivedListener(this));
                IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(otpReceiver, filter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED);
                } else {
                    registerReceiver(otpReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
                }
            }
            try {
                SmsRetriever.getClient(this).startSmsRetriever();
            } catch (RuntimeException e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        });
    }

    @JavascriptInterface
    public void phoneRedirection() {
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            runOnUiThread(new PhoneRedirectRunnable(this, manager));
        } else {
            runOnUiThread(new ClearPhoneRedirectRunnable(this));
        }
    }

    @JavascriptInterface
    public void checkUpdate() {
        runOnUiThread(() -> appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateAvailableListener(this)));
    }

    @JavascriptInterface
    public void startUpdate() {
        runOnUiThread(() -> {
            appUpdateManager.registerListener(new InstallPopupListener(this));
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this));
        });
    }

    private void askLocation(int requestCode) {
        PermissionsHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new LocationPermissionCallback(this, requestCode));
    }

    /** Hands the next location to the page's function for the request, then stops the updates. */
    @SuppressLint("MissingPermission")
    public void onLocationPermissionGranted(int requestCode) {
        String function = requestCode == nbmLocationRequestCode ? "nativeNBMLocation" : "nativeRetailBranchLocation";
        if (locationCallback != null) {
            if (locationClient != null) {
                locationClient.removeLocationUpdates(locationCallback);
            } else {
                PlatformLocation.cancel(this, locationCallback);
            }
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult result) {
                Location location = result.getLastLocation();
                if (location != null) {
                    webView.loadUrl("javascript:" + function + "('" + location.getLatitude() + "','" + location.getLongitude() + "')");
                    if (locationClient != null) {
                        locationClient.flushLocations().addOnCompleteListener(new WebAppsResultListener(WebAppsActivity.this));
                    }
                }
            }
        };
        if (locationClient != null) {
            locationClient.requestLocationUpdates(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build(),
                    locationCallback, Looper.getMainLooper());
        } else if (!PlatformLocation.request(this, locationCallback)) {
            webView.loadUrl("javascript:" + function + "('0.0','0.0')");
        }
    }

    @Override
    protected void onDestroy() {
        findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        if (otpReceiver != null) {
            unregisterReceiver(otpReceiver);
        }
        if (locationCallback != null) {
            if (locationClient != null) {
                locationClient.removeLocationUpdates(locationCallback);
            } else {
                PlatformLocation.cancel(this, locationCallback);
            }
        }
        super.onDestroy();
    }
}
