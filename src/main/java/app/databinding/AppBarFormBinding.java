/*
 * Binds the app bar form layout. A static table maps the layout's view ids and one included
 * toolbar layout to slots, mapBindings fills an array of views once, and the constructor casts
 * those slots into the base class fields. The layout declares no variables, so setVariable refuses
 * every id and onFieldChange ignores every change. The only binding work is flushing the nested
 * toolbar binding. A dirty-flag word, guarded by synchronizing on the binding, tells
 * hasPendingBindings whether a rebind is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar form binding.
 */
public final class AppBarFormBinding extends AppBarFormBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
        // Ten slots: 0 is the root, 1 the app bar that hosts the include, 2 the included toolbar
        // binding, and 3 to 9 the ids listed below.
        includes = new IncludedLayouts(10);
        // entries for Binding of included layouts mapped to layout_id
        includes.setIncludes(1, new String[]{"app_toolbar"}, new int[]{2}, new int[]{R.layout.app_toolbar});

        // view ids mapped to binding indices
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.inputLayout, 3);
        viewIdMap.put(R.id.recyclerView, 4);
        viewIdMap.put(R.id.subTitle, 5);
        viewIdMap.put(R.id.searchButton, 6);
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.input, 8);
        viewIdMap.put(R.id.count, 9);
    }

    public final ToolbarBinding toolbarBinding;
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs.
     */
    public long dirtyFlags = -0x1;

    /**
     * Instantiates a new App bar form binding.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     */
    public AppBarFormBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The count 10 must equal the slot count of includes, or the array from mapBindings will
        // not cover the indices the constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, AppBarFormBinding.includes, AppBarFormBinding.viewIdMap));
    }

    // Receives the views mapped once and hands them to the base constructor.
    private AppBarFormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Each index must agree with the slot that includes or viewIdMap assigns; changing one
        // side alone hands a field the wrong view or throws ClassCastException.
        super(bindingComponent, view, (AppBarLayout) bindings[1], (AppCompatButton) bindings[6], (EditText) bindings[8], (ImageView) bindings[9], (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5]);
        this.appBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        this.setContainedBinding(this.toolbarBinding);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int index, final Object binding, final int id) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
