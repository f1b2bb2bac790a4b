package com.brinora.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brinora.R;
import com.brinora.data.model.GalleryPhotoAlbum;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import adapters.AlbumGridAdapter;
import app.databinding.ToolbarGridBinding;

/**
 * The device's photo albums (MediaStore buckets) in a grid, after a first tile that browses with
 * the system's picker; a chosen album's photos are added by ChooseProfilePictureNew, and this
 * screen hands its RESULT_OK back to the photos screen.
 */
public class AddPhotoScreenNew extends AppCompatActivity {
    public static final int PICK = 300;

    public ToolbarGridBinding binding;
    public final ArrayList<GalleryPhotoAlbum> albums = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_photo_screen);
        binding.toolbarBinding.title.setText(R.string.add_photo);
        GalleryPhotoAlbum browse = new GalleryPhotoAlbum();
        browse.bucketId = -1;
        browse.bucketName = "External";
        browse.data = "";
        albums.add(browse);
        albums.addAll(deviceAlbums());
        binding.gridView.setAdapter(new AlbumGridAdapter(this, albums, "ManagePhotos"));
    }

    /** The albums holding images, newest first, each with its photo count and latest photo. */
    private ArrayList<GalleryPhotoAlbum> deviceAlbums() {
        LinkedHashMap<Long, GalleryPhotoAlbum> found = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                GalleryPhotoAlbum album = found.get(cursor.getLong(0));
                if (album == null) {
                    album = new GalleryPhotoAlbum();
                    album.bucketId = cursor.getLong(0);
                    album.bucketName = String.valueOf(cursor.getString(1));
                    album.data = String.valueOf(cursor.getString(2));
                    found.put(album.bucketId, album);
                }
                album.totalCount++;
            }
        }
        return new ArrayList<>(found.values());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
