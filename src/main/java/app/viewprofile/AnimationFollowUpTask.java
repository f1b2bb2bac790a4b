/*
 * Second step of the AnimateInTask chain: calls animateHeader with 380 and false, then posts
 * EndFakeDragTask to run 380 ms later.
 */
package app.viewprofile;

import android.os.Handler;

public final class AnimationFollowUpTask implements Runnable {
    public final AnimateInTask animateTask;

    public AnimationFollowUpTask(AnimateInTask animateTask) {
        this.animateTask = animateTask;
    }

    @Override
    public final void run() {
        ViewProfileFragment.animateHeader(380, this.animateTask.fragment, false);
        new Handler().postDelayed(new EndFakeDragTask(this), 380L);
    }
}
