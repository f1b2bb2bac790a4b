/*
 * Runnable that advances the fragment's ViewPager by one page, skipping the move when the pager
 * has not been set.
 */
package app.viewprofile;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerNextPageTask implements Runnable {
    public final ViewProfileFragment fragment;

    public ViewPagerNextPageTask(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewProfileFragment fragment = this.fragment;
        ViewPager viewPager = fragment.viewPager;
        if (viewPager != null) {
            // ViewPager clamps an index beyond its last page, so calling this on the final page
            // leaves the page unchanged.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}
