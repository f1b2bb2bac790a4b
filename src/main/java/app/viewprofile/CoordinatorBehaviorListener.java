/*
 * Waits for a global layout pass on the card container and attaches a new ScrollingBehavior if the
 * container's layout params are CoordinatorLayout params. It then unregisters itself, so this work
 * runs only on the first layout pass.
 */
package app.viewprofile;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorBehaviorListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AppToolbarBinding fragment;

    public CoordinatorBehaviorListener(AppToolbarBinding fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        AppToolbarBinding fragment = this.fragment;
        ViewGroup.LayoutParams params = fragment.rlCardLayout.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).setBehavior(new AppToolbarBinding.ScrollingBehavior());
            // The params are set again so the view requests a layout that uses the new behavior.
            fragment.rlCardLayout.setLayoutParams(params);
        }
        // Removal runs even when the params are of another type, so the listener never fires a
        // second time.
        fragment.rlCardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
