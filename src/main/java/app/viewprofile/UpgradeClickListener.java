/*
 * Handles the upgrade button on the fragment's snackbar. It first logs an analytics event built
 * from three resource strings. Then it opens PaymentOffersActivityNew with paymentPack 1 when the
 * network is available, and shows the offline toast when it is not.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

public final class UpgradeClickListener implements View.OnClickListener
{
    public UpgradeClickListener(SnackbarRunnable runnable)
    {
        this.runnable = runnable;
    }

    public final SnackbarRunnable runnable;

    @Override
    public void onClick(View view)
    {
        // The event is sent before the network check, so it is logged even when the device is
        // offline.
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(runnable.owner.activity, runnable.owner.activity.getResources().getString(2131887840), runnable.owner.activity.getResources().getString(2131888777), runnable.owner.activity.getResources().getString(2131889830), 1L);
        if (CommonUtilities.getInstance().isNetAvailable(runnable.owner.activity))
            runnable.owner.activity.startActivity(new Intent(runnable.owner.activity, PaymentOffersActivityNew.class).putExtra("paymentPack", 1));
        else
            CommonUtilities.getInstance().displayToastMessage(runnable.owner.activity.getResources().getString(2131889011), runnable.owner.activity);
    }
}
