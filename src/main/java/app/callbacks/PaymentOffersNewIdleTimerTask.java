package app.callbacks;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.TimerTask;

/**
 * TimerTask of {@link PaymentOffersActivityNew}.
 *
 * <p>Marks the payment event as triggered and, when not in the
 * Gateway/Juspay flow, sends Gamooga 'Payment' and the live chat
 * tracking event — differs from {@link PaymentOffersIdleTimerTask}
 * by also setting {@code Constants.SEGMENT_USER = false}.
 */
public final class PaymentOffersNewIdleTimerTask extends TimerTask {
    public final PaymentOffersActivityNew host;
    public PaymentOffersNewIdleTimerTask(PaymentOffersActivityNew host) { this.host = host; }

    @Override
    public final void run() {
        PaymentOffersActivityNew ownedActivity = host;
        // Set before the running-activity check, so it marks that the timer fired even when
        // tracking is skipped.
        PaymentOffersActivityNew.paymentTriggered = true;
        if (!CommonUtilities.getInstance().isActivityRunning(ownedActivity.getApplicationContext(), Gateway.class)
                && !CommonUtilities.getInstance().isActivityRunning(ownedActivity.getApplicationContext(), JuspayGateway.class)) {
            CommonServiceCodes.getInstance().GamoogaApiCall(ownedActivity, "Payment");
            com.gamooga.livechat.client.a_2.i.c(
                    Constants.MATRIID, 1,
                    Constants.LOGIN_DOMAIN_NAME,
                    SharedPreferenceData.getInstance().getDataInSharedPreferences(ownedActivity, Constants.NUMBEROFPAYMENTS),
                    SharedPreferenceData.getInstance().getDataInSharedPreferences(ownedActivity, Constants.GAMOOGATAG));
            // Cleared only after the events are sent; if the Gateway or Juspay screen is running,
            // SEGMENT_USER keeps its value.
            Constants.SEGMENT_USER = false;
        }
    }
}
