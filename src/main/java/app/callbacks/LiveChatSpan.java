/*
 * Clickable text span on the Gateway screen, tied to the live chat package. A tap sets
 * PaymentOffersActivityNew's static fromLiveChat flag and sends a Gamooga API call tagged
 * "Payment_CN". It then passes the member id, 1, the login domain and two stored preference values
 * to a_2.i.c.
 */
package app.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.Gateway;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;
import com.gamooga.livechat.client.a_2;

public final class LiveChatSpan extends ClickableSpan {

    public final Gateway activity;

    public LiveChatSpan(Gateway act) {
        activity = act;
    }

    @Override
    public void onClick(@NonNull View aView) {
        PaymentOffersActivityNew.fromLiveChat = true;
        CommonServiceCodes.getInstance().GamoogaApiCall(activity, "Payment_CN");
        a_2.i.c(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, Constants.GAMOOGATAG));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the inherited link colour but draws no underline.
        ds.setUnderlineText(false);
    }
}
