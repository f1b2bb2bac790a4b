/*
 * Click listener that cancels the dialog only when its j flag is set, the dialog is showing, and
 * the theme allows it.
 */
package bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.b_2;

public final class DismissOnTouchListener implements View.OnClickListener {

    public final b_2 dialog;

    public DismissOnTouchListener(b_2 bottomSheetDialog) {
        dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        b_2 bsdialog = dialog;
        if (bsdialog.j && bsdialog.isShowing()) {
            // The windowCloseOnTouchOutside attribute, default true, is read only while l is false
            // and stored in k; l is then set so later clicks reuse the cached value.
            if (!bsdialog.l) {
                TypedArray a =
                        dialog.getContext()
                                .obtainStyledAttributes(
                                        new int[] {android.R.attr.windowCloseOnTouchOutside});
                bsdialog.k = a.getBoolean(0, true);
                a.recycle();
                bsdialog.l = true;
            }
            if (bsdialog.k) {
                dialog.cancel();
            }
        }
    }
}
