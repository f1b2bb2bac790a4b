/*
 * Binds an edit-email form made of text input layouts, edit texts, labels, a button, a progress
 * bar and an included toolbar. A click on the root view goes through `mCallback3` to `onClick`,
 * which calls `submit()` on the current `EditEmailViewModel` when one is set. Dirty bits: 1 marks
 * a toolbar change, 2 marks a new view model, and 4 marks a full invalidation. Only bit 4 makes
 * `executeBindings` install the click listener. `invalidateAll` must run before the first pass for
 * the listener to be attached, and the constructor does this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.viewmodel.editprofile.EditEmailViewModel;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickHandler;

public final class EditEmailBinding extends EditBaseBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    /**
     * Built once in the constructor with this binding as callback and source id 1.
     * `executeBindings` attaches it as the root's click listener, which routes clicks back to
     * `onClick`.
     */
    public final ClickHandler mCallback3;

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        // The include lives inside layout slot 0 and is placed at slot 2, which the constructor
        // casts to ToolbarBinding.
        includes.setIncludes(0, new String[]{"app_toolbar"}, new int[]{2}, new int[]{2131558457});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131361796, 3);
        viewsWithIds.put(2131362304, 4);
        viewsWithIds.put(2131362609, 5);
        viewsWithIds.put(2131361808, 6);
        viewsWithIds.put(2131363980, 7);
        viewsWithIds.put(2131362308, 8);
        viewsWithIds.put(2131362305, 9);
    }

    @SuppressWarnings("UnusedDeclaration")
    public EditEmailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private EditEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order `EditBaseBinding` expects: 3, 1, 6, 4, 9, 8, 5, 7, then
        // the toolbar binding at 2. This is not ascending slot order.
        super(bindingComponent, root,
                (TextInputLayout) bindings[3],
                (AppCompatButton) bindings[1],
                (TextInputLayout) bindings[6],
                (EditText) bindings[4],
                (TextView) bindings[9],
                (ProgressBar) bindings[8],
                (TextView) bindings[5],
                (EditText) bindings[7],
                (ToolbarBinding) bindings[2]);
        // `invalidateAll` at the end of the constructor replaces this value with 4.
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (appToolbar != null) {
            setContainedBinding(appToolbar);
        }
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The form counts as pending while the toolbar has unexecuted changes.
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the one executeBindings() checks to install the click listener.
            mDirtyFlags = 4L;
        }
        appToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppToolbar(ToolbarBinding appToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EditEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets bit 2 under the lock, then notifies property id 3 and schedules a rebind.
            // Because `executeBindings` tests only bit 4, a new model does not re-attach the
            // listener, but `onClick` reads the field fresh each time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        EditEmailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reading the field into a local first means a model replaced during the click is either
        // fully used or not at all. With no model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submit();
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared inside one locked block, so bits set by other threads
        // afterward survive for the next pass. Example: after construction the copy is 4, and 4 &
        // 4 is nonzero, so the listener is set; after `setViewModel` alone the copy is 2, and 2 &
        // 4 is 0, so it is skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback3);
        }
        // The toolbar's own bindings run last, after the root listener is in place.
        executeBindingsOn(appToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
