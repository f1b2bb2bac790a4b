/*
 * Last step of the AnimateInTask chain: if the fragment's ViewPager is still in a fake drag, it
 * ends scrollAnimator and then the drag, logging any exception.
 */
package app.viewprofile;

import com.brinora.utils.ExceptionTrack;

public final class EndFakeDragTask implements Runnable {
    public final AnimationFollowUpTask followUpTask;

    public EndFakeDragTask(AnimationFollowUpTask followUpTask) {
        this.followUpTask = followUpTask;
    }

    @Override
    public final void run() {
        AnimationFollowUpTask task = this.followUpTask;
        try {
            // ViewPager.endFakeDrag throws when no fake drag is in progress, which is why this
            // check comes first.
            if (task.animateTask.fragment.viewPager.isFakeDragging()) {
                task.animateTask.fragment.scrollAnimator.end();
                task.animateTask.fragment.viewPager.endFakeDrag();
            }
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }
}
