package com.brinora.view.trustbagde;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.testing.StandInCamera;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.view.branchlocator.BranchLocatorTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.trust.camera.CameraFragment;
import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInCamera.Session.class, StandInCamera.Frame.class})
public class TrustBadgeActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeScreenActivity home;

    @Before
    public void logIn() {
        StandInCamera.install(app);
        home = AppFlow.logIn("priya@example.com", "priya123");
    }

    /** The trust badge screen as the home menu opens it, once the badges have come. */
    private TrustBadgeActivity openTrustBadges() {
        TrustBadgeActivity trust = (TrustBadgeActivity) AppFlow.fromMenu(home, "rightMenuView");
        BackendRule.idleUntil(() -> trust.getTrustData() != null);
        return trust;
    }

    @Test
    public void aDocumentPictureTakenWithTheCameraReachesTheBackend() throws Exception {
        TrustBadgeActivity trust = openTrustBadges();
        assertEquals("Not added", trust.binding.badge2.captionText.getText().toString());
        AppFlow.tap(trust, "I agree to share this document with Brinora for verification");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = (CameraActivity) AppFlow.tap(trust, "Aadhaar card");
        assertEquals("Aadhaar card", camera.getBinding().toolbarInclude.title.getText().toString());
        // before the preview runs there is nothing to take: the capture controls come back
        camera.getBinding().controls.captureButton.performClick();
        BackendRule.idleUntil(() -> camera.getBinding().controls.captureButton.getAlpha() == 1f);
        assertEquals(View.GONE, camera.getBinding().overlayView.getVisibility());
        TextView identityStatus = trust.binding.badge2.captionText;
        capture(trust, camera);
        BackendRule.idleUntil(() -> "Under verification".equals(identityStatus.getText().toString()));

        Store.TrustDocument sent = backend.server().store().trustDocuments(backend.server().store().member("BR1000001")).get(0);
        assertEquals("Identity", sent.badgeType);
        assertEquals("Aadhaar card", sent.document);
        assertEquals("Front", sent.side);
        assertArrayEquals(StandInCamera.picture(), sent.picture);
        assertEquals("Thank you. Your Aadhaar card is under verification.", ShadowToast.getTextOfLatestToast());
    }

    /** Takes the picture on the opened camera and hands its result back to the trust badge screen. */
    private static void capture(TrustBadgeActivity trust, CameraActivity camera) throws Exception {
        // the display gives the preview its surface
        camera.getBinding().panelInclude.textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        CameraFragment cameraFragment = (CameraFragment) camera.getSupportFragmentManager().findFragmentByTag(CameraActivity.CAMERA);
        BackendRule.idleUntil(() -> cameraFragment.getCaptureSession() != null);
        camera.getBinding().controls.captureButton.performClick();
        BackendRule.idleUntil(camera::isFinishing);

        ShadowActivity cameraShadow = shadowOf(camera);
        File picture = new File(cameraShadow.getResultIntent().getStringExtra("imagePath"));
        assertArrayEquals(StandInCamera.picture(), Files.readAllBytes(picture.toPath()));
        shadowOf(trust).receiveResult(camera.getIntent(), cameraShadow.getResultCode(), cameraShadow.getResultIntent());
    }

    @Test
    public void theSelfieTakenWithLocationAllowedIsSentWithTheDevicesPosition() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        BranchLocatorTest.deviceAt(13.0827, 80.2707);
        TrustBadgeActivity trust = openTrustBadges();
        AppFlow.tap(trust, "Take a selfie");
        CameraActivity camera = (CameraActivity) AppFlow.tap(trust, "trustDialogButton");
        capture(trust, camera);
        Store store = backend.server().store();
        BackendRule.idleUntil(() -> !store.trustDocuments(store.member("BR1000001")).isEmpty());

        Store.TrustDocument sent = store.trustDocuments(store.member("BR1000001")).get(0);
        assertEquals("Profile", sent.badgeType);
        assertEquals("13.0827", sent.latitude);
        assertEquals("80.2707", sent.longitude);
    }

    @Test
    public void aDeniedCameraShowsTheSettingsPrompt() {
        TrustBadgeActivity trust = openTrustBadges();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = (CameraActivity) AppFlow.tap(trust, "Degree certificate");

        ShadowActivity.PermissionsRequest request = shadowOf(camera).getLastRequestedPermission();
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("This permission was turned off. Turn it on in the app settings to use this feature.",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertNull(camera.getSupportFragmentManager().findFragmentByTag(CameraActivity.CAMERA));
    }

    @Test
    public void noCameraOpensWithoutConsentOrWithoutTheSelfiesLocation() {
        TrustBadgeActivity trust = openTrustBadges();
        trust.binding.badge2.optionTwoButton.performClick();
        assertEquals(app.getString(R.string.document_upload_pending), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        trust.binding.badge1.optionOneButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.trustDialogButton).performClick();
        assertEquals("Enable Your Device Location", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(trust).getNextStartedActivity());
    }
}
