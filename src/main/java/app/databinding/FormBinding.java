/*
 * Declares the form layout's typed view references and the click handler variable that a subclass
 * binds. The constructor only stores the views it is given. setClickHandler() is left to the
 * subclass, which decides how a new handler reaches the save button.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;

import app.form.FormClickHandler;

public abstract class FormBinding extends ViewDataBinding {
    /**
     * Not final, because it is set after construction through setClickHandler(); it may be null
     * until then.
     */
    public FormClickHandler clickHandler;

    @NonNull
    public final CustomEditText inputField;
    @NonNull
    public final CustomTextView labelFive;
    @NonNull
    public final CustomTextView labelFour;
    @NonNull
    public final CustomTextView labelOne;
    @NonNull
    public final CustomTextView labelSeven;
    @NonNull
    public final CustomTextView labelSix;
    @NonNull
    public final CustomTextView labelThree;
    @NonNull
    public final CustomTextView labelTwo;
    @NonNull
    public final CustomButton saveButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;

    /**
     * Views arrive by position, and seven of them share the CustomTextView type, so a swapped
     * argument still compiles but binds the wrong label.
     */
    public FormBinding(Object _bindingComponent, View _root, CustomButton saveButton, View divider,
            CustomEditText inputField, LinearLayout container, CustomTextView labelOne, CustomTextView labelTwo, CustomTextView labelThree,
            CustomTextView labelFour, CustomTextView labelFive, CustomTextView labelSix, CustomTextView labelSeven) {
        // Zero local fields, so this binding observes no observable objects.
        super(_bindingComponent, _root, 0);
        this.saveButton = saveButton;
        this.divider = divider;
        this.inputField = inputField;
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }

    public abstract void setClickHandler(FormClickHandler clickHandler);
}
