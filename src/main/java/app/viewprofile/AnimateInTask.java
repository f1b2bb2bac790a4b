/*
 * Runs the opening animation of the profile screen and starts a timed chain: messageView scales in
 * with a spring interpolator and the header animates, then AnimationFollowUpTask is posted, which
 * in turn posts EndFakeDragTask. Each later step reaches the fragment through the previous task's
 * field, and any exception here is logged instead of thrown.
 */
package app.viewprofile;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brinora.utils.ExceptionTrack;

import interpolator.SpringInterpolator;

public final class AnimateInTask implements Runnable {
    public final ViewProfileFragment fragment;

    public AnimateInTask(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewProfileFragment fragment = this.fragment;
        try {
            Animation animation = AnimationUtils.loadAnimation(fragment.activity, com.brinora.R.anim.scale_in);
            SpringInterpolator springInterpolator = new SpringInterpolator();
            springInterpolator.dampingRatio = 0.2d;
            springInterpolator.stiffness = 10.0d;
            animation.setInterpolator(springInterpolator);
            View view = fragment.messageView;
            if (view != null) {
                view.startAnimation(animation);
            }
            ViewProfileFragment.animateHeader(600, fragment, true);
            // The no-argument Handler binds to this thread's looper; the follow-up runs 650 ms
            // later, 50 more than the 600 given to animateHeader.
            new Handler().postDelayed(new AnimationFollowUpTask(this), 650L);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
