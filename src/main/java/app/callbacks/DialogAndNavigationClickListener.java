package app.callbacks;

import android.app.Dialog;
import android.view.View;

/**
 * Clicks shared by several screens, told apart by kind; kind 4 closes the dialog given as target
 * (the trust-badge info dialog). The other kinds belong to the screens that pass them.
 */
public final class DialogAndNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogAndNavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ((Dialog) target).dismiss();
        }
    }
}
