/*
 * Listener for an integer ValueAnimator that shows the value as a percentage and tints
 * actionTextView, caste and the interestProgress bar with a color from tintForProgress. The second
 * value passed rises from 0 to 227 between 40 and 70. The first value stays at 227 up to 70 and
 * then falls to 0 at 100.
 */
package app.viewprofile;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;

public final class ProgressColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ViewProfileFragment fragment;

    public ProgressColorUpdater(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewProfileFragment fragment = this.fragment;
        int color = 0;
        if (intValue <= 40) {
            color = ViewProfileFragment.tintForProgress(fragment, 227, 0);
        } else if (intValue <= 70) {
            // For example, 55 gives (0.55 - 0.4) / 0.3 * 227 = 113.5, which the cast truncates to
            // 113.
            color = ViewProfileFragment.tintForProgress(fragment, 227, (int) ((((double) intValue) * 0.01d - 0.4d) / 0.3d * 227.0d));
        } else if (intValue > 70) {
            color = ViewProfileFragment.tintForProgress(fragment, (int) (227.0d - ((((((double) intValue) * 0.01d) - 0.7d) / 0.3d) * 227.0d)), 227);
        }
        fragment.actionTextView.setTextColor(color);
        fragment.caste.setTextColor(color);
        StringBuilder sb = new StringBuilder();
        sb.append(intValue);
        sb.append("%");
        fragment.actionTextView.setText(sb.toString());
        fragment.interestProgress.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
