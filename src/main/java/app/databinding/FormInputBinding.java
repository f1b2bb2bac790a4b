package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.LoginHandler;
import callback.ClickHandler;

/**
 * Binding for the login form layout. It holds one click callback for the submit button and an
 * included toolbar binding.
 */
public final class FormInputBinding extends LoginFormBaseBinding  implements ClickHandler.ClickCallback {

    /**
     * Layout slot 0 includes the "app_toolbar" layout, whose binding goes into slot 2 of the
     * bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    // maps layout view ids to their index in the bindings array
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0
            , new String[] {"app_toolbar"}
            , new int[] {2}
            , new int[] {2131558457});
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(2131362996, 3);
        VIEW_ID_TO_INDEX.put(2131364492, 4);
        VIEW_ID_TO_INDEX.put(2131363321, 5);
        VIEW_ID_TO_INDEX.put(2131364658, 6);
        VIEW_ID_TO_INDEX.put(2131364657, 7);
        VIEW_ID_TO_INDEX.put(2131364617, 8);
        VIEW_ID_TO_INDEX.put(2131364616, 9);
    }

    /**
     * Dirty bits: 0x1 means the included toolbar changed, 0x2 means the handler was replaced, and
     * 0x4 means a full rebind.
     */
    public long mDirtyFlags = -1;
    // listeners
    public final ClickHandler mClickCallback1;

    public FormInputBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the indices 0 to 9 used below, including the included toolbar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_ID_TO_INDEX));
    }
    private FormInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomButton) bindings[1]
            , (ToolbarBinding) bindings[2]
            , (CustomTextView) bindings[4]
            , (EditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (EditText) bindings[7]
            , (TextInputLayout) bindings[6]
            );
        // The submit button is the only view here that gets a listener. Its tag is cleared once it
        // has been mapped.
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.toolbarBinding != null) {
            this.toolbarBinding.k = this;
        }
        setRootTag(root);
        // listeners
        mClickCallback1 = new ClickHandler(this, 1);
        // Schedules the first rebind, which attaches the submit listener.
        invalidateAll();
    }

    // invalidates binding
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Assigns the full-rebind bit only, which is the bit executeBindings checks before
                // attaching the listener.
                mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated as well, so both layouts are rebound together.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    // checks binding
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included toolbar counts as pending for this binding too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // field change
    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the included toolbar. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBinding ToolbarBinding, int fieldId) {
        // 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // view setter
    @Override
    public final void setLoginHandler(LoginHandler LoginHandler) {
        // onClick reads the handler at click time, so replacing it needs no listener rebinding.
        this.loginHandler = LoginHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock, so changes made during binding are
            // kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The listener is attached only on a full rebind (0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            // listeners
            this.submitButton.setOnClickListener(mClickCallback1);
        }
        // The included toolbar is always handed on here, whatever the dirty bits are.
        this.toolbarBinding.g();
    }

    // callbacks
    @Override
    public final void onClick(int id, View callbackView) {
        // localize variables for thread safety
        // loginHandler
        LoginHandler loginHandler = this.loginHandler;
        // loginHandler != null
        boolean loginHandlerJavaLangObjectNull = false;



        // There is a single callback, so the id is not checked. The handler is read once into a
        // local so that the null check and the call agree, and a null handler drops the click.
        loginHandlerJavaLangObjectNull = (loginHandler) != (null);
        if (loginHandlerJavaLangObjectNull) {



            loginHandler.onClick(callbackView);
        }
    }
}
