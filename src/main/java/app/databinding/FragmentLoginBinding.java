package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Binding of the login form (fragment_login). Its buttons and links hand their clicks to the
 * view model, which tells the observing login screen which view was clicked.
 */
public final class FragmentLoginBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoView, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.userIdLayout, 3);
        sViewsWithIds.put(R.id.userIdInput, 4);
        sViewsWithIds.put(R.id.passwordLayout, 5);
        sViewsWithIds.put(R.id.passwordInput, 6);
        sViewsWithIds.put(R.id.eye_visibility_layout, 7);
        sViewsWithIds.put(R.id.passwordIcon, 8);
        sViewsWithIds.put(R.id.loginBtn, 9);
        sViewsWithIds.put(R.id.forgotPassword, 10);
        sViewsWithIds.put(R.id.register, 11);
        sViewsWithIds.put(R.id.btnLoginViaOtp, 12);
        sViewsWithIds.put(R.id.testView, 13);
        sViewsWithIds.put(R.id.testWebPathInput, 14);
    }

    @NonNull
    public final LinearLayout backgroundView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextInputLayout userIdLayout;
    @NonNull
    public final TextInputEditText userIdInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final FrameLayout eyeVisibilityLayout;
    @NonNull
    public final ImageView passwordIcon;
    @NonNull
    public final Button loginBtn;
    @NonNull
    public final TextView forgotPassword;
    @NonNull
    public final TextView register;
    @NonNull
    public final Button btnLoginViaOtp;
    @NonNull
    public final LinearLayout testView;
    @NonNull
    public final EditText testWebPathInput;

    public LoginHandler mViewModel;
    /** Bit 0x1: the view model changed; bit 0x2: full rebind, which attaches the click listener. */
    public long mDirtyFlags = -1L;
    public final ClickHandler mCallback1;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundView = (LinearLayout) bindings[0];
        this.logoView = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.userIdLayout = (TextInputLayout) bindings[3];
        this.userIdInput = (TextInputEditText) bindings[4];
        this.passwordLayout = (TextInputLayout) bindings[5];
        this.passwordInput = (TextInputEditText) bindings[6];
        this.eyeVisibilityLayout = (FrameLayout) bindings[7];
        this.passwordIcon = (ImageView) bindings[8];
        this.loginBtn = (Button) bindings[9];
        this.forgotPassword = (TextView) bindings[10];
        this.register = (TextView) bindings[11];
        this.btnLoginViaOtp = (Button) bindings[12];
        this.testView = (LinearLayout) bindings[13];
        this.testWebPathInput = (EditText) bindings[14];
        this.backgroundView.setTag(null);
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
            this.eyeVisibilityLayout.setOnClickListener(mCallback1);
            this.loginBtn.setOnClickListener(mCallback1);
            this.forgotPassword.setOnClickListener(mCallback1);
            this.register.setOnClickListener(mCallback1);
            this.btnLoginViaOtp.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        // Read once, so a view model replaced meanwhile is not half used; without one the click is dropped.
        LoginHandler viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick(view);
        }
    }
}
