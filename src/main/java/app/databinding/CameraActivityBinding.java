package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of the trust-badge camera screen (camera_activity): the toolbar include in the app bar,
 * the camera preview include and the overlay in its frame, the hint below it, the list of taken pictures and the
 * capture controls (a view binding include).
 */
public final class CameraActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"app_toolbar"}, new int[] {2}, new int[] {R.layout.app_toolbar});
        sIncludes.setIncludes(4, new String[] {"camera_view_v21"}, new int[] {3}, new int[] {R.layout.camera_view_v21});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlayView, 5);
        sViewsWithIds.put(R.id.controls, 6);
        sViewsWithIds.put(R.id.itemList, 7);
        sViewsWithIds.put(R.id.footerView, 8);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final BaseTextureBinding panelInclude;
    @NonNull
    public final ImageView overlayView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CameraControlsBinding controls;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ToolbarBinding toolbarInclude;
    @NonNull
    public final TextView footerView;

    /** Bit 0x1: the toolbar include changed; 0x2: the preview include changed; 0x4: full rebind. */
    public long mDirtyFlags = -1L;

    public CameraActivityBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CameraActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.panelInclude = (BaseTextureBinding) bindings[3];
        this.overlayView = (ImageView) bindings[5];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.controls = CameraControlsBinding.bind((View) bindings[6]);
        this.itemList = (RecyclerView) bindings[7];
        this.toolbarInclude = (ToolbarBinding) bindings[2];
        this.footerView = (TextView) bindings[8];
        this.appBarLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        ((FrameLayout) bindings[4]).setTag(null);
        setContainedBinding(this.toolbarInclude);
        setContainedBinding(this.panelInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        panelInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarInclude.hasPendingBindings() || panelInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(panelInclude);
    }
}
