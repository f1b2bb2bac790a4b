/*
 * Moves a CircularProgressDrawable between animation phases at each repeat of its animator, and
 * resets the cycle count when the animator starts. Cancel and end do nothing.
 */
package app.progress;

import android.animation.Animator;

import app.progress.CircularProgressDrawable.Ring;

/** Listener that updates the animation at end of phases */
public final class ProgressAnimatorListener implements Animator.AnimatorListener
{
    private final CircularProgressDrawable drawable;
    private final Ring ring;
    
    public ProgressAnimatorListener(final CircularProgressDrawable progressDrawable,
                                    final Ring progressRing)
    {
        drawable = progressDrawable;
        ring = progressRing;
    }
    
    @Override
    public void onAnimationCancel(final Animator animator) { }
    @Override
    public void onAnimationEnd(final Animator animator) { }
    
    @Override
    public void onAnimationRepeat(final Animator animator)
    {
        // The last frame is applied with clampedValue true, so the ring holds its end-of-phase
        // shape before setPrevious stores it as the next base. The color index then advances,
        // wrapping at the end of the array.
        drawable.updateRingFromAnimation(1.0f,ring,true);
        ring.setPrevious();
        ring.setColorIndex((ring.getColorIndex() + 1) % ring.getColors().length);
        // Leaving the shrink phase restarts the animator at 1332 ms, which fires onAnimationStart
        // and zeroes rotationCount; otherwise one more cycle is counted.
        if (drawable.running)
        {
            drawable.running = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            if (ring.isShowArrow())
            {
                ring.setShowArrow(false);
            }
        } else
        {
            drawable.rotationCount += 1.0F;
        }
    }
    
    @Override
    public void onAnimationStart(final Animator animator)
    {
        drawable.rotationCount = 0.0F;
    }
}
