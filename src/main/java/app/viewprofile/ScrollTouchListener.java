package app.viewprofile;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks whether a finger is on the scroll view, which is read when deciding to hide the divider.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final ViewProfileFragment fragment;

    public ScrollTouchListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        ViewProfileFragment fragment = this.fragment;
        // A down or move event sets the flag and an up event clears it; a cancel leaves it set.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            fragment.isTouching = true;
        } else if (action == MotionEvent.ACTION_UP) {
            fragment.isTouching = false;
        }
        // Returning false lets the scroll view still receive the touch.
        return false;
    }
}
