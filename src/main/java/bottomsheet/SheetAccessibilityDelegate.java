/*
 * Accessibility delegate that marks the node dismissable only when the dialog's j flag is set, and
 * handles action 1048576 by cancelling the dialog.
 */
package bottomsheet;

import O.a_2;
import P.j_2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.b_2;

public final class SheetAccessibilityDelegate extends a_2 {

    public final b_2 dialog;

    public SheetAccessibilityDelegate(b_2 bottomSheetDialog) {
        super();
        dialog = bottomSheetDialog;
    }

    @Override
    public void d(View view, @NonNull j_2 info) {
        super.d(view, info);
        if (dialog.j) {
            info.a(1048576);
            info.a.setDismissable(true);
        } else {
            info.a.setDismissable(false);
        }
    }

    @Override
    public boolean g(View host, int action, Bundle args) {
        // This is the action added in d; when j is false it falls through to the superclass, which
        // decides the result.
        if (action == 1048576) {
            b_2 bsdialog = dialog;
            if (bsdialog.j) {
                bsdialog.cancel();
                return true;
            }
        }
        return super.g(host, action, args);
    }
}
