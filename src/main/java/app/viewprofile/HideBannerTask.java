/*
 * Posted by ProfileScrollListener on leaving compact mode; it hides the fragment's divider with
 * GONE, so it takes no layout space.
 */
package app.viewprofile;

import android.view.View;

public final class HideBannerTask implements Runnable {
    public final ProfileScrollListener listener;

    public HideBannerTask(ProfileScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.divider.setVisibility(View.GONE);
    }
}
