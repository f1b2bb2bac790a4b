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
 * Binding of the forgot-password form (forgotpassword): the id that gets a code, then the code
 * and the new password. Its buttons hand their clicks to the view model.
 */
public final class ForgotpasswordBinding extends BaseBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.forgotIdLayout, 1);
        sViewsWithIds.put(R.id.forgotIdInput, 2);
        sViewsWithIds.put(R.id.forgotSendCodeButton, 3);
        sViewsWithIds.put(R.id.forgotResetView, 4);
        sViewsWithIds.put(R.id.forgotCodeLayout, 5);
        sViewsWithIds.put(R.id.forgotCodeInput, 6);
        sViewsWithIds.put(R.id.forgotPasswordLayout, 7);
        sViewsWithIds.put(R.id.forgotPasswordInput, 8);
        sViewsWithIds.put(R.id.forgotSubmitButton, 9);
    }

    @NonNull public final TextInputLayout idLayout;
    @NonNull public final EditText idInput;
    @NonNull public final Button sendCodeButton;
    @NonNull public final LinearLayout resetView;
    @NonNull public final TextInputLayout codeLayout;
    @NonNull public final EditText codeInput;
    @NonNull public final TextInputLayout passwordLayout;
    @NonNull public final EditText passwordInput;
    @NonNull public final Button submitButton;

    public ForgotpasswordBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ForgotpasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        idLayout = (TextInputLayout) bindings[1];
        idInput = (EditText) bindings[2];
        sendCodeButton = (Button) bindings[3];
        resetView = (LinearLayout) bindings[4];
        codeLayout = (TextInputLayout) bindings[5];
        codeInput = (EditText) bindings[6];
        passwordLayout = (TextInputLayout) bindings[7];
        passwordInput = (EditText) bindings[8];
        submitButton = (Button) bindings[9];
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(LoginHandler viewModel) {
        sendCodeButton.setOnClickListener(viewModel::onClick);
        submitButton.setOnClickListener(viewModel::onClick);
    }
}
