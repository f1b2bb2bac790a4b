package com.brinora.ui.activities;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.view.managephoto.ChooseProfilePictureNew;

import app.callbacks.ProfilePictureChooseListener;

/**
 * Uploads the one photo taken with the camera or picked on the no-photo screen (IMAGE_URI), then
 * says so in a dialog whose OK closes the screen with RESULT_OK.
 */
public class ChooseProfilePicture extends ChooseProfilePictureNew {
    @Override
    protected void onUploaded(String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.photo_uploaded_dialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.photoUploadedMessage)).setText(message);
        dialog.findViewById(R.id.photoUploadedOk).setOnClickListener(new ProfilePictureChooseListener(this, dialog, RESULT_OK));
        dialog.show();
    }
}
