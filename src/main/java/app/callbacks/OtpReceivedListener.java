package app.callbacks;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.ui.receivers.SMSOtpReceiver;
import com.brinora.utils.Constants;

/**
 * Forwards the stored SMS OTP to the web page when the receiver reports one.
 */
public final class OtpReceivedListener implements SMSOtpReceiver.OtpListener {
    public final WebAppsActivity activity;

    public OtpReceivedListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }

    @Override
    public final void onOtpReceived() {
        // The OTP is inserted unquoted, so the script receives it as a JavaScript literal.
        activity.webView.loadUrl("javascript:getOTPFromNative(" + Constants.SMS_OTP + ")");
    }
}
