/*
 * Concrete AppBarContainerBinding for a layout whose app bar contains an app_toolbar include.
 * mapBindings fills seven slots, and the private constructor passes the app bar, button and
 * content layout up. It keeps the toolbar's binding in mboundView1 and attaches it as a child.
 * invalidateAll and executeBindings act on this binding's flags first and then on the child; no
 * fields are observed and no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarButtonBinding extends AppBarContainerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() or invalidateAll() overwrites it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final ToolbarBinding mboundView1;

    static {
        // Slot 1, the app bar, contains the include, and the toolbar's binding lands in slot 2.
        sIncludes.setIncludes(1,
            new String[] {"app_toolbar"},
            new int[] {2},
            new int[] {2131558457});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 3 to 6. Slot 0 is the content layout and slot 1 the app bar, both
        // found without this table.
        sViewsWithIds.put(2131364538, 3);
        sViewsWithIds.put(2131364540, 4);
        sViewsWithIds.put(2131364539, 5);
        sViewsWithIds.put(2131361992, 6);
    }

    public ToolbarButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToolbarButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (AppCompatButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        TextView titleText = (TextView) bindings[3];
        CustomTextView subtitleText = (CustomTextView) bindings[5];
        TextView detailText = (TextView) bindings[4];
        appBar.setTag(null);
        contentLayout.setTag(null);
        // Must be set before invalidateAll() below, which calls mboundView1.invalidateAll()
        // without a null check.
        mboundView1 = (ToolbarBinding) bindings[2];
        // attach the included toolbar binding to this one
        if (mboundView1 != null) {
            setContainedBinding(mboundView1);
        }
        // invalidateAll() runs last, after every field and the child link are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears only this binding's flags; the child clears its own through executeBindingsOn().
            mDirtyFlags = 0L;
        }
        executeBindingsOn(mboundView1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The child is asked only when this binding's own flags are zero. For example, flags of
        // 0x1 return true without consulting it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, since its onFieldChange never sets any.
            mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
