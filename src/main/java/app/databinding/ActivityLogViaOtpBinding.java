package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.LoginHandler;

/**
 * Binding of the log-in by one-time code (activity_log_via_otp): the mobile number that gets a
 * code, then the code. Its buttons hand their clicks to the view model.
 */
public final class ActivityLogViaOtpBinding extends BaseBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.otpMobileLayout, 1);
        sViewsWithIds.put(R.id.otpMobileInput, 2);
        sViewsWithIds.put(R.id.otpSendCodeButton, 3);
        sViewsWithIds.put(R.id.otpCodeView, 4);
        sViewsWithIds.put(R.id.otpCodeLayout, 5);
        sViewsWithIds.put(R.id.otpCodeInput, 6);
        sViewsWithIds.put(R.id.otpLoginButton, 7);
    }

    @NonNull public final TextInputLayout mobileLayout;
    @NonNull public final EditText mobileInput;
    @NonNull public final Button sendCodeButton;
    @NonNull public final LinearLayout codeView;
    @NonNull public final TextInputLayout codeLayout;
    @NonNull public final EditText codeInput;
    @NonNull public final Button loginButton;

    public ActivityLogViaOtpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityLogViaOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mobileLayout = (TextInputLayout) bindings[1];
        mobileInput = (EditText) bindings[2];
        sendCodeButton = (Button) bindings[3];
        codeView = (LinearLayout) bindings[4];
        codeLayout = (TextInputLayout) bindings[5];
        codeInput = (EditText) bindings[6];
        loginButton = (Button) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(LoginHandler viewModel) {
        sendCodeButton.setOnClickListener(viewModel::onClick);
        loginButton.setOnClickListener(viewModel::onClick);
    }
}
