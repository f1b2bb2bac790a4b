/*
 * Runs when the payment cards screen's timer fires; as a TimerTask it runs on the Timer's
 * background thread, not the UI thread. It sends the "Payment" tracking call and a live-chat event
 * only when none of the three payment screens (Gateway, JuspayGateway or WebViewActivity) is
 * running.
 */
package app.callbacks;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.ui.activities.PaymentCardsActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.view.webview.WebViewActivity;

import java.util.TimerTask;

/**
 * TimerTask of {@link PaymentCardsActivity}.
 *
 * <p>When not on Gateway/JuspayGateway/WebViewActivity, sends the
 * Gamooga 'Payment' call and the live chat tracking event.
 */
public final class PaymentCardsIdleTimerTask extends TimerTask {
    public final PaymentCardsActivity host;
    public PaymentCardsIdleTimerTask(PaymentCardsActivity host) { this.host = host; }

    @Override
    public final void run() {
        PaymentCardsActivity ownedActivity = host;
        // All three checks must report "not running" before anything is sent; if any one is
        // running, the task does nothing. The first two checks pass the application context, and
        // the third passes the activity itself.
        if (!CommonUtilities.getInstance().isActivityRunning(ownedActivity.getApplicationContext(), Gateway.class)
                && !CommonUtilities.getInstance().isActivityRunning(ownedActivity.getApplicationContext(), JuspayGateway.class)
                && !CommonUtilities.getInstance().isActivityRunning(ownedActivity, WebViewActivity.class)) {
            CommonServiceCodes.getInstance().GamoogaApiCall(ownedActivity, "Payment");
            // The payment count and tag are read from shared preferences when the task fires, not
            // when it was scheduled.
            com.gamooga.livechat.client.a_2.i.c(
                    Constants.MATRIID, 1,
                    Constants.LOGIN_DOMAIN_NAME,
                    SharedPreferenceData.getInstance().getDataInSharedPreferences(ownedActivity, Constants.NUMBEROFPAYMENTS),
                    SharedPreferenceData.getInstance().getDataInSharedPreferences(ownedActivity, Constants.GAMOOGATAG));
        }
    }
}
