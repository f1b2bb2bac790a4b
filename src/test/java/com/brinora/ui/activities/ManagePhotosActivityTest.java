package com.brinora.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.LoginModel;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.utils.CommonUtilities;
import com.brinora.view.branchlocator.BranchLocatorTest;
import com.brinora.view.managephoto.ChooseProfilePictureNew;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.viewmodel.LoginHandler;
import stub.backend.Store;

/** Priya (BR1000001) manages her photos. */
@RunWith(RobolectricTestRunner.class)
public class ManagePhotosActivityTest {
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);
    private static final String PRIYA = "BR1000001";

    @Rule
    public BackendRule backend = new BackendRule();
    private Store store;

    @Before
    public void photosAllowed() {
        store = backend.server().store();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** For the rules: the session as the login screen leaves it, and the screen as the home menu opens it. */
    private ManagePhotosActivity open(int photos) {
        LoginHandler handler = new LoginHandler(RuntimeEnvironment.getApplication());
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login("priya@example.com", "priya123");
        BackendRule.idleUntil(() -> !replies.isEmpty());
        CommonUtilities.storeTokenDetails((LoginModel) replies.get(0), RuntimeEnvironment.getApplication());
        return loaded(Robolectric.buildActivity(ManagePhotosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManagePhotosActivity.class)).setup().get(), photos);
    }

    private static ManagePhotosActivity loaded(ManagePhotosActivity manage, int photos) {
        BackendRule.idleUntil(() -> manage.adapter != null && manage.adapter.getImageNames().size() == photos);
        return manage;
    }

    private static RecyclerView.ViewHolder holder(ManagePhotosActivity manage, int position) {
        RecyclerView list = manage.photoList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The device's picker as the system answers it: the Uri of the image file the member chose. */
    private ChooseProfilePictureNew pickFromDevice(ManagePhotosActivity manage, byte[] image) throws IOException {
        manage.uploadPhotoView.performClick();
        manage.addPhotoSheet.findViewById(R.id.bottomSheetGalleryImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult albums = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(AddPhotoScreenNew.class.getName(), albums.intent.getComponent().getClassName());
        AddPhotoScreenNew addScreen = Robolectric.buildActivity(AddPhotoScreenNew.class, albums.intent).setup().get();
        GridView grid = addScreen.binding.gridView;
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(addScreen).getNextStartedActivityForResult();
        ChooseProfilePictureNew choose = Robolectric.buildActivity(ChooseProfilePictureNew.class, chooser.intent).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        shadowOf(choose).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        BackendRule.idleUntil(choose::isFinishing);
        if (shadowOf(choose).getResultCode() == Activity.RESULT_OK) {
            shadowOf(addScreen).receiveResult(chooser.intent, Activity.RESULT_OK, null);
            assertTrue(addScreen.isFinishing());
            shadowOf(manage).receiveResult(albums.intent, Activity.RESULT_OK, null);
        }
        return choose;
    }

    @Test
    public void addsAPhotoMakesItTheProfilePhotoAndDeletesTheOther() throws Exception {
        String old = store.savePhoto(PRIYA, PNG, "png");
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        ManagePhotosActivity manage = loaded((ManagePhotosActivity) AppFlow.fromMenu(home, "myPhotosView"), 1);
        assertEquals(2, manage.adapter.getItemCount());

        byte[] picked = PNG.clone();
        picked[picked.length - 5] ^= 1;
        pickFromDevice(manage, picked);
        BackendRule.idleUntil(() -> manage.adapter.getImageNames().size() == 2);
        List<String> photos = store.photos(PRIYA);
        String added = photos.get(1);
        assertEquals(List.of(old, added), manage.adapter.getImageNames());
        try (InputStream in = new URL(manage.adapter.getPhotos().get(1)).openStream()) {
            assertArrayEquals(picked, in.readAllBytes());
        }

        holder(manage, 1).itemView.findViewById(R.id.avatarTwo).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(manage).getNextStartedActivityForResult();
        SelfProfileGallery gallery = Robolectric.buildActivity(SelfProfileGallery.class, opened.intent).setup().get();
        assertEquals(1, gallery.photoPager.getCurrentItem());
        gallery.findViewById(R.id.galleryProfilePhoto).performClick();
        BackendRule.idleUntil(gallery::isFinishing);
        assertEquals(List.of(added, old), store.photos(PRIYA));
        shadowOf(manage).receiveResult(opened.intent, Activity.RESULT_OK, null);
        BackendRule.idleUntil(() -> manage.adapter.getImageNames().get(0).equals(added));
        assertEquals(View.VISIBLE, holder(manage, 0).itemView.findViewById(R.id.photoItemLayoutTitleText).getVisibility());

        holder(manage, 1).itemView.findViewById(R.id.avatarOne).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alertDelPhotoTitleView).performClick();
        BackendRule.idleUntil(() -> manage.adapter.getImageNames().size() == 1);
        assertEquals(List.of(added), store.photos(PRIYA));
        assertEquals(2, manage.adapter.getItemCount());
        assertEquals(201, shadowOf(manage).getResultCode());
    }

    @Test
    public void deletingInTheGalleryWithoutNetworkClosesTheProgressAndSaysSo() {
        store.savePhoto(PRIYA, PNG, "png");
        store.savePhoto(PRIYA, PNG, "png");
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        ManagePhotosActivity manage = loaded((ManagePhotosActivity) AppFlow.fromMenu(home, "myPhotosView"), 2);
        holder(manage, 1).itemView.findViewById(R.id.avatarTwo).performClick();
        SelfProfileGallery gallery = Robolectric.buildActivity(SelfProfileGallery.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        gallery.findViewById(R.id.galleryDeletePhoto).performClick();
        shadowOf((ConnectivityManager) gallery.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(gallery.getResources().getString(2131889011), ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.photos(PRIYA).size());
    }

    @Test
    public void theFirstPhotoOfAMemberWithTheBadgeSelfieIsKeptAndHideOpensThePrivacyPageWhichGetsTheLocation() {
        String first = store.savePhoto(PRIYA, PNG, "png");
        store.savePhoto(PRIYA, PNG, "png");
        Store.TrustDocument selfie = new Store.TrustDocument();
        selfie.badgeType = "Profile";
        store.addTrustDocument(store.member(PRIYA), selfie);
        HomeScreenActivity home = AppFlow.logIn("priya@example.com", "priya123");
        ManagePhotosActivity manage = loaded((ManagePhotosActivity) AppFlow.fromMenu(home, "myPhotosView"), 2);

        holder(manage, 0).itemView.findViewById(R.id.avatarOne).performClick();
        AppFlow.tap(manage, "Delete");
        BackendRule.idleUntil(() -> AppFlow.showingDialog() != null && AppFlow.showingDialog().findViewById(R.id.alertDelPhotoTitleView) != null);
        AppFlow.find(manage, "Replace Photo", true);
        assertEquals(first, store.photos(PRIYA).get(0));
        Activity page = AppFlow.tap(manage, "Hide my photo");
        assertEquals(WebAppsActivity.class, page.getClass());
        WebView webView = ((WebAppsActivity) page).webView;
        assertEquals(backend.server().url() + "webapp?page=privacy", shadowOf(webView).getLastLoadedUrl());
        // the page's location call, with location granted, is answered with the device's position
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BranchLocatorTest.deviceAt(13.0827, 80.2707);
        ((WebAppsActivity) page).nbmLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:nativeNBMLocation('13.0827','80.2707')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndConfirmed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ManagePhotosActivity manage = open(0);
        manage.uploadPhotoView.performClick();
        manage.addPhotoSheet.findViewById(R.id.bottomSheetCameraView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File taken = new File(new File(manage.getCacheDir(), "photos"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(taken)) {
            out.write(PNG);
        }
        shadowOf(manage).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult upload = shadowOf(manage).getNextStartedActivityForResult();
        ChooseProfilePicture choose = Robolectric.buildActivity(ChooseProfilePicture.class, upload.intent).setup().get();
        BackendRule.idleUntil(() -> store.photos(PRIYA).size() == 1);
        BackendRule.idleUntil(() -> AppFlow.showingDialog() != null && AppFlow.showingDialog().findViewById(R.id.photoUploadedOk) != null);
        AppFlow.showingDialog().findViewById(R.id.photoUploadedOk).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
    }

    @Test
    public void aFileThatIsNoImageIsRefused() throws Exception {
        ManagePhotosActivity manage = open(0);
        ChooseProfilePictureNew choose = pickFromDevice(manage, "not a photo".getBytes());
        assertEquals("Only JPG, PNG or GIF photos can be uploaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(choose).getResultCode());
        assertTrue(store.photos(PRIYA).isEmpty());
    }

    @Test
    public void aFullAlbumOffersNoUpload() {
        for (int i = 0; i < ManagePhotosActivity.MAX_PHOTOS; i++) {
            store.savePhoto(PRIYA, PNG, "png");
        }
        ManagePhotosActivity manage = open(ManagePhotosActivity.MAX_PHOTOS);
        assertEquals(ManagePhotosActivity.MAX_PHOTOS, manage.adapter.getItemCount());
        assertEquals(View.GONE, manage.uploadPhotoView.getVisibility());
    }
}
