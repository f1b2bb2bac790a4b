/*
 * Clickable text span placed over "Live Chat" in the payment help text; a click sets
 * PaymentOffersActivityNew.A1, sends the "Payment_CN" event and calls i.c with values from
 * Constants and shared preferences. It draws like CallSpan, without an underline.
 */
package app.viewprofile;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

public final class LiveChatSpan extends ClickableSpan {
    public final PaymentOptionsFragment fragment;

    public LiveChatSpan(PaymentOptionsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The flag is set before the two calls below, so it is already true even if either of them
        // throws.
        PaymentOffersActivityNew.A1 = true;
        // The event is sent first; i.c then gets Constants.MATRIID, the constant 1, the login
        // domain and the NUMBEROFPAYMENTS and GAMOOGATAG preference values, in that order.
        CommonServiceCodes.getInstance().GamoogaApiCall(this.fragment.getActivity(),
                "Payment_CN");
        com.gamooga.livechat.client.a_2.i.c(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME,
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this.fragment.getActivity(),
                        Constants.NUMBEROFPAYMENTS),
                SharedPreferenceData.getInstance().getDataInSharedPreferences(this.fragment.getActivity(),
                        Constants.GAMOOGATAG));
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
