/*
 * Concrete binding for a form layout that includes two other layouts. mapBindings walks the root
 * view once and fills a 29-slot array from tagged views, the two include entries and the id table.
 * The private constructor then hands those slots to FormBinding2 and keeps the toolbar's binding
 * in its own field. State lives in mDirtyFlags and the two child bindings: invalidateAll marks all
 * three dirty and schedules a rebind, and executeBindings clears this binding's flags and then
 * runs each child's. No variables are bound, so the flag bits only drive the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomButton;
import com.google.android.material.appbar.AppBarLayout;

public final class FormWithTimeoutBinding extends FormBinding2 {

    /**
     * Sized to the same 29 slots passed to mapBindings. Each setIncludes call below names the
     * parent slot that holds an include and the slot that receives the include's binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(29);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final ToolbarBinding toolbarBinding;

    static {
        // The view in slot 1, the app bar, contains the app_toolbar include, whose binding is
        // stored in slot 3 and later read into toolbarBinding.
        sIncludes.setIncludes(1,
            new String[] {"app_toolbar"},
            new int[] {3},
            new int[] {2131558457});
        // The view in slot 2, thirdLayout, contains the connection_timeout include, whose binding
        // goes to slot 4 and is passed up as toolbarInclude.
        sIncludes.setIncludes(2,
            new String[] {"connection_timeout"},
            new int[] {4},
            new int[] {2131558491});
        // Maps view ids to slots 5 through 28. Together with slots 0 to 2 (tagged views) and slots
        // 3 and 4 (includes), this accounts for all 29 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363957, 5);
        sViewsWithIds.put(2131362160, 6);
        sViewsWithIds.put(2131364566, 7);
        sViewsWithIds.put(2131363896, 8);
        sViewsWithIds.put(2131364527, 9);
        sViewsWithIds.put(2131364259, 10);
        sViewsWithIds.put(2131362250, 11);
        sViewsWithIds.put(2131364529, 12);
        sViewsWithIds.put(2131364326, 13);
        sViewsWithIds.put(2131362252, 14);
        sViewsWithIds.put(2131364528, 15);
        sViewsWithIds.put(2131364311, 16);
        sViewsWithIds.put(2131362251, 17);
        sViewsWithIds.put(2131364239, 18);
        sViewsWithIds.put(2131362153, 19);
        sViewsWithIds.put(2131361938, 20);
        sViewsWithIds.put(2131363892, 21);
        sViewsWithIds.put(2131361940, 22);
        sViewsWithIds.put(2131363894, 23);
        sViewsWithIds.put(2131361937, 24);
        sViewsWithIds.put(2131363890, 25);
        sViewsWithIds.put(2131362011, 26);
        sViewsWithIds.put(2131364248, 27);
        sViewsWithIds.put(2131363613, 28);
    }

    public FormWithTimeoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array is built here in one pass and handed straight to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FormWithTimeoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not index order. For example, slot 26 becomes
        // submitButton and slot 0 becomes secondLayout.
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (CustomButton) bindings[26]
            , (RelativeBinding) bindings[4]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (ProgressBar) bindings[28]
            , (RadioGroup) bindings[25]
            , (RadioGroup) bindings[21]
            , (RadioGroup) bindings[23]
            , (RadioGroup) bindings[8]
            , (ScrollView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[27]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            );
        TextView radioLabelOne = (TextView) bindings[24];
        TextView radioLabelTwo = (TextView) bindings[20];
        TextView radioLabelThree = (TextView) bindings[22];
        ConstraintLayout innerLayout = (ConstraintLayout) bindings[6];
        View dividerOne = (View) bindings[11];
        View dividerTwo = (View) bindings[17];
        View dividerThree = (View) bindings[14];
        TextView hintOne = (TextView) bindings[9];
        TextView hintTwo = (TextView) bindings[15];
        TextView hintThree = (TextView) bindings[12];
        TextView hintFour = (TextView) bindings[7];
        // The views in slots 1, 0 and 2 have their tags cleared, here and in the two setTag calls
        // below, once mapBindings has placed them.
        appBar.setTag(null);
        // attach the included bindings to this one
        ViewDataBinding timeoutInclude = this.toolbarInclude;
        // If slot 4 was not filled, setContainedBinding is skipped. invalidateAll() at the end
        // still calls toolbarInclude.invalidateAll(), so a null here would throw there.
        if (timeoutInclude != null) {
            setContainedBinding(timeoutInclude);
        }
        secondLayout.setTag(null);
        thirdLayout.setTag(null);
        // Must be assigned before invalidateAll() runs at the end, because that method calls
        // toolbarBinding.invalidateAll() without a null check.
        toolbarBinding = (ToolbarBinding) bindings[3];
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and marks both children dirty, then
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the children run. A field change that
            // arrives during the children's pass sets a bit again and is not lost.
            mDirtyFlags = 0L;
        }
        // Each child runs only its own pending work, the toolbar first and then the timeout
        // include.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the lock. The children are asked outside
            // it, and only when the flags are zero.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 from onFieldChange is
            // overwritten; for example, flags of 0x5 become 0x4.
            mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        toolbarInclude.invalidateAll();
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the include, is observed. Any other id returns false and leaves the
        // flags unchanged.
        if (localFieldId != 0) {
            return false;
        }
        RelativeBinding include = (RelativeBinding) object;
        // Only field id 0 of the include marks this binding dirty. For example, flags of 0x4
        // become 0x5 and the method returns true; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every id gets false.
        return false;
    }
}
