/*
 * On every touch, asks the direct parent to stop intercepting the gesture so the view can scroll
 * itself, then returns false so the view still handles the event.
 */
package app.viewprofile;

import android.view.MotionEvent;
import android.view.View;

public final class ScrollTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
