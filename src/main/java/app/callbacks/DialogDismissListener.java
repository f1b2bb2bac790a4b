package app.callbacks;

import android.content.DialogInterface;

/**
 * Button handler whose only effect is closing the dialog, whichever button was pressed.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
