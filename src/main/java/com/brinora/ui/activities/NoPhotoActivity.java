package com.brinora.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.brinora.R;
import com.brinora.utils.PermissionsHelper;
import com.brinora.view.managephoto.ChooseProfilePictureNew;

import java.io.File;

import app.callbacks.NoPhotoCameraPermissionCallback;
import app.callbacks.NoPhotoGalleryPermissionCallback;

/**
 * Asks a member without photos for a first one, from the gallery or the camera; once it is
 * uploaded (ChooseProfilePicture) the photos screen opens.
 */
public class NoPhotoActivity extends AppCompatActivity {
    public static final int GALLERY = 310;
    public static final int CAMERA = 311;
    public static final int UPLOAD = 312;

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_photo_activity);
        setTitle(R.string.add_photo);
        findViewById(R.id.noPhotoGallery).setOnClickListener(view -> PermissionsHelper.getInstance().requestPermissions(this,
                new String[]{Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE},
                new NoPhotoGalleryPermissionCallback(this)));
        findViewById(R.id.noPhotoCamera).setOnClickListener(view -> PermissionsHelper.getInstance().requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, new NoPhotoCameraPermissionCallback(this)));
    }

    public void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), GALLERY);
    }

    public void takeCameraPhoto() {
        cameraFile = new File(new File(getCacheDir(), "photos"), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri image = requestCode == GALLERY && data != null ? data.getData()
                : requestCode == CAMERA && cameraFile != null && cameraFile.length() > 0 ? Uri.fromFile(cameraFile) : null;
        if (image != null) {
            startActivityForResult(new Intent(this, ChooseProfilePicture.class)
                    .putExtra(ChooseProfilePictureNew.IMAGE_URI, image.toString()), UPLOAD);
        } else if (requestCode == UPLOAD) {
            startActivity(new Intent(this, ManagePhotosActivity.class));
            finish();
        }
    }
}
