/*
 * Abstract binding for an edit-profile screen that holds references to its text fields, labels,
 * tables, a drawer, an overlay frame, a progress bar and an included header binding. Subclasses
 * fill every field through the constructor and must implement `setViewModel`. That method is the
 * one way the screen's `EditProfileNewViewModel` reaches the binding. The view references are
 * final, while `viewModel` is a plain public field that can be replaced later.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.helpers.CustomEditText;
import com.brinora.viewmodel.editprofile.EditProfileNewViewModel;

public abstract class BaseEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final CustomEditText firstEdit;
    @NonNull
    public final CustomEditText secondEdit;
    @NonNull
    public final TableLayout firstTable;
    @NonNull
    public final TableLayout secondTable;
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final TableLayout tableA;

    @NonNull
    public final TableLayout tableB;

    @NonNull
    public final TableLayout tableC;

    @NonNull
    public final TableLayout tableD;

    @NonNull
    public final TableLayout tableE;

    @NonNull
    public final TableLayout tableF;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    @NonNull
    public final TextView textD;

    @NonNull
    public final TextView textE;

    @NonNull
    public final TextView textF;

    @NonNull
    public final TextView textG;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ProgressBar progressBar;


    /**
     * Binding of an included layout rather than a plain view. Observing its changes is left to the
     * concrete subclass.
     */
    @NonNull
    public final SettingsBaseBinding headerBinding;

    /**
     * Not final, so it may be null until `setViewModel` runs and may be swapped afterwards. Code
     * reading it must allow for null.
     */
    public EditProfileNewViewModel viewModel;

    /**
     * The parameter order does not follow the field declaration order; for example `labelText`,
     * `progressBar` and `headerBinding` come before `tableE`. Callers must match this list, not
     * the field list.
     */
    public BaseEditProfileBinding(Object bindingComponent, View root,
             TextView headerText,
             CustomEditText firstEdit,
             CustomEditText secondEdit,
             TableLayout firstTable,
             TableLayout secondTable,
             ImageView iconImage,
             DrawerLayout drawer,
             TextView titleText,
             TextView subtitleText,
             TextView captionText,
             TextView footerText,
             FrameLayout overlayFrame,
             TableLayout tableA,
             TableLayout tableB,
             TableLayout tableC,
             TableLayout tableD,
             TextView labelText,
             ProgressBar progressBar,
             SettingsBaseBinding headerBinding,
             TableLayout tableE,
             TableLayout tableF,
             TextView textA,
             TextView textB,
             TextView textC,
             TextView textD,
             TextView textE,
             TextView textF,
             TextView textG) {
        // One local field is declared, which leaves slot 0 for the included header binding.
        super(bindingComponent, root, 1);
        this.headerText = headerText;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.firstTable = firstTable;
        this.secondTable = secondTable;
        this.iconImage = iconImage;
        this.drawer=drawer;
        this.titleText=titleText;
        this.subtitleText=subtitleText;
        this.captionText=captionText;
        this.footerText=footerText;
        this.overlayFrame=overlayFrame;
        this.tableA = tableA;
        this.tableB = tableB;
        this.tableC = tableC;
        this.tableD = tableD;
        this.labelText = labelText;
        this.progressBar = progressBar;
        this.headerBinding = headerBinding;
        this.tableE = tableE;
        this.tableF = tableF;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.textG = textG;
    }

    /**
     * Implementations store the model and are expected to flag and request a rebind so the views
     * pick it up.
     */
    public abstract void setViewModel(EditProfileNewViewModel viewModel);
}
