package app.callbacks;

import android.view.View;

import app.listeners.DashboardFragment;

/** Clicks of dialogs and empty states; kind says which: 3 the dashboard's empty state loads it again. */
public final class DialogAndNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogAndNavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((DashboardFragment) target).onRefresh();
        }
    }
}
