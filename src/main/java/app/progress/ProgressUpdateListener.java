/*
 * Per-frame hook for the drawable's ValueAnimator. It reads the animated value, updates the ring's
 * color and then its trims and rotation, and invalidates the drawable so draw runs with the new
 * state.
 */
package app.progress;

import android.animation.ValueAnimator;

import app.progress.CircularProgressDrawable.Ring;

/** Listener that updates the animation of the {@link Ring} given to the progress drawable at construction time. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private final CircularProgressDrawable drawable;
    private final Ring ring;
    
    public ProgressUpdateListener(final CircularProgressDrawable progressDrawable,
                                  final Ring progressRing)
    {
        drawable = progressDrawable;
        ring = progressRing;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation)
    {
        // The animator is built with ofFloat, so the value is a Float between 0 and 1.
        float value = ((Float)animation.getAnimatedValue()).floatValue();
        CircularProgressDrawable.interpolateColor(value, ring);
        // With clampedValue false, a frame landing exactly on 1.0 leaves the normal cycle's shape
        // unchanged.
        drawable.updateRingFromAnimation((float)value, ring,false);
        drawable.invalidateSelf();
    }
}
