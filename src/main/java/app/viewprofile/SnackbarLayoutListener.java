/*
 * Runs once after the snackbar view's next layout pass. If that view sits in a CoordinatorLayout,
 * it gets a new SnackbarSwipeBehavior and the params are reapplied. The listener then removes
 * itself, so later layouts do not repeat the work.
 */
package app.viewprofile;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SnackbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public SnackbarLayoutListener(SnackbarRunnable runnable)
    {
        this.runnable = runnable;
    }

    public final SnackbarRunnable runnable;

    @Override
    public final void onGlobalLayout()
    {
        ViewGroup.LayoutParams layoutParams = runnable.owner.snackbarLayout.getLayoutParams();
        if ((layoutParams instanceof CoordinatorLayout.LayoutParams))
        {
            CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) layoutParams;
            layoutParams1.setBehavior(runnable.owner.new SnackbarSwipeBehavior());
            runnable.owner.snackbarLayout.setLayoutParams(layoutParams);
        }
        // Removal happens on every path; otherwise each global layout would install another
        // behavior.
        runnable.owner.snackbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
