package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.ChooseProfilePicture;

/**
 * Closes the dialog, then finishes the activity with the given result code and an empty intent.
 */
public final class ProfilePictureChooseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int resultCode;
    public final ChooseProfilePicture activity;

    public ProfilePictureChooseListener(ChooseProfilePicture chooseProfilePicture, Dialog dialog2, int i) {
        this.dialog = dialog2;
        this.resultCode = i;
        this.activity = chooseProfilePicture;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // An empty intent is still passed, so the caller receives non-null data.
        Intent intent = new Intent();
        activity.setResult(resultCode, intent);
        activity.finish();
    }
}
