package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.brinora.helpers.CustomCheckBox;
import com.google.android.material.card.MaterialCardView;

/**
 * Filter options binding with no variables; its flags only track whether a rebind is pending.
 */
public final class FilterOptionsBinding extends FilterPanelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids map to bindings slots 1 to 16; slot 0 is the root.
        sparseIntArray.put(2131364205, 1);
        sViewsWithIds.put(2131362993, 2);
        sViewsWithIds.put(2131364582, 3);
        sViewsWithIds.put(2131364521, 4);
        sViewsWithIds.put(2131362989, 5);
        sViewsWithIds.put(2131364523, 6);
        sViewsWithIds.put(2131362014, 7);
        sViewsWithIds.put(2131362040, 8);
        sViewsWithIds.put(2131362036, 9);
        sViewsWithIds.put(2131362035, 10);
        sViewsWithIds.put(2131362990, 11);
        sViewsWithIds.put(2131364522, 12);
        sViewsWithIds.put(2131362004, 13);
        sViewsWithIds.put(2131362003, 14);
        sViewsWithIds.put(2131362946, 15);
        sViewsWithIds.put(2131362906, 16);
    }

    /**
     * Passes the views straight to the parent in the same order; no view lookup happens here.
     */
    public FilterOptionsBinding(
            Object component, View rootView,
            AppCompatButton backButton, AppCompatButton applyButton, AppCompatButton resetButton,
            AppCompatButton optionOneButton, AppCompatButton optionTwoButton, AppCompatButton optionThreeButton,
            CustomCheckBox agreeCheckBox,
            ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            LinearLayout optionsLayout, MaterialCardView optionsCard,
            TextView titleText, TextView captionText, TextView hintText, TextView footerText
    ) {
        super(component, rootView,
                backButton, applyButton, resetButton,
                optionOneButton, optionTwoButton, optionThreeButton,
                agreeCheckBox,
                firstIcon, secondIcon, thirdIcon,
                optionsLayout, optionsCard,
                titleText, captionText, hintText, footerText
        );
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void m() {
        synchronized (this) {
            // Bit 2 is the only invalidate flag this layout uses.
            dirtyFlags = 2L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
