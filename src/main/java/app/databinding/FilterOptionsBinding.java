/*
 * Concrete binding for a filter panel with no bound data. The DataBindingComponent constructor
 * maps the view tree into a 17-slot array using sViewsWithIds, and the private constructor casts
 * each slot into the matching FilterPanelBinding field and tags the root. The binding methods only
 * manage dirtyFlags. executeBindings sets no values, so the views keep whatever the layout itself
 * declares.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomCheckBox;
import com.google.android.material.card.MaterialCardView;

public final class FilterOptionsBinding extends FilterPanelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout; these 16 ids fill slots 1 to 16.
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
     * Takes views that are already resolved and only passes them up. Unlike the private
     * constructor, it does no tag clearing, root tagging or invalidateAll, so dirtyFlags stays 0
     * until something invalidates it.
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
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is a nonzero marker, so hasPendingBindings reports true until executeBindings
            // clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FilterOptionsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given 17 slots: one for the root plus one for each id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FilterOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the FilterPanelBinding parameter order, not slot order. For
        // example, slot 14 becomes backButton, 13 applyButton, 7 resetButton, 15 agreeCheckBox, 0
        // optionsLayout and 1 optionsCard.
        this(bindingComponent, root, (AppCompatButton) bindings[14], (AppCompatButton) bindings[13], (AppCompatButton) bindings[7], (AppCompatButton) bindings[10], (AppCompatButton) bindings[9], (AppCompatButton) bindings[8], (CustomCheckBox) bindings[15], (ImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[0], (MaterialCardView) bindings[1], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag associates this binding with the root view, so the library can find it again
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
