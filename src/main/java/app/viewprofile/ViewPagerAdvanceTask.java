/*
 * Runnable that moves the fragment's ViewPager one page forward and does nothing while the pager
 * is null.
 */
package app.viewprofile;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerAdvanceTask implements Runnable {
    public final ViewProfileFragment fragment;

    public ViewPagerAdvanceTask(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewProfileFragment fragment = this.fragment;
        ViewPager viewPager = fragment.viewPager;
        if (viewPager != null) {
            // setCurrentItem clamps an index past the last page, so on the final page the pager
            // stays put.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}
