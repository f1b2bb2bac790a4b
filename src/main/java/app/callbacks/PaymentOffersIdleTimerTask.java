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
 * TimerTask for the Payment Offers screen. On fire: marks the timer
 * as triggered and, if the user isn't currently in the Gateway/Juspay
 * flow, sends the "Payment" Gamooga API call and the live chat
 * tracking event.
 */
public final class PaymentOffersIdleTimerTask extends TimerTask {
    public final PaymentOffersActivityNew host;
    public PaymentOffersIdleTimerTask(PaymentOffersActivityNew host) { this.host = host; }

    @Override
    public final void run() {
        PaymentOffersActivityNew ownedActivity = host;
        // Set even when tracking is skipped, so the flag means the timer fired, not that an event
        // was sent.
        PaymentOffersActivityNew.paymentTriggered = true;
        // Unlike the cards task, WebViewActivity is not checked here, so tracking still fires
        // while it is open.
        if (!CommonUtilities.getInstance().isActivityRunning(ownedActivity.getApplicationContext(), Gateway.class)
                && !CommonUtilities.getInstance().isActivityRunning(ownedActivity.getApplicationContext(), JuspayGateway.class)) {
            CommonServiceCodes.getInstance().GamoogaApiCall(ownedActivity, "Payment");
            com.gamooga.livechat.client.a_2.i.c(
                    Constants.MATRIID, 1,
                    Constants.LOGIN_DOMAIN_NAME,
                    SharedPreferenceData.getInstance().getDataInSharedPreferences(ownedActivity, Constants.NUMBEROFPAYMENTS),
                    SharedPreferenceData.getInstance().getDataInSharedPreferences(ownedActivity, Constants.GAMOOGATAG));
        }
    }
}
