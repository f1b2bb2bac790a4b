/*
 * Handles a click by dismissing the given dialog and then calling the activity's
 * submitMobileNumber, but only when its mobileNumberInput text is non-empty. With empty input, the
 * click just closes the dialog.
 */
package app.viewprofile;

import android.app.Dialog;
import android.view.View;

import com.brinora.ui.fragments.VerifyMobile_FragmentActivity;

public final class VerifyMobileClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VerifyMobile_FragmentActivity activity;

    public VerifyMobileClickListener(VerifyMobile_FragmentActivity activity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (activity.mobileNumberInput.getText().toString().isEmpty())
            return;
        activity.submitMobileNumber();
    }
}
