/*
 * Abstract binding base for a drawer screen that holds final references to the app bar, drawer,
 * content layout, three frames, three linear layouts, scroll view, title text and two child
 * bindings, all supplied by a subclass constructor. Nothing here binds data; executing bindings,
 * invalidation and field-change handling are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class DrawerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final MenuBinding menuBinding;
    /**
     * Like menuBinding this is a binding object rather than a view, typed ProfileDetailsBinding.
     */
    @NonNull
    public final ProfileDetailsBinding sideMenuBinding;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final FrameLayout frameThree;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomTextView titleText;

    public DrawerBinding(Object _bindingComponent, View _root, AppBarLayout appBar, ConstraintLayout contentLayout, DrawerLayout drawerLayout, FrameLayout frameOne, FrameLayout frameTwo, MenuBinding menuBinding, ProfileDetailsBinding sideMenuBinding, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, FrameLayout frameThree, ScrollView scrollView, CustomTextView titleText) {
        // Two observed fields, presumably the two child bindings above; subclasses must number
        // them 0 and 1 in onFieldChange().
        super(_bindingComponent, _root, 2);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.menuBinding = menuBinding;
        this.sideMenuBinding = sideMenuBinding;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.frameThree = frameThree;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }
}
