/*
 * Runnable that smooth-scrolls the fragment's scroll view to the vertical offset stored in
 * pageCount, such as the one ScrollPositionUpdateTask saves.
 */
package app.viewprofile;

public final class ScrollToSavedPositionTask implements Runnable {
    public final ViewProfileFragment fragment;

    public ScrollToSavedPositionTask(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewProfileFragment fragment = this.fragment;
        fragment.scrollView.smoothScrollTo(0, fragment.pageCount);
    }
}
