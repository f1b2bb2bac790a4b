package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.LoginHandler;
import callback.ClickHandler;

/**
 * Binding of the password form for one of several accounts (multi_login). Its login and OTP
 * buttons hand their clicks to the view model, which tells the observing screen.
 */
public final class MultiLoginBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginTextView, 1);
        sViewsWithIds.put(R.id.usernameEditText, 2);
        sViewsWithIds.put(R.id.passwordEditText, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.login_otp, 5);
    }

    @NonNull
    public final TextView loginTextView;
    @NonNull
    public final TextInputLayout usernameEditText;
    @NonNull
    public final TextInputEditText passwordEditText;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView loginOtp;

    public LoginHandler mViewModel;
    /** Bit 0x1: the view model changed; bit 0x2: full rebind, which attaches the click listener. */
    public long mDirtyFlags = -1L;
    public final ClickHandler mCallback1;

    public MultiLoginBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MultiLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loginTextView = (TextView) bindings[1];
        this.usernameEditText = (TextInputLayout) bindings[2];
        this.passwordEditText = (TextInputEditText) bindings[3];
        this.loginButton = (Button) bindings[4];
        this.loginOtp = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable LoginHandler viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public LoginHandler getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.loginButton.setOnClickListener(mCallback1);
            this.loginOtp.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        LoginHandler viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick(view);
        }
    }
}
