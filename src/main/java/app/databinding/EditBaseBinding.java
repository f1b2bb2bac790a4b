package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.editprofile.EditEmailViewModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the edit-e-mail form: the toolbar include, two inputs with their layouts and the
 * submit button, which is bound to the view model.
 */
public abstract class EditBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final AppCompatButton root;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText confirmInput;
    @NonNull
    public final ToolbarBinding appToolbar;
    public EditEmailViewModel viewModel;

    public EditBaseBinding(Object bindingComponent, View rootView, TextInputLayout emailLayout, AppCompatButton root,
            TextInputLayout confirmLayout, EditText emailInput, TextView errorText, ProgressBar progressBar,
            TextView titleText, EditText confirmInput, ToolbarBinding appToolbar) {
        // One local field: the included toolbar binding.
        super(bindingComponent, rootView, 1);
        this.emailLayout = emailLayout;
        this.root = root;
        this.confirmLayout = confirmLayout;
        this.emailInput = emailInput;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.confirmInput = confirmInput;
        this.appToolbar = appToolbar;
    }

    public abstract void setViewModel(EditEmailViewModel viewModel);
}
