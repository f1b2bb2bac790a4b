/*
 * Binds a view-profile screen whose `CoordinatorLayout` root contains a `FrameLayout` that hosts
 * an included header layout. That header's binding becomes `container`. The other 32 id-mapped
 * views are located by `mapBindings` but not kept. Invalidation, pending checks and rebinding all
 * forward to `container`, and local field 0 observes it, setting bit 1 on a whole-object change.
 * `executeBindings` clears the flags and runs the included binding's pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ViewProfileBinding extends BaseContainerBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        // 35 slots. The header include sits inside slot 1 (the `FrameLayout`) and its binding is
        // stored at slot 2, which the constructor casts to `SettingsBaseBinding`. The id table
        // below fills slots 3 through 34.
        includes = new ViewDataBinding.IncludedLayouts(35);
        includes.setIncludes(1, new String[]{"viewprofile_header"}, new int[]{2}, new int[]{2131558897});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131361932, 3);
        viewsWithIds.put(2131364181, 4);
        viewsWithIds.put(2131363053, 5);
        viewsWithIds.put(2131363051, 6);
        viewsWithIds.put(2131364718, 7);
        viewsWithIds.put(2131363364, 8);
        viewsWithIds.put(2131363710, 9);
        viewsWithIds.put(2131363640, 10);
        viewsWithIds.put(2131363711, 11);
        viewsWithIds.put(2131364377, 12);
        viewsWithIds.put(2131362254, 13);
        viewsWithIds.put(2131361896, 14);
        viewsWithIds.put(2131361897, 15);
        viewsWithIds.put(2131361899, 16);
        viewsWithIds.put(2131361898, 17);
        viewsWithIds.put(2131362253, 18);
        viewsWithIds.put(2131363413, 19);
        viewsWithIds.put(2131361831, 20);
        viewsWithIds.put(2131364168, 21);
        viewsWithIds.put(2131361967, 22);
        viewsWithIds.put(2131364174, 23);
        viewsWithIds.put(2131363684, 24);
        viewsWithIds.put(2131364173, 25);
        viewsWithIds.put(2131363292, 26);
        viewsWithIds.put(2131364175, 27);
        viewsWithIds.put(2131363869, 28);
        viewsWithIds.put(2131364171, 29);
        viewsWithIds.put(2131362916, 30);
        viewsWithIds.put(2131364170, 31);
        viewsWithIds.put(2131362669, 32);
        viewsWithIds.put(2131361829, 33);
        viewsWithIds.put(2131361830, 34);
    }

    @SuppressWarnings("UnusedDeclaration")
    public ViewProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing the include table is what makes slot 2 hold a binding object rather than a plain
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, includes, viewsWithIds));
    }

    private ViewProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (SettingsBaseBinding) bindings[2]);
        // The `invalidateAll` call at the end of the constructor overwrites this value with 4.
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        // Registering the included binding ties it to this parent. Without it, the header would
        // not be rebound through `executeBindingsOn` as a child.
        if (container != null) {
            setContainedBinding(container);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen stays pending while the header binding has unexecuted changes, even when this
        // binding's own flags are 0.
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 marks a full invalidation; the header is invalidated next so both refresh
            // together.
            mDirtyFlags = 4L;
        }
        container.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewProfileView((SettingsBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change to the whole header binding, sets bit 1 and returns true; other
     * ids leave the flags alone.
     */
    private boolean onChangeViewProfileView(SettingsBaseBinding viewProfileView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After the flags are cleared, the header's pending bindings run as part of this pass.
        executeBindingsOn(container);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
