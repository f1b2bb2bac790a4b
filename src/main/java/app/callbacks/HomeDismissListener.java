/*
 * When a popup window is dismissed, closes the home screen's floating menu, passing true to close.
 */
package app.callbacks;

import android.widget.PopupWindow;

import com.brinora.ui.activities.HomeScreenActivity;

public final class HomeDismissListener implements PopupWindow.OnDismissListener {

    public final HomeScreenActivity homeActivity;

    public HomeDismissListener(HomeScreenActivity home) {
        homeActivity = home;
    }

    @Override
    public void onDismiss() {
        homeActivity.floatingMenu.close(true);
    }
}
