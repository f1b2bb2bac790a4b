/*
 * Declares the typed view references for the drawer screen layout, including two included layouts
 * that are held as binding objects of their own. A subclass maps the views and passes them into
 * the single constructor, which only stores them. Every field is final and marked non-null, so
 * each one must be supplied at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DrawerActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final FrameLayout secondContainer;
    @NonNull
    public final EditText firstEdit;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final EditText secondEdit;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextInputLayout emailInputLayout;
    @NonNull
    public final TextInputLayout nameInputLayout;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * DrawerActivityBindingImpl fills this from binding slot 3, the include that sits inside the
     * AppBarLayout.
     */
    @NonNull
    public final ToolbarBinding connectionInclude;
    /**
     * DrawerActivityBindingImpl fills this from binding slot 4, the include that sits inside
     * secondContainer.
     */
    @NonNull
    public final RelativeBinding toolbarInclude;
    /**
     * This is the root view, at binding slot 0 in DrawerActivityBindingImpl.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * The parameter order differs from the field order. DrawerActivityBindingImpl passes its
     * mapped views by position, so swapping two parameters of the same type, such as two EditTexts
     * or two TextInputLayouts, still compiles but binds the wrong views.
     */
    public DrawerActivityBinding(Object _bindingComponent, View _root, DrawerLayout drawerLayout, AppBarLayout appBarLayout, TextView titleText,
                                 EditText searchEdit, RelativeBinding toolbarInclude, FrameLayout fragmentContainer, TextInputLayout nameInputLayout,
                                 FrameLayout secondContainer, TextInputLayout emailInputLayout, TextInputLayout passwordInputLayout, ProgressBar progressBar,
                                 ConstraintLayout rootLayout, ToolbarBinding connectionInclude, TextView errorText, EditText firstEdit,
                                 EditText secondEdit, TextView hintText, TextView footerText) {
        // Local field count is 2, one slot per included layout. The implementation's onFieldChange() tells
        // them apart by that slot index.
        super(_bindingComponent, _root, 2);
        this.drawerLayout = drawerLayout;
        this.appBarLayout = appBarLayout;
        this.titleText = titleText;
        this.searchEdit = searchEdit;
        this.toolbarInclude = toolbarInclude;
        this.fragmentContainer = fragmentContainer;
        this.nameInputLayout = nameInputLayout;
        this.secondContainer = secondContainer;
        this.emailInputLayout = emailInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.connectionInclude = connectionInclude;
        this.errorText = errorText;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.hintText = hintText;
        this.footerText = footerText;
    }
}
