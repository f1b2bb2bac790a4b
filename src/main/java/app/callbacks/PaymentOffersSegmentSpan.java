/*
 * A clickable span on the payment offers screen that records a payment action when tapped. It sets
 * the static paymentTriggered flag, clears SEGMENT_USER, sends the "Payment_CN" tracking call and
 * a live-chat event built from stored values. It draws without an underline.
 */
package app.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

/**
 * ClickableSpan in PaymentOffersActivityNew — marks the payment event
 * as triggered, clears SEGMENT_USER and sends the Gamooga
 * 'Payment_CN' call and the live chat tracking event.
 */
public final class PaymentOffersSegmentSpan extends ClickableSpan {
    public final PaymentOffersActivityNew host;
    public PaymentOffersSegmentSpan(PaymentOffersActivityNew host) { this.host = host; }

    @Override
    public void onClick(@NonNull View view) {
        // Both static flags are changed before the network calls, so they stay changed even if a
        // later call throws; this method catches nothing.
        PaymentOffersActivityNew.paymentTriggered = true;
        Constants.SEGMENT_USER = false;
        // The "Payment_CN" label is sent on every tap, with no check for which payment screens are
        // running.
        CommonServiceCodes.getInstance().GamoogaApiCall(host, "Payment_CN");
        // The payment count and tag are read from shared preferences at tap time.
        com.gamooga.livechat.client.a_2.i.c(
                Constants.MATRIID, 1,
                Constants.LOGIN_DOMAIN_NAME,
                SharedPreferenceData.getInstance().getDataInSharedPreferences(host, Constants.NUMBEROFPAYMENTS),
                SharedPreferenceData.getInstance().getDataInSharedPreferences(host, Constants.GAMOOGATAG));
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The underline is cleared after super, which would otherwise turn it back on.
        ds.setUnderlineText(false);
    }
}
