package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.LoginHandler;

/**
 * The type Login form base binding.
 */
public abstract class LoginFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton submitButton;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final CustomTextView errorText;
    /**
     * Unlike the views, this is mutable and not marked non-null; it stays null until
     * setLoginHandler runs.
     */
    public LoginHandler loginHandler;
    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;

    /**
     * Login form base binding.
     *
     * @param bindingComponent binding component
     * @param view             the view
     * @param submitButton     the submit button
     * @param toolbarBinding   the toolbar binding
     * @param errorText        the error text
     * @param emailInput       the email input
     * @param emailLayout      the email layout
     * @param passwordInput    the password input
     * @param passwordLayout   the password layout
     */
    public LoginFormBaseBinding(final Object bindingComponent, final View view, final CustomButton submitButton, final ToolbarBinding toolbarBinding, final CustomTextView errorText, final EditText emailInput, final TextInputLayout emailLayout, final EditText passwordInput, final TextInputLayout passwordLayout) {
        // One observed field, which is the included toolbar binding.
        super(1, view, bindingComponent);
        this.submitButton = submitButton;
        this.toolbarBinding = toolbarBinding;
        this.errorText = errorText;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
    }

    /**
     * Sets login handler.
     *
     * @param loginHandler the login handler
     */
    public abstract void setLoginHandler(LoginHandler loginHandler);
}
