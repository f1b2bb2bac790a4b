/*
 * Animator update listener that passes each animated float to o on the behavior's i callback, if
 * one is set.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior sheet;


    public SheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        sheet = bottomSheetBehavior;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast requires a float-valued animator; an int-valued one would throw
        // ClassCastException here.
        float value = (float) animation.getAnimatedValue();
        y4.g_2 sheetCallback = sheet.i;
        if (sheetCallback != null) {
            sheetCallback.o(value);
        }
    }
}
