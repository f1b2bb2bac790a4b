/*
 * Fades the drawable of the layout's first child from startAlpha to endAlpha, linearly in
 * interpolatedTime; that child must be an ImageView with a drawable.
 */
package app.progress;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Alpha animation  */
public final class ProgressAlphaAnimation extends Animation
{
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final int startAlpha;
    private final int endAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int startAlpha, int endAlpha)
    {
        super();
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t)
    {
        // The child is looked up on every frame, not cached.
        Drawable d = ((ImageView) swipeRefreshLayout.getChildAt(0)).getDrawable();
        int oldAlpha = startAlpha;
        // Truncated to an int; for example, 0 to 255 at time 0.5 gives 127.
        d.setAlpha((int) (oldAlpha  + ((endAlpha - oldAlpha) * interpolatedTime)));
    }
}
