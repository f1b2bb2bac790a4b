/*
 * Turns a ValueAnimator's running integer value into ViewPager fake-drag steps for
 * ViewProfileFragment's viewPager. Each frame drags by the change since the previous frame, and
 * the direction is negated when reverse is set.
 */
package app.viewprofile;

import android.animation.ValueAnimator;

import com.brinora.utils.ExceptionTrack;

/**
 * ViewProfileFragment - Animation listener for ViewPager fakeDrag operations
 *
 */
public final class FakeDragAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public int lastOffset = 0;
    public final boolean reverse;
    public final ViewProfileFragment owner;

    public FakeDragAnimationListener(ViewProfileFragment f, boolean reverse) {
        this.reverse = reverse;
        this.owner = f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            int newOffset = (int) animation.getAnimatedValue();
            // fakeDragBy takes a relative distance, so only the step is passed: animated values 0,
            // 30 and 75 give drags of 30 and then 45.
            int delta = newOffset - lastOffset;
            lastOffset = newOffset;
            owner.viewPager.fakeDragBy(delta * (reverse ? -1 : 1));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
