/*
 * Binds a ConstraintLayout root in slot 0 holding an AppBarLayout in slot 1, the included
 * app_toolbar layout as a ToolbarBinding in slot 2, and a WebView found by id in slot 3. Its own
 * dirtyFlags only mark pending work. invalidateAll, hasPendingBindings and executeBindings each
 * pass through to the included toolbar binding, which the constructor links as a contained
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarPageBinding extends WebViewAppBarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includes;
        // The include sits inside slot 1, the AppBarLayout, and its binding is placed in slot 2.
        includes.setIncludes(1, new String[]{"app_toolbar"}, new int[]{2}, new int[]{2131558457});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364773, 3);
    }

    public ToolbarPageBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // No values are set here; a rebind of this page only flushes the toolbar include.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Both this binding and the toolbar are invalidated before requestRebind, so the next
            // pass rebinds the include as well.
            dirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int objectIndex) {
        // Only local slot 0 with fieldId 0 sets bit 0x1L; any other combination returns false.
        if (localFieldId != 0) {
            return false;
        }
        if (objectIndex == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private ToolbarPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppBarLayout) bindings[1],
                (ToolbarBinding) bindings[2],
                (WebView) bindings[3]);
        // invalidateAll at the end of this constructor replaces this -1 with 4.
        this.dirtyFlags = -1L;

        this.appBar.setTag(null);
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // link the included toolbar binding back to this one
        ViewDataBinding included = this.toolbarBinding;
        if (included != null) {
            setContainedBinding(included);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
