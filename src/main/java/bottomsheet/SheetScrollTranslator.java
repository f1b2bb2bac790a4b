package bottomsheet;

import O.f0_2;
import O.h0_2;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

public final class SheetScrollTranslator extends f0_2.b_2 {
    public final int[] location = new int[2];

    public final View view;

    public int offsetStart;

    public int offsetEnd;

    public SheetScrollTranslator(View view) {
        super();
        this.view = view;
    }

    @NonNull @Override
    public h0_2 a(@NonNull h0_2 insets, @NonNull List<f0_2> runningAnimations) {
        // Only the first running animation whose type mask has bit value 8 moves the view; the
        // rest are ignored. The insets are passed back unchanged.
        for (f0_2 runningAnimation : runningAnimations) {
            if ((runningAnimation.a.c() & 8) != 0) {
                float diff = Y3.a_2.c(offsetEnd, runningAnimation.a.b(), 0);
                view.setTranslationY(diff);
                break;
            }
        }
        return insets;
    }
}
