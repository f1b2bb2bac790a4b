/*
 * Touch handler that closes the home screen's floating menu on every touch event and returns true,
 * so the view consumes all of them.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.brinora.ui.activities.HomeScreenActivity;

public final class HomeTouchListener implements View.OnTouchListener {

    public final HomeScreenActivity homeActivity;

    public HomeTouchListener(HomeScreenActivity home) {
        homeActivity = home;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        homeActivity.floatingMenu.close(true);
        return true;
    }
}
