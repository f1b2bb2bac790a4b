package com.brinora.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions and hands each answer to a PermissionCallback: GRANTED, DENIED, or
 * BLOCKED when the system will no longer show the request (the user must open the app settings).
 */
public class PermissionsHelper {
    private static PermissionsHelper instance;
    private final AtomicInteger nextKey = new AtomicInteger();

    public enum PermissionGrant {GRANTED, DENIED, BLOCKED}

    public interface PermissionCallback {
        void onResponseReceived(HashMap<String, PermissionGrant> grantResults);
    }

    public static synchronized PermissionsHelper getInstance() {
        if (instance == null) {
            instance = new PermissionsHelper();
        }
        return instance;
    }

    public boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGalleryPermissionEnabled(Context context) {
        return isPermissionGranted(context, Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The context must be the screen's activity; the answer comes back through the callback. */
    public void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        ComponentActivity activity = (ComponentActivity) context;
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    HashMap<String, PermissionGrant> grants = new HashMap<>();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        grants.put(entry.getKey(), entry.getValue() ? PermissionGrant.GRANTED
                                : ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())
                                ? PermissionGrant.DENIED : PermissionGrant.BLOCKED);
                    }
                    callback.onResponseReceived(grants);
                });
        launcher[0].launch(permissions);
    }

    /** After a refusal the system won't ask again for, offers to open the app's settings page. */
    public void showPermissionSettings(Context context, HashMap<String, PermissionGrant> grantResults) {
        if (grantResults == null || !grantResults.containsValue(PermissionGrant.BLOCKED) || !(context instanceof Activity)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("This permission was turned off. Turn it on in the app settings to use this feature.")
                .setPositiveButton("Settings", (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
