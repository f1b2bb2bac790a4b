/*
 * Clickable text span that dials the payment assistance number from the owning fragment's activity
 * and draws without an underline.
 */
package app.viewprofile;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

public final class CallSpan extends ClickableSpan {
    public final PaymentOptionsFragment fragment;

    public CallSpan(PaymentOptionsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Any exception from starting the call is logged here instead of escaping the text view's
        // touch handling.
        try {
            CommonUtilities.getInstance().callPhoneIntent(this.fragment.getActivity(),
                    Constants.payment_assistance_no);
        } catch (Exception exception) {
            ExceptionTrack.getInstance().TrackLog(exception);
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // super applies the link color and underline; the underline is then switched off, keeping
        // only the color.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
