package com.brinora.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.PermissionsHelper;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.managephoto.ChooseProfilePictureNew;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.callbacks.ManagePhotosCameraPermissionCallback;
import app.callbacks.ManagePhotosGalleryPermissionCallback;
import app.databinding.ListBinding2;
import app.home.menu.PrimeAlertAdapter;
import listeners.ResponseListener;
import retrofit2.Response;

/**
 * The member's photos (request 25): a grid whose first photo is the profile picture, with the
 * upload tile last. A photo is dragged to a new place (saved with request 24), tapped to open the
 * gallery, or deleted; photos are added from the device's albums or the camera. Home reads result
 * 201 as "photos may have changed".
 */
public class ManagePhotosActivity extends AppCompatActivity implements PrimeAlertAdapter.DragListener, ResponseListener {
    public static final int PHOTO_LIST = 25;
    public static final int PHOTO_ORDER = 24;
    public static final int ADD_PHOTO = 300;
    public static final int CAMERA = 301;
    /** Photos a member may keep. */
    public static final int MAX_PHOTOS = 10;

    public TextView statusText;
    public View reorderView;
    public View reorderHintView;
    public View uploadPhotoView;
    public RecyclerView photoList;
    public ItemTouchHelper itemTouchHelper;
    public PrimeAlertAdapter adapter;
    public BottomSheetDialog addPhotoSheet;
    private ApiServices apiService;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_photos);
        setTitle(R.string.ManagePhotos);
        statusText = findViewById(R.id.managePhotoStatusText);
        reorderView = findViewById(R.id.managePhotoReorderView);
        reorderHintView = findViewById(R.id.managePhotoReorderHint);
        uploadPhotoView = findViewById(R.id.managePhotoUploadView);
        photoList = findViewById(R.id.managePhotoList);
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        itemTouchHelper = new ItemTouchHelper(new PhotoOrderCallback());
        itemTouchHelper.attachToRecyclerView(photoList);
        uploadPhotoView.setOnClickListener(view -> showAddPhotoOptions());
        apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051));
        setResult(201);
        loadPhotos();
    }

    public void loadPhotos() {
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.NetConnection), this);
            return;
        }
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progress_wait));
        RetrofitConnect.getInstance().AddToEnqueue(apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(PHOTO_LIST),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(Collections.singletonList(Constants.MATRIID), PHOTO_LIST)),
                this, PHOTO_LIST);
    }

    @Override
    public void onReceiveResult(int apiKey, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        ViewProfileModelNew model = RetrofitConnect.getInstance().dataConvertor(response, ViewProfileModelNew.class);
        if (model == null || model.MEMBERPHOTOINFO == null || !"200".equals(model.RESPONSECODE)) {
            CommonUtilities.getInstance().displayToastMessage(model == null ? getString(R.string.NetConnection) : model.ERRORDESC, this);
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> photos = new ArrayList<>();
        String thumbs = model.MEMBERPHOTOINFO.THUMBBIG;
        if (thumbs != null && !thumbs.trim().isEmpty()) {
            names.addAll(Arrays.asList(thumbs.trim().split("\\s*,\\s*")));
        }
        for (String name : names) {
            photos.add(model.MEMBERPHOTOINFO.PHOTOPATH + "/" + name);
        }
        boolean canAdd = names.size() < MAX_PHOTOS;
        if (canAdd) {
            photos.add("android.resource://" + getPackageName() + "/" + R.drawable.upload_photo);
        }
        adapter = new PrimeAlertAdapter(this, photos, new ArrayList<>(), names, this);
        for (int i = 0; i < names.size(); i++) {
            adapter.getPhotoIds().add("");
            adapter.getPhotoTypes().add("");
            adapter.getPhotoStatuses().add("");
        }
        photoList.setAdapter(adapter);
        uploadPhotoView.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        reorderView.setVisibility(names.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        reorderHintView.setVisibility(names.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        statusText.setText(names.isEmpty() ? getString(R.string.setlastphoto) : getString(R.string.photo_count, names.size(), MAX_PHOTOS));
    }

    @Override
    public void onReceiveError(int apiKey, String requestName) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.NetConnection), this);
    }

    /** The gallery bottom sheet: the device's albums, or the camera. */
    public void showAddPhotoOptions() {
        addPhotoSheet = new BottomSheetDialog(this);
        ListBinding2 sheet = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_gallery, null, false);
        sheet.imageView.setOnClickListener(view -> {
            addPhotoSheet.dismiss();
            PermissionsHelper.getInstance().requestPermissions(this, new String[]{Build.VERSION.SDK_INT >= 33
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE},
                    new ManagePhotosGalleryPermissionCallback(this));
        });
        sheet.getRoot().findViewById(R.id.bottomSheetCameraView).setOnClickListener(view -> {
            addPhotoSheet.dismiss();
            PermissionsHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    new ManagePhotosCameraPermissionCallback(this));
        });
        addPhotoSheet.setContentView(sheet.getRoot());
        addPhotoSheet.show();
    }

    /** "Replace Photo" of the delete dialog: a new photo is added in the old one's stead. */
    public void replacePhoto() {
        showAddPhotoOptions();
    }

    /** The camera writes its picture to a file of the app's cache, handed to the upload on return. */
    public void openCamera() {
        cameraFile = new File(new File(getCacheDir(), "photos"), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            startActivityForResult(new Intent(this, ChooseProfilePicture.class)
                    .putExtra(ChooseProfilePictureNew.IMAGE_URI, Uri.fromFile(cameraFile).toString()), ADD_PHOTO);
        } else if (requestCode == ADD_PHOTO && resultCode == RESULT_OK) {
            loadPhotos();
        }
    }

    /** Saves the photos' new order once a dragged photo is dropped. */
    public void saveOrder() {
        ArrayList<String> order = new ArrayList<>();
        for (String photo : adapter.getPhotos()) {
            if (!photo.contains("android.resource")) {
                order.add(photo.substring(photo.lastIndexOf('/') + 1));
            }
        }
        adapter.getImageNames().clear();
        adapter.getImageNames().addAll(order);
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progress_wait));
        RetrofitConnect.getInstance().AddToEnqueue(apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(PHOTO_ORDER),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(Arrays.asList(Constants.MATRIID, String.join(",", order)), PHOTO_ORDER)),
                adapter, PHOTO_ORDER);
    }

    /** Photos move among themselves; the upload tile stays last. */
    public final class PhotoOrderCallback extends ItemTouchHelper.SimpleCallback {
        private boolean moved;

        PhotoOrderCallback() {
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            ArrayList<String> photos = adapter.getPhotos();
            int source = from.getAdapterPosition();
            int target = to.getAdapterPosition();
            if (photos.get(target).contains("android.resource") || adapter.getValidationList().contains(photos.get(source))) {
                return false;
            }
            Collections.swap(photos, source, target);
            adapter.notifyItemMoved(source, target);
            moved = true;
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (moved) {
                moved = false;
                adapter.notifyDataSetChanged();
                saveOrder();
            }
        }
    }
}
