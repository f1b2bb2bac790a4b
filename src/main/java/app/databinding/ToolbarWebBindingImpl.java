/*
 * Binds a layout containing an included toolbar binding and a WebView, and hands pending work on
 * to that included binding. Construction links the included binding to this one and invalidates
 * both; executeBindings, hasPendingBindings and invalidateAll each cover this binding's bits and
 * the included binding's state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarWebBindingImpl extends app.databinding.ToolbarWebBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 includes the layout named app_toolbar, whose binding fills slot 2.
        sIncludes.setIncludes(
            1, new String[] {"app_toolbar"}, new int[] {2}, new int[] {2131558457});
        sViewsWithIds = new SparseIntArray();
        // The WebView is found by id at slot 3.
        sViewsWithIds.put(2131364773, 3);
    }

    /* flag mapping
        flag 0 (0x1L): appbar
        flag 1 (0x2L): null
    flag mapping end*/
    public long dirtyFlags = -1L;

    public ToolbarWebBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (app.databinding.ToolbarBinding) bindings[2]
            , (WebView) bindings[3]
            );
        this.appBar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // the included toolbar binding points back to this containing binding
        ViewDataBinding appbar = this.appbar;
        if (appbar != null) {
            setContainedBinding(appbar);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(appbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        // Invalidates the included binding too, so a full rebind also refreshes its views.
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the included binding; other ids are not observed and report no change.
        if (localFieldId != 0) {
            return false;
        }
        app.databinding.ToolbarBinding changedBinding = (app.databinding.ToolbarBinding) object;
        // Only field id 0 on that binding sets the 1 bit and reports a change; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
