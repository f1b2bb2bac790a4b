/*
 * Insets animation callback that slides the view vertically during animations whose type mask
 * includes bit 8. It moves the view from offsetEnd toward 0 as the interpolated fraction goes from
 * 0 to 1.
 */
package bottomsheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.List;

public final class SheetScrollTranslator extends WindowInsetsAnimationCompat.Callback {
    public final int[] location = new int[2];

    public final View view;

    public int offsetStart;

    public int offsetEnd;

    public SheetScrollTranslator(View view) {
        // DISPATCH_MODE_STOP keeps the animation from being dispatched to this view's children.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @NonNull @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat runningAnimation : runningAnimations) {
            if ((runningAnimation.getTypeMask() & 8) != 0) {
                // Example: offsetEnd 200 at fraction 0.25 gives 150; only the first matching
                // animation is used.
                float diff = AnimationUtils.lerp(offsetEnd, 0, runningAnimation.getInterpolatedFraction());
                view.setTranslationY(diff);
                break;
            }
        }
        return insets;
    }
}
