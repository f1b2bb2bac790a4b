/*
 * Handles the confirm button of the gateway exit dialog. It tears down the host's web view, then
 * reads the user id and a second stored value into host fields. With network it reports a
 * back-press payment status and calls the payment lead API with code "4"; without network it shows
 * a network error dialog. Finally it disables the dialog's positive button.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.JuspayGateway;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

/**
 * Positive-button listener of the Juspay exit dialog: tears down the
 * web view, reports the back press, calls the payment lead API
 * (code 4) and disables the positive button.
 */
public final class JuspayBackDialogListener implements DialogInterface.OnClickListener {
    public final JuspayGateway host;
    public JuspayBackDialogListener(JuspayGateway host) { this.host = host; }

    @Override public final void onClick(DialogInterface d, int w) {
        JuspayGateway ctx = host;
        try {
            // The cache is cleared and loading stopped before destroy(), because the view should
            // not be used after it is destroyed.
            ctx.webView.clearCache(true);
            ctx.webView.stopLoading();
            ctx.webView.removeAllViews();
            ctx.webView.destroy();
            // Both values are stored on the host before the network check, so they are set even
            // when offline.
            ctx.matriId = SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(ctx.getApplicationContext(), "UserMatriId");
            ctx.storedPrefValue = SharedPreferenceData.getInstance()
                    .getDataInSharedPreferences(ctx.getApplicationContext(), "");
            // Offline, only the error dialog is shown; neither the status report nor the lead API
            // call is made.
            if (CommonUtilities.getInstance().isNetAvailable(ctx.getApplicationContext())) {
                // Five entries are built in this fixed order: user id, an empty entry, the stored
                // value, "true", and the back-press message.
                ArrayList<String> keyList = new ArrayList<>();
                keyList.add(ctx.matriId);
                keyList.add("");
                keyList.add(ctx.storedPrefValue);
                keyList.add("true");
                keyList.add("WebView - User Pressed Back");
                JuspayGateway.reportPaymentStatus(ctx, keyList);
                CommonServiceCodes.getInstance()
                        .callPaymentLeadAPI("4", ctx.paymentLeadCategory, ctx.paymentLeadInfo, ctx.paymentLeadListener);
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(ctx.getApplicationContext());
            }
            // This runs on both the online and offline paths, so the confirm cannot be repeated
            // from the same dialog. If an earlier step throws, the button stays enabled.
            ctx.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
