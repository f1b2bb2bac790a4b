package com.brinora.view.managephoto;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.CustomGallery;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.CallbackHandler;
import listeners.ResponseListener;
import retrofit2.Response;

/**
 * Adds photos from the device: the system's picker chooses them (its answer comes back through
 * CallbackHandler), or a caller hands one image in IMAGE_URI; each is uploaded in turn (request
 * 27, the image as base64) and the screen closes with RESULT_OK once all are in.
 */
public class ChooseProfilePictureNew extends AppCompatActivity implements ResponseListener {
    public static final String IMAGE_URI = "imageUri";
    public static final int UPLOAD = 27;

    public ProgressDialog mProgressDialog;
    public Button uploadButton;
    public TextView selectedCountView;
    private final ArrayList<CustomGallery> selectedImages = new ArrayList<>();
    private int uploaded;
    private ApiServices apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_profile_picture);
        setTitle(R.string.add_photo);
        selectedCountView = findViewById(R.id.choosePictureCount);
        uploadButton = findViewById(R.id.choosePictureUpload);
        uploadButton.setOnClickListener(view -> uploadNext());
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.progress_wait));
        apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051));
        ActivityResultCallback picked = new CallbackHandler(0, this);
        androidx.activity.result.ActivityResultLauncher<String> picker =
                registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), picked);
        String image = getIntent().getStringExtra(IMAGE_URI);
        if (image != null) {
            CustomGallery one = new CustomGallery();
            one.isSeleted = true;
            one.sdcardPath = image;
            setSelectedCount(1);
            uploadImages(Arrays.asList(one));
            uploadButton.performClick();
        } else if (savedInstanceState == null) {
            mProgressDialog.show();
            picker.launch("image/*");
        }
    }

    public void setSelectedCount(int count) {
        selectedCountView.setText(getResources().getQuantityString(R.plurals.photos_selected, count, count));
    }

    /** The images the upload button sends. */
    public void uploadImages(List<CustomGallery> images) {
        selectedImages.clear();
        for (CustomGallery image : images) {
            if (image.isSeleted) {
                selectedImages.add(image);
            }
        }
        uploaded = 0;
        uploadButton.setEnabled(!selectedImages.isEmpty());
    }

    private void uploadNext() {
        if (uploaded >= selectedImages.size()) {
            return;
        }
        uploadButton.setEnabled(false);
        String photo;
        try {
            photo = Base64.encodeToString(read(Uri.parse(selectedImages.get(uploaded).sdcardPath)), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            ExceptionTrack.getInstance().TrackLog(e);
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.photo_unreadable), this);
            finish();
            return;
        }
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.photo_uploading));
        RetrofitConnect.getInstance().AddToEnqueue(apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(UPLOAD),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(Arrays.asList(Constants.MATRIID, photo), UPLOAD)), this, UPLOAD);
    }

    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no image at " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Override
    public void onReceiveResult(int apiKey, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonParser reply = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
        if (reply == null || !"200".equals(reply.RESPONSECODE)) {
            CommonUtilities.getInstance().displayToastMessage(reply == null ? getString(R.string.NetConnection) : reply.ERRORDESC, this);
            setResult(uploaded > 0 ? RESULT_OK : RESULT_CANCELED);
            finish();
            return;
        }
        uploaded++;
        if (uploaded < selectedImages.size()) {
            uploadNext();
        } else {
            onUploaded(reply.ERRORDESC);
        }
    }

    @Override
    public void onReceiveError(int apiKey, String requestName) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.NetConnection), this);
        uploadButton.setEnabled(true);
    }

    /** All images are in: the caller reloads its photos. */
    protected void onUploaded(String message) {
        CommonUtilities.getInstance().displayToastMessage(message, this);
        setResult(RESULT_OK);
        finish();
    }
}
