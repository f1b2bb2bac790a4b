/*
 * Opens the payment offers screen with the extra paymentPack set to 1 when a network is available,
 * and sends an analytics event under the viewprofile category. Without a network it shows a
 * network error toast and starts nothing.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.R;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

public final class PaymentOffersClickListener implements View.OnClickListener {
    public final AppToolbarBinding fragment;

    public PaymentOffersClickListener(AppToolbarBinding fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtilities.getInstance().isNetAvailable(fragment.activity)) {
            fragment.activity.startActivity(new Intent(fragment.activity, PaymentOffersActivityNew.class).putExtra("paymentPack", 1));
            // The action is "MWVMP" when sourceType equals "whoviewed", ignoring case, and "MWSM"
            // for any other source. A null sourceType throws here, after the activity has already
            // been started.
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(fragment.activity, fragment.activity.getString(R.string.viewprofile), fragment.sourceType.equalsIgnoreCase("whoviewed") ? "MWVMP" : "MWSM", fragment.activity.getString(R.string.viewed_profiles), 1L);
        } else {
            CommonUtilities.getInstance().displayToastMessage(fragment.activity.getResources().getString(R.string.Network_Error), fragment.activity);
        }
    }
}
