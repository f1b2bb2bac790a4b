package com.brinora.view.trustbagde;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.model.LoginModel;
import com.brinora.testing.BackendRule;
import com.brinora.testing.StandInCamera;
import com.brinora.utils.CommonUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.trust.camera.CameraFragment;
import app.viewmodel.LoginHandler;
import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInCamera.Session.class, StandInCamera.Frame.class})
public class TrustBadgeActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private Store.Member priya;

    @Before
    public void logIn() {
        LoginHandler handler = new LoginHandler(app);
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login("priya@example.com", "priya123");
        BackendRule.idleUntil(() -> !replies.isEmpty());
        CommonUtilities.storeTokenDetails((LoginModel) replies.get(0), app);
        priya = backend.server().store().member("BR1000001");
        StandInCamera.install(app);
    }

    /** The trust badge screen as the home menu opens it, once the badges have come. */
    private TrustBadgeActivity openTrustBadges() {
        TrustBadgeActivity trust = Robolectric.buildActivity(TrustBadgeActivity.class,
                new Intent(app, TrustBadgeActivity.class)).setup().get();
        BackendRule.idleUntil(() -> trust.getTrustData() != null);
        return trust;
    }

    @Test
    public void aDocumentPictureTakenWithTheCameraReachesTheBackend() throws Exception {
        TrustBadgeActivity trust = openTrustBadges();
        TextView identityStatus = trust.binding.badge2.captionText;
        assertEquals("Not added", identityStatus.getText().toString());
        trust.binding.badge2.agreeCheckBox.setChecked(true);
        trust.binding.badge2.optionOneButton.performClick();

        Intent cameraIntent = shadowOf(trust).getNextStartedActivityForResult().intent;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        assertEquals("Aadhaar card", camera.getBinding().toolbarInclude.title.getText().toString());
        // before the preview runs there is nothing to take: the capture controls come back
        camera.getBinding().controls.captureButton.performClick();
        BackendRule.idleUntil(() -> camera.getBinding().controls.captureButton.getAlpha() == 1f);
        assertEquals(View.GONE, camera.getBinding().overlayView.getVisibility());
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
        shadowOf(trust).receiveResult(cameraIntent, cameraShadow.getResultCode(), cameraShadow.getResultIntent());
        BackendRule.idleUntil(() -> "Under verification".equals(identityStatus.getText().toString()));

        Store.TrustDocument sent = backend.server().store().trustDocuments(priya).get(0);
        assertEquals("Identity", sent.badgeType);
        assertEquals("Aadhaar card", sent.document);
        assertEquals("Front", sent.side);
        assertArrayEquals(StandInCamera.picture(), sent.picture);
        assertEquals("Thank you. Your Aadhaar card is under verification.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedCameraShowsTheSettingsPrompt() {
        TrustBadgeActivity trust = openTrustBadges();
        trust.binding.badge3.optionOneButton.performClick();
        Intent cameraIntent = shadowOf(trust).getNextStartedActivityForResult().intent;
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();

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
        assertNull(shadowOf(trust).getNextStartedActivityForResult());
    }
}
