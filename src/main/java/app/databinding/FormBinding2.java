/*
 * Stores the views a subclass has already located in final public fields, and does no lookup or
 * binding work of its own. Subclasses supply the views positionally and implement executeBindings,
 * invalidateAll and onFieldChange.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for a form screen: app bar, a toolbar include typed RelativeBinding, three sections, four
 * radio groups and status text views.
 */
public abstract class FormBinding2 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CustomButton submitButton;
    /**
     * Held as a binding rather than a view, so the subclass attaches it with setContainedBinding
     * and forwards invalidation and execution to it.
     */
    @NonNull
    public final RelativeBinding toolbarInclude;
    @NonNull
    public final ConstraintLayout firstLayout;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final ConstraintLayout thirdLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RadioGroup radioGroupOne;
    @NonNull
    public final RadioGroup radioGroupTwo;
    @NonNull
    public final RadioGroup radioGroupThree;
    @NonNull
    public final RadioGroup radioGroupFour;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView errorText;

    /**
     * Nineteen parameters, all taken by position. Several share a type (four RadioGroup, five
     * TextView, three ConstraintLayout), so swapping two of them in a subclass call still compiles
     * but wires the wrong view to a field.
     */
    public FormBinding2(Object _bindingComponent, View _root, AppBarLayout appBar, CustomButton submitButton, RelativeBinding toolbarInclude, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ProgressBar progressBar, RadioGroup radioGroupOne, RadioGroup radioGroupTwo, RadioGroup radioGroupThree, RadioGroup radioGroupFour, ScrollView scrollView, TextView nameText, TextView emailText, TextView phoneText, TextView statusText, TextView errorText) {
        // One observed field, the include above, seen as local field 0 in the subclass's onFieldChange().
        super(_bindingComponent, _root, 1);
        // These are plain assignments with no null checks, so the @NonNull annotations are not
        // enforced here.
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.toolbarInclude = toolbarInclude;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.progressBar = progressBar;
        this.radioGroupOne = radioGroupOne;
        this.radioGroupTwo = radioGroupTwo;
        this.radioGroupThree = radioGroupThree;
        this.radioGroupFour = radioGroupFour;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.statusText = statusText;
        this.errorText = errorText;
    }
}
