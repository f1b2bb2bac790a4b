package app.callbacks;

import android.content.DialogInterface;

import com.brinora.ui.activities.JuspayGateway;

/**
 * Dialog button listener on the Juspay gateway exit dialog — cancels
 * the dialog.
 */
public final class JuspayCancelDialogListener implements DialogInterface.OnClickListener {
    public final JuspayGateway host;
    public JuspayCancelDialogListener(JuspayGateway host) { this.host = host; }

    /**
     * Only cancels the dialog; no web view teardown or reporting happens on this path.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.exitDialog.cancel();
    }
}
