package com.brinora.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Arrays;

import adapters.PhotoPagerAdapter;
import app.callbacks.GalleryPhotoRequestListener;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The member's own photos full size, opened at the tapped one (allSelfImages, selecteditem). The
 * shown photo can be made the profile picture or deleted (request 26, REQUESTTYPE 1 or 2); either
 * closes the gallery with RESULT_OK so the photos screen reloads.
 */
public class SelfProfileGallery extends AppCompatActivity {
    public static final int PHOTO_REQUEST = 26;

    public ViewPager photoPager;
    public ApiServices apiService;
    public final ArrayList<Call<?>> pendingCalls = new ArrayList<>();
    public final ResponseListener responseListener = new PhotoRequestResult();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvvm_photo_gallery);
        setTitle(R.string.myPhotos);
        apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051));
        ArrayList<String> images = getIntent().getStringArrayListExtra("allSelfImages");
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        // The photos share one folder: the pager joins it to each file name.
        String first = images.get(0);
        String basePath = first.substring(0, first.lastIndexOf('/'));
        ArrayList<String> names = new ArrayList<>();
        for (String image : images) {
            names.add(image.substring(image.lastIndexOf('/') + 1));
        }
        photoPager = findViewById(R.id.galleryPager);
        photoPager.setAdapter(new PhotoPagerAdapter(this, names, basePath, "self"));
        photoPager.setCurrentItem(getIntent().getIntExtra("selecteditem", 0));
        findViewById(R.id.galleryProfilePhoto).setOnClickListener(view -> setAsProfilePhoto());
        findViewById(R.id.galleryDeletePhoto).setOnClickListener(view -> new AlertDialog.Builder(this)
                .setMessage(R.string.delete_photo_confirm)
                .setPositiveButton(R.string.delete_photo, new GalleryPhotoRequestListener(this))
                .setNegativeButton(R.string.not_now, null)
                .show());
    }

    public void setAsProfilePhoto() {
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.no_internet_message), this);
            return;
        }
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progress_wait));
        Call<CommonParser> call = apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(PHOTO_REQUEST),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(Arrays.asList(Constants.MATRIID,
                        String.valueOf(photoPager.getCurrentItem() + 1), "1", Constants.APP_TYPE), PHOTO_REQUEST));
        pendingCalls.add(call);
        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, PHOTO_REQUEST);
    }

    /** The answer to a profile-picture or delete request. */
    private final class PhotoRequestResult implements ResponseListener {
        @Override
        public void onReceiveResult(int apiKey, Response response) {
            CommonUtilities.getInstance().cancelProgressDialog(SelfProfileGallery.this);
            CommonParser reply = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
            if (reply == null) {
                return;
            }
            CommonUtilities.getInstance().displayToastMessage(reply.ERRORDESC, SelfProfileGallery.this);
            if ("200".equals(reply.RESPONSECODE)) {
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onReceiveError(int apiKey, String requestName) {
            CommonUtilities.getInstance().cancelProgressDialog(SelfProfileGallery.this);
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.no_internet_message), SelfProfileGallery.this);
        }
    }
}
