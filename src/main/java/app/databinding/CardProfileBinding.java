/*
 * Takes an inflated profile-card view tree, maps its tagged and id-bearing views into 38 slots,
 * and passes 26 of them to `BaseCardBinding` as the card's named views. The dirty-flag state goes
 * through three steps: `invalidateAll` sets it and schedules a rebind, `hasPendingBindings`
 * reports it, and `executeBindings` clears it. No variables or observed fields change any view.
 * Construction from a root view always ends with `invalidateAll`, so one rebind pass is queued
 * right after creation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

/**
 * Concrete card binding; nothing is bound, so only a refresh bit is tracked.
 */
public final class CardProfileBinding extends BaseCardBinding {

    /**
     * Maps view resource ids to binding slots 1 through 37 for `mapBindings`; slot 0 is the tagged
     * root view. Adding a view means adding an entry here and raising the slot count passed to
     * `mapBindings`.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Nonzero means a rebind is pending. It is only read or written under this object's lock,
     * because a rebind can run on a different thread from the one that requested it.
     */
    public long mDirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362917, 1);
        viewsWithIds.put(2131362182, 2);
        viewsWithIds.put(2131363666, 3);
        viewsWithIds.put(2131363667, 4);
        viewsWithIds.put(2131362082, 5);
        viewsWithIds.put(2131363184, 6);
        viewsWithIds.put(2131363708, 7);
        viewsWithIds.put(2131363707, 8);
        viewsWithIds.put(2131363709, 9);
        viewsWithIds.put(2131363696, 10);
        viewsWithIds.put(2131363373, 11);
        viewsWithIds.put(2131363364, 12);
        viewsWithIds.put(2131363267, 13);
        viewsWithIds.put(2131362209, 14);
        viewsWithIds.put(2131362210, 15);
        viewsWithIds.put(2131364443, 16);
        viewsWithIds.put(2131363698, 17);
        viewsWithIds.put(2131363693, 18);
        viewsWithIds.put(2131362207, 19);
        viewsWithIds.put(2131363091, 20);
        viewsWithIds.put(2131364729, 21);
        viewsWithIds.put(2131363054, 22);
        viewsWithIds.put(2131364721, 23);
        viewsWithIds.put(2131363125, 24);
        viewsWithIds.put(2131364015, 25);
        viewsWithIds.put(2131364014, 26);
        viewsWithIds.put(2131364013, 27);
        viewsWithIds.put(2131362098, 28);
        viewsWithIds.put(2131362097, 29);
        viewsWithIds.put(2131362096, 30);
        viewsWithIds.put(2131363998, 31);
        viewsWithIds.put(2131363997, 32);
        viewsWithIds.put(2131363996, 33);
        viewsWithIds.put(2131363163, 34);
        viewsWithIds.put(2131364433, 35);
        viewsWithIds.put(2131364434, 36);
        viewsWithIds.put(2131364290, 37);
    }

    /**
     * Built through this constructor, the binding skips `invalidateAll`, so `mDirtyFlags` stays 0
     * and no rebind is requested until someone calls it.
     */
    @SuppressWarnings("UnusedDeclaration")
    public CardProfileBinding(Object bindingComponent, View root, CardView card_view, CustomButton button, ImageView icon, RelativeLayout headerLayout, ImageView close, ImageView share, LinearLayout center_layout, LinearLayout layout, LinearLayout bottomLayout, CustomTextView text, ImageView currentPlan, CustomTextView age, CustomTextView height, CustomTextView location, CircleImageView profilePhoto, CustomButton message, ImageView swipeLike, RelativeLayout detailLayout, CustomButton call, ImageView disLike, RelativeLayout paidLayout, FrameLayout frameLayout, CustomTextView headingText, CustomTextView aboutYou, View line, ImageView paidImage) {
        super(bindingComponent, root,
                card_view,
                button,
                icon,
                headerLayout,
                close,
                share,
                center_layout,
                layout,
                bottomLayout,
                text,
                currentPlan,
                age,
                height,
                location,
                profilePhoto,
                message,
                swipeLike,
                detailLayout,
                call,
                disLike,
                paidLayout,
                frameLayout,
                headingText,
                aboutYou,
                line,
                paidImage);
    }

    /**
     * Reports true from the moment `invalidateAll` sets the flag until `executeBindings` clears
     * it; with no included bindings, nothing else can make it true.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the sole flag; requestRebind() then asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No local fields are observed, so a change notice never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass, because no view properties are bound. After it runs,
     * `hasPendingBindings` returns false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * `mapBindings` walks `root` and fills a 38-element array in which each view lands at the slot
     * given by its tag or by `viewsWithIds`. No include table is passed, so no slot holds a nested
     * binding.
     */
    public CardProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, viewsWithIds));
    }

    private CardProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects; if the layout puts a different view
        // type at a slot, this throws `ClassCastException`. Slot 0, the root `LinearLayout`,
        // becomes `bottomLayout`.
        this(bindingComponent, root, (CardView) bindings[5], (CustomButton) bindings[30], (ImageView) bindings[29], (RelativeLayout) bindings[28], (ImageView) bindings[22], (ImageView) bindings[20], (LinearLayout) bindings[24], (LinearLayout) bindings[6], (LinearLayout) bindings[0], (CustomTextView) bindings[12], (ImageView) bindings[11], (CustomTextView) bindings[18], (CustomTextView) bindings[10], (CustomTextView) bindings[17], (CircleImageView) bindings[8], (CustomButton) bindings[33], (ImageView) bindings[32], (RelativeLayout) bindings[31], (CustomButton) bindings[27], (ImageView) bindings[26], (RelativeLayout) bindings[25], (FrameLayout) bindings[37], (CustomTextView) bindings[35], (CustomTextView) bindings[36], (View) bindings[23], (ImageView) bindings[21]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's binding tag is replaced with this binding so that it can later be looked up
        // from the view. The call to `invalidateAll` then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Declares no variables, so every id is rejected by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
