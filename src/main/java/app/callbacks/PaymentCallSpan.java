/*
 * Clickable text span on the Gateway screen that starts a phone call intent to the payment
 * assistance number. Any exception from that call is logged rather than propagated.
 */
package app.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.Gateway;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

public final class PaymentCallSpan extends ClickableSpan {

    public final Gateway activity;

    public PaymentCallSpan(Gateway act) {
        activity = act;
    }

    @Override
    public void onClick(@NonNull View aView) {
        try {
            CommonUtilities.getInstance().callPhoneIntent(activity, Constants.payment_assistance_no);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the inherited link styling but removes the underline.
        ds.setUnderlineText(false);
    }
}
