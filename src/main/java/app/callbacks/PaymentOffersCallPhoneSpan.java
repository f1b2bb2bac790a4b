/*
 * A clickable text span that dials the payment assistance number from the host activity when
 * tapped, and draws without an underline.
 */
package app.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

/**
 * ClickableSpan without underline — dials the payment-assistance
 * phone number when tapped.
 */
public final class PaymentOffersCallPhoneSpan extends ClickableSpan {
    public final PaymentOffersActivityNew host;
    public PaymentOffersCallPhoneSpan(PaymentOffersActivityNew host) { this.host = host; }

    @Override
    public void onClick(@NonNull View view) {
        try {
            // Any failure to start the call is caught and logged, so a tap never crashes the
            // screen.
            CommonUtilities.getInstance().callPhoneIntent(host,
                    Constants.payment_assistance_no);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // The super call applies the link colour and turns the underline on. The underline is
        // switched off after it; setting it before super would be overwritten.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
