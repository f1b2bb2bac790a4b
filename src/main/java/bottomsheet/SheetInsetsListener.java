/*
 * Applies window insets to a bottom sheet view. Flags on the behavior decide whether insets are
 * added to the bottom, left and right padding and whether they are copied into the left, right and
 * top margins. It records values on the behavior (w and v, plus m when fitToContents is set). It
 * calls Q when bottom padding or fitToContents is in use, then returns the insets unconsumed.
 */
package bottomsheet;

import O.h0_2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import q4.o_2;

public final class SheetInsetsListener implements o_2.b_2 {

    public final BottomSheetBehavior sheet;
    public final boolean fitToContents;

    public SheetInsetsListener(BottomSheetBehavior sheet, boolean fitToContents) {
        this.sheet = sheet;
        this.fitToContents = fitToContents;
    }

    @Override
    public h0_2 a(View view, h0_2 insets, o_2.c_2 padding) {
        h0_2.k_2 defaultInsets = insets.a;
        G.b_2 initialInsets = defaultInsets.f(7);
        G.b_2 imeInsets = defaultInsets.f(32);
        BottomSheetBehavior s = sheet;
        // w always takes b of the mask-7 insets, whether or not any flag below is set.
        s.w = initialInsets.b;

        boolean isLayoutRtl = o_2.c(view);
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();
        if (s.o) {
            s.v = insets.a();
            bottomPadding = padding.d + s.v;
        }

        if (s.p) {
            // In RTL layouts the two sides of the initial padding swap: left uses padding.c
            // instead of padding.a, and right does the reverse.
            leftPadding = (isLayoutRtl ? padding.c : padding.a) + initialInsets.a;
        }

        if (s.q) {
            rightPadding = (isLayoutRtl ? padding.a : padding.c) + initialInsets.c;
        }

        boolean marginLayoutParamsChanged = false;

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();

        if (s.s)
        {
            if (marginLayoutParams.leftMargin != initialInsets.a) {
                marginLayoutParams.leftMargin = initialInsets.a;
                marginLayoutParamsChanged = true;
            }
        }
        if (s.t)
        {
            if (marginLayoutParams.rightMargin !=  initialInsets.c) {
                marginLayoutParams.rightMargin = initialInsets.c;
                marginLayoutParamsChanged =  true;
            }
        }
        // setLayoutParams runs at most once: either when the top margin changes, or when an
        // earlier left or right margin change still needs applying.
        if (s.u) {
            if (marginLayoutParams.topMargin != initialInsets.b) {
                marginLayoutParams.topMargin  = initialInsets.b;
                view.setLayoutParams(marginLayoutParams);
            } else if (marginLayoutParamsChanged) {
               view.setLayoutParams(marginLayoutParams);
            }
        } else if  (marginLayoutParamsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }

        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
        if (fitToContents) {
            s.m = imeInsets.d;
        }

        if (s.o || fitToContents) {
            s.Q();
        }
        return insets;
    }
}
