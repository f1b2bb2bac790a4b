/*
 * Closes the payment offers exit popup, records ExitPopupClicked as "1", and then lets the host
 * continue through continueAfterExitPopup.
 */
package app.callbacks;

import android.view.View;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.PaymentOffersActivityNew;

/**
 * Dismiss listener inside PaymentOffersActivityNew exit popup.
 */
public final class PaymentOffersExitDismissListener implements View.OnClickListener {
    public final PaymentOffersActivityNew host;
    public PaymentOffersExitDismissListener(PaymentOffersActivityNew host) { this.host = host; }

    @Override
    public void onClick(View view) {
        // The popup is dismissed and the flag saved before the host continues, so the continuation
        // already sees the stored flag.
        host.exitPopup.dismiss();
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(
                host.activityContext, "ExitPopupClicked", "1");
        host.continueAfterExitPopup();
    }
}
