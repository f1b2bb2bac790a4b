package app.callbacks;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.UpsellingPayment;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

import java.util.TimerTask;

/**
 * Timer job that reports the payment screen to Gamooga and sends matriid, domain, stored payment
 * count and tag.
 */
public final class PaymentAnalyticsTask extends TimerTask {
    public final UpsellingPayment activity;

    public PaymentAnalyticsTask(UpsellingPayment upsellingPayment) {
        this.activity = upsellingPayment;
    }

    @Override
    public final void run() {
        // Both calls read the activity's preferences, so the activity must still be usable when
        // the timer fires.
        CommonServiceCodes.getInstance().GamoogaApiCall(this.activity, "Payment");
        com.gamooga.livechat.client.a_2.i.c(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME,
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this.activity, Constants.NUMBEROFPAYMENTS),
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this.activity, Constants.GAMOOGATAG));
    }
}
