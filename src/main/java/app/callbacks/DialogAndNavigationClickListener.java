package app.callbacks;

import android.app.Dialog;
import android.view.View;

import app.listeners.CommunicationAdapter;
import app.listeners.DashboardFragment;

/**
 * Clicks of dialogs and empty states, told apart by kind: 2 a dashboard message list's "view more"
 * opens the mailbox, 3 the dashboard's empty state loads it again, 4 closes the dialog given as
 * target (the trust-badge info dialog).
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
        if (kind == 2) {
            ((CommunicationAdapter) target).getDashListener().onAction(11, "");
        } else if (kind == 3) {
            ((DashboardFragment) target).onRefresh();
        } else if (kind == 4) {
            ((Dialog) target).dismiss();
        }
    }
}
