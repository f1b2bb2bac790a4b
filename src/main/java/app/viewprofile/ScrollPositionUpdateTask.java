/*
 * Posted by ProfileScrollListener when the page switches to its compact layout. If compactMode is
 * not set when it runs, it scrolls to bindReligiousSection's top plus its grandparent's top and
 * saves that offset in pageCount for ScrollToSavedPositionTask. In compact mode during a touch, it
 * makes the divider INVISIBLE, so the divider keeps its space.
 */
package app.viewprofile;

import android.view.View;

public final class ScrollPositionUpdateTask implements Runnable {
    public final ProfileScrollListener listener;

    public ScrollPositionUpdateTask(ProfileScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ProfileScrollListener listener = this.listener;
        ViewProfileFragment fragment = listener.fragment;
        if (!fragment.compactMode) {
            View view = (View) fragment.bindReligiousSection.getParent().getParent();
            int top = view.getTop();
            ViewProfileFragment fragmentCopy = listener.fragment;
            fragment.pageCount = top + fragmentCopy.bindReligiousSection.getTop();
            fragmentCopy.scrollView.smoothScrollTo(0, fragmentCopy.pageCount);
        } else if (fragment.isTouching) {
            fragment.divider.setVisibility(View.INVISIBLE);
        }
    }
}
